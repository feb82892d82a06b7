/*
 * A test that drives the blender screen end to end with native graphics, so drawn pixels can be
 * read back and checked. It starts ContentServer for the remote background list and runs AsyncTask
 * work inline. It seeds SessionState.currentBitmap with red as the first layer. It then adds a
 * green layer, drags it, and changes its opacity and edge blur. It duplicates and deletes a layer,
 * tries three kinds of background, and then saves, finishes and leaves. The helper methods render
 * the frame into a bitmap, compare pixels within a tolerance, send touches, and build gallery
 * results.
 */
package photo.editor.fight.Blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import contentserver.ContentServer;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import utils.SessionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderActivityTest {

    /**
     * Makes up to 100 rounds, each a 30 ms sleep plus 50 ms of looper time. The final assert makes
     * a timeout fail as an assertion.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    static Bitmap render(BlenderActivity a) {
        // Pending main-thread work runs first, so the drawing reflects the latest change. The
        // frame must have a non-zero size, because createBitmap rejects zero sizes.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap b = Bitmap.createBitmap(a.mainFrame.getWidth(), a.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        a.mainFrame.draw(new Canvas(b));
        return b;
    }

    /** Whether the frame's top-left pixel shows rgb (each channel within 3). */
    static boolean corner(BlenderActivity a, int rgb) {
        // Pixel (2, 2) sits near the corner, where the background rather than a layer shows
        // through.
        return near(render(a).getPixel(2, 2), rgb);
    }

    static boolean near(int color, int rgb) {
        // Compares only the red, green and blue channels, each within 3, and ignores alpha.
        return Math.abs(Color.red(color) - Color.red(rgb)) <= 3 && Math.abs(Color.green(color) - Color.green(rgb)) <= 3
                && Math.abs(Color.blue(color) - Color.blue(rgb)) <= 3;
    }

    static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // y stays at 10 with no meta state, so only x moves between events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    /**
     * Writes a solid 40×40 PNG to the cache. It returns an intent whose data is that file's URI,
     * the way a gallery pick result would carry it.
     */
    static Intent picked(Activity a, int color) throws Exception {
        File file = new File(a.getCacheDir(), "picked" + color + ".png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void layersBlendOverBackgroundsAndSave() throws Exception {
        ContentServer.start(8765);
        try {
            // A fresh list is used, so backgrounds from an earlier run of the static field do not
            // count toward the sizes checked below.
            BlenderActivity.backgroundList = new ArrayList<>();
            // Running each AsyncTask on the calling thread makes its work finish during the calls
            // that start it.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            SessionState.currentBitmap = red;
            BlenderActivity a = Robolectric.buildActivity(BlenderActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The red session bitmap becomes the one starting layer.
            assertEquals(1, a.stickerFrame.getChildCount());
            assertEquals("bgs/bg2.png", BlenderActivity.backgroundList.get(1).link);
            // The server's list follows the 3 bundled backgrounds.
            waitFor(() -> BlenderActivity.backgroundList.size() == 6);
            waitFor(() -> corner(a, 0x4FC3F7));

            // Add a picture: gallery, then the crop screen, then a new layer.
            a.findViewById(R.id.picimage).performClick();
            // The first started activity is the gallery pick. Feeding back the green file makes
            // the screen open the crop screen next.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked(a, Color.GREEN));
            Intent crop = shadowOf(a).getNextStartedActivity();
            assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
            // A crop result with no data still adds the picked picture as a second layer.
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
            assertEquals(2, a.stickerFrame.getChildCount());

            // Touch selects layer 1 and drags it; then layer 2 is selected again.
            View first = a.stickerFrame.getChildAt(0);
            touch(first, MotionEvent.ACTION_DOWN, 10);
            assertEquals(1, a.selectedLayer.layerId);
            touch(first, MotionEvent.ACTION_MOVE, 40);
            touch(first, MotionEvent.ACTION_UP, 40);
            // The layer is pressed at x=10 and released at x=40, so it moves by 40 − 10 = 30.
            assertEquals(30f, first.getTranslationX(), 0.5f);
            touch(a.stickerFrame.getChildAt(1), MotionEvent.ACTION_DOWN, 10);
            assertEquals(2, a.selectedLayer.layerId);

            // Half opacity: green over red at the centre.
            a.alphaBar.setProgress(128);
            int mid = render(a).getPixel(a.mainFrame.getWidth() / 2, a.mainFrame.getHeight() / 2);
            assertEquals(127, Color.red(mid), 6);
            assertEquals(128, Color.green(mid), 6);
            // Edge blur fades the layer's sides: its edge pixel (0, 20) drops below alpha 20,
            // while the centre (20, 20) stays fully opaque.
            a.sideBlurBar.setProgress(20);
            assertTrue(Color.alpha(a.selectedLayer.content.getPixel(0, 20)) < 20);
            assertEquals(255, Color.alpha(a.selectedLayer.content.getPixel(20, 20)));

            // Duplicating adds a third layer. Deleting then takes one away, bringing the count
            // back to 2.
            a.findViewById(R.id.imageDuplicate).performClick();
            assertEquals(3, a.stickerFrame.getChildCount());
            a.findViewById(R.id.imageDelete).performClick();
            assertEquals(2, a.stickerFrame.getChildCount());

            // Backgrounds: a bundled one, one from the server, a gallery picture.
            a.findViewById(R.id.downRL).performClick();
            a.findViewById(R.id.backimg).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Position 1 is the bundled bg2 background.
            a.backgroundRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
            waitFor(() -> corner(a, 0x81C784));
            // Position 3 is the first server background, just after the three bundled ones. The
            // wait covers its download, and it also checks that the selection index became 3.
            a.backgroundRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
            waitFor(() -> corner(a, 0x00897B) && a.selectedBackground == 3);
            // A gallery picture used as the background is drawn right away, so no wait is needed.
            a.findViewById(R.id.picbg).performClick();
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked(a, Color.BLUE));
            assertTrue(corner(a, 0x0000FF));

            a.findViewById(R.id.save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The saved file keeps both the blue background at the corner and the half-opaque
            // green layer at the centre.
            Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(SessionState.savedImagePath));
            assertTrue(near(saved.getPixel(2, 2), 0x0000FF));
            assertEquals(128, Color.green(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)), 6);
            assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

            a.findViewById(R.id.done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ProPhotoEditing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // Done replaces the session bitmap with one as wide as the frame before opening the
            // editor.
            assertEquals(a.mainFrame.getWidth(), SessionState.currentBitmap.getWidth());

            // Back closes the panel first, then asks; "I'm Sure" leaves.
            a.findViewById(R.id.back).performClick();
            a.findViewById(R.id.back).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
        } finally {
            // Stopping in finally frees port 8765 even when an assertion fails.
            ContentServer.stop();
        }
    }
}
