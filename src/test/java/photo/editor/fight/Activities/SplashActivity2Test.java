/*
 * Tests for the launcher splash screen, run against a local ContentServer on port 8765. Before
 * each test the server serves the stub content folder, and after the test it is stopped. serve
 * points it at a temporary folder holding a custom SplashConfig.json, so a test can control the
 * configuration answer. waitFor pumps the main looper until the splash has started its next screen
 * or shown a dialog. The AppConfig fields are static and outlive each test, so tests set the
 * fields they check before starting the splash.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import config.AppConfig;
import contentserver.ContentServer;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity2Test {
    /**
     * A new temporary folder is made for each test and deleted after it, so a config written by
     * serve never leaks into another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // The root is set again before start because serve replaces it during a test.
        ContentServer.root = new File("stubs/content");
        ContentServer.start(8765);
    }

    @After
    public void stopServer() {
        ContentServer.stop();
        // The stub root is restored after stopping, so the next test starts from the default
        // content.
        ContentServer.root = new File("stubs/content");
    }

    /** Runs the main looper (Volley answers, ad callbacks) until value gives non-null. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Makes at most 1000 rounds with a 10 ms sleep each, so it gives up after at least about
        // ten seconds.
        for (int i = 0; i < 1000; i++) {
            // idle runs every task already posted to the main thread, which is where the answers
            // and callbacks arrive.
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null) {
                return t;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the launcher and returns the home screen it opens (the server must be running). */
    static MainActivity home() throws InterruptedException {
        // Builds the splash and waits for the intent it starts. MainActivity is then built from
        // that same intent, so it receives whatever the splash put in it.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private void serve(String splashConfig) throws Exception {
        // The config goes to FightPhotoEditor/SplashConfig.json under the new root. The root is
        // switched only after the file is written, so the splash's request finds it.
        File dir = new File(folder.getRoot(), "FightPhotoEditor");
        dir.mkdirs();
        Files.write(new File(dir, "SplashConfig.json").toPath(), splashConfig.getBytes("UTF-8"));
        ContentServer.root = folder.getRoot();
    }

    /** A splash configuration with every ad id "0", the given version and show_ads text. */
    private static String config(String version, String showAds) {
        // JSONObject.quote turns showAds into a JSON string, so show_ads holds JSON text inside a
        // string. For example, config("9", "{}") yields "version":"9","show_ads":"{}".
        return "{\"flag\":\"1\",\"data\":{\"policy_link\":\"p\",\"ad_intertitial\":\"0\",\"ad_banner\":\"0\","
                + "\"ad_native\":\"0\",\"fb_intertitial\":\"0\",\"fb_banner\":\"0\",\"fb_native\":\"0\","
                + "\"version\":\"" + version + "\",\"show_ads\":" + JSONObject.quote(showAds) + "}}";
    }

    @Test
    public void configurationFillsAppConfigAndAdFlowOpensHome() throws Exception {
        // The delay is set to 0 first, so reading 30 afterwards proves that the served
        // configuration set it.
        AppConfig.interAdDelayTime = 0;
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1", AppConfig.serverVersion);
        assertEquals("0", AppConfig.adInterstitial);
        assertEquals(30, AppConfig.interAdDelayTime);
        assertTrue(AppConfig.firstAppsEnabled);
        assertTrue(AppConfig.privacyPolicyUrl.endsWith("/FightPhotoEditor/policy.html"));
    }

    @Test
    public void newerVersionHoldsOnUpdateDialogUntilLater() throws Exception {
        serve(config("9", "{}"));
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // The lambda returns null while no dialog is showing, which keeps waitFor looping. A boxed
        // true ends the wait.
        waitFor(() -> splash.isDialogShowing ? true : null);
        assertTrue(splash.updateRequired);
        // An extra idle after the dialog appears, followed by a null start below, shows that the
        // splash waits on the dialog instead of moving on.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.update_now).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + splash.getPackageName()));
        // "Later" lets the splash carry on to the home screen even though an update is required.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_later).performClick();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        // The home screen then shows its update panel and "update now" opens the store page.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.updateAppLayout.getVisibility());
        assertEquals(View.GONE, home.noUpdatesLayout.getVisibility());
        home.findViewById(R.id.updatenow).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void otherFlagOrMalformedAnswerGoesOnAtOnce() throws Exception {
        // A flag other than "1" sends the splash straight to the home screen.
        serve("{\"flag\":\"0\"}");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                waitFor(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName());
        // Flag "1" with an empty data object still opens the home screen, and it shows a "Server
        // Error!" toast on the way.
        serve("{\"flag\":\"1\",\"data\":{}}");
        SplashActivity2 again = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                waitFor(() -> shadowOf(again).getNextStartedActivity()).getComponent().getClassName());
        assertEquals("Server Error!", ShadowToast.getTextOfLatestToast());
        // A delay that is not a number keeps its old value and the start goes on.
        AppConfig.interAdDelayTime = 30;
        serve(config("1", "{\"interAdDelayTime\":\"\"}"));
        SplashActivity2 third = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                waitFor(() -> shadowOf(third).getNextStartedActivity()).getComponent().getClassName());
        assertEquals(30, AppConfig.interAdDelayTime);
    }
}
