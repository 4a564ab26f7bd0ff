package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import it.openprojects.ralrinix.LoginActivity;
import it.openprojects.ralrinix.MainActivity;

import app.auth.session.AuthHelper;

import api.auth.ApiConfig2;

import builders.TokenRequestBuilder;

import checks.Checks;

import params.ParamChecks;

import oauth.AuthException;
import oauth.AuthKey;
import oauth.AuthRequest;
import oauth.AuthResponse;
import oauth.AuthState;
import oauth.CodeVerifiers;
import oauth.TokenCallback;
import oauth.TokenExchangeRequest;
import oauth.TokenResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the authorization activity result. As TokenCallback, it also receives the result of the
 * code-for-token exchange that result starts.
 */
public final class LoginResultHandler implements b_2, TokenCallback {
    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void a(Object obj) {
        AuthException authException;
        AuthResponse authResponse;
        LoginActivity loginActivity = this.activity;
        a_2 result = (a_2) obj;
        int i = LoginActivity.defaultValue;
        Checks.checkNotNullParameter(loginActivity, "this$0");
        // Only Activity.RESULT_OK (-1) is handled. Cancelled or other results are dropped without
        // logging.
        if (result.o != -1) {
            return;
        }
        Intent intent = result.p;
        Log.d("ON_ACTIVITY_RESULT", "" + result.o);
        if (loginActivity.requestCode == loginActivity.requestCode) {
            Checks.checkNotNull(intent);
            Set set = AuthResponse.BUILT_IN_PARAMS;
            // A missing extra means no response. An extra that is present but is not valid JSON
            // throws IllegalArgumentException instead of being treated as missing.
            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                authResponse = null;
            } else {
                try {
                    authResponse = AuthResponse.fromJson(new JSONObject(intent.getStringExtra("net.openid.appauth.AuthorizationResponse")));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed auth response", e);
                }
            }
            int defaultType = AuthException.defaultType;
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                authException = null;
            } else {
                try {
                    String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                    // An empty exception extra is rejected before any parsing.
                    Checks.checkNotEmpty("jsonStr cannot be null or empty", stringExtra);
                    authException = AuthException.fromJson(new JSONObject(stringExtra));
                } catch (JSONException e2) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", e2);
                }
            }
            // The exception is handled before the state update below and outside the lock.
            if (authException != null) {
                AuthHelper.handleAuthException(loginActivity, authException);
            }
            AuthHelper authHelper = ApiConfig2.apiClient;
            AuthState authState = loginActivity.authViewModel;
            Checks.checkNotNullParameter(authState, "authState");
            synchronized (ApiConfig2.lock) {
                // Exactly one of response and exception must be present. Both or neither fails
                // this check.
                Checks.checkArgument("exactly one of authResponse or authException should be non-null", (authResponse != null) ^ (authException != null));
                int i2 = authException != null ? 1 : 0;
                if (i2 != 0) {
                    int i3 = authException.type;
                    // Only exceptions of type 1 are recorded. Any other type leaves the state
                    // unchanged, but it is still saved below.
                    if (i3 == 1) {
                        authState.authorizationException = authException;
                    }
                } else {
                    // A new response clears config, token response, refresh token and error, so
                    // nothing from an earlier session is carried over.
                    authState.lastAuthorizationResponse = authResponse;
                    authState.config = null;
                    authState.lastTokenResponse = null;
                    authState.refreshToken = null;
                    authState.authorizationException = null;
                    String str = authResponse.scope;
                    // Falls back to the scope the request asked for when the server returned none.
                    if (str == null) {
                        str = authResponse.request.scope;
                    }
                    authState.scope = str;
                }
                // Serialising and saving happen inside the same lock as the update, so the stored
                // copy matches the in-memory state.
                String serialized = authState.jsonSerializeString();
                Checks.checkNotNullExpressionValue(serialized, "authState.jsonSerializeString()");
                AuthHelper.encryptAndSaveState(loginActivity, serialized);
            }
            if (authResponse != null) {
                AuthKey authKey = new AuthKey(ApiConfig2.apiKey);
                androidx.emoji2.text.s_2 service = new androidx.emoji2.text.s_2(loginActivity);
                // A fresh handler for the same activity receives the token result.
                LoginResultHandler loginResultHandler = new LoginResultHandler(loginActivity);
                Map emptyMap = Collections.emptyMap();
                Checks.requireNotNull(emptyMap, "additionalExchangeParameters cannot be null");
                String str2 = authResponse.authorizationCode;
                // A response without an authorization code cannot be exchanged. It throws rather
                // than skipping the exchange.
                if (str2 == null) {
                    throw new IllegalStateException("authorizationCode not available for exchange request");
                }
                AuthRequest authRequest = authResponse.request;
                TokenRequestBuilder tokenRequestBuilder = new TokenRequestBuilder(authRequest.configuration, authRequest.clientId);
                Checks.checkNotEmpty("grantType cannot be null or empty", "authorization_code");
                tokenRequestBuilder.grantType = "authorization_code";
                // Redirect URI and code verifier come from the original request, because the
                // exchange must repeat what the authorization step sent.
                Uri uri = authRequest.redirectUri;
                if (uri != null) {
                    Checks.requireNotNull(uri.getScheme(), "redirectUri must have a scheme");
                }
                tokenRequestBuilder.redirectUri = uri;
                String codeVerifier = authRequest.codeVerifier;
                if (codeVerifier != null) {
                    CodeVerifiers.check(codeVerifier);
                }
                tokenRequestBuilder.codeVerifier = codeVerifier;
                Checks.requireNotEmpty("authorization code must not be empty", str2);
                tokenRequestBuilder.authorizationCode = str2;
                tokenRequestBuilder.additionalParameters = ParamChecks.checkAdditionalParams(emptyMap, TokenExchangeRequest.BUILT_IN_PARAMS);
                String str3 = authRequest.nonce;
                // An empty nonce is sent as no nonce.
                tokenRequestBuilder.nonce = TextUtils.isEmpty(str3) ? null : str3;
                service.d(tokenRequestBuilder.build(), authKey, loginResultHandler);
                return;
            }
            // Under the check above, this point is reached only when an exception arrived. Its
            // fields are logged, any of which may be null.
            StringBuilder sb = new StringBuilder(".. resp null");
            Log.d("AUTH_REQUEST", sb.toString());
            StringBuilder sb2 = new StringBuilder("ex.error: ");
            String str4 = authException != null ? authException.error : null;
            sb2.append(str4);
            Log.d("AUTH_REQUEST", sb2.toString());
            StringBuilder sb3 = new StringBuilder("ex.errorDescription: ");
            String str5 = authException != null ? authException.errorDescription : null;
            sb3.append(str5);
            Log.d("AUTH_REQUEST", sb3.toString());
            StringBuilder sb4 = new StringBuilder("ex.errorUri: ");
            Object str6 = authException != null ? authException.errorUri : null;
            sb4.append(str6);
            Log.d("AUTH_REQUEST", sb4.toString());
            StringBuilder sb5 = new StringBuilder("ex.message: ");
            String message = authException != null ? authException.getMessage() : null;
            sb5.append(message);
            Log.d("AUTH_REQUEST", sb5.toString());
        }
    }

    /**
     * The state is updated and saved under the lock before any error handling or navigation.
     */
    @Override
    public final void onTokenRequestCompleted(TokenResult tokenResult, AuthException authException) {
        LoginActivity loginActivity = this.activity;
        int i2 = LoginActivity.defaultValue;
        Checks.checkNotNullParameter(loginActivity, "this$0");
        AuthHelper authHelper = ApiConfig2.apiClient;
        AuthState authState = loginActivity.authViewModel;
        Checks.checkNotNullParameter(authState, "authState");
        synchronized (ApiConfig2.lock) {
            authState.update(tokenResult, authException);
            String serialized = authState.jsonSerializeString();
            Checks.checkNotNullExpressionValue(serialized, "authState.jsonSerializeString()");
            AuthHelper.encryptAndSaveState(loginActivity, serialized);
        }
        if (authException != null) {
            AuthHelper.handleAuthException(loginActivity, authException);
        }
        // Navigates only when a token result arrived and saved state reads back non-null.
        // Otherwise the login screen stays with no message.
        if (tokenResult != null) {
            if (AuthHelper.loadAuthState(loginActivity) != null) {
                Intent intent = new Intent(loginActivity, MainActivity.class);
                // 268468224 is 0x10008000, that is FLAG_ACTIVITY_NEW_TASK |
                // FLAG_ACTIVITY_CLEAR_TASK. Back therefore cannot return to login.
                intent.setFlags(268468224);
                loginActivity.startActivity(intent);
                return;
            }
            return;
        }
        Log.d("TKN_EX_REQ", "ex.error: " + (authException != null ? authException.error : null));
        Log.d("TKN_EX_REQ", "ex.errorDescription: " + (authException != null ? authException.errorDescription : null));
        Log.d("TKN_EX_REQ", "ex.errorUri: " + (authException != null ? authException.errorUri : null));
        Log.d("TKN_EX_REQ", "ex.message: " + (authException != null ? authException.getMessage() : null));
        Log.d("TKN_EX_REQ", "ex.code: " + (authException != null ? Integer.valueOf(authException.code) : null));
    }
}
