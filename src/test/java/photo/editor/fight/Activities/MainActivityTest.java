/*
 * Runs the home screen against a local content server that serves stubs/content on port 8765; the
 * server is started before each test and stopped after it. home() and waitFor come from
 * SplashActivity2Test. Here waitFor takes a supplier that yields a value and returns that value,
 * as next and the crop intent show. The tests cover the version list and first-load overlay, the
 * permission gate before the picture chooser, a gallery photo passing through crop into the face
 * editor, the collection, collage, purchase and settings buttons, the exit panel and rate dialog,
 * and promo lists that must stay hidden.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.fight.Activities.SplashActivity2Test.home;
import static photo.editor.fight.Activities.SplashActivity2Test.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import config.AppConfig;
import contentserver.ContentServer;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import preferences.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three permissions granted up front by tests that skip the permission gate.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        ContentServer.root = new File("stubs/content");
        ContentServer.start(8765);
    }

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /**
     * Moves the main looper's clock forward without any real sleep, so delayed tasks within millis
     * run at once.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The started activity may appear only after background work, so this waits for it and returns
     * its class name.
     */
    private static String next(Activity activity) throws InterruptedException {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName();
    }

    @Test
    public void homeKeepsVersionListAndFirstLoadOverlayEnds() throws Exception {
        // Cleared so the size check below counts only the entries loaded from the server in this
        // run.
        AppConfig.versions.clear();
        // Forces the first-load overlay, which is checked as visible at once and gone after 2 s.
        MainActivity.firstLoadPending = true;
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.loadingBar.getVisibility());
        // The ternary returns null until the list has four entries, so waitFor keeps polling.
        waitFor(() -> AppConfig.versions.size() == 4 ? true : null);
        assertEquals("1", AppConfig.versions.get(2).version);
        assertEquals(View.VISIBLE, home.noUpdatesLayout.getVisibility());
        assertEquals(View.GONE, home.updateAppLayout.getVisibility());
        // 2000 ms of looper time lets the overlay's delayed hide run.
        idle(2000);
        assertEquals(View.GONE, home.loadingBar.getVisibility());
    }

    @Test
    public void toolButtonAsksForPermissionsBeforeTheChooser() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.instapic).performClick();
        // The gate dialog appears after a delay, so 300 ms of looper time passes before it is
        // read; action 3 is recorded by then.
        idle(300);
        assertEquals(3, SessionState.currentAction);
        Dialog gate = ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.closepermission).performClick();
        assertFalse(gate.isShowing());
        // Closing the gate dismisses it and shows a toast about the missing storage permission.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Without Storage Permission"));
        home.findViewById(R.id.instapic).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.allownow).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The allow button requests permissions with request code 258.
        assertEquals(258, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED; once the result is delivered, the chooser dialog
        // with the gallery option shows.
        home.onRequestPermissionsResult(258, asked.requestedPermissions, new int[]{0, 0, 0});
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.gallery));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoGoesThroughCropToItsTool() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 200 × 100 PNG, so the halving crop below should give about 100 × 50.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity home = home();
        home.findViewById(R.id.photoframe).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back the file's URI as the gallery pick result.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        // Built from the home screen's intent with no calling activity, so done moves on to
        // FaceActivity rather than returning a result.
        CropImageActivitySqurePic cropper = org.robolectric.Robolectric.buildActivity(CropImageActivitySqurePic.class, crop).setup().get();
        // A fraction of 0.5 halves each side: 200 × 100 becomes about 100 × 50, with 2 px allowed.
        CropImageActivitySqurePicTest.dragCorner(cropper.cropView, 0.5f);
        cropper.findViewById(R.id.crop_done).performClick();
        assertEquals(FaceActivity.class.getName(), next(cropper));
        assertEquals(100, SessionState.currentBitmap.getWidth(), 2);
        assertEquals(50, SessionState.currentBitmap.getHeight(), 2);
    }

    @Test
    public void collectionOpensWithoutAdAndCollageOpensMultiPicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity home = home();
        // The collection button sets action 11 and starts MyCollection directly, with no delay.
        home.findViewById(R.id.myc).performClick();
        assertEquals(11, SessionState.currentAction);
        assertEquals(MyCollection.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.photocollage).performClick();
        // The collage button starts the system multi-image picker after a delay, so 300 ms of
        // looper time passes first.
        idle(300);
        assertEquals(6, SessionState.currentAction);
        assertEquals("android.provider.action.PICK_IMAGES", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void backShowsExitPanelAndRateDialogMarksRated() throws Exception {
        // Runs with no content server and no known server version, so nothing from the server
        // shows over the exit and rate views.
        ContentServer.stop();
        AppConfig.serverVersion = null;
        MainActivity home = home();
        View panel = home.findViewById(R.id.ll_edit_layout);
        // The first back shows the exit panel; cancel hides it again, and a second back reopens
        // it.
        home.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        home.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();
        home.findViewById(R.id.tv_rateus).performClick();
        // The not-like choice thanks the user and stores Ratestatus as "yes" in preferences.
        ShadowDialog.getLatestDialog().findViewById(R.id.notlike).performClick();
        assertEquals("Thank You For Your Honest Feedback!!", ShadowToast.getTextOfLatestToast());
        assertEquals("yes", new PrefsHelper(home).preferences.getString("Ratestatus", "no"));
        home.findViewById(R.id.tv_rateus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.likeit).performClick();
        // The like choice opens a link whose data ends with id= and the app's package name.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("id=" + home.getPackageName()));
        home.findViewById(R.id.rateus5TV).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        home.findViewById(R.id.tv_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void promoListsWithHiddenAddressesStayHidden() throws Exception {
        // Cleared so that its emptiness at the end shows the home screen added nothing.
        AppConfig.firstApps.clear();
        MainActivity home = home();
        assertTrue(AppConfig.firstAppsEnabled && AppConfig.newAppsEnabled && AppConfig.trendingAppsEnabled);
        // 50 rounds of 10 ms of looper time plus 10 ms of real sleep, about 0.5 s, let background
        // loading finish before the layouts are checked.
        for (int i = 0; i < 50; i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertEquals(View.GONE, home.firstAppsLayout.getVisibility());
        assertEquals(View.GONE, home.newAppsLayout.getVisibility());
        assertEquals(View.GONE, home.trendingAppsLayout.getVisibility());
        assertTrue(AppConfig.firstApps.isEmpty());
    }

    @Test
    public void buyAndSettingsOpenTheirScreens() throws Exception {
        MainActivity home = home();
        // Each button starts its screen at once, so getNextStartedActivity needs no wait.
        home.findViewById(R.id.buynow).performClick();
        assertEquals(BuyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.setting).performClick();
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
