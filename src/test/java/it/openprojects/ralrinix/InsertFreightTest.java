/*
 * Drives the freight insert screen of MainActivity under Robolectric, checking both what the
 * screen shows and what the API then holds. open logs an account in and taps the drawer entry.
 * loaded and form then wait until the fragment has its contacts and its counter. The helpers act
 * as a user would: they type into place fields and tap a suggestion, answer the date picker and
 * then the time picker, and read or close the latest dialog. get queries the API with a token
 * granted for an account, so assertions see the server's own view of the data.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import api.auth.TbkConfig;
import app.freight.insert.FreightForm;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

// Inserting a freight: the form, its checks, the place suggestions and the publication
@RunWith(RobolectricTestRunner.class)
public class InsertFreightTest {
    /**
     * Application used by storeLogin to save an account's login before any activity is built.
     */
    private Application app;
    /**
     * Set by open or by the republish test; form() and dialog() read it, so they work only after
     * one of those has run.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServers.start();
        app = RuntimeEnvironment.getApplication();
    }

    // Publishing changes the stand-in's data, which the other test classes read as seeded
    @After
    public void tearDown() {
        TestServers.api.reset();
    }

    // The insert form from the drawer, once the contacts and the counters are in
    private InsertFreightFragment open(String account) throws Exception {
        // The login is stored before the activity is built, so it starts already logged in as that
        // account.
        TestServers.storeLogin(app, account);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_freight_add, 0);
        return loaded();
    }

    private InsertFreightFragment loaded() {
        // Two waits: first the fragment with its view, then its loaded data; form() returns null
        // until the insert destination is primary.
        TestServers.waitFor(() -> form() != null && form().getView() != null);
        InsertFreightFragment f = form();
        // f is captured so the lambda has a fixed fragment; the form counts as ready only when the
        // contacts spinner has an adapter and the counter row is visible.
        TestServers.waitFor(() -> f.spinnerFreightReference.getAdapter() != null && f.llCounter.getVisibility() == View.VISIBLE);
        return f;
    }

    private InsertFreightFragment form() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // getPrimaryNavigationFragment gives the destination on screen; any other destination
        // yields null, which keeps the callers' waits polling instead of failing.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof InsertFreightFragment ? (InsertFreightFragment) shown : null;
    }

    // The labels of the suggestions under the field, once the stand-in has answered
    private static List<String> suggestions(AutoCompleteTextView field, String typed) {
        field.requestFocus();
        field.setText(typed);
        // Returns only after at least one suggestion has come in; each label is its item's
        // toString.
        TestServers.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++) labels.add(field.getAdapter().getItem(i).toString());
        return labels;
    }

    // Types into a place field and taps one of its suggestions
    private static void place(AutoCompleteTextView field, String typed, int index) {
        suggestions(field, typed);
        field.showDropDown();
        // An always-true wait lets queued main-thread work run once, here so the shown dropdown
        // exists before it is clicked.
        TestServers.waitFor(() -> true);
        // The dropdown is AutoCompleteTextView's private mPopup, read by reflection;
        // performItemClick selects the row at index as a tap would, so the field's pick handling
        // runs.
        ListPopupWindow dropDown = ReflectionHelpers.getField(field, "mPopup");
        dropDown.performItemClick(index);
        // Lets the pick's effects (text, place, coordinates) land before returning.
        TestServers.waitFor(() -> true);
    }

    // Taps a date field and picks the day, then the time
    private static void date(View field, LocalDateTime when) {
        field.performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so a March date is passed as month 2.
        day.updateDate(when.getYear(), when.getMonthValue() - 1, when.getDayOfMonth());
        // Confirming the day opens the time picker, which is then the latest dialog.
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> true);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only hour and minute reach the picker, so seconds are dropped.
        time.updateTime(when.getHour(), when.getMinute());
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> true);
    }

    // The open dialog's texts, or "" with none open
    private String dialog() {
        String screen = TestServers.describe(main);
        // 8 is the length of the marker newline, Dialog, newline, so the result starts right after
        // it.
        return screen.contains("\nDialog\n") ? screen.substring(screen.indexOf("\nDialog\n") + 8) : "";
    }

    private static String message() {
        // The standard message view of the latest dialog; for the missing-fields dialog it holds
        // the field names, one per line.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    private void closeDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns only once the screen description no longer contains a dialog, so the next step
        // starts from a clear screen.
        TestServers.waitFor(() -> dialog().isEmpty());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    // Fills every field the publication needs but its publish date: Milano → Roma tomorrow, 12.5 t, 13.6 m
    private static void fillForm(InsertFreightFragment f) {
        place(f.autoTvPickupLocation, "Mil", 0);
        place(f.autoTvDeliveryLocation, "Rom", 0);
        // Pickup tomorrow at 08:30; delivery the day after that at 17:00, read back in the main
        // test as T08:30:00 and T17:00:00.
        LocalDateTime pickup = LocalDate.now().plusDays(1).atTime(8, 30);
        date(f.etPickupDate, pickup);
        date(f.etDeliveryDate, pickup.plusDays(1).withHour(17).withMinute(0));
        f.etWeight.setText("12.5");
        f.etlength.setText("13.6");
        // Deletion spinner position 2, which in the main test reaches the server as
        // cancellationMode 8H.
        f.spinnerFreightDeletion.setSelection(2);
        TestServers.waitFor(() -> true);
    }

    // Online from this minute, which counts as not past; a minute about to end is let go first
    private static void publishNow(InsertFreightFragment f) {
        // The chosen time is the start of the current minute; waiting for a second below 55 leaves
        // at least five seconds before that minute turns past.
        TestServers.waitFor(() -> LocalTime.now().getSecond() < 55);
        date(f.etPublishDatetime, LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES));
    }

    // GET on the TBK stand-in as the account, the way the app asks
    private static JsonObject get(String account, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServers.api.url() + path).openConnection();
        // Token from the auth server for the account and the app's client id, sent as a Bearer
        // header.
        connection.setRequestProperty("Authorization", "Bearer " + TestServers.auth.grantFor(account, TbkConfig.clientId).get("access_token").getAsString());
        // getInputStream throws on an error status, failing the test; the body is read whole as
        // UTF-8 and must parse as a JSON object.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Scans only this page's content array; an empty page gives false, which is why the caller
     * asks for size=100.
     */
    private static boolean holds(JsonObject page, long freightId) {
        for (JsonElement e : page.getAsJsonArray("content")) {
            if (e.getAsJsonObject().get("freightId").getAsLong() == freightId) return true;
        }
        return false;
    }

    @Test
    public void aCompleteFormIsPublishedAndTheServerHoldsTheOffer() throws Exception {
        InsertFreightFragment f = open("acc-rossi");
        // The drawer's inserted-freights entry carries a count badge as its action view; it is
        // read again after publishing.
        TextView badge = (TextView) ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_freight_added).getActionView();
        // The counters asserted across these tests fit ten inserts in all: 5 used shows 5, 6 used
        // shows 4, and 10 used shows 0.
        assertEquals("5", text(f.tvOperationCounter));
        fillForm(f);
        publishNow(f);
        f.etVolume.setText("80");
        f.spinnerFreightType.setSelection(2);
        f.spinnerPaymentInfo.setSelection(3);
        f.spinnerFreightReference.setSelection(1);
        // Each switch turns on with one click; the two choices come back as vehicleRequestedType
        // BIL and the subtype code below.
        f.swVehicleTypeBilico.performClick();
        f.swVehicleSubTypeCisterna.performClick();
        f.etNotePublic.setText("Sponda idraulica");
        // The extra fields are toggled open before the two fields set after it.
        main.findViewById(R.id.btn_toggle_extra_fields).performClick();
        f.etNotePrivate.setText("Rif. interno 77");
        f.etRepublishNumber.setText("3");
        // Lets pending main-thread work run so every value has reached the form state before the
        // publish click.
        TestServers.waitFor(() -> true);

        f.btnPublishPay.performClick();
        TestServers.waitFor(() -> dialog().contains("Carico pubblicato"));
        // Once the server accepts, the counter drops from 5 to 4 and the badge shows 6 offers.
        assertEquals("4", text(f.tvOperationCounter));
        assertEquals("6", text(badge));
        // The concatenation is empty only if each field is empty: a successful publication clears
        // the form.
        assertEquals("", text(f.autoTvPickupLocation) + text(f.etPickupDate) + text(f.etWeight) + text(f.etPublishDatetime) + text(f.etNotePrivate));

        // The account's offers list holds it with the form's values, and it counts against the account
        JsonObject offer = get("acc-rossi", "v1/offers?search=Rif.%20interno%2077").getAsJsonArray("content").get(0).getAsJsonObject();
        // The search term was the private note, URL-encoded with %20 for the spaces, so the first
        // hit is the offer just made; its place and latitude are the picked suggestion's, compared
        // within 1e-9.
        assertEquals("Milano, Milano, Lombardia, 20121, Italia", offer.getAsJsonObject("pickup").get("fullName").getAsString());
        assertEquals(45.4641943, offer.getAsJsonObject("pickup").getAsJsonObject("coord").get("lat").getAsDouble(), 1e-9);
        assertEquals("Roma, Roma Capitale, Lazio, 00118, Italia", offer.getAsJsonObject("delivery").get("fullName").getAsString());
        // Dates come back as ISO local date-times, built here from LocalDate.toString plus the
        // picked time.
        assertEquals(LocalDate.now().plusDays(1) + "T08:30:00", offer.getAsJsonObject("pickup").get("date").getAsString());
        assertEquals(LocalDate.now().plusDays(2) + "T17:00:00", offer.getAsJsonObject("delivery").get("date").getAsString());
        // JsonElement.toString prints numbers as the server stores them, so the volume typed as 80
        // shows as 80.0; spinner and switch choices arrive as codes, and the contact is the one at
        // reference position 1.
        assertEquals("12.5 13.6 80.0 CI BIL 08 8H 60 Sponda idraulica Giulia Rossi ONLINE",
                offer.get("weight") + " " + offer.get("length") + " " + offer.get("volume") + " " + offer.get("type").getAsString() + " "
                        + offer.get("vehicleRequestedType").getAsString() + " " + offer.get("vehicleRequestedSubtype").getAsString() + " "
                        + offer.get("cancellationMode").getAsString() + " " + offer.get("payments").getAsString() + " "
                        + offer.get("notesPublic").getAsString() + " " + offer.get("contactName").getAsString() + " " + offer.get("status").getAsString());
        // Used inserts went from 5 to 6 on the server itself, not only on screen.
        assertEquals(6, TestServers.api.account("acc-rossi").getAsJsonObject("counters").get("offersUsed").getAsInt());
        // Another account's search Lombardia → Lazio finds it
        assertTrue(holds(get("acc-bianchi", "v1/freights/bydirection?pickupNation=IT&pickupRegion=LOM&deliveryNation=IT&deliveryRegion=LAZ&size=100"),
                offer.get("freightId").getAsLong()));
    }

    @Test
    public void typedTextBringsPlacesFromThreeLettersAndAPickSetsThePlace() throws Exception {
        InsertFreightFragment f = open("acc-rossi");
        // Two letters fetch nothing: after a 300 ms pause and a looper run, the adapter is still
        // empty.
        f.autoTvDeliveryLocation.setText("Ve");
        Thread.sleep(300);
        TestServers.waitFor(() -> true);
        assertEquals(0, f.autoTvDeliveryLocation.getAdapter().getCount());

        // Three letters bring back exactly one place.
        assertEquals(List.of("Verona, Verona, Veneto, 37121, Italia"), suggestions(f.autoTvDeliveryLocation, "Ver"));
        place(f.autoTvDeliveryLocation, "Ver", 0);
        assertEquals("Verona, Verona, Veneto, 37121, Italia", text(f.autoTvDeliveryLocation));
        // The form state is fetched once here; later checks read this same object.
        FreightForm form = f.insertFreightFormViewModel.getFormState();
        assertEquals("Verona, Verona, Veneto, 37121, Italia", form.deliveryLocation);
        // Only rough bounds are checked: a latitude above 45 and a longitude above 10.
        assertTrue(form.deliveryLatitude > 45 && form.deliveryLongitude > 10);

        // A place text changed after the pick and left drops the place
        f.autoTvDeliveryLocation.setText("Verona sud");
        // Moving focus away triggers the check; since the earlier form object is asserted, the
        // view model must clear the fields on that same object.
        f.etWeight.requestFocus();
        assertNull(form.deliveryLocation);
        assertNull(form.deliveryLatitude);
    }

    @Test
    public void pastDatesAndAPickupAfterTheDeliveryAreRefused() throws Exception {
        InsertFreightFragment f = open("acc-rossi");
        // Yesterday at this time is refused with the future-date message, and the field is left
        // empty.
        date(f.etPublishDatetime, LocalDateTime.now().minusDays(1));
        assertTrue(dialog(), dialog().contains("Scegli una data e un'ora future."));
        closeDialog();
        assertEquals("", text(f.etPublishDatetime));

        LocalDateTime delivery = LocalDate.now().plusDays(2).atTime(10, 0);
        // Delivery is set first, two days ahead at 10:00, so the pickup one minute later breaks
        // the order.
        date(f.etDeliveryDate, delivery);
        date(f.etPickupDate, delivery.plusMinutes(1));
        assertTrue(dialog(), dialog().contains("La data di scarico non può precedere la data di carico."));
        closeDialog();
        assertEquals("", text(f.etPickupDate));
        // A pickup an hour ago gets the same order message, not the future-date one.
        date(f.etPickupDate, LocalDateTime.now().minusHours(1));
        assertTrue(dialog().contains("La data di scarico non può precedere la data di carico."));
        closeDialog();

        // A pickup at the delivery time is allowed; then a delivery before it is refused
        date(f.etPickupDate, delivery);
        // A pickup equal to the delivery (both at 10:00) is taken into the form state.
        assertEquals(delivery, f.insertFreightFormViewModel.getFormState().pickupDate);
        date(f.etDeliveryDate, delivery.minusMinutes(1));
        assertTrue(dialog().contains("La data di scarico non può precedere la data di carico."));
        // The refused 09:59 delivery leaves the earlier 10:00 one in the form state.
        assertEquals(delivery, f.insertFreightFormViewModel.getFormState().deliveryDate);
    }

    @Test
    public void aContactFillsPhoneMailAndFax() throws Exception {
        InsertFreightFragment f = open("acc-rossi");
        // Once contacts load, the first one is selected by default and fills phone, mail and fax.
        TestServers.waitFor(() -> !text(f.etTel).isEmpty());
        assertEquals("+39 02 5550111 mario@rossi-autotrasporti.example +39 02 5550198", text(f.etTel) + " " + text(f.etMail) + " " + text(f.etFax));

        // Position 1 is another contact with reference id 12; its empty fax replaces the previous
        // one.
        f.spinnerFreightReference.setSelection(1);
        TestServers.waitFor(() -> text(f.etTel).equals("+39 02 5550112"));
        assertEquals("traffico@rossi-autotrasporti.example", text(f.etMail));
        assertEquals("", text(f.etFax));
        assertEquals(Long.valueOf(12), f.insertFreightFormViewModel.getFormState().reference);
    }

    @Test
    public void anIncompleteFormNamesWhatIsMissingAndSendsNothing() throws Exception {
        InsertFreightFragment f = open("acc-rossi");
        f.etWeight.setText("12");
        // Typed but not picked from the suggestions: no place
        f.autoTvPickupLocation.setText("Milano");
        f.btnPublishPay.performClick();
        TestServers.waitFor(() -> !dialog().isEmpty());
        assertTrue(dialog().contains("Completa i campi"));
        // Weight was typed, so it is absent from the list; the pickup text was not picked from the
        // suggestions, so its place counts as missing; the names follow form order.
        assertEquals("Luogo di carico\nData di carico\nLuogo di scarico\nLunghezza (m)\nCancellazione\nData di pubblicazione", message());
        closeDialog();

        // All but the publish date: that alone is named
        fillForm(f);
        f.btnPublishPay.performClick();
        TestServers.waitFor(() -> !dialog().isEmpty());
        assertEquals("Data di pubblicazione", message());
        // Still 5 used: neither refused attempt reached the server.
        assertEquals(5, TestServers.api.account("acc-rossi").getAsJsonObject("counters").get("offersUsed").getAsInt());
    }

    @Test
    public void withNoInsertsLeftTheServerRefusesAndItsAnswerShows() throws Exception {
        // With 10 used set before the activity opens, the counter loads as 0.
        TestServers.api.account("acc-rossi").getAsJsonObject("counters").addProperty("offersUsed", 10);
        InsertFreightFragment f = open("acc-rossi");
        assertEquals("0", text(f.tvOperationCounter));
        fillForm(f);
        publishNow(f);
        // The app still sends the request at 0; the refusal text comes from the server's answer,
        // shown in the dialog.
        f.btnPublishPay.performClick();
        TestServers.waitFor(() -> !dialog().isEmpty());
        assertTrue(dialog(), dialog().contains("Inserimenti esauriti: il tuo piano non ha altri inserimenti disponibili"));
        assertEquals("0", text(f.tvOperationCounter));
        // After a refusal the form keeps its values, unlike after a success.
        assertEquals("12.5", text(f.etWeight));
        assertEquals(10, TestServers.api.account("acc-rossi").getAsJsonObject("counters").get("offersUsed").getAsInt());
    }

    @Test
    public void theRepublishCountIsMarkedOutsideItsRange() throws Exception {
        InsertFreightFragment f = open("acc-rossi");
        main.findViewById(R.id.btn_toggle_extra_fields).performClick();
        assertEquals(View.VISIBLE, f.extraFieldsContainer.getVisibility());
        // Text colour before any value, the reference for an in-range count.
        int normal = f.etRepublishNumber.getCurrentTextColor();
        f.etRepublishNumber.setText("25");
        // 25 turns the text opaque red (ARGB 0xFFFF0000).
        assertEquals(0xFFFF0000, f.etRepublishNumber.getCurrentTextColor());
        // Still taken, only marked
        assertEquals(Integer.valueOf(25), f.insertFreightFormViewModel.getFormState().republishNumber);
        f.etRepublishNumber.setText("10");
        // 10 is in range and brings back the first colour; 0 is out of range again.
        assertEquals(normal, f.etRepublishNumber.getCurrentTextColor());
        f.etRepublishNumber.setText("0");
        assertEquals(0xFFFF0000, f.etRepublishNumber.getCurrentTextColor());
    }

    @Test
    public void republishingAnOfferFillsTheFormWithItsPlacesValuesAndContact() throws Exception {
        TestServers.storeLogin(app, "acc-rossi");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("offerId", 50102);
        // Navigates with an offerId argument instead of using the drawer; the fragment uses it to
        // load offer 50102 into the form.
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_freight_add, args);
        InsertFreightFragment f = loaded();
        // Waits for both the place text and the phone of contact 12, so the offer and its contact
        // have both been applied.
        TestServers.waitFor(() -> !text(f.autoTvPickupLocation).isEmpty() && text(f.etTel).equals("+39 02 5550112"));
        // The regex strips the spinner item's "(id, " prefix and ")" suffix, so "(12, X)" becomes
        // "X".
        assertEquals("Milano (MI) → Napoli (NA), 12 t, Giulia Rossi, Carico con sponda idraulica, Rif. interno 902",
                text(f.autoTvPickupLocation) + " → " + text(f.autoTvDeliveryLocation) + ", " + text(f.etWeight) + " t, "
                        + f.spinnerFreightReference.getSelectedItem().toString().replaceAll("^\\(\\d+, (.*)\\)$", "$1") + ", "
                        + text(f.etNotePublic) + ", " + text(f.etNotePrivate));
        assertTrue(f.swVehicleTypeBilico.isChecked() && f.swVehicleSubTypeTelonato.isChecked());
        FreightForm form = f.insertFreightFormViewModel.getFormState();
        assertEquals(Long.valueOf(12), form.reference);
        // The delivery coordinate is the offer's own, held in the form state to within 1e-9.
        assertEquals(40.8518, form.deliveryLatitude, 1e-9);
    }
}
