/*
 * Covers the app's start-up paths in Robolectric. followSplash builds SplashActivity, takes the
 * activity it started and builds that one with the same intent, since Robolectric records starts
 * without running them. The tests vary what is stored before start: nothing, a login for an
 * account, or a login whose key has been removed. They then check which screen comes up and what
 * the drawer, header and home panel show once profile data arrives. They also check how
 * ProfileCallback reacts to refresh and token errors. setUp's server start also reinstalls the
 * test keystore provider and empties it.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;
import app.ui.CountersViewModel;

import com.google.android.material.navigation.NavigationView;

import java.security.KeyStore;

import api.auth.ProfileCallback;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.AndroidKeyStoreProvider;

// The start: splash, login screen, main screen with its drawer, home and the profile data
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        TestServers.start();
        app = RuntimeEnvironment.getApplication();
    }

    // The activity that the splash screen opens, started as the system would
    private Activity followSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No looper wait happens here, so the splash must start its next screen during setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            // The started component is resolved by name, and asSubclass fails if it is not an
            // Activity.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class missing from the classpath fails the test as an assertion rather
            // than as a checked exception.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutStoredLoginTheLoginScreenShows() {
        Activity screen = followSplash();
        assertTrue(screen instanceof LoginActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void withStoredLoginTheMainScreenShowsTheAccountsData() throws Exception {
        TestServers.storeLogin(app, "acc-rossi");
        MainActivity main = (MainActivity) followSplash();
        NavigationView nav = main.findViewById(R.id.nav_view);
        TextView badge = (TextView) nav.getMenu().findItem(R.id.nav_freight_added).getActionView();
        // The badge and the company name fill in only after server answers, so the wait needs both
        // before the header is read.
        TestServers.waitFor(() -> "5".contentEquals(badge.getText()) && text(main, R.id.tv_infoazienda_name).startsWith("Autotrasporti Rossi"));
        assertEquals("Autotrasporti Rossi S.r.l.", ((TextView) nav.getHeaderView(0).findViewById(R.id.company_name)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_search).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_freight_insert).getVisibility());
    }

    @Test
    public void featuresHideTheDrawerItemsAndHomeButtons() throws Exception {
        TestServers.storeLogin(app, "acc-verdi");
        MainActivity main = (MainActivity) followSplash();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The wait is on the first item expected to hide, and the remaining items are checked once
        // that has happened.
        TestServers.waitFor(() -> !nav.getMenu().findItem(R.id.nav_search).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_search_history).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_freight_add).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_freight_added).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.nav_home).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.btn_freight_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_freight_insert).getVisibility());
    }

    @Test
    public void homeButtonsOpenSearchAndInsert() throws Exception {
        TestServers.storeLogin(app, "acc-rossi");
        MainActivity main = (MainActivity) followSplash();
        NavigationView nav = main.findViewById(R.id.nav_view);
        androidx.navigation.NavController controller = androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        // The profile features, which decide whether the home buttons show, are awaited before any
        // click.
        TestServers.waitFor(() -> main.profileFeaturesViewModel.getFeatures() != null);
        main.findViewById(R.id.btn_freight_search).performClick();
        TestServers.waitFor(() -> main.findViewById(R.id.btn_search) != null);
        assertEquals(R.id.nav_search, controller.getCurrentDestination().getId());
        // Home in the drawer shows the home panel again, after each button
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        TestServers.waitFor(() -> main.findViewById(R.id.btn_freight_insert) != null);
        assertEquals(R.id.nav_home, controller.getCurrentDestination().getId());
        main.findViewById(R.id.btn_freight_insert).performClick();
        // The insert destination is checked through the controller rather than through a view.
        TestServers.waitFor(() -> controller.getCurrentDestination().getId() == R.id.nav_freight_add);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Waits for the home panel's layout to be back before asserting on the destination and the
        // buttons.
        TestServers.waitFor(() -> main.findViewById(R.id.layout_infoazienda) != null);
        assertEquals(R.id.nav_home, controller.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_freight_search).getVisibility());
    }

    @Test
    public void aKeyThatNoLongerFitsClearsTheLogin() throws Exception {
        TestServers.storeLogin(app, "acc-rossi");
        // The device lost the key: a new one cannot read what the old one stored
        AndroidKeyStoreProvider.clear();
        // The stored login was written with the removed key, so the splash finds nothing usable
        // and falls back to login.
        Activity screen = followSplash();
        assertTrue(screen instanceof LoginActivity);
        assertNull(AuthHelper.loadAuthState(app));
        // AndroidKeyStore is opened by loading it with null, and the alias check shows the
        // unreadable key was deleted rather than kept.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertFalse(keyStore.containsAlias("AES_KEY_TBK"));
    }

    @Test
    public void theLoginScreenShowsTheErrorItIsGiven() {
        // The message travels as the SHOW_ERROR_MESSAGE extra, and the dialog must show it
        // unchanged.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("SHOW_ERROR_MESSAGE", "Sessione scaduta");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Sessione scaduta", message.getText().toString());
    }

    @Test
    public void storedLoginRoundTripsAndClears() throws Exception {
        // Starting from an empty store means the later non-null read can only come from
        // storeLogin.
        assertNull(AuthHelper.loadAuthState(app));
        TestServers.storeLogin(app, "acc-bianchi");
        AuthState state = AuthState.jsonDeserialize(AuthHelper.loadAuthState(app));
        assertTrue(state.isAuthorized());
        AuthHelper.clearAuthPrefs(app);
        assertNull(AuthHelper.loadAuthState(app));
    }

    @Test
    public void profileRequestErrorsEndTheSessionOrShowTheError() throws Exception {
        TestServers.storeLogin(app, "acc-rossi");
        // A plain FragmentActivity is enough as the callback's host, since the test only reads
        // which activity it starts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthState state = AuthState.jsonDeserialize(AuthHelper.loadAuthState(app));
        CountersViewModel counters = new CountersViewModel();

        // A refused token refresh: the stored login is void and the login screen shows why
        new ProfileCallback(state, activity, counters, 2).execute(null, null, AuthorizationException.TokenRequestErrors.INVALID_GRANT);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.hasExtra("SHOW_ERROR_MESSAGE"));
        assertNull(AuthHelper.loadAuthState(app));

        // A token the server does not know: 401 ends the session
        TestServers.storeLogin(app, "acc-rossi");
        // This path makes a real request, so the test waits for the resulting start. After it, the
        // login is gone and no counters were set.
        new ProfileCallback(state, activity, counters, 2).execute("not-a-token", null, null);
        TestServers.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(AuthHelper.loadAuthState(app));
        assertNull(counters.getCounters());
    }
}
