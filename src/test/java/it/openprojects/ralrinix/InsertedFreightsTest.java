/*
 * Exercises the screen listing an account's own offers and the offer detail reached from it. setUp
 * logs in as one account, builds MainActivity and waits for the profile features. Tests then open
 * the list from the drawer or the NavController, filter and page it, and open offers to put
 * offline, delete, push or republish. Expected contents come from serverOffers, which reads the
 * API's freight records 50322 down to 50301, so each list assertion compares the app's rows with
 * the server's data. openOffer and dialogAfter hold the waits that keep taps from racing the
 * looper.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.auth.TbkConfig;

import app.freight.list.OfferAdapter;
import app.freight.list.OfferViewHolder;

import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.ralrinix.tbk.offers.Offer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// Issue 9: the user's inserted freights (offers), their list and the offer detail's actions
@RunWith(RobolectricTestRunner.class)
public class InsertedFreightsTest {
    // 22 offers (15 online, 4 offline, 3 waiting) of its own, so that the changes here touch no other test's data
    private static final String ACCOUNT = "acc-neri";
    private MainActivity main;
    /**
     * Kept so a test can recreate the activity; main must be read from it again afterwards.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        Application app = RuntimeEnvironment.getApplication();
        TestServers.storeLogin(app, ACCOUNT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Tests start only once the profile features are loaded.
        TestServers.waitFor(() -> main.profileFeaturesViewModel.getFeatures() != null);
    }

    private NavController nav() {
        return Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // The account's offers on the server with the status (null: any but deleted), newest first
    private static List<Long> serverOffers(String status) {
        List<Long> ids = new ArrayList<>();
        // Counting ids down from 50322 gives newest first, matching the list order; the range
        // covers all 22 offers of the account.
        for (long id = 50322; id >= 50301; id--) {
            String s = TestServers.api.freight(id).get("status").getAsString();
            // DELETED is always skipped; a null status keeps every other status.
            if (!"DELETED".equals(s) && (status == null || status.equals(s))) ids.add(id);
        }
        return ids;
    }

    private static List<Long> ids(OfferAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        // Widened to long so the result equals the List of Long from serverOffers; a list of
        // Integer values would never compare equal to it.
        for (Offer offer : adapter.offers) ids.add((long) offer.getFreightId());
        return ids;
    }

    private RecyclerView list() {
        return main.findViewById(R.id.inserted_offer_list);
    }

    private OfferAdapter adapter() {
        return (OfferAdapter) list().getAdapter();
    }

    // Opens the inserted freights from the drawer and waits for the first page
    private OfferAdapter openList() {
        nav().navigate(R.id.nav_freight_added);
        // list() is null until the fragment's view exists; a non-empty adapter means the first
        // page has arrived.
        TestServers.waitFor(() -> list() != null && adapter().offers.size() > 0);
        return adapter();
    }

    // Taps the offer's row in the list and waits for its detail
    private void openOffer(long freightId) {
        OfferAdapter adapter = openList();
        int position = ids(adapter).indexOf(freightId);
        assertTrue("offer " + freightId + " listed", position >= 0);
        // RecyclerView binds holders only near the visible area, so the row is scrolled to and
        // waited for before its button is tapped.
        list().scrollToPosition(position);
        TestServers.waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_freight_detail).performClick();
        // Done once the destination is the detail and its origin text is filled, meaning the offer
        // has loaded.
        TestServers.waitFor(() -> nav().getCurrentDestination().getId() == R.id.nav_freight_detail
                && main.findViewById(R.id.freight_detail_from) != null && text(R.id.freight_detail_from).length() > 0);
    }

    private static Dialog dialogAfter(Dialog earlier) {
        // Waits for a showing dialog other than earlier, so a dialog still left as the latest from
        // a previous step is not returned; null accepts any.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != earlier
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theDrawerOpensTheAccountsOffersAndTheStatusFilterNarrowsThem() {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        TextView badge = (TextView) drawer.getMenu().findItem(R.id.nav_freight_added).getActionView();
        // The badge counts the non-deleted offers, 22 as seeded; contentEquals compares it with
        // the CharSequence from getText.
        TestServers.waitFor(() -> String.valueOf(serverOffers(null).size()).contentEquals(badge.getText()));
        drawer.getMenu().performIdentifierAction(R.id.nav_freight_added, 0);
        TestServers.waitFor(() -> list() != null && adapter().offers.size() > 0);
        OfferAdapter adapter = adapter();
        // The first page holds 20 offers, the newest 20 on the server.
        assertEquals(serverOffers(null).subList(0, 20), ids(adapter));
        assertEquals("Carichi inseriti", main.getSupportActionBar().getTitle().toString());

        Spinner status = main.findViewById(R.id.offer_status_spinner);
        // Position 2 is the OFFLINE filter, as the assertion below confirms.
        status.setSelection(2);
        // The spinner reports the choice once the looper runs
        TestServers.waitFor(() -> true);
        main.findViewById(R.id.btn_offer_search).performClick();

        List<Long> offline = serverOffers("OFFLINE");
        TestServers.waitFor(() -> ids(adapter).equals(offline));
        TestServers.waitFor(() -> list().findViewHolderForAdapterPosition(0) != null);
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        // Offline rows show the red tag and hide the green one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.freight_list_item_red_tag).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.freight_list_item_green_tag).getVisibility());
    }

    @Test
    public void theTextAndPickupDateFiltersNarrowTheListAndTheirClearButtonsWidenIt() {
        OfferAdapter adapter = openList();
        // The form is open; its toggle closes and opens it again
        main.findViewById(R.id.toggle_offer_search_area).performClick();
        assertFalse(shown(R.id.search_offer_form_container));
        main.findViewById(R.id.toggle_offer_search_area).performClick();
        assertTrue(shown(R.id.search_offer_form_container));

        EditText search = main.findViewById(R.id.et_offer_search);
        // "N" followed by an id matches only that offer.
        search.setText("N50305");
        main.findViewById(R.id.btn_offer_search).performClick();
        TestServers.waitFor(() -> ids(adapter).equals(List.of(50305L)));
        main.findViewById(R.id.iv_offer_search_clear).performClick();
        // The clear button empties the field; no new search is run until the search button is
        // tapped.
        assertEquals("", search.getText().toString());

        // The pickup day from the date picker
        LocalDate day = LocalDate.now().plusDays(3);
        main.findViewById(R.id.et_offer_pickup_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialogAfter(null);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> text(R.id.et_offer_pickup_date).length() > 0);
        // The field shows the day as dd/MM/yyyy, so the 3rd of a month reads 03.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(R.id.et_offer_pickup_date));
        main.findViewById(R.id.btn_offer_search).performClick();
        List<Long> thatDay = new ArrayList<>();
        // Expected rows are the offers whose pickupDate starts with the ISO day from
        // LocalDate.toString.
        for (long id : serverOffers(null)) {
            if (TestServers.api.freight(id).get("pickupDate").getAsString().startsWith(day.toString())) thatDay.add(id);
        }
        // Guards the check below: with no offer on that day the filter would prove nothing.
        assertFalse(thatDay.isEmpty());
        TestServers.waitFor(() -> ids(adapter).equals(thatDay));

        main.findViewById(R.id.iv_offer_pickup_date_clear).performClick();
        assertEquals("", text(R.id.et_offer_pickup_date));
        main.findViewById(R.id.btn_offer_search).performClick();
        // With both filters cleared, the first 20 come back.
        TestServers.waitFor(() -> ids(adapter).equals(serverOffers(null).subList(0, 20)));
    }

    @Test
    public void theNextPageArrivesWhenTheListIsScrolledToItsEnd() {
        OfferAdapter adapter = openList();
        // The first page is 20; scrolling to its last row loads the rest, giving all 22 in server
        // order.
        assertEquals(20, adapter.offers.size());
        list().scrollToPosition(adapter.getItemCount() - 1);
        TestServers.waitFor(() -> adapter.offers.size() > 20);
        assertEquals(serverOffers(null), ids(adapter));

        // Opened again, the list starts over from the first page
        nav().popBackStack();
        // Reopening goes back to the first page instead of keeping the rows already loaded.
        OfferAdapter again = openList();
        assertEquals(serverOffers(null).subList(0, 20), ids(again));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageAndStopsItsSpinner() throws Exception {
        OfferAdapter adapter = openList();
        // An offer of the account that changed on the server meanwhile
        TestServers.api.freight(50322).addProperty("notesPublic", "Carico 22, aggiornato");
        SwipeRefreshLayout refresh = main.findViewById(R.id.inserted_offer_list_refresh_container);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection and called as a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Spinner set on first, so the final check proves the app turned it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        // 50322 is the newest offer, so it is row 0 after the reload.
        TestServers.waitFor(() -> "Carico 22, aggiornato".equals(adapter.offers.get(0).getNotesPublic()));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void anOfferWithoutPickupIsListedWithThePlaceholderDate() {
        OfferAdapter adapter = openList();
        // Parsed with the app's Gson and carrying only an id and a delivery, so the row is bound
        // with no pickup at all.
        adapter.offers.add(0, TbkConfig.gson.fromJson("{\"freightId\": 1, \"delivery\": {\"fullName\": \"Roma (RM)\"}}", Offer.class));
        adapter.notifyDataSetChanged();
        list().scrollToPosition(0);
        TestServers.waitFor(() -> list().findViewHolderForAdapterPosition(0) != null);

        OfferViewHolder row = (OfferViewHolder) list().findViewHolderForAdapterPosition(0);
        // No pickup gives an empty origin and a date of "-".
        assertEquals("", row.fromText.getText().toString());
        assertEquals("Roma (RM)", row.toText.getText().toString());
        assertEquals("-", row.dateText.getText().toString());
    }

    @Test
    public void putOfflineChangesTheStatusOnTheServerAndOnScreen() {
        openOffer(50320);
        assertTrue(shown(R.id.freight_detail_online_tag));
        // While an offer is online, delete is hidden; it appears only once the offer is offline.
        assertFalse(shown(R.id.btn_delete));
        main.findViewById(R.id.btn_put_offline).performClick();

        assertEquals("Il carico è stato messo offline.", message(dialogAfter(null)));
        // Checked on the server record too, not only on screen.
        assertEquals("OFFLINE", TestServers.api.freight(50320).get("status").getAsString());
        assertTrue(shown(R.id.freight_detail_offline_tag));
        assertFalse(shown(R.id.freight_detail_online_tag));
        assertFalse(shown(R.id.btn_put_offline));
        assertTrue(shown(R.id.btn_delete));
    }

    @Test
    public void putOfflineOfAnOfferDeletedMeanwhileShowsTheRefusalAndChangesNothing() {
        openOffer(50317);
        JsonObject offer = TestServers.api.freight(50317);
        try {
            // Deleted from elsewhere while the detail is on screen
            offer.addProperty("status", "DELETED");
            main.findViewById(R.id.btn_put_offline).performClick();
            // The dialog shows the server's error text as it is.
            assertEquals("Not Found", message(dialogAfter(null)));
        } finally {
            // Restored even if an assertion fails, so the offer is online again for any later
            // test.
            offer.addProperty("status", "ONLINE");
        }
        assertTrue(shown(R.id.freight_detail_online_tag));
        assertTrue(shown(R.id.btn_put_offline));
    }

    @Test
    public void deleteRemovesTheOfferFromTheServerAndTheList() {
        // Used inserts are read before deleting, so the drop can be measured.
        int used = TestServers.api.account(ACCOUNT).getAsJsonObject("counters").get("offersUsed").getAsInt();
        openOffer(50318);
        assertTrue(shown(R.id.freight_detail_offline_tag));
        main.findViewById(R.id.btn_delete).performClick();

        assertEquals("Il carico è stato eliminato.", message(dialogAfter(null)));
        assertEquals("DELETED", TestServers.api.freight(50318).get("status").getAsString());
        // Deleting gives one insert back: the used count falls by one.
        assertEquals(used - 1, TestServers.api.account(ACCOUNT).getAsJsonObject("counters").get("offersUsed").getAsInt());
        assertTrue(shown(R.id.freight_detail_deleted_tag));
        assertFalse(shown(R.id.btn_delete));

        nav().popBackStack();
        OfferAdapter adapter = openList();
        // After the deletion, the reopened first page equals the newest 20 non-deleted offers.
        TestServers.waitFor(() -> !ids(adapter).contains(50318L) && ids(adapter).equals(serverOffers(null).subList(0, 20)));
    }

    @Test
    public void pushShowsItsCostAndOnceConfirmedSetsThePush() {
        openOffer(50319);
        // The button acts once the push cost is in
        TestServers.waitFor(() -> shown(R.id.btn_push) && main.findViewById(R.id.btn_push).hasOnClickListeners());
        main.findViewById(R.id.btn_push).performClick();

        Dialog cost = dialogAfter(null);
        // The cost dialog shows the price and the push target as sent by the server.
        assertEquals("19.9 €", ((TextView) cost.findViewById(R.id.push_confirmation_dialog_message_cost)).getText().toString());
        assertEquals("Push internazionale: in evidenza per 48 ore",
                ((TextView) cost.findViewById(R.id.push_confirmation_dialog_message_target)).getText().toString());
        // OK only once the user has ticked the confirmation
        View ok = cost.findViewById(R.id.btn_dialog_ok);
        // OK is disabled until the confirmation switch is on.
        assertFalse(ok.isEnabled());
        ((CompoundButton) cost.findViewById(R.id.dialog_push_confirmation_switch)).setChecked(true);
        ok.performClick();

        TestServers.waitFor(() -> shown(R.id.btn_push_active));
        assertFalse(shown(R.id.btn_push));
        // The push is set on the freight (pushExpire) and recorded among the account's pushes; |=
        // keeps true once any entry matches.
        assertTrue(TestServers.api.freight(50319).has("pushExpire"));
        boolean recorded = false;
        for (JsonElement push : TestServers.api.account(ACCOUNT).getAsJsonArray("pushes")) {
            recorded |= push.getAsJsonObject().get("freightId").getAsLong() == 50319;
        }
        assertTrue(recorded);
        // The push-active button tells that the push is on
        main.findViewById(R.id.btn_push_active).performClick();
        // dialogAfter(cost) skips the cost dialog still listed as the latest.
        assertEquals("Il push per questo carico è già attivo.", message(dialogAfter(cost)));
    }

    @Test
    public void theCostDialogClosesWhenTheScreenTurnsAndThePushButtonStillAsks() {
        openOffer(50316);
        TestServers.waitFor(() -> shown(R.id.btn_push) && main.findViewById(R.id.btn_push).hasOnClickListeners());
        main.findViewById(R.id.btn_push).performClick();
        Dialog cost = dialogAfter(null);

        // Recreating the activity stands for a screen turn; the old main is gone, so it is read
        // again from the controller.
        controller.recreate();
        main = controller.get();
        TestServers.waitFor(() -> main.findViewById(R.id.btn_push) != null && main.findViewById(R.id.btn_push).hasOnClickListeners());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // No dialog with the cost view may still be showing after recreation.
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.push_confirmation_dialog_message_cost) != null);
        }
        // Closing the dialog this way set no push on the server.
        assertFalse(TestServers.api.freight(50316).has("pushExpire"));
        main.findViewById(R.id.btn_push).performClick();
        // The new button opens a fresh cost dialog; dialogAfter(cost) makes sure it is not the old
        // one.
        assertEquals("19.9 €", ((TextView) dialogAfter(cost).findViewById(R.id.push_confirmation_dialog_message_cost)).getText().toString());
    }

    @Test
    public void republishOpensTheInsertFormFilledFromTheOffer() {
        openOffer(50316);
        main.findViewById(R.id.btn_republish).performClick();

        TestServers.waitFor(() -> nav().getCurrentDestination().getId() == R.id.nav_freight_add);
        // The detail passes the offer id as the offerId argument of the insert destination.
        assertEquals(50316L, nav().getCurrentBackStackEntry().getArguments().getLong("offerId"));
        // The form loads the offer: route, weight and vehicle types
        TestServers.waitFor(() -> main.findViewById(R.id.auto_tv_pickup_location) != null && text(R.id.auto_tv_pickup_location).length() > 0);
        assertEquals("Genova (GE)", text(R.id.auto_tv_pickup_location));
        assertEquals("Barcelona (E)", text(R.id.auto_tv_delivery_location));
        assertEquals("19", text(R.id.et_weight));
        // Bilico and motrice are both on and furgone is off, as in the offer.
        assertTrue(((CompoundButton) main.findViewById(R.id.sw_vehicle_type_bilico)).isChecked());
        assertTrue(((CompoundButton) main.findViewById(R.id.sw_vehicle_type_motrice)).isChecked());
        assertFalse(((CompoundButton) main.findViewById(R.id.sw_vehicle_type_furgone)).isChecked());
    }
}
