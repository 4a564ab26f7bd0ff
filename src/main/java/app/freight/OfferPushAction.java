/*
 * Runs an offer action for the detail fragment's offer behind a fresh access token when invoked
 * with no arguments. It builds an OfferResultHandler around the fragment and offer, then asks the
 * AppAuth AuthState to refresh tokens if needed and pass them to a FreightActionCallback that
 * carries the freight id and that handler.
 */
package app.freight;

import androidx.fragment.app.FragmentActivity;

import api.auth.TbkConfig;
import api.auth.FreightActionCallback;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import handlers.OfferResultHandler;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.offers.Offer;
import kotlin.jvm.internal.Intrinsics;

public final class OfferPushAction extends Lambda<Unit> implements Function0<Unit> {
    public final FreightDetailFragment fragment;
    public final ObjectRef authStateHolder;
    public final Offer offer;

    public OfferPushAction(FreightDetailFragment fragment, ObjectRef authStateHolder, Offer offer) {
        super(0);
        this.fragment = fragment;
        this.authStateHolder = authStateHolder;
        this.offer = offer;
    }

    @Override
    public final Unit invoke() {
        // requireActivity throws if the fragment is detached, so a late invocation fails before
        // any request is made.
        FragmentActivity activity = fragment.requireActivity();
        // The auth state is read from the shared holder at call time, not at construction, so it
        // picks up whatever the holder contains then; an empty holder throws here.
        Object value = this.authStateHolder.element;
        Intrinsics.checkNotNullExpressionValue(value, "authState");
        AuthState authState = (AuthState) value;
        int freightId = offer.getFreightId();
        OfferResultHandler resultHandler = new OfferResultHandler(fragment, 2, offer);
        authState.performActionWithFreshTokens(new AuthorizationService(activity), new ClientSecretBasic(TbkConfig.apiKey),
                new FreightActionCallback(authState, activity, freightId, resultHandler, 2));
        return Unit.INSTANCE;
    }
}
