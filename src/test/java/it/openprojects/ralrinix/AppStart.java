package it.openprojects.ralrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start of the program under Robolectric, its host here (README: "Start"). It starts the
 * stand-in servers, launches SplashActivity as the launcher does, follows the activity that it
 * starts and prints the screen that then shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestServers.start();
        String account = System.getProperty("start.account");
        if (account != null) {
            TestServers.storeLogin(RuntimeEnvironment.getApplication(), account);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TestServers.waitFor(() -> true);
        Thread.sleep(500);
        TestServers.waitFor(() -> true);
        System.out.println(TestServers.describe(screen));
    }
}
