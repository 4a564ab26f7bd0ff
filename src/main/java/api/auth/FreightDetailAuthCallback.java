/*
 * Fetches one freight's detail once AppAuth supplies an access token. On an auth error the
 * exception is printed, AuthHelper handles it and no request is made. Otherwise the AuthState is
 * saved and the freightDetail call is queued with a bearer header and the client version.
 * FreightDetailCallback receives the view model, freight and callback to act on the reply.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import app.detail.FreightViewModel;

import kotlin.jvm.functions.Function1;

import it.ralrinix.tbk.freight.Freight;

import net.openid.appauth.AuthState.AuthStateAction;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;

import util.LogMessageBuilder;

public final class FreightDetailAuthCallback implements AuthStateAction {
    public final AuthState authState;
    public final FragmentActivity activity;
    public final int idFreight;
    public final FreightViewModel viewModel;
    public final Freight freight;
    public final Function1 callback;

    public FreightDetailAuthCallback(AuthState authState, FragmentActivity activity, int idFreight, FreightViewModel freightViewModel, Freight freight, Function1 freightCallback) {
        this.authState = authState;
        this.activity = activity;
        this.idFreight = idFreight;
        this.viewModel = freightViewModel;
        this.freight = freight;
        this.callback = freightCallback;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        // On an auth error nothing is stored or sent, and the view model and callback are left
        // untouched.
        if (authException != null) {
            authException.printStackTrace();
            AuthHelper.handleAuthError(activity, authException);
            return;
        }
        AuthHelper authHelper = TbkConfig.apiClient;
        AuthHelper.storeAuthState(activity, authState);
        TbkService tbkService = authHelper.getRetrofit().create(TbkService.class);
        // Nothing here reads viewModel, freight or callback; they are held only to be handed to
        // FreightDetailCallback.
        tbkService.freightDetail(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, this.idFreight).enqueue(new FreightDetailCallback(viewModel, freight, callback, activity));
    }
}
