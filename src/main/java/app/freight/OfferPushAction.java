package app.freight;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiConfig;
import api.auth.FreightActionCallback;
import auth.AuthKey;
import auth.AuthState;
import callbacks.Callback;
import core.Unit;
import functions.Lambda;
import functions.ObjectRef;
import handlers.OfferResultHandler;
import helpers.SearchHelper;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.offers.Offer;
import runtime.Intrinsics;

/**
 * Zero-argument callback that sends the push request for one offer through the current auth state.
 * The handler and callback are built with the value 2, and invoke returns Unit.
 */
public final class OfferPushAction extends Lambda implements Callback {
    public final FreightDetailFragment fragment;
    public final ObjectRef scope;
    public final Offer offer;

    public OfferPushAction(FreightDetailFragment fragment, ObjectRef scope, Offer offer) {
        super(0);
        this.fragment = fragment;
        this.scope = scope;
        this.offer = offer;
    }

    @Override
    public final Object invoke() {
        SearchHelper helper = ApiConfig.helper;
        Fragment freightDetailFragment = this.fragment;
        // requireActivity throws if the fragment is detached, so this must run while it is
        // attached.
        FragmentActivity activity = freightDetailFragment.requireActivity();
        Object obj = this.scope.element;
        // The auth state is read when invoked, not when built. A null value throws here, before
        // any request is sent.
        Intrinsics.checkNotNullExpressionValue(obj, "authState");
        AuthState authState = (AuthState) obj;
        Offer offer = this.offer;
        int freightId = offer.getFreightId();
        OfferResultHandler resultHandler = new OfferResultHandler(freightDetailFragment, 2, offer);
        authState.performAction(new androidx.emoji2.text.s_2(activity), new AuthKey(ApiConfig.apiKey),
                new FreightActionCallback(authState, activity, freightId, resultHandler, 2));
        return Unit.INSTANCE;
    }
}
