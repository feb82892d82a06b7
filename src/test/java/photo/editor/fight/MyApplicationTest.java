package photo.editor.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import config.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void foregroundRunsTheAppOpenAdFlowAndReleasesItsCaller() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.adMobManager);
        assertNotNull(app.appLovinManager);
        AppConfig.appOpenAdType = 1;
        AppConfig.canShowAd = true;
        AppConfig.isAdRequested = true;
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The process came to the foreground: the ad loaded, showed and was dismissed, the cooldown
        // runs, and the next ad is preloaded.
        assertFalse(app.adMobManager.isShowing);
        assertFalse(AppConfig.canShowAd);
        assertTrue(app.adMobManager.isAdAvailable());

        // During the cooldown a screen's caller is released at once.
        int[] released = {0};
        app.showAppOpenAd(screen, () -> released[0]++);
        assertEquals(1, released[0]);

        // After it, the preloaded Google ad shows and releases its caller when dismissed.
        AppConfig.canShowAd = true;
        AppConfig.appOpenAdType = 3;
        app.showAppOpenAd(screen, () -> released[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, released[0]);
        // On AppLovin a waiting caller is released when the ad that loads for it is hidden.
        AppConfig.canShowAd = true;
        AppConfig.isAdRequested = true;
        AppConfig.appOpenAdType = 2;
        app.showAppOpenAd(screen, () -> released[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, released[0]);
        assertTrue(!AppConfig.canShowAd);
    }
}
