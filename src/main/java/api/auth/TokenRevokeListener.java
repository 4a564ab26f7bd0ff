/*
 * Runs as an AppAuth AuthState action. When AppAuth passes an authorization exception, it prints
 * the exception and calls AuthHelper.requestLogin. Otherwise it stores the auth state and sends a
 * token-revoke request carrying the access token, using the Retrofit client from AuthClient.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import responses.AccordOrRevokeCallback;

import kotlin.jvm.internal.Intrinsics;

import it.openprojects.ralrinix.MainActivity;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import retrofit2.Call;

public final class TokenRevokeListener implements AuthState.AuthStateAction {
    public final FragmentActivity activity;
    public final AuthState authState;

    public TokenRevokeListener(MainActivity activity, AuthState authState) {
        this.activity = activity;
        this.authState = authState;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException exception) {
        // These checks throw if either field is null, before any token is touched.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(authState, "$authState");
        if (exception != null) {
            exception.printStackTrace();
            // When exception is set, the revoke request is skipped and only requestLogin runs,
            // with a null second argument.
            AuthHelper.requestLogin(activity, null);
            return;
        }
        // The auth state is stored before the revoke request is sent, so it stays saved even if
        // that request later fails.
        AuthHelper.storeAuthState(activity, authState);
        AuthService authService = AuthClient.retrofit.create(AuthService.class);
        Intrinsics.checkNotNullExpressionValue(authService, "retrofitAuth.create(\n   \u2026ava\n                    )");
        // The access token needs the "Bearer " prefix. enqueue runs the call asynchronously, and
        // AccordOrRevokeCallback handles the reply.
        Call call = authService.tokenRevoke("Bearer " + accessToken, TbkConfig.clientVersion);
        Intrinsics.checkNotNullExpressionValue(call, "tbkAuthService.tokenRevo\u2026LUE\n                    )");
        call.enqueue(new AccordOrRevokeCallback(1, activity));
    }
}
