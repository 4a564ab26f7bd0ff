package app.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.internal.measurement.s4_2;

import it.openprojects.ralrinix.MainActivity;
import it.openprojects.ralrinix.R;

import app.auth.session.AuthHelper;

import api.auth.ApiConfig2;

import checks.Checks;

import logout.LogoutRequestBuilder;

import params.ParamChecks;

import oauth.AuthServiceConfig;
import oauth.AuthState;
import oauth.LogoutRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.openid.appauth.AuthorizationManagementActivity;

/**
 * Menu listener whose only action is the logout item. It returns true for every item, so all
 * clicks count as consumed.
 */
public final class LogoutMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public LogoutMenuItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = MainActivity.defaultValue;
        MainActivity mainActivity = this.activity;
        Checks.checkNotNullParameter(mainActivity, "this$0");
        Checks.checkNotNullParameter(menuItem, "it");
        if (R.id.nav_logout == menuItem.getItemId()) {
            Log.d("LOGOUT_ITEM_SELECTED", "setOnMenuItemClickListener(): R.id.nav_logout");
            AuthHelper authHelper = ApiConfig2.apiClient;
            String loadAuthState = AuthHelper.loadAuthState(mainActivity);
            // With no saved state nothing happens: no end-session request is built and nothing is
            // cleared.
            if (loadAuthState != null) {
                AuthState authState = AuthState.jsonDeserialize(loadAuthState);
                s4_2 launcher = mainActivity.activityLauncher;
                // The launcher must be set before logout is selected, or this throws.
                if (launcher == null) {
                    Checks.throwUninitialized("endSessionResultLauncher");
                    throw null;
                }
                Log.d("ENDSESSION", "getEndSessionRedirectIntent()");
                androidx.emoji2.text.s_2 service = new androidx.emoji2.text.s_2(mainActivity);
                // Empty map: the logout request carries no extra parameters.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LogoutRequestBuilder requestBuilder = new LogoutRequestBuilder(ApiConfig2.authConfig);
                String idToken = authState.getIdToken();
                // A null ID token is allowed and sent without a hint, but an empty one fails the
                // check.
                if (idToken != null) {
                    Checks.checkNotEmpty("idTokenHint must not be empty", idToken);
                }
                requestBuilder.idTokenHint = idToken;
                // Must stay the same URI literal as the login redirect.
                requestBuilder.postLogoutRedirectUri = Uri.parse("com.example.cargo://auth.example");
                requestBuilder.additionalParameters = ParamChecks.checkAdditionalParams(linkedHashMap, LogoutRequest.BUILT_IN_PARAMS);
                LogoutRequest logoutRequest = new LogoutRequest((AuthServiceConfig) requestBuilder.configuration, (String) requestBuilder.idTokenHint, (Uri) requestBuilder.postLogoutRedirectUri, (String) requestBuilder.state, (String) requestBuilder.uiLocales, Collections.unmodifiableMap(new HashMap((Map) requestBuilder.additionalParameters)));
                Intent logoutIntent = service.e(logoutRequest, service.a().a());
                Context context = (Context) service.a_3;
                Intent startIntent = AuthorizationManagementActivity.createStartForResultIntent(context, logoutRequest, logoutIntent);
                launcher.h(startIntent);
            }
        }
        return true;
    }
}
