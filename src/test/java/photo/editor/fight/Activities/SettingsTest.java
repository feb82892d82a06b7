/*
 * Robolectric tests that drive the Settings screen by clicking its views and then check the
 * intents it starts, the dialogs and toasts it shows, and the rating flag it stores in shared
 * preferences. The rating test opens the rate dialog three times in a row: once to like, once
 * after clearing the preferences to dislike, and once to close it. The other test checks the
 * privacy, share and buy buttons. It also checks that the privacy click fills in
 * AppConfig.privacyPolicyUrl and that the share click writes a banner file before sharing it.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import config.AppConfig;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.StorageUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import photo.editor.fight.FPEHomeProductsAsAds.Activities.PPolicyActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Counts as rated only when "Ratestatus" holds "yes". A missing key falls back to "no", so a
     * fresh or cleared store reads as not rated.
     */
    private static boolean rated(Settings s) {
        return "yes".equals(s.ratePreferences.preferences.getString("Ratestatus", "no"));
    }

    @Test
    public void rateDialogLikeDislikeAndClose() {
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        s.findViewById(R.id.rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Liking opens the store page with an ACTION_VIEW intent whose data ends in "id=" plus the
        // app's own package name.
        dialog.findViewById(R.id.likeit).performClick();
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + s.getPackageName()));
        assertTrue(rated(s));

        // Clearing the store removes the "yes" set by the like. Without this, the next check could
        // not show that the dislike path sets it too. commit writes at once, before the next click
        // reads it.
        s.ratePreferences.preferences.edit().clear().commit();
        s.findViewById(R.id.rate).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.notlike).performClick();
        assertTrue(rated(s));
        assertFalse(dialog.isShowing());
        assertEquals("Thank You For Your Honest Feedback!!", ShadowToast.getTextOfLatestToast());

        // The dialog is opened again after a rating is stored, to check that the close button
        // dismisses it.
        s.findViewById(R.id.rate).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.closeratedialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyShareAndBuyOpenTheirScreens() {
        // The URL is reset to null first, so the check below proves that the privacy click itself
        // stores the policy address.
        AppConfig.privacyPolicyUrl = null;
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        s.findViewById(R.id.privacy).performClick();
        assertEquals(PPolicyActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://policy.example/privacy.html", AppConfig.privacyPolicyUrl);

        s.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT; the text and stream checks are
        // made on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(s.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared picture is a content URI whose authority is the package name plus
        // ".provider", not a plain file path.
        assertEquals(s.getPackageName() + ".provider", stream.getAuthority());
        // The banner goes under the app directory as Share/SharingBanner.png. A non-zero length
        // shows it was written with content.
        File banner = new File(new File(StorageUtils.getAppDirectory(s), "Share"), "SharingBanner.png");
        assertTrue(banner.length() > 0);

        s.findViewById(R.id.buy).performClick();
        assertEquals(BuyActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
