/*
 * Exercises the blur screen with real pixel drawing: a picture half black and half white is
 * blurred once, and touch strokes on the top layer reveal or hide that blur in the composed
 * result. The drag helper maps picture coordinates through the top view's image matrix, so a
 * stroke lands on the same picture pixels even after panning. One test walks zoom, blur, unblur, a
 * weaker blur, reset, save, done, share and back in order; each step relies on the layers left by
 * the one before.
 */
package photo.editor.fight.imageblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.time.Duration;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {

    /** Drags a finger over the top layer from picture point (x0, y) to (x1, y). */
    static void drag(BlurActivity a, float x0, float x1, float y) {
        float[] p = {x0, y, x1, y};
        // mapPoints turns picture coordinates into view coordinates through the current matrix, so
        // after the pan a stroke at picture x 30 still hits picture x 30.
        a.topLayerView.getImageMatrix().mapPoints(p);
        View v = a.topLayerView;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        // Eight moves step evenly from x0 to x1 ten milliseconds apart: 30 to 70 gives 35, 40, up
        // to 70.
        for (int i = 1; i <= 8; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, p[0] + (p[2] - p[0]) * i / 8, p[1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    static int red(Bitmap b, int x, int y) {
        return Color.red(b.getPixel(x, y));
    }

    @Test
    public void strokesBlurAndUnblurThenSaveWritesTheBlend() throws Exception {
        // Left half black, right half white: a blur greys the pixels near the edge.
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // A default Paint is opaque black, so columns 0 to 50 are black and the rest white; red at
        // x 45 is 0 before any stroke.
        new Canvas(picture).drawRect(0, 0, 50, 100, new Paint());
        SessionState.currentBitmap = picture;
        // AsyncTasks run inline, so the blurred copy exists once the looper has idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BlurActivity a = Robolectric.buildActivity(BlurActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // At x 45, five pixels from the edge, the blurred copy mixes black and white into grey,
        // while the composed result still shows the sharp black.
        assertTrue(red(a.blurredBitmap, 45, 50) > 80 && red(a.blurredBitmap, 45, 50) < 160);
        assertEquals(0, red(a.createResultBitmap(), 45, 50));

        // Zoom mode (the start): a drag pans both layers alike.
        float[] before = new float[9];
        a.topLayerView.getImageMatrix().getValues(before);
        drag(a, 20, 60, 50);
        float[] after = new float[9];
        a.topLayerView.getImageMatrix().getValues(after);
        // Index 2 of the matrix values is the x translation: a 40-pixel drag must move it by more
        // than 20, and both layers must keep the same matrix.
        assertTrue(after[2] > before[2] + 20);
        assertEquals(a.topLayerView.getImageMatrix(), a.lowerLayerView.getImageMatrix());

        a.findViewById(R.id.blurLayout).performClick();
        drag(a, 30, 70, 50);
        assertTrue(red(a.createResultBitmap(), 45, 50) > 80);
        // Row 10 lies away from the row-50 stroke and stays black, so the brush acts only where it
        // passed.
        assertEquals(0, red(a.createResultBitmap(), 45, 10));

        a.findViewById(R.id.undoLayout).performClick();
        drag(a, 30, 70, 50);
        // undoLayout selects the unblur brush, and the same stroke brings the pixel back near
        // black.
        assertTrue(red(a.createResultBitmap(), 45, 50) < 10);

        // A weaker blur is used for the next strokes.
        a.findViewById(R.id.blurLayout).performClick();
        SeekBar strength = a.findViewById(R.id.blur_seekbar);
        strength.setProgress(5);
        // setProgress does not fire onStopTrackingTouch, so it is called by hand to apply the new
        // strength.
        a.onStopTrackingTouch(strength);
        drag(a, 30, 70, 20);
        int weak = red(a.createResultBitmap(), 45, 20);
        // The weaker blur at row 20 gives red between 5 and 60, darker than the first blur's 80
        // and more.
        assertTrue(weak > 5 && weak < 60);

        // Reset asks, then clears every stroke.
        a.findViewById(R.id.resetLayout).performClick();
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the reset clears the row-20 stroke, so the result there is black again.
        assertEquals(0, red(a.createResultBitmap(), 45, 20));

        drag(a, 30, 70, 50);
        a.findViewById(R.id.main_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(SessionState.savedImagePath));
        assertEquals(100, saved.getWidth());
        assertTrue(red(saved, 45, 50) > 5);
        // The saved file keeps the 100-pixel width; the stroked row 50 is grey while row 90 stays
        // black.
        assertEquals(0, red(saved, 45, 90));
        assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Done and share hand the picture to the photo editor; back first closes the options, then asks.
        a.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(red(SessionState.currentBitmap, 45, 50) > 5);
        // Clearing the bitmap first makes the width check below prove that share set it again.
        SessionState.currentBitmap = null;
        a.findViewById(R.id.shareLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, SessionState.currentBitmap.getWidth());
        a.findViewById(R.id.main_cancel).performClick();
        a.findViewById(R.id.main_cancel).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first cancel closes the options and the second shows the dialog; the screen keeps
        // running because the dialog is left unanswered.
        assertFalse(a.isFinishing());
    }
}
