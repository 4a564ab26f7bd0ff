package it.openprojects.ralrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.auth.TbkConfig;
import app.auth.session.AuthHelper;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import net.openid.appauth.AuthState;
import net.openid.appauth.GrantTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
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
        System.setProperty("tbk.auth.url", auth.authUrl());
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
        JsonObject grant = auth.grantFor(accountId, TbkConfig.clientId);
        TokenRequest request = new TokenRequest.Builder(TbkConfig.authConfig, TbkConfig.clientId)
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(grant.get("refresh_token").getAsString())
                .build();
        AuthState state = new AuthState(TbkConfig.authConfig);
        state.update(new TokenResponse.Builder(request).fromResponseJson(new JSONObject(grant.toString())).build(), null);
        AuthHelper.encryptAndSaveState(context, state.jsonSerializeString());
    }

    // A browser on the device, which AppAuth needs to open the sign-in pages
    public static void installBrowser(Context context) {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[] {new Signature("0102")};
        shadowOf(context.getPackageManager()).installPackage(browser);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "org.example.browser.Browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), info);
    }

    /**
     * Plays the browser's part in an AppAuth flow that the activity started for a result: opens the
     * page the flow asks for on the stand-in, hands the redirect (changed by the given function) to
     * AppAuth's redirect activity, returns the flow's result to the activity and the page to the caller.
     */
    public static Uri browse(Activity activity, UnaryOperator<String> redirect) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        ActivityController<AuthorizationManagementActivity> flow =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, request.intent).setup();
        Uri page = shadowOf(flow.get()).getNextStartedActivity().getData();
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        Activity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.apply(location)))).create().get();
        flow.pause().stop().newIntent(shadowOf(receiver).getNextStartedActivity()).restart().start().resume();
        ShadowActivity result = shadowOf(flow.get());
        shadowOf(activity).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        return page;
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
