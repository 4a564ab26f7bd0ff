/*
 * A zero-argument Kotlin function object whose invoke always returns Boolean.FALSE. INSTANCE is
 * the single copy that AlwaysFalseKey compares and hashes.
 */
package app.auth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AlwaysFalseLambda extends Lambda implements Function0 {
    public static final AlwaysFalseLambda INSTANCE = new AlwaysFalseLambda();

    public AlwaysFalseLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
