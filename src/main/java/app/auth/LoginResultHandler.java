/*
 * Handles both legs of the authorization-code login. onActivityResult takes the browser's result
 * Intent, rebuilds the AppAuth response and exception from their JSON extras, folds them into the
 * activity's AuthState and saves it encrypted. On success it sends a token request, with a new
 * handler as the callback. onTokenRequestCompleted folds the token result into the same AuthState,
 * saves it again, and opens MainActivity when tokens arrived and saved state can be read back.
 * Both saves run under TbkConfig.lock, so an update and its serialization are never interleaved
 * with other code holding that lock.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import it.openprojects.ralrinix.LoginActivity;
import it.openprojects.ralrinix.MainActivity;

import app.auth.session.AuthHelper;

import api.auth.TbkConfig;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.Preconditions;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResultHandler implements ActivityResultCallback<ActivityResult>, AuthorizationService.TokenResponseCallback {
    /**
     * Supplies the AuthState being updated and the Context for AuthHelper and
     * AuthorizationService, and is handed to the handler for the token callback.
     */
    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        AuthorizationException authException;
        AuthorizationResponse authResponse;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A cancelled login comes back with its AuthorizationException and is handled below like a
        // refused one. Other results without data are dropped without logging.
        if (result.getResultCode() != Activity.RESULT_OK && result.getData() == null) {
            return;
        }
        Intent intent = result.getData();
        Log.d("ON_ACTIVITY_RESULT", "" + result.getResultCode());
        if (activity.requestCode == activity.requestCode) {
            // A RESULT_OK result without data gets past the guard above and fails here with a
            // NullPointerException.
            Intrinsics.checkNotNull(intent);
            // A missing extra leaves the response or the exception null rather than failing.
            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                authResponse = null;
            } else {
                try {
                    authResponse = AuthorizationResponse.jsonDeserialize(new JSONObject(intent.getStringExtra("net.openid.appauth.AuthorizationResponse")));
                } catch (JSONException e) {
                    // Malformed JSON aborts the callback before anything is saved.
                    throw new IllegalArgumentException("Intent contains malformed auth response", e);
                }
            }
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                authException = null;
            } else {
                try {
                    String exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                    // Rejects a null or empty extra before it is parsed as JSON.
                    Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty");
                    authException = AuthorizationException.fromJson(new JSONObject(exceptionJson));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", e);
                }
            }
            if (authException != null) {
                // This runs before the state update, so the error is handled even if the update
                // then throws.
                AuthHelper.handleAuthException(activity, authException);
            }
            // The AuthState is changed in place, so the token callback later sees this update.
            AuthState authState = activity.authState;
            Intrinsics.checkNotNullParameter(authState, "authState");
            synchronized (TbkConfig.lock) {
                // Exactly one of response and exception must be present. Both or neither fails
                // this check.
                // A new response clears config, token response, refresh token and error, so
                // nothing from an earlier session is carried over.
                authState.update(authResponse, authException);
                String serialized = authState.jsonSerializeString();
                Intrinsics.checkNotNullExpressionValue(serialized, "authState.jsonSerializeString()");
                AuthHelper.encryptAndSaveState(activity, serialized);
            }
            if (authResponse != null) {
                // The client secret goes with the token request via HTTP Basic authentication.
                ClientSecretBasic clientAuth = new ClientSecretBasic(TbkConfig.apiKey);
                AuthorizationService service = new AuthorizationService(activity);
                // A fresh handler for the same activity gets the token callback. Its only state is
                // the activity, so it acts the same as this one.
                LoginResultHandler loginResultHandler = new LoginResultHandler(activity);
                Map emptyMap = Collections.emptyMap();
                Preconditions.checkNotNull(emptyMap, "additionalExchangeParameters cannot be null");
                String authorizationCode = authResponse.authorizationCode;
                // A response without a code cannot be exchanged, so this throws before any token
                // request is sent.
                if (authorizationCode == null) {
                    throw new IllegalStateException("authorizationCode not available for exchange request");
                }
                AuthorizationRequest authRequest = authResponse.request;
                // Built from the original request carried in the response, so the endpoints,
                // client id, redirect URI and PKCE verifier match what the browser leg sent.
                TokenRequest.Builder tokenRequestBuilder = new TokenRequest.Builder(authRequest.configuration, authRequest.clientId);
                tokenRequestBuilder.setGrantType("authorization_code");
                Uri uri = authRequest.redirectUri;
                // A null redirect URI is allowed through, but a non-null one without a scheme is
                // rejected.
                if (uri != null) {
                    Preconditions.checkNotNull(uri.getScheme(), "redirectUri must have a scheme");
                }
                tokenRequestBuilder.setRedirectUri(uri);
                String codeVerifier = authRequest.codeVerifier;
                if (codeVerifier != null) {
                    // A present verifier must pass the PKCE format check, or the builder is never
                    // finished.
                    CodeVerifierUtil.checkCodeVerifier(codeVerifier);
                }
                tokenRequestBuilder.setCodeVerifier(codeVerifier);
                tokenRequestBuilder.setAuthorizationCode(authorizationCode);
                tokenRequestBuilder.setAdditionalParameters(emptyMap);
                String nonce = authRequest.nonce;
                // An empty nonce is sent as null, so no empty parameter goes out.
                tokenRequestBuilder.setNonce(TextUtils.isEmpty(nonce) ? null : nonce);
                // Asynchronous: onActivityResult returns at once, and the result arrives in
                // onTokenRequestCompleted.
                service.performTokenRequest(tokenRequestBuilder.build(), clientAuth, loginResultHandler);
                return;
            }
            // Reached without a response, such as a refused or cancelled login. Each field is
            // logged separately, and a missing value is appended as the text "null".
            StringBuilder respLine = new StringBuilder(".. resp null");
            Log.d("AUTH_REQUEST", respLine.toString());
            StringBuilder errorLine = new StringBuilder("ex.error: ");
            String error = authException != null ? authException.error : null;
            errorLine.append(error);
            Log.d("AUTH_REQUEST", errorLine.toString());
            StringBuilder descriptionLine = new StringBuilder("ex.errorDescription: ");
            String errorDescription = authException != null ? authException.errorDescription : null;
            descriptionLine.append(errorDescription);
            Log.d("AUTH_REQUEST", descriptionLine.toString());
            StringBuilder uriLine = new StringBuilder("ex.errorUri: ");
            Uri errorUri = authException != null ? authException.errorUri : null;
            uriLine.append(errorUri);
            Log.d("AUTH_REQUEST", uriLine.toString());
            StringBuilder messageLine = new StringBuilder("ex.message: ");
            String message = authException != null ? authException.getMessage() : null;
            messageLine.append(message);
            Log.d("AUTH_REQUEST", messageLine.toString());
        }
    }

    @Override
    public final void onTokenRequestCompleted(TokenResponse tokenResult, AuthorizationException authException) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AuthState authState = activity.authState;
        Intrinsics.checkNotNullParameter(authState, "authState");
        synchronized (TbkConfig.lock) {
            // Either value may be null. The state stores whichever one arrived.
            authState.update(tokenResult, authException);
            String serialized = authState.jsonSerializeString();
            Intrinsics.checkNotNullExpressionValue(serialized, "authState.jsonSerializeString()");
            AuthHelper.encryptAndSaveState(activity, serialized);
        }
        if (authException != null) {
            // Here the error is handled after the save, the reverse of the order in
            // onActivityResult.
            AuthHelper.handleAuthException(activity, authException);
        }
        if (tokenResult != null) {
            // Opens MainActivity only if the saved state reads back. Otherwise the user stays on
            // the login screen with nothing logged.
            if (AuthHelper.loadAuthState(activity) != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                // Back therefore cannot return to login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            return;
        }
        // A null tokenResult lands here. The code is boxed with Integer.valueOf so each
        // conditional gives an Integer or null.
        Log.d("TKN_EX_REQ", "ex.error: " + (authException != null ? authException.error : null));
        Log.d("TKN_EX_REQ", "ex.errorDescription: " + (authException != null ? authException.errorDescription : null));
        Log.d("TKN_EX_REQ", "ex.errorUri: " + (authException != null ? authException.errorUri : null));
        Log.d("TKN_EX_REQ", "ex.message: " + (authException != null ? authException.getMessage() : null));
        Log.d("TKN_EX_REQ", "ex.code: " + (authException != null ? Integer.valueOf(authException.code) : null));
    }
}
