/*
 * Checks two screens under Robolectric: the policy screen loads the address set in AppConfig into
 * its WebView, and the exit screen finishes when its exit button is clicked.
 */
package photo.editor.fight.FPEHomeProductsAsAds.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import config.AppConfig;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPolicyActivityTest {

    @Test
    public void showsPolicyPageAndExitScreenClosesOnItsButton() {
        // Set before the activity is built, because the load checked below has already happened by
        // the time setup returns.
        AppConfig.privacyPolicyUrl = "https://policy.example/privacy.html";
        PPolicyActivity policy = Robolectric.buildActivity(PPolicyActivity.class).setup().get();
        WebView page = policy.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last URL handed to a load call without fetching
        // it, so the check needs no network.
        assertEquals("https://policy.example/privacy.html", shadowOf(page).getLastLoadedUrl());

        ExitAdAppsActivity exit = Robolectric.buildActivity(ExitAdAppsActivity.class).setup().get();
        exit.findViewById(R.id.exitButton).performClick();
        assertTrue(exit.isFinishing());
    }
}
