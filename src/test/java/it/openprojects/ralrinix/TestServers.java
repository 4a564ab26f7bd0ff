package it.openprojects.ralrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.auth.ApiConfig2;
import app.auth.session.AuthHelper;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.openid.appauth.AuthState;
import net.openid.appauth.GrantTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import stubs.AndroidKeyStoreProvider;
import stubs.AuthServer;
import stubs.LocationIqServer;
import stubs.TbkApiServer;

// The stand-in servers on this machine, started once per JVM, and the steps the tests share
public final class TestServers {
    public static AuthServer auth;
    public static TbkApiServer api;
    public static LocationIqServer places;

    private TestServers() {}

    // Starts the servers and points the app's settings at them, before the app reads them
    public static synchronized void start() {
        AndroidKeyStoreProvider.install();
        AndroidKeyStoreProvider.clear();
        if (api != null) {
            return;
        }
        auth = AuthServer.start();
        api = TbkApiServer.start(auth);
        places = LocationIqServer.start();
        System.setProperty("tbk.api.url", api.url());
        System.setProperty("tbk.oauth.authorize", auth.authorizeUrl());
        System.setProperty("tbk.oauth.token", auth.tokenUrl());
        System.setProperty("tbk.oauth.logout", auth.logoutUrl());
        System.setProperty("tbk.geocoding.url", places.url());
        // Retrofit hands responses to the main thread only where it sees Android's VM
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    // Stores a login for the account, as the app does once the user has signed in
    public static void storeLogin(Context context, String accountId) throws Exception {
        JsonObject grant = auth.grantFor(accountId, ApiConfig2.clientId);
        TokenRequest request = new TokenRequest.Builder(ApiConfig2.authConfig, ApiConfig2.clientId)
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(grant.get("refresh_token").getAsString())
                .build();
        AuthState state = new AuthState(ApiConfig2.authConfig);
        state.update(new TokenResponse.Builder(request).fromResponseJson(new JSONObject(grant.toString())).build(), null);
        AuthHelper.encryptAndSaveState(context, state.jsonSerializeString());
    }

    // Runs the main looper until the condition holds, while the servers answer on their threads
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    // The texts and controls that show on the activity's screen and in its open dialog
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog\n");
            describe(dialog.getWindow().getDecorView(), out, "  ");
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            out.append(indent).append(view.getClass().getSimpleName()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }
}
