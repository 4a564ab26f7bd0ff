package app.auth;

import lambdas.BaseLambda;

import functions.OfferCallback;

/**
 * Single shared instance whose invoke never returns anything but Boolean.FALSE.
 */
public final class AlwaysFalseLambda extends BaseLambda implements OfferCallback {
    public static final AlwaysFalseLambda INSTANCE = new AlwaysFalseLambda();

    public AlwaysFalseLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
