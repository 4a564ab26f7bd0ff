/*
 * Acts on the access token AppAuth hands back and uses it to send the accord request for one
 * freight. An auth error is printed, passed to AuthHelper and ends the run. Otherwise the
 * AuthState is saved, a TbkService is built from the shared client's Retrofit, and the call is
 * queued with AccordOrRevokeCallback taking the reply.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import net.openid.appauth.AuthState.AuthStateAction;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;

import responses.AccordOrRevokeCallback;

import util.LogMessageBuilder;

public final class AccordAuthCallback implements AuthStateAction {
    public final AuthState authState;
    public final FragmentActivity activity;
    public final long idFreight;

    public AccordAuthCallback(long idFreight, FragmentActivity activity, AuthState authState) {
        this.authState = authState;
        this.activity = activity;
        this.idFreight = idFreight;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        if (authException != null) {
            authException.printStackTrace();
            AuthHelper.handleAuthError(activity, authException);
            return;
        }
        AuthHelper authHelper = TbkConfig.apiClient;
        // The state is saved before the request, so a token AppAuth refreshed is kept whatever the
        // call returns.
        AuthHelper.storeAuthState(activity, authState);
        TbkService tbkService = authHelper.getRetrofit().create(TbkService.class);
        tbkService.putAccord(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, this.idFreight).enqueue(new AccordOrRevokeCallback(0, activity));
    }
}
