/*
 * Checks the company information screen inside a MainActivity under Robolectric by navigating to
 * it with a company id and reading the fields filled from the server's answer. Each screen test
 * waits with TestServers.waitFor until the name shows, because the fields fill only after navigate
 * has returned. The last test calls AppUtils.compareLikes directly on companies parsed from JSON,
 * with no screen involved.
 */
package it.openprojects.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.Navigation;

import app.heartbeat.AppUtils;

import it.ralrinix.tbk.company.Company;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The company information screen (nav_infoazienda) and the likes rule its card and the detail's thumbs rest on
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The servers start and a login is stored before MainActivity is built, so the activity
        // finds that account when it is set up.
        TestServers.start();
        TestServers.storeLogin(RuntimeEnvironment.getApplication(), "acc-rossi");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Opens the company's page as the freight detail does
    private void open(long companyId) {
        Bundle args = new Bundle();
        args.putLong("companyId", companyId);
        // The id goes under the key companyId, the argument that the company screen is opened
        // with.
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_infoazienda, args);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheCompanyThatTheServerHolds() {
        open(2002);
        // The server answers asynchronously, so the test waits for the name's start before reading
        // any field.
        TestServers.waitFor(() -> text(R.id.tv_infoazienda_name).startsWith("Ferrari Spedizioni"));
        assertEquals("Ferrari Spedizioni S.r.l. Spedizioniere", text(R.id.tv_infoazienda_name));
        assertEquals("2002", text(R.id.tv_infoazienda_tbk_code));
        assertEquals("Corso Romania 210, 10156 Torino (TO)", text(R.id.tv_infoazienda_sede_legale));
        assertEquals("IT05678900011", text(R.id.tv_infoazienda_iva));
        assertEquals("60 giorni fine mese", text(R.id.tv_tbk_activity_payment_info));
        assertEquals("8", text(R.id.tv_activity_feedback_ok));
        // No unlikes: the "none" text, in green
        TextView unlike = main.findViewById(R.id.tv_activity_feedback_ko);
        assertEquals(main.getString(R.string.unlike_none), unlike.getText().toString());
        assertEquals(main.getColor(R.color.tbk_green), unlike.getCurrentTextColor());
    }

    @Test
    public void unlikesShowInRed() {
        open(2003);
        TestServers.waitFor(() -> text(R.id.tv_infoazienda_name).startsWith("Esposito Cargo"));
        TextView unlike = main.findViewById(R.id.tv_activity_feedback_ko);
        assertEquals("5", unlike.getText().toString());
        assertEquals(main.getColor(R.color.tbk_red), unlike.getCurrentTextColor());
    }

    @Test
    public void anUnknownCompanyShowsTheServersError() {
        // The server holds no company with this id, so an error dialog is expected instead of
        // data.
        open(9999);
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestServers.describe(main).contains(main.getString(R.string.dialog_generic_error_title)));
        // The code field stays empty, which shows that nothing from the failed answer reached the
        // screen.
        assertEquals("", text(R.id.tv_infoazienda_tbk_code));
    }

    private static Company company(String json) {
        // The app's own Gson instance parses the JSON, so missing fields get the same defaults the
        // app would give them.
        return api.auth.TbkConfig.gson.fromJson(json, Company.class);
    }

    @Test
    public void thumbsFollowLikesAndUnlikes() {
        // An empty object leaves both counts unset and compares as 0, like explicit zeros below;
        // three likes and no unlikes give 1.
        assertEquals(0, AppUtils.compareLikes(company("{}")));
        assertEquals(1, AppUtils.compareLikes(company("{\"like\":3,\"unlike\":0}")));
        // Any unlike outweighs the likes
        assertEquals(-1, AppUtils.compareLikes(company("{\"like\":3,\"unlike\":1}")));
        assertEquals(0, AppUtils.compareLikes(company("{\"like\":0,\"unlike\":0}")));
    }
}
