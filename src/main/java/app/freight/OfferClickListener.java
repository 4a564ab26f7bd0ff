/*
 * Sends one of two authenticated freight requests for an offer when clicked, chosen by the mode
 * given to the constructor. Both branches take the AuthState held in the reference cell, open a
 * new AuthorizationService on the fragment's activity and run a callback inside
 * performActionWithFreshTokens. An OfferStatusUpdater for the fragment, built with the same mode
 * number, receives the result.
 */
package app.freight;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import it.openprojects.ralrinix.data.offers.OfferStatus;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.offers.Offer;

import api.auth.TbkConfig;
import api.auth.FreightActionCallback;
import api.auth.FreightRequestCallback;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.AuthState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class OfferClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * A Kotlin reference cell read at click time, so the state stored in it then is the one used;
     * its element must be non-null or the check throws.
     */
    public final ObjectRef authStateHolder;
    public final FreightDetailFragment fragment;
    public final Offer offer;

    public OfferClickListener(Offer offer, FreightDetailFragment freightDetailFragment, ObjectRef authStateHolder, int mode) {
        this.mode = mode;
        this.offer = offer;
        this.fragment = freightDetailFragment;
        this.authStateHolder = authStateHolder;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 sends a status change; every other mode sends a freight action.
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(offer, "$offer");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(authStateHolder, "$authState");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // stopping the click before any request is made.
                FragmentActivity activity = fragment.requireActivity();
                Object value = authStateHolder.element;
                Intrinsics.checkNotNullExpressionValue(value, "authState");
                AuthState state = (AuthState) value;
                int freightId = offer.getFreightId();
                // The status sent is OFFLINE with a null second field, for the offer's freight id,
                // through FreightRequestCallback.
                OfferStatus status = new OfferStatus("OFFLINE", null);
                OfferStatusUpdater callback = new OfferStatusUpdater(fragment, 0);
                AuthorizationService authService = new AuthorizationService(activity);
                String clientSecret = TbkConfig.apiKey;
                // The request runs inside performActionWithFreshTokens, so it carries a current
                // token. The key is built from TbkConfig.apiKey.
                state.performActionWithFreshTokens(authService, new ClientSecretBasic(clientSecret),
                        new FreightRequestCallback(freightId, activity, status, callback, state));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(offer, "$offer");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(authStateHolder, "$authState");
                FragmentActivity activity = fragment.requireActivity();
                Object value = authStateHolder.element;
                Intrinsics.checkNotNullExpressionValue(value, "authState");
                AuthState state = (AuthState) value;
                int freightId = offer.getFreightId();
                // The updater gets 1 here against 0 above, and FreightActionCallback receives the
                // state, activity, freight id, that updater and a fixed 1.
                OfferStatusUpdater callback = new OfferStatusUpdater(fragment, 1);
                AuthorizationService authService = new AuthorizationService(activity);
                String clientSecret = TbkConfig.apiKey;
                state.performActionWithFreshTokens(authService, new ClientSecretBasic(clientSecret),
                        new FreightActionCallback(state, activity, freightId, callback, 1));
                return;
            }
        }
    }
}
