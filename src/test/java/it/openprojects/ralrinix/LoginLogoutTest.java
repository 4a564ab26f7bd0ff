/*
 * Drives the OAuth login and logout end to end in Robolectric. Each test starts from LoginActivity
 * or MainActivity and sets off the AppAuth flow with a click or a drawer action.
 * TestServers.browse then fetches the authorization page and feeds its redirect back, and the test
 * checks which activity starts next and what AuthHelper has stored. setUp registers a browser
 * because AppAuth needs one that resolves before it can open the sign-in page. nextStarted runs
 * the main looper until an activity has been started, then consumes that intent.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.auth.session.AuthHelper;

import com.google.android.material.navigation.NavigationView;

import net.openid.appauth.AuthState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Login and logout through AppAuth and the sign-in stand-in, the test playing the browser's part
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {
    private Application app;

    @Before
    public void setUp() {
        TestServers.start();
        app = RuntimeEnvironment.getApplication();
        TestServers.installBrowser(app);
    }

    private Intent nextStarted(android.app.Activity activity) {
        // The wait uses peek so that polling does not consume the intent. The start can come
        // several looper turns after the redirect, because the token exchange answers
        // asynchronously.
        TestServers.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginFromTheButtonOpensTheMainScreenWithAStoredLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // The identity function passes the server's redirect unchanged, so the token request
        // carries the code the server really issued.
        Uri page = TestServers.browse(login, redirect -> redirect);
        // The client secret goes to the token endpoint only, never into the browser's address
        assertNotNull(page.getQueryParameter("client_id"));
        assertNull(page.getQueryParameter("client_secret"));

        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AuthState state = AuthState.jsonDeserialize(AuthHelper.loadAuthState(app));
        assertTrue(state.isAuthorized());
        assertNotNull(state.getIdToken());
    }

    @Test
    public void aLoginThatTheServerRefusesShowsTheError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Rewriting only the code parameter makes the token request use a code the server never
        // issued, and the refusal is expected to come back as invalid_grant.
        TestServers.browse(login, redirect -> redirect.replaceFirst("code=[^&]+", "code=not-issued"));

        Intent again = nextStarted(login);
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        // Robolectric only records the start, so the recorded intent is built into a fresh
        // LoginActivity, and the error dialog appears in that new instance.
        LoginActivity shown = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        TestServers.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(TestServers.describe(shown).contains("invalid_grant"));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionWithNothingStored() throws Exception {
        // A saved login is written first so that there is a session to end.
        TestServers.storeLogin(app, "acc-rossi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout also runs as an AppAuth flow started for a result, so browse plays the browser
        // for the end-session page.
        TestServers.browse(main, redirect -> redirect);

        // The wait matches the login screen by class name, not just any started activity.
        TestServers.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(AuthHelper.loadAuthState(app));
    }
}
