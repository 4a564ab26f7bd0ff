/*
 * Handles a click on the freight detail screen in one of two ways, chosen by the mode fixed at
 * construction. In mode 0 it reads the freight id from the fragment's freight view model. It then
 * runs an authenticated request through AppAuth's performActionWithFreshTokens and hands the
 * outcome to a ResultCallback bound to the fragment. In every other mode it opens a
 * ConfirmDialogFragment whose ConfirmActionListener receives the same fragment and auth-state
 * holder.
 */
package app.freight;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import api.auth.TbkConfig;
import api.auth.OfferAuthCallback;
import app.flow.ResultCallback;
import app.ui.ConfirmDialogFragment;
import confirm.ConfirmActionListener;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

/**
 * Mode 0 sends the authenticated request for the shown freight;
 * any other mode first asks the user to confirm the accord.
 */
public final class FreightActionClickListener implements View.OnClickListener {

    public final FreightDetailFragment fragment;
    /**
     * Shared Kotlin reference cell whose element is read when the click happens, not at
     * construction, so a value stored into it after this listener is created is the one used.
     */
    public final Ref.ObjectRef authStateHolder;
    public final int mode;

    public FreightActionClickListener(FreightDetailFragment fragment, Ref.ObjectRef authStateHolder, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.authStateHolder = authStateHolder;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(authStateHolder, "$authState");


                FragmentActivity activity = fragment.requireActivity();

                // The holder's element must already be an AuthState when the button is clicked;
                // the cast or the not-null check fails at once otherwise.
                AuthState authState = (AuthState) authStateHolder.element;
                Intrinsics.checkNotNullExpressionValue(authState, "authState");

                // The id comes from the view model's current freight detail value, so that value
                // and its detail must be non-null by the time this button is clicked.
                long freightId = fragment.getFreightViewModel().freightDetail.getValue().getDetail().getFreightId();

                ResultCallback responseCallback = new ResultCallback(2, fragment);
                // performActionWithFreshTokens lets AppAuth refresh an expired access token before
                // OfferAuthCallback runs, and ClientSecretBasic sends the client secret with HTTP
                // Basic authentication.
                AuthorizationService authContext = new AuthorizationService(activity);
                String key = TbkConfig.apiKey;

                // The request runs with the auth state held in authStateHolder and is keyed with
                // TbkConfig.apiKey. OfferAuthCallback gets the freight id and the callback that
                // reports back to the fragment.
                authState.performActionWithFreshTokens(authContext, new ClientSecretBasic(key), new OfferAuthCallback(authState, activity, freightId, responseCallback, 1));

                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(authStateHolder, "$authState");

                String title = fragment.getString(R.string.accord_confirmation_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.accord_confirmation_title)");

                String message = fragment.getString(R.string.accord_confirmation_msg);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.accord_confirmation_msg)");

                // The dialog is shown on the parent fragment manager under a fixed tag, and its
                // listener is handed the holder itself rather than the holder's current element.
                new ConfirmDialogFragment(title, message,
                        new ConfirmActionListener(
                                fragment,
                                1,
                                authStateHolder)

                ).show(fragment.getParentFragmentManager(), "ConfirmationDialogFragment");
                return;

        }
    }
}
