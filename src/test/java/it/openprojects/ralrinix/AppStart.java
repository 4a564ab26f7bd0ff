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
        TestServers.installBrowser(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity screen = follow(splash);
        // With -Dstart.login the user taps the login button and signs in; this plays the browser's part
        if (screen instanceof LoginActivity && System.getProperty("start.login") != null) {
            screen.findViewById(R.id.btn_login).performClick();
            TestServers.browse(screen, redirect -> redirect);
            Activity login = screen;
            TestServers.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            screen = follow(login);
        }
        TestServers.waitFor(() -> true);
        Thread.sleep(500);
        TestServers.waitFor(() -> true);
        System.out.println(TestServers.describe(screen));
    }

    // The activity that this one started, started as the system would
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
