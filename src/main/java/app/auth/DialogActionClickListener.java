package app.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.y_2;

import app.freight.FreightAdapter;

import app.ui.MessageDialogFragment;

import it.openprojects.ralrinix.LoginActivity;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;

import app.auth.session.AuthHelper;

import oauth.AuthRequest;
import oauth.AuthServiceConfig;

import api.auth.ApiConfig2;

import builders.AuthRequestBuilder;

import checks.Checks;

import params.ParamChecks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.openid.appauth.AuthorizationManagementActivity;

import strings.CharPredicate;

import org.json.JSONObject;

/**
 * Shared click listener for three screens. The tag selects the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int tag;
    public final Object target;

    public DialogActionClickListener(int i, Object obj) {
        this.tag = i;
        this.target = obj;
    }

    // tag 0: start the login flow, 1: push notice dialog, otherwise: operation-ended dialog
    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (tag) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) obj;
                int i = LoginActivity.defaultValue;
                Checks.checkNotNullParameter(loginActivity, "this$0");
                AuthHelper authHelper = ApiConfig2.apiClient;
                AuthHelper.clearAuthPrefs(loginActivity);
                AuthServiceConfig authServiceConfig = ApiConfig2.authConfig;
                // The post-logout redirect in LogoutMenuItemListener uses this same URI literal,
                // so change both together.
                Uri parse = Uri.parse("com.example.cargo://auth.example");
                AuthRequestBuilder requestBuilder = new AuthRequestBuilder(authServiceConfig, parse);
                String str = ApiConfig2.scope;
                // A null or empty scope leaves the request without a scope rather than sending an
                // empty string.
                if (TextUtils.isEmpty(str)) {
                    requestBuilder.scope = null;
                } else {
                    // Splits on runs of spaces, so "openid  profile" gives two entries. A leading
                    // space yields an empty first entry.
                    String[] split = str.split(" +");
                    requestBuilder.scope = CharPredicate.join((List) Arrays.asList(split == null ? new String[0] : split));
                }
                Map singletonMap = Collections.singletonMap("client_secret", ApiConfig2.apiKey);
                Checks.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
                requestBuilder.additionalParameters = ParamChecks.checkAdditionalParams(singletonMap, AuthRequest.BUILT_IN_PARAMS);
                // The extra parameters are copied into a new map and wrapped unmodifiable, so
                // later changes to the builder's map do not reach the request.
                AuthRequest authRequest = new AuthRequest((AuthServiceConfig) requestBuilder.configuration, (String) requestBuilder.clientId, (String) requestBuilder.responseType, (Uri) requestBuilder.redirectUri, (String) (Object) requestBuilder.display, (String) (Object) requestBuilder.loginHint, (String) (Object) requestBuilder.prompt, (String) (Object) requestBuilder.uiLocales, (String) requestBuilder.scope, (String) requestBuilder.state, (String) requestBuilder.nonce, (String) requestBuilder.codeVerifier, (String) requestBuilder.codeVerifierChallenge, (String) requestBuilder.codeVerifierChallengeMethod, (String) (Object) requestBuilder.responseMode, (JSONObject) (Object) requestBuilder.claims, (String) (Object) requestBuilder.claimsLocales, Collections.unmodifiableMap(new HashMap((Map) requestBuilder.additionalParameters)));
                androidx.emoji2.text.s_2 service = new androidx.emoji2.text.s_2(loginActivity);
                Intent authIntent = service.e(authRequest, service.a().a());
                Context context = (Context) service.a_3;
                Intent startIntent = AuthorizationManagementActivity.createStartForResultIntent(context, authRequest, authIntent);
                loginActivity.resultLauncher.h(startIntent);
                return;
            case 1:
                FreightDetailFragment freightDetailFragment = (FreightDetailFragment) obj;
                Checks.checkNotNullParameter(freightDetailFragment, "this$0");
                String title = freightDetailFragment.n(R.string.push_active_title);
                Checks.checkNotNullExpressionValue(title, "getString(R.string.push_active_title)");
                String message = freightDetailFragment.n(R.string.push_active_msg);
                Checks.checkNotNullExpressionValue(message, "getString(R.string.push_active_msg)");
                // Both dialog branches use the same fragment tag.
                new MessageDialogFragment(title, message).U(freightDetailFragment.g(), "AlertDialogFragment");
                return;
            default:
                FreightAdapter freightAdapter = (FreightAdapter) obj;
                Checks.checkNotNullParameter(freightAdapter, "this$0");
                y_2 hostActivity = freightAdapter.activity;
                // activity is checked on every read, not once. throw null only runs if
                // throwUninitialized returns, and then it raises NullPointerException.
                if (hostActivity == null) {
                    Checks.throwUninitialized("activity");
                    throw null;
                }
                String string = hostActivity.getString(R.string.dialog_operation_ended_title);
                Checks.checkNotNullExpressionValue(string, "activity.getString(R.str…og_operation_ended_title)");
                y_2 hostActivity2 = freightAdapter.activity;
                if (hostActivity2 == null) {
                    Checks.throwUninitialized("activity");
                    throw null;
                }
                String string2 = hostActivity2.getString(R.string.dialog_operation_ended_message);
                Checks.checkNotNullExpressionValue(string2, "activity.getString(R.str…_operation_ended_message)");
                MessageDialogFragment messageDialogFragment = new MessageDialogFragment(string, string2);
                y_2 hostActivity3 = freightAdapter.activity;
                if (hostActivity3 == null) {
                    Checks.throwUninitialized("activity");
                    throw null;
                }
                messageDialogFragment.U(hostActivity3.r(), "AlertDialogFragment");
                return;
        }
    }
}
