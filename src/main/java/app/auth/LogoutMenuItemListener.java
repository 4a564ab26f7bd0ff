/*
 * Starts an OpenID Connect end-session in the browser when the logout menu item is chosen. It
 * reads the encrypted AuthState saved by the login flow, passes its ID token as the hint, and
 * launches the request through the activity's end-session launcher. It uses the same redirect URI
 * as login. Saved state is not cleared here.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;

import it.openprojects.ralrinix.MainActivity;
import it.openprojects.ralrinix.R;

import app.auth.session.AuthHelper;

import api.auth.TbkConfig;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.EndSessionRequest;

import org.json.JSONException;


public final class LogoutMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public LogoutMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        if (R.id.nav_logout == menuItem.getItemId()) {
            Log.d("LOGOUT_ITEM_SELECTED", "setOnMenuItemClickListener(): R.id.nav_logout");
            String storedState = AuthHelper.loadAuthState(activity);
            // With nothing saved, no request is launched, and the only trace is the log line
            // above.
            if (storedState != null) {
                AuthState authState;
                try {
                    authState = AuthState.jsonDeserialize(storedState);
                } catch (JSONException e) {
                    // Unreadable saved JSON throws here instead of logging out.
                    throw new IllegalStateException(e);
                }
                ActivityResultLauncher<Intent> launcher = activity.activityLauncher;
                // A lateinit launcher that is still unset throws
                // UninitializedPropertyAccessException, named after the Kotlin property.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endSessionResultLauncher");
                    throw null;
                }
                Log.d("ENDSESSION", "getEndSessionRedirectIntent()");
                AuthorizationService service = new AuthorizationService(activity);
                EndSessionRequest.Builder requestBuilder = new EndSessionRequest.Builder(TbkConfig.authConfig);
                // Null if the stored state holds no ID token. The hint is then left unset.
                String idToken = authState.getIdToken();
                requestBuilder.setIdTokenHint(idToken);
                requestBuilder.setPostLogoutRedirectUri(Uri.parse("com.example.cargo://auth.example"));
                EndSessionRequest logoutRequest = requestBuilder.build();
                Intent startIntent = service.getEndSessionRequestIntent(logoutRequest);
                launcher.launch(startIntent);
            }
        }
        // True for every item, the logout item or any other, so the click always counts as
        // handled.
        return true;
    }
}
