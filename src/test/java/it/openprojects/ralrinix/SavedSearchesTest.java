/*
 * Tests the saved-searches screen, reached from MainActivity's drawer, against the account's
 * searches as held by the API server. The server's JsonArray is read directly, so expectations
 * follow the server data, and changes the app makes through the API show in those same objects.
 * openList builds MainActivity, navigates to the list and waits for one laid-out row per search
 * with every counter filled. row turns a row into one comparable string, and freightsFound asks
 * the freight endpoint itself for each total. The h1000dp qualifier gives a tall screen so that
 * every row is laid out as a child.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import api.auth.TbkConfig;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Saved searches from the drawer: the list with its result counts, the bookmark toggle, a row opening the search form
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SavedSearchesTest {
    /**
     * Every test logs in as this account, and both searches() and the bearer token in
     * freightsFound use it.
     */
    private static final String ACCOUNT = "acc-rossi";
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        app = RuntimeEnvironment.getApplication();
        TestServers.storeLogin(app, ACCOUNT);
    }

    private JsonArray searches() {
        // The array is read again on each call, so sizes and fields reflect the server data at
        // that moment.
        return TestServers.api.account(ACCOUNT).getAsJsonArray("searches");
    }

    // Opens the saved searches from the drawer and waits until every row shows its count
    private RecyclerView openList() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_search_history, 0);
        // The list must exist, hold one laid-out child per saved search, and have every counter
        // filled before a test reads it. Waiting on fewer conditions would let assertions see a
        // half-loaded list.
        TestServers.waitFor(() -> main.findViewById(R.id.fragment_searches_list) != null
                && ((RecyclerView) main.findViewById(R.id.fragment_searches_list)).getChildCount() == searches().size()
                && counted((RecyclerView) main.findViewById(R.id.fragment_searches_list)));
        return main.findViewById(R.id.fragment_searches_list);
    }

    // Every row shows its number of results (blank until the server has counted)
    private static boolean counted(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are checked, which is why openList also compares the child
            // count with the number of searches.
            if (text(list.getChildAt(i), R.id.results_counter_text).isEmpty()) return false;
        }
        return true;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // row relies on openList having laid out every row.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Example: from Milano, to Roma, date "Tutte le date", other info "Fino a 10 t" and a
        // hidden bookmark image give "Milano → Roma, Tutte le date, Fino a 10 t, ☆".
        return text(row, R.id.from_text) + " → " + text(row, R.id.to_text) + ", " + text(row, R.id.date_text) + ", "
                + text(row, R.id.other_info_text) + ", " + (row.findViewById(R.id.img_bookmark).getVisibility() == View.VISIBLE ? "★" : "☆");
    }

    // totalElements of the freight search (v1/freights/bydirection) with the saved search's direction, weight and day
    private static long freightsFound(JsonObject search) throws Exception {
        // size=1 keeps the result page small, since only totalElements is read.
        StringBuilder query = new StringBuilder("size=1");
        for (Map.Entry<String, JsonElement> e : search.entrySet()) {
            // Only keys starting with pickup or delivery, plus weight, are copied. A JSON null
            // value is left out of the query rather than sent as text, so a search with a null
            // weight sends no weight parameter.
            if (e.getKey().startsWith("pickup") || e.getKey().startsWith("delivery") || e.getKey().equals("weight")) {
                if (!e.getValue().isJsonNull()) query.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue().getAsString(), StandardCharsets.UTF_8));
            }
        }
        // The search must carry deltaDate, since get returns null for a missing key and
        // getAsString would then throw.
        query.append("&pickupDate=").append(search.get("deltaDate").getAsString());
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServers.api.url() + "v1/freights/bydirection?" + query).openConnection();
        // The token comes straight from the auth server's grant for the test account and client
        // id, so this count never passes through the app.
        connection.setRequestProperty("Authorization", "Bearer " + TestServers.auth.grantFor(ACCOUNT, TbkConfig.clientId).get("access_token").getAsString());
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read and totalElements is parsed as a long. HttpURLConnection
            // throws from getInputStream on an error status, which fails the test.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("totalElements").getAsLong();
        }
    }

    @Test
    public void theListShowsTheAccountsSearchesEachWithTheNumberOfFreightsItFinds() throws Exception {
        RecyclerView list = openList();

        // The expected rows assume the server's order of the account's searches, with only the
        // first bookmarked.
        assertEquals("Lombardia → Centro Tirreno, Tutte le date, Qualsiasi peso, ★", row(list, 0));
        assertEquals("Milano → Roma, Tutte le date, Fino a 10 t, ☆", row(list, 1));
        assertEquals("Torino → Francia (F), Tutte le date, Qualsiasi peso, ☆", row(list, 2));
        assertEquals("Milano → Roma, Domani, Qualsiasi peso, ☆", row(list, 3));
        // Each counter must equal the total the freight endpoint reports for the same search,
        // computed apart from the app.
        for (int i = 0; i < searches().size(); i++) {
            assertEquals(String.valueOf(freightsFound(searches().get(i).getAsJsonObject())),
                    text(list.findViewHolderForAdapterPosition(i).itemView, R.id.results_counter_text));
        }
    }

    @Test
    public void theRowsWatchersEndWhenTheListIsLeft() {
        // The first visit to the list and back to home settles the observer count that the second
        // visit is compared with.
        openList();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_home, 0);
        TestServers.waitFor(() -> main.findViewById(R.id.fragment_searches_list) == null);
        // The lifecycle is cast to LifecycleRegistry to read getObserverCount, the number of
        // observers registered on the activity.
        int watchers = ((LifecycleRegistry) main.getLifecycle()).getObserverCount();

        drawer.getMenu().performIdentifierAction(R.id.nav_search_history, 0);
        TestServers.waitFor(() -> main.findViewById(R.id.fragment_searches_list) != null
                && counted((RecyclerView) main.findViewById(R.id.fragment_searches_list)));
        drawer.getMenu().performIdentifierAction(R.id.nav_home, 0);
        TestServers.waitFor(() -> main.findViewById(R.id.fragment_searches_list) == null);
        // Equal counts after the second visit mean that every observer the rows added was removed
        // when the list was left. Otherwise the count would grow with each visit.
        assertEquals(watchers, ((LifecycleRegistry) main.getLifecycle()).getObserverCount());
    }

    @Test
    public void tappingTheBookmarkFlipsItOnTheServerAndOnScreenAndASecondTapFlipsItBack() {
        RecyclerView list = openList();
        // search is the server's own object for row 1, so the isPreferred checks see what the
        // server stored after each tap.
        JsonObject search = searches().get(1).getAsJsonObject();

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggle_bookmark_container).performClick();
        // The screen is checked first, then the server, then the second image: the on and off
        // states use img_bookmark and img_not_bookmark, each visible in one state.
        TestServers.waitFor(() -> row(list, 1).endsWith("★"));
        assertTrue(search.get("isPreferred").getAsBoolean());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_not_bookmark).getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggle_bookmark_container).performClick();
        TestServers.waitFor(() -> row(list, 1).endsWith("☆"));
        assertFalse(search.get("isPreferred").getAsBoolean());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_not_bookmark).getVisibility());
    }

    @Test
    public void aToggleTheServerRefusesShowsTheErrorAndLeavesTheBookmark() {
        RecyclerView list = openList();
        // The search is gone from the server (another device deleted it) while the list still shows it
        JsonObject search = searches().get(1).getAsJsonObject();
        // Changing the id of the server's object makes the app's request for the shown row miss
        // while the list still shows it. The finally block puts back 302, because the servers are
        // started once per JVM and later tests share this data.
        search.addProperty("id", 399);
        try {
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggle_bookmark_container).performClick();
            TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            search.addProperty("id", 302);
        }
        // The dialog carries the server's Not Found, while the row and the stored flag both stay
        // unbookmarked.
        assertTrue(TestServers.describe(main).contains("Not Found"));
        assertEquals("Milano → Roma, Tutte le date, Fino a 10 t, ☆", row(list, 1));
        assertFalse(search.get("isPreferred").getAsBoolean());
    }

    @Test
    public void tappingARowOpensTheFreightSearchWithItsDirectionFilledIn() {
        RecyclerView list = openList();

        // Row 1 holds Milano to Roma up to 10 t on any date, the values that the form's spinners
        // must show.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The spinners are read only once the form exists, its origin spinner is on screen and has
        // a selected view. Reading earlier could hit a null selected view.
        TestServers.waitFor(() -> main.findViewById(R.id.btn_search) != null && main.findViewById(R.id.prov_from_spinner).isShown()
                && ((Spinner) main.findViewById(R.id.prov_from_spinner)).getSelectedView() != null);
        String[] shown = new String[4];
        // The spinner order matches the expected string: from, to, weight, date.
        int[] spinners = {R.id.prov_from_spinner, R.id.prov_to_spinner, R.id.weight_spinner, R.id.search_date_spinner};
        for (int i = 0; i < spinners.length; i++) {
            shown[i] = ((TextView) ((Spinner) main.findViewById(spinners[i])).getSelectedView()).getText().toString();
        }
        assertEquals("Milano, Roma, Fino a 10 t, Tutte le date", String.join(", ", shown));
    }
}
