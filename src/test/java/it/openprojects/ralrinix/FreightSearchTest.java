/*
 * Drives the freight search form inside MainActivity and checks the result counter, the rows and
 * the reminder texts against the freights that TestServers holds. Spinner entries are picked by
 * their labels. openSearch signs in an account, waits for its profile features, opens the search
 * screen from the drawer or from the home button, and waits until the country spinner has an
 * adapter. The tall h1200dp qualifier lets more rows be laid out as children at once, and rows and
 * the paging test read only laid-out children.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Issue 6: the freight search form, its results with their count, and the next pages
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FreightSearchTest {
    private Application app;

    @Before
    public void setUp() {
        TestServers.start();
        app = RuntimeEnvironment.getApplication();
    }

    // The main screen of the account on the search screen, opened from the drawer, with the form built
    private MainActivity openSearch(String account) throws Exception {
        return openSearch(account, false);
    }

    /**
     * With fromHome the home screen's search button is tapped instead of the drawer entry; both
     * routes end in the same waits.
     */
    private MainActivity openSearch(String account, boolean fromHome) throws Exception {
        TestServers.storeLogin(app, account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account's features load asynchronously, and the search screen is opened only once
        // they are there.
        TestServers.waitFor(() -> main.profileFeaturesViewModel.getFeatures() != null);
        if (fromHome) {
            main.findViewById(R.id.btn_freight_search).performClick();
        } else {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_search, 0);
        }
        // The form counts as ready once the country spinner exists and has an adapter. Tests pick
        // entries right after this, so returning earlier would leave indexOf nothing to search.
        TestServers.waitFor(() -> main.findViewById(R.id.country_from_spinner) != null
                && ((Spinner) main.findViewById(R.id.country_from_spinner)).getAdapter() != null);
        return main;
    }

    // Picks the entry with the label, as the user does in the spinner's list
    private static void select(MainActivity main, int spinner, String label) {
        ((Spinner) main.findViewById(spinner)).setSelection(indexOf(main, spinner, label));
        // Runs the tasks queued on the main looper, so the selection's listener has acted before
        // the next step. As the cascade test shows, that listener can clear or hide other
        // spinners.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String selected(MainActivity main, int spinner) {
        // Each spinner entry is a kotlin Pair whose second part is the label shown; the first part
        // is not read here.
        return ((kotlin.Pair<?, ?>) ((Spinner) main.findViewById(spinner)).getSelectedItem()).getSecond().toString();
    }

    // The view with the id in the screen or in the view
    private static View find(Object root, int id) {
        // The root is either a single row's view or the activity, so the same helpers work for the
        // whole screen and for one row.
        return root instanceof View ? ((View) root).findViewById(id) : ((MainActivity) root).findViewById(id);
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static boolean shown(Object root, int id) {
        return find(root, id).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView list(MainActivity main) {
        // The results RecyclerView is the fragment container's first child.
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.fragmentContainerView)).getChildAt(0);
    }

    // The position of the entry with the label in the spinner's list
    private static int indexOf(MainActivity main, int spinner, String label) {
        Spinner s = main.findViewById(spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // The label must match exactly; a label that is not there fails the test, with the
            // label as the message.
            if (label.equals(((kotlin.Pair<?, ?>) s.getAdapter().getItem(i)).getSecond())) {
                return i;
            }
        }
        throw new AssertionError(label);
    }

    // Taps the search button and waits until the result counter shows the count
    private static void search(MainActivity main, String count) {
        main.findViewById(R.id.btn_search).performClick();
        // Waits for the counter container, the expected count and a finished layout. Without the
        // layout check, rows could still read the children of the previous result.
        TestServers.waitFor(() -> shown(main, R.id.freight_result_counter_container)
                && count.equals(text(main, R.id.tv_freight_result_counter)) && !list(main).isLayoutRequested());
    }

    // The freight rows on screen, as "from → to"
    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a from text, such as the loading row at the end of a page, are
            // skipped.
            if (row.findViewById(R.id.freight_list_item_from) != null) {
                rows.add(text(row, R.id.freight_list_item_from) + " → " + text(row, R.id.freight_list_item_to));
            }
        }
        return rows;
    }

    private static View row(MainActivity main, int index) {
        return list(main).getChildAt(index);
    }

    @Test
    public void aSearchShowsTheMatchingFreightsAndTheirCount() throws Exception {
        MainActivity main = openSearch("acc-rossi");
        select(main, R.id.area_from_spinner, "Lombardia");
        select(main, R.id.area_to_spinner, "Centro Tirreno");
        select(main, R.id.weight_spinner, "Da 10 t");
        select(main, R.id.search_date_spinner, "Oggi");
        search(main, "2");

        // From 10 t, picked up today: two of the 22 freights from Lombardia to Centro Tirreno
        assertEquals(Arrays.asList("Milano (MI) → Roma (RM)", "Bergamo (BG) → Roma (RM)"), rows(main));
        assertFalse(shown(main, R.id.search_form_container));
        assertEquals("Lombardia → Centro Tirreno", text(main, R.id.tv_reminder_from) + " → " + text(main, R.id.tv_reminder_to));
        // The three reminder texts are checked joined together as one string.
        assertEquals("Operazioni rimaste: 9 - Da 10 t - Oggi", text(main, R.id.tv_reminder_operations)
                + text(main, R.id.tv_reminder_weight) + text(main, R.id.tv_reminder_date));

        // The toggle opens the form again, and closes it
        main.findViewById(R.id.toggle_search_area).performClick();
        assertTrue(shown(main, R.id.search_form_container) && shown(main, R.id.btn_search));
        assertFalse(shown(main, R.id.search_reminders_container));
        main.findViewById(R.id.toggle_search_area).performClick();
        assertFalse(shown(main, R.id.search_form_container));
        assertTrue(shown(main, R.id.search_reminders_container));
    }

    @Test
    public void scrollingToTheEndBringsTheNextPage() throws Exception {
        MainActivity main = openSearch("acc-rossi", true);
        select(main, R.id.area_from_spinner, "Lombardia");
        select(main, R.id.area_to_spinner, "Centro Tirreno");
        search(main, "22");
        RecyclerView list = list(main);
        // The first page of 20 and the loading row
        assertEquals(21, list.getAdapter().getItemCount());

        // Scrolling far past the end reaches the last row, which is what brings the next page.
        list.scrollBy(0, 100000);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 23 && !list.isLayoutRequested());
        // A second scroll and an idle loop bring the newly added rows into view before they are
        // read.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // The last freight of the second page, Bergamo to Roma, 13.5 t
        View last = list.getChildAt(list.getChildCount() - 2);
        assertEquals("Bergamo (BG)", text(last, R.id.freight_list_item_from));
        assertTrue(text(last, R.id.freight_list_item_other_info).contains("13.5 t"));
        assertEquals("22", text(main, R.id.tv_freight_result_counter));
    }

    @Test
    public void theCascadeNarrowsTheAreaSpinners() throws Exception {
        MainActivity main = openSearch("acc-rossi");
        assertFalse(shown(main, R.id.region_from_spinner));
        // The switch shows the region and province spinners, which were hidden before.
        main.findViewById(R.id.advanced_search_switch).performClick();
        assertTrue(shown(main, R.id.region_from_spinner) && shown(main, R.id.prov_to_spinner));

        // A province clears the area picked before it; a region clears the province
        select(main, R.id.area_from_spinner, "Lombardia");
        select(main, R.id.prov_from_spinner, "Bergamo");
        assertEquals("Tutte le aree", selected(main, R.id.area_from_spinner));
        assertEquals("Italia (I)", selected(main, R.id.country_from_spinner));
        select(main, R.id.prov_to_spinner, "Roma");
        select(main, R.id.region_to_spinner, "Lazio");
        assertEquals("Tutte le province", selected(main, R.id.prov_to_spinner));
        search(main, "4");
        // Province Bergamo to region Lazio
        assertEquals(Arrays.asList("Bergamo (BG) → Roma (RM)", "Bergamo (BG) → Roma (RM)", "Bergamo (BG) → Roma (RM)",
                "Bergamo (BG) → Roma (RM)"), rows(main));

        // A foreign country hides the delivery area, region and province, and clears them
        main.findViewById(R.id.toggle_search_area).performClick();
        select(main, R.id.country_to_spinner, "Francia (F)");
        assertFalse(shown(main, R.id.area_to_spinner) || shown(main, R.id.region_to_spinner) || shown(main, R.id.prov_to_spinner));
        assertEquals("Tutte le regioni", selected(main, R.id.region_to_spinner));
        select(main, R.id.region_from_spinner, "Piemonte");
        assertEquals("Tutte le province", selected(main, R.id.prov_from_spinner));
        search(main, "3");
        assertEquals(Arrays.asList("Torino (TO) → Lyon (F)", "Torino (TO) → Paris (F)", "Torino (TO) → Lyon (F)"), rows(main));
    }


    @Test
    public void aSearchThatMatchesNothingShowsTheEmptyResult() throws Exception {
        MainActivity main = openSearch("acc-rossi");
        select(main, R.id.area_from_spinner, "Sud Adriatico");
        search(main, "0");
        assertEquals(0, rows(main).size());

        // After a search with results, one with none empties the list
        select(main, R.id.area_from_spinner, "Sud Tirreno");
        search(main, "2");
        // Checks that a zero count after a search with results also clears the old rows, not only
        // the counter.
        select(main, R.id.area_from_spinner, "Sud Adriatico");
        search(main, "0");
        assertEquals(0, rows(main).size());
    }

    @Test
    public void theWeightAndDateKeysAreSentAsPicked() throws Exception {
        MainActivity main = openSearch("acc-rossi");
        select(main, R.id.area_from_spinner, "Lombardia");
        select(main, R.id.area_to_spinner, "Centro Tirreno");
        // Up to 1 t (key -1), any day (-1, not sent)
        select(main, R.id.weight_spinner, "Fino a 1 t");
        search(main, "2");
        assertEquals(Arrays.asList("Milano (MI) → Roma (RM)", "Milano (MI) → Firenze (FI)"), rows(main));
        assertEquals(" - Fino a 1 t", text(main, R.id.tv_reminder_weight));

        // Any weight (key 0, not sent), in two days (key 2)
        select(main, R.id.weight_spinner, "Qualsiasi peso");
        select(main, R.id.search_date_spinner, "Dopo 2 giorni");
        search(main, "3");
        assertEquals("", text(main, R.id.tv_reminder_weight));
        assertEquals("Dopo 2 giorni", text(main, R.id.tv_reminder_date));
        // Picking any date clears the date reminder at once, without a new search.
        select(main, R.id.search_date_spinner, "Tutte le date");
        assertEquals("", text(main, R.id.tv_reminder_date));
    }

    @Test
    public void aRestrictedProfileSearchesWithinItsArea() throws Exception {
        // For this account the from country has one entry, the delivery area has one entry, the
        // from area is fixed and the advanced fields are hidden.
        MainActivity main = openSearch("acc-bianchi");
        assertEquals(1, ((Spinner) main.findViewById(R.id.country_from_spinner)).getAdapter().getCount());
        assertEquals("Italia (I)", selected(main, R.id.country_to_spinner));
        assertEquals(1, ((Spinner) main.findViewById(R.id.area_to_spinner)).getAdapter().getCount());
        assertEquals("Nord Est", selected(main, R.id.area_from_spinner));
        assertFalse(shown(main, R.id.advanced_search_switch) || shown(main, R.id.region_from_spinner) || shown(main, R.id.prov_to_spinner));

        search(main, "2");
        assertEquals(Arrays.asList("Verona (VR) → Padova (PD)", "Treviso (TV) → Venezia (VE)"), rows(main));
    }

    @Test
    public void rowsShowTagsAndTheirButtonAndTheBundleGatesTheDetail() throws Exception {
        // Bianchi has used all 5 operations of its bundle, which stops there
        MainActivity main = openSearch("acc-bianchi");
        search(main, "2");
        View paid = row(main, 0);
        View free = row(main, 1);
        assertTrue(shown(paid, R.id.freight_list_item_fridge_img_tag) && shown(paid, R.id.btn_freight_detail_pay));
        assertFalse(shown(paid, R.id.btn_freight_detail) || shown(paid, R.id.btn_freight_detail_free)
                || shown(paid, R.id.freight_list_item_push_img_tag) || shown(paid, R.id.freight_list_item_international_img_tag));
        assertTrue(shown(free, R.id.btn_freight_detail_free));
        assertFalse(shown(free, R.id.btn_freight_detail_pay) || shown(free, R.id.freight_list_item_fridge_img_tag)
                || shown(free, R.id.freight_list_item_public_note_container));

        // With no operations left, the paid button brings the operation-ended dialog instead of
        // the detail, while the free button still opens the detail.
        paid.findViewById(R.id.btn_freight_detail_pay).performClick();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(TestServers.describe(main).contains(main.getString(R.string.dialog_operation_ended_title)));
        ShadowDialog.getLatestDialog().dismiss();

        free.findViewById(R.id.btn_freight_detail_free).performClick();
        TestServers.waitFor(() -> Navigation.findNavController(main, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId() == R.id.nav_freight_detail);
    }
}
