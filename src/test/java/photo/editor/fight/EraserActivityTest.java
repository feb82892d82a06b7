/*
 * Robolectric tests for the background eraser: erase, restore, auto, lasso, undo, redo, background
 * cycling and pinch zoom on EraserView, then saving through FeatherActivity on to ProPhotoEditing.
 * Each test opens a 200 by 200 picture, red on the left half and blue on the right, passed in
 * through SessionState.imageUri. Touches are given in picture coordinates and mapped to view
 * coordinates through the view's image matrix; results are read back by mapping the other way and
 * checking the alpha of imageBitmap, where 0 means erased and 255 means kept.
 */
package photo.editor.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import photo.editor.fight.MagicEraser.EraserHandoff;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.MagicEraser.EraserActivity;
import photo.editor.fight.MagicEraser.EraserView;
import photo.editor.fight.MagicEraser.FeatherActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {

    /**
     * Polls up to 100 times, sleeping 50 ms and advancing the main looper by 100 ms each round,
     * then fails if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A picture red on its left half and blue on its right half, opened the way home opens it. */
    private EraserActivity open() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 200, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SessionState.imageUri = Uri.fromFile(file);
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        // The view is created and laid out only after loading, so the test waits until it exists
        // and has a width; the image matrix means nothing before that.
        waitFor(() -> activity.eraserView != null && activity.eraserView.getWidth() > 0);
        return activity;
    }

    /** Picture pixel (x, y) in view coordinates. */
    private static float[] onView(EraserView view, float x, float y) {
        float[] p = {x, y};
        view.getImageMatrix().mapPoints(p);
        return p;
    }

    /**
     * Each event carries down time 0 and the current time, and is recycled once dispatched.
     */
    private static void touch(EraserView view, int action, float[] p) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A down at the first point, a move to each later point and an up at the last; with a single
     * point this is a tap.
     */
    private static void stroke(EraserView view, float[]... points) {
        touch(view, MotionEvent.ACTION_DOWN, points[0]);
        for (int i = 1; i < points.length; i++) {
            touch(view, MotionEvent.ACTION_MOVE, points[i]);
        }
        touch(view, MotionEvent.ACTION_UP, points[points.length - 1]);
    }

    /**
     * Maps a view point back to picture pixels, truncating to int before the read; the point must
     * fall inside the bitmap.
     */
    private static int alphaAt(EraserView view, float[] viewPoint) {
        float[] p = viewPoint.clone();
        android.graphics.Matrix inverse = new android.graphics.Matrix();
        view.getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        return Color.alpha(view.imageBitmap.getPixel((int) p[0], (int) p[1]));
    }

    @Test
    public void eraseClearsUnderTheShiftedBrushAndRestoreBringsItBack() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.erase_btn_rel).performClick();
        // Radius progress 8 and offset progress 170, which the view reports as an offset of 20.
        activity.radiusSeekBar.setProgress(8);
        activity.eraseOffsetSeekBar.setProgress(170);
        assertEquals(20, view.getOffset());
        float[] a = onView(view, 50, 100), b = onView(view, 150, 100);
        stroke(view, a, b);
        // The brush works 20 pixels above the finger, so the cleared point sits midway along the
        // stroke and 20 above it in view coordinates, while a point 40 below the line stays
        // opaque.
        float[] brush = {a[0] + (b[0] - a[0]) / 2, a[1] - 20};
        assertEquals(0, alphaAt(view, brush));
        assertEquals(255, alphaAt(view, new float[]{brush[0], a[1] + 40}));

        // Restore along the same path brings the cleared point back to full alpha.
        activity.findViewById(R.id.restore_btn_lay).performClick();
        stroke(view, a, b);
        assertEquals(255, alphaAt(view, brush));

        // back first hides the open options
        activity.onBackPressed();
        assertEquals(View.GONE, activity.seekContainer.getVisibility());
    }

    @Test
    public void autoClearsSimilarColourOnly() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.auto_btn_lay).performClick();
        // With offset progress 150, one tap on red at picture (40,100).
        activity.autoOffsetSeekBar.setProgress(150);
        float[] red = onView(view, 40, 100);
        stroke(view, red);
        // The red corner at (10,10) is cleared along with the tapped colour while blue at
        // (190,190) stays, so only similar colours go.
        assertEquals(0, alphaAt(view, onView(view, 10, 10)));
        assertEquals(255, alphaAt(view, onView(view, 190, 190)));
    }

    @Test
    public void lassoCutsInsideOrOutside() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.lasso_btn_lay).performClick();
        activity.lassoOffsetSeekBar.setProgress(150);
        // A square from (50,50) to (150,150) crossing both halves; outside cut clears the corner
        // and keeps the centre.
        stroke(view, onView(view, 50, 50), onView(view, 150, 50), onView(view, 150, 150), onView(view, 50, 150));
        activity.findViewById(R.id.outside_cut_lay).performClick();
        assertEquals(0, alphaAt(view, onView(view, 10, 10)));
        assertEquals(255, alphaAt(view, onView(view, 100, 100)));
        // A smaller square inside the first; inside cut then clears the centre.
        stroke(view, onView(view, 60, 60), onView(view, 140, 60), onView(view, 140, 140), onView(view, 60, 140));
        activity.findViewById(R.id.inside_cut_lay).performClick();
        assertEquals(0, alphaAt(view, onView(view, 100, 100)));
    }

    @Test
    public void undoRedoBackgroundAndZoom() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.erase_btn_rel).performClick();
        activity.eraseOffsetSeekBar.setProgress(150);
        float[] first = onView(view, 50, 50), second = onView(view, 150, 150);
        // Two short 4 pixel strokes in different places, each its own undo step.
        stroke(view, first, new float[]{first[0] + 4, first[1]});
        stroke(view, second, new float[]{second[0] + 4, second[1]});
        // Undo restores only the last stroke, and redo clears it again.
        activity.undoButton.performClick();
        assertEquals(0, alphaAt(view, first));
        assertEquals(255, alphaAt(view, second));
        activity.redoButton.performClick();
        assertEquals(0, alphaAt(view, second));

        int index = EraserActivity.backgroundIndex;
        activity.backgroundButton.performClick();
        // The index steps through 1 to 6 and wraps: 3 becomes 4, 6 becomes 1.
        assertEquals(index % 6 + 1, EraserActivity.backgroundIndex);

        activity.findViewById(R.id.zoom_btn_lay).performClick();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] near = {coords(100, 100), coords(110, 110)}, far = {coords(50, 50), coords(200, 200)};
        // The second finger goes down with pointer index 1 in the action bits; moving the pair
        // from (100,100),(110,110) to (50,50),(200,200) widens their gap from about 14 to about
        // 212 pixels, which must scale the layout above 1.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
        assertTrue(activity.mainLayout.getScaleX() > 1f);
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        return c;
    }

    @Test
    public void saveFeathersTheCutOutAndGoesOn() throws Exception {
        EraserActivity activity = open();
        // Cancel asks for confirmation; the negative button is pressed and the test carries on
        // with the same screen.
        activity.cancelButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        activity.saveButton.performClick();
        // Saving runs in the background and publishes the cut-out through EraserHandoff before
        // starting the next screen, so both are awaited.
        waitFor(() -> EraserHandoff.cutOut != null && shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());

        // The feather screen is built with the very intent the eraser started.
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class, next).setup().get();
        // Feathering by 6 must soften the left edge in the middle row and leave the centre fully
        // opaque.
        Bitmap soft = feather.applyFeather(feather.originalBitmap, 6);
        assertTrue(Color.alpha(soft.getPixel(0, soft.getHeight() / 2)) < 255);
        assertEquals(255, Color.alpha(soft.getPixel(soft.getWidth() / 2, soft.getHeight() / 2)));

        feather.actionView.performClick();
        assertEquals(View.VISIBLE, feather.optionsLayout.getVisibility());
        // Feather 4 set through the seek bar, then option a and the dialog's OK, keep
        // featherAmount at 4 and go on to ProPhotoEditing with a bitmap whose left edge is still
        // soft.
        feather.featherSeekBar.setProgress(4);
        feather.findViewById(R.id.feather_option_a).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feather_dialog_ok).performClick();
        assertEquals(4, feather.featherAmount);
        waitFor(() -> shadowOf(feather).peekNextStartedActivity() != null);
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(feather).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(SessionState.currentBitmap);
        assertTrue(Color.alpha(SessionState.currentBitmap.getPixel(0, SessionState.currentBitmap.getHeight() / 2)) < 255);
    }
}
