/*
 * Tests the freight detail screen reached from the search results inside MainActivity, and reads
 * the server's data back through TestServers.api to check what the app sent. setUp signs in one
 * account and waits for the profile features and the counters before any test navigates. Most
 * tests go through rowButton, which runs a search with the form's defaults, finds the freight's
 * row in the FreightAdapter and taps whichever detail button is visible. Tests that change a
 * freight held by the server put the old value back in a finally block, so later tests see the
 * original data.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import api.auth.TbkConfig;
import api.auth.ResponseCallback;
import api.auth.TbkService;

import app.freight.FreightAdapter;
import app.ui.CountersViewModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.ralrinix.tbk.call.CallPin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Response;

// Issue 7: a freight's detail from the search results and its actions (mail, company, call PIN, accord)
@RunWith(RobolectricTestRunner.class)
public class FreightDetailTest {
    // An account of its own, so that the views and accords here change no other test's data
    private static final String ACCOUNT = "acc-neri";
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        Application app = RuntimeEnvironment.getApplication();
        TestServers.storeLogin(app, ACCOUNT);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Features and counters both load asynchronously after setup; waiting for both means each
        // test starts from a fully loaded screen.
        TestServers.waitFor(() -> main.profileFeaturesViewModel.getFeatures() != null && new ViewModelProvider(main).get(CountersViewModel.class).getCounters() != null);
    }

    private NavController nav() {
        return Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth first and returns the first RecyclerView found, or null when
     * the tree holds none. The results list sits somewhere inside the fragment container, so it is
     * found this way.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // Searches (the form's defaults) and returns the results' row button of the freight
    private View rowButton(long freightId) {
        nav().navigate(R.id.nav_search);
        TestServers.waitFor(() -> main.findViewById(R.id.btn_search) != null);
        main.findViewById(R.id.btn_search).performClick();
        TestServers.waitFor(() -> main.findViewById(R.id.freight_list_item_from) != null);
        RecyclerView list = recycler(main.findViewById(R.id.fragmentContainerView));
        FreightAdapter adapter = (FreightAdapter) list.getAdapter();
        // The loop scans the whole list without stopping, so if an id were listed twice the last
        // position would win; -1 means not listed and fails the assertion.
        int position = -1;
        for (int i = 0; i < adapter.freights.size(); i++) {
            if (adapter.freights.get(i).getFreightId() == freightId) position = i;
        }
        assertTrue("freight " + freightId + " listed", position >= 0);
        // The row may be off screen, and findViewHolderForAdapterPosition gives null for rows not
        // laid out, so the test scrolls there and waits for the holder.
        list.scrollToPosition(position);
        // A separate effectively final copy of the position, because the lambda below cannot use
        // the reassigned variable.
        int at = position;
        TestServers.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        // Returns the first of the four detail buttons that is visible on the row; if none is, the
        // test fails below.
        for (int id : new int[] {R.id.btn_freight_detail, R.id.btn_freight_detail_pay, R.id.btn_freight_detail_free, R.id.btn_freight_detail_viewed}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) return row.findViewById(id);
        }
        throw new AssertionError("no button on the row");
    }

    // Taps the freight in the results and waits for its detail
    private void openDetail(long freightId) {
        rowButton(freightId).performClick();
        // The test waits for the destination and also for the from text to be filled, because the
        // detail's fields are set only once the freight has loaded.
        TestServers.waitFor(() -> nav().getCurrentDestination().getId() == R.id.nav_freight_detail
                && main.findViewById(R.id.freight_detail_from) != null && text(R.id.freight_detail_from).length() > 0);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Turns the ISO local date-time string from the server's JSON into day and month, so the
     * expected dates follow the data and are not fixed in the test.
     */
    private static String day(JsonObject freight, String key) {
        return LocalDateTime.parse(freight.get(key).getAsString()).format(DateTimeFormatter.ofPattern("dd/MM"));
    }

    /**
     * Accepts arrays of bare ids and arrays of objects with a freightId, so one check serves both
     * the viewed and the accords lists.
     */
    private static boolean contains(JsonElement array, long id) {
        for (JsonElement e : array.getAsJsonArray()) {
            if ((e.isJsonObject() ? e.getAsJsonObject().get("freightId") : e).getAsLong() == id) return true;
        }
        return false;
    }

    @Test
    public void aFreightFromTheResultsShowsItsDetailAndItsCompany() {
        // The freight is read from the server's data first, so the expected dates below are taken
        // from it.
        JsonObject freight = TestServers.api.freight(50002);
        openDetail(50002);

        TestServers.waitFor(() -> main.findViewById(R.id.freight_detail_company_thumb_up).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.freight_detail_company_thumb_down).getVisibility());
        assertEquals("Ferrari Spedizioni S.r.l.", text(R.id.freight_detail_company_name));
        assertEquals("Ref: 50002", text(R.id.freight_detail_ref_id));
        assertEquals("Milano (MI)", text(R.id.freight_detail_from));
        assertEquals("Roma (RM)", text(R.id.freight_detail_to));
        assertEquals(day(freight, "pickupDate"), text(R.id.freight_detail_date_pickup));
        assertEquals(day(freight, "deliveryDate"), text(R.id.freight_detail_date_delivery));
        assertEquals(day(freight, "dateOnlineEnd"), text(R.id.freight_detail_expir_date));
        assertEquals("furgone, isotermico, telonato", text(R.id.freight_detail_vehicle_type));
        assertEquals("575 Km (6h 10m)", text(R.id.freight_detail_distance));
        assertEquals("Sara Ferrari", text(R.id.freight_detail_contact));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_mail).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_republish).getVisibility());
        // The server counted the view of this paid freight
        assertTrue(contains(TestServers.api.account(ACCOUNT).get("viewed"), 50002));
    }

    @Test
    public void aFreightWithoutEmailByADislikedCompanyShowsNoMailAndTheThumbDown() {
        // Esposito Cargo: more dislikes than likes; the freight has no contact email and is pushed
        JsonObject freight = TestServers.api.freight(50003);
        // and asks for a body type (piano) but no vehicle type
        JsonElement type = freight.remove("vehicleRequestedType");
        // The field is removed from the freight held by the server, and the finally block puts it
        // back even if openDetail fails, so later tests are not affected.
        try {
            openDetail(50003);
        } finally {
            freight.add("vehicleRequestedType", type);
        }

        TestServers.waitFor(() -> main.findViewById(R.id.freight_detail_company_thumb_down).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.freight_detail_company_thumb_up).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_mail).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.freight_detail_push_img_tag).getVisibility());
        assertEquals("piano", text(R.id.freight_detail_vehicle_type));
    }

    @Test
    public void aFreightThatExpiredBeforeTheTapShowsItIsNoLongerAvailable() {
        JsonObject freight = TestServers.api.freight(50009);
        String end = freight.get("dateOnlineEnd").getAsString();
        // The row button is taken while the freight is still online, so the freight is in the
        // results when the search runs.
        View button = rowButton(50009);
        try {
            // The freight goes off line while the results are on screen
            freight.addProperty("dateOnlineEnd", LocalDateTime.now().minusMinutes(1).withNano(0).toString());
            button.performClick();
            TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            freight.addProperty("dateOnlineEnd", end);
        }
        assertEquals("Questo carico non è più disponibile.", dialogText());
        // The app stays on the search screen, and the server counts no view for the expired
        // freight.
        assertEquals(R.id.nav_search, nav().getCurrentDestination().getId());
        assertFalse(contains(TestServers.api.account(ACCOUNT).get("viewed"), 50009));
    }

    @Test
    public void theCallButtonShowsThePinTheServerIssued() {
        openDetail(50002);
        main.findViewById(R.id.btn_tchiamalo).performClick();

        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The PIN is read back from the server for this account, type CAR and this freight. The
        // dialog must contain it followed by a space, so a longer PIN that starts with the same
        // digits would not match.
        String pin = TestServers.api.pin(ACCOUNT, "CAR", 50002);
        assertNotNull(pin);
        assertTrue(dialogText(), dialogText().contains("PIN " + pin + " "));
    }

    @Test
    public void anEmptyAnswerToThePinRequestGivesNoPin() {
        List<Object> pins = new ArrayList<>();
        // The Retrofit call is only handed to onResponse, together with a successful response
        // whose body is null.
        Call<CallPin> call = TbkConfig.retrofit.create(TbkService.class).tChiamalo("Bearer -", TbkConfig.clientVersion, 50002L, TbkConfig.carType);
        // The lambda records each value the callback delivers; an empty list afterwards shows that
        // a null body delivers no PIN.
        new ResponseCallback(pin -> {
            pins.add(pin);
            return Unit.INSTANCE;
        }, main, 1).onResponse((Call) call, Response.success(null));
        assertTrue(pins.isEmpty());
    }

    @Test
    public void aConfirmedAccordReachesTheServerAndARepeatedOneShowsTheRefusal() {
        openDetail(50005);
        main.findViewById(R.id.btn_accord).performClick();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirmation dialog is kept so the next wait can tell the result dialog apart from
        // it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("Vuoi comunicare"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("L'accordo sul carico è stato registrato.", dialogText());
        assertTrue(contains(TestServers.api.account(ACCOUNT).get("accords"), 50005));

        Dialog done = ShadowDialog.getLatestDialog();
        // The result dialog is dismissed so that the second tap opens a fresh confirmation.
        done.dismiss();
        main.findViewById(R.id.btn_accord).performClick();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().isShowing());
        // The second confirmation brings the server's refusal code as the message, and the account
        // still holds a single accord.
        assertEquals("ALREADY_ACCORDED", dialogText());
        assertEquals(1, TestServers.api.account(ACCOUNT).getAsJsonArray("accords").size());
    }

    @Test
    public void theMailGoesToTheContactAndTheCompanyNameOpensTheCompanyPage() {
        openDetail(50002);
        main.findViewById(R.id.btn_mail).performClick();

        // The mail button starts a chooser that wraps an ACTION_SEND intent; that inner intent
        // carries the contact's address and a subject built from the freight id and its from and
        // to places.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"spedizioni@ferrari-spedizioni.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Richiesta informazioni carico n. 50002: Milano (MI) - Roma (RM)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.freight_detail_company_name).performClick();
        TestServers.waitFor(() -> nav().getCurrentDestination().getId() == R.id.nav_infoazienda);
        // The company page gets the freight's company id, 2002, as its companyId argument.
        assertEquals(2002L, nav().getCurrentBackStackEntry().getArguments().getLong("companyId"));
        TestServers.waitFor(() -> main.findViewById(R.id.tv_infoazienda_name) != null && text(R.id.tv_infoazienda_name).startsWith("Ferrari"));
    }
}
