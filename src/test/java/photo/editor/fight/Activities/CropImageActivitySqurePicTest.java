/*
 * Checks the square-crop screen when it is started for a result. A 400 px square bitmap is put
 * into SessionState, the crop rectangle's corner is dragged in to a quarter of each side, and
 * pressing done must finish with RESULT_OK and leave a bitmap of about 100 px in SessionState. The
 * dragCorner helper is also called from MainActivityTest and ProPhotoEditingTest.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import utils.SessionState;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivitySqurePicTest {

    /** Drags the bottom-right corner of the crop rectangle so it keeps fraction of each side. */
    static void dragCorner(CropImageActivitySqurePic.CropView view, float fraction) {
        // Drains pending main-thread work first, so that any layout has run and cropRect holds the
        // view's current bounds before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Starts one pixel inside the bottom-right corner, so the down event falls inside the
        // rectangle rather than on its outer edge.
        float x = view.cropRect.right - 1;
        float y = view.cropRect.bottom - 1;
        // With fraction 0.25 and a rectangle 400 px wide at left 0, toX = 0 + 400 × 0.25 = 100;
        // toY is worked out the same way from top and height.
        float toX = view.cropRect.left + view.cropRect.width() * fraction;
        float toY = view.cropRect.top + view.cropRect.height() * fraction;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the down time t, and their event times are 10 ms apart, so the
        // view sees one continuous gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void launchedForResultReturnsCroppedPictureToCaller() {
        SessionState.currentBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        // A calling activity makes the screen behave as if it was started for a result, so done
        // returns to the caller instead of opening the next tool, as it does in MainActivityTest.
        shadowOf(crop).setCallingActivity(new ComponentName(crop, ScrapbookActivity.class));
        dragCorner(crop.cropView, 0.25f);
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // A quarter of 400 px is 100; the delta of 2 allows for rounding between view and bitmap
        // coordinates.
        assertEquals(100, SessionState.currentBitmap.getWidth(), 2);
        assertEquals(100, SessionState.currentBitmap.getHeight(), 2);
    }
}
