package api.auth;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.SecureStorage;

import callbacks.LocationCallback;

import i6.e_2;

import it.openprojects.ralrinix.MainActivity;

import j7.b_2;
import j7.c_2;
import j7.h_2;

import retrofit2.Call;

public final class TokenRevokeListener implements b_2 {
    public final FragmentActivity activity;
    public final c_2 authState;

    public TokenRevokeListener(MainActivity activity, c_2 authState) {
        this.activity = activity;
        this.authState = authState;
    }

    @Override
    public final void a(String accessToken, h_2 exception) {
        FragmentActivity activity = this.activity;
        e_2.s(activity, "$activity");
        c_2 authState = this.authState;
        e_2.s(authState, "$authState");
        if (exception != null) {
            exception.printStackTrace();
            SecureStorage storage = ApiConfig.apiClient;
            SecureStorage.redirectToLogin(activity, null);
            return;
        }
        SecureStorage storage = ApiConfig.apiClient;
        // The auth state is persisted before the revoke request is queued. It is stored even
        // though the request below may still fail.
        SecureStorage.storeAuthState(activity, authState);
        Object service = AuthClient.retrofit.create(AuthService.class);
        e_2.r(service, "retrofitAuth.create(\n   \u2026ava\n                    )");
        // The access token needs the "Bearer " prefix. enqueue runs the call asynchronously, and
        // LocationCallback handles the reply.
        Call call = ((AuthService) service).tokenRevoke("Bearer " + accessToken, ApiConfig.clientVersion);
        e_2.r(call, "tbkAuthService.tokenRevo\u2026LUE\n                    )");
        call.enqueue(new LocationCallback(1, activity));
    }
}
