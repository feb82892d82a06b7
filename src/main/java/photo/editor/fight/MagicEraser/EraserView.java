/*
 * Edits a mutable copy of the source picture. Each finished stroke, tap or lasso cut is stored as
 * a Path together with a snapshot of the settings and drawn onto imageBitmap with a Canvas.
 * pathIndex marks the last path in effect, so rebuilding means a fresh copy of the source followed
 * by redrawPaths. Touch points are mapped from view to bitmap pixels through the inverted image
 * matrix. Zoom mode moves and scales the parent view instead of changing the image matrix.
 */
package photo.editor.fight.MagicEraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

/**
 * The eraser's canvas. Modes: 0 zoom (pinch and pan), 1 erase, 2 auto (clears the touched colour
 * within the threshold), 3 lasso (a path cut with lassoCut), 4 restore. Every stroke, tap and cut
 * is kept as a path, so undo and redo replay them over the source picture.
 */
public class EraserView extends AppCompatImageView {
    public static final int PROCESS_ARG = 0;
    /**
     * A path's mode is stored in the first entry of its pathSettings array.
     */
    public static final int MODE_ZOOM = 0, MODE_ERASE = 1, MODE_AUTO = 2, MODE_LASSO = 3, MODE_RESTORE = 4;

    /**
     * An immutable copy that restore strokes paint from and rebuilds start from.
     */
    public Bitmap sourceBitmap;
    /**
     * The mutable copy that is shown and drawn on.
     */
    public Bitmap imageBitmap;
    public final ArrayList<Path> paths = new ArrayList<>();
    /** Per path: its mode, brush radius, threshold and (lasso) inside flag. */
    public final ArrayList<int[]> pathSettings = new ArrayList<>();
    /** The last path applied; -1 when none is. */
    public int pathIndex = -1;
    /**
     * True from a stroke's down event to its up event.
     */
    public boolean isDrawing;
    /**
     * ProcessTask clears this when its rebuild is done.
     */
    public boolean processing;
    public int mode;
    /**
     * Pixels subtracted from the touch's y before mapping.
     */
    public int offset;
    /**
     * Brush radius in bitmap pixels; the stroke width is twice this.
     */
    public int radius = 20;
    /**
     * Per-channel colour tolerance for auto mode.
     */
    public int threshold = 30;
    public boolean touchEnabled;
    public EraserActionListener actionListener;
    private Path currentPath;
    private Path lassoPath;
    /**
     * startX/startY are the finger's screen position minus the frame's translation;
     * startDistance/startScale hold the state at the start of a pinch.
     */
    private float startX, startY, startDistance, startScale;

    public EraserView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The first picture set becomes the source; setting the source again shows it unedited. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Only a bitmap other than the current source replaces it and wipes the history.
        if (bitmap != null && bitmap != sourceBitmap) {
            sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            paths.clear();
            pathSettings.clear();
            pathIndex = -1;
        }
        // A new mutable copy each time, so edits leave the source untouched; null when there is no
        // source.
        imageBitmap = sourceBitmap == null ? null : sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(imageBitmap);
    }

    public void enableTouchMode(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // An unfinished lasso is discarded, so a lassoCut after a mode change does nothing.
        lassoPath = null;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setActionListener(EraserActionListener listener) {
        this.actionListener = listener;
    }

    /** Cuts the picture inside (true) or outside (false) the lasso path drawn last. */
    public void lassoCut(boolean inside) {
        if (lassoPath == null) {
            return;
        }
        // Joins the last point to the first so the fill has a closed outline.
        lassoPath.close();
        addPath(lassoPath, MODE_LASSO, inside ? 1 : 0);
        lassoPath = null;
    }

    /** Replays the paths up to pathIndex over the picture shown. */
    public void redrawPaths() {
        // Draws on top of whatever imageBitmap holds, so callers start from a fresh copy of the
        // source or paths would be applied twice.
        for (int i = 0; i <= pathIndex && i < paths.size(); i++) {
            apply(paths.get(i), pathSettings.get(i));
        }
        invalidate();
    }

    /** The cut-out: the edited picture cropped to what is left of it; null when nothing is. */
    public Bitmap getFinalBitmap() {
        // Needs imageBitmap to be set.
        int w = imageBitmap.getWidth(), h = imageBitmap.getHeight();
        int[] pixels = new int[w * h];
        imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Any pixel that is not fully transparent widens the box; pixels left only at x
                // 10..20 and y 5..8 give an 11x4 crop.
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // right stays -1 only when every pixel is fully transparent.
        return right < 0 ? null : Bitmap.createBitmap(imageBitmap, left, top, right - left + 1, bottom - top + 1);
    }

    private void addPath(Path path, int pathMode, int inside) {
        // A new path drops the ones undone after the last applied path.
        while (paths.size() > pathIndex + 1) {
            paths.remove(paths.size() - 1);
            pathSettings.remove(pathSettings.size() - 1);
        }
        // Settings are copied at this moment, so later slider changes do not affect a replay.
        int[] settings = {pathMode, radius, threshold, inside};
        paths.add(path);
        pathSettings.add(settings);
        // The new path becomes the last one in effect; for example, with 5 paths and pathIndex 2,
        // paths 3 and 4 are dropped and the new one becomes index 3.
        pathIndex = paths.size() - 1;
        apply(path, settings);
        invalidate();
    }

    private void apply(Path path, int[] settings) {
        // Draws straight into the shown bitmap; the caller invalidates afterwards.
        Canvas canvas = new Canvas(imageBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        switch (settings[0]) {
            case MODE_AUTO: {
                android.graphics.RectF bounds = new android.graphics.RectF();
                path.computeBounds(bounds, true);
                // The fill starts at the top-left of the path's bounds, which for a tap is the tap
                // point, with the stored threshold.
                floodClear((int) bounds.left, (int) bounds.top, settings[2]);
                return;
            }
            case MODE_LASSO:
                // CLEAR makes every covered pixel fully transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paint.setStyle(Paint.Style.FILL);
                if (settings[3] == 1) {
                    canvas.drawPath(path, paint);
                } else {
                    Path outside = new Path(path);
                    // Inverse winding fills everything outside the path, so an outside cut clears
                    // the rest of the picture.
                    outside.setFillType(Path.FillType.INVERSE_WINDING);
                    canvas.drawPath(outside, paint);
                }
                return;
            default:
                paint.setStyle(Paint.Style.STROKE);
                // Twice the radius so the stroke reaches radius pixels to each side of the
                // finger's path.
                paint.setStrokeWidth(settings[1] * 2f);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                if (settings[0] == MODE_RESTORE) {
                    // Source and edited bitmaps share a size, so the shader's pixels line up with
                    // the canvas.
                    paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    // SRC writes the source pixels, alpha included, back under the stroke.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                } else {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                canvas.drawPath(path, paint);
        }
    }

    /** Clears the area joined to (x, y) whose colour differs from it by at most the threshold. */
    private void floodClear(int x, int y, int tolerance) {
        int w = imageBitmap.getWidth(), h = imageBitmap.getHeight();
        // A seed outside the bitmap does nothing.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pixel is compared with the seed colour, not with its neighbour, so a slow gradient
        // stops spreading once it drifts past the tolerance.
        int seed = pixels[y * w + x];
        boolean[] seen = new boolean[w * h];
        // Each pixel is pushed at most once because seen is set before pushing, so w*h entries are
        // enough.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        seen[y * w + x] = true;
        while (top > 0) {
            int p = stack[--top];
            pixels[p] = Color.TRANSPARENT;
            int px = p % w, py = p / w;
            // The four neighbours, with -1 where the pixel sits on the bitmap's edge; a pixel at x
            // 0 has no left neighbour.
            int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
            for (int n : next) {
                // Pixels that are already transparent stop the spread.
                if (n >= 0 && !seen[n] && Color.alpha(pixels[n]) != 0 && similar(pixels[n], seed, tolerance)) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        // All changes are written back in one call.
        imageBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean similar(int a, int b, int tolerance) {
        // Alpha is not compared; with tolerance 30, red values 100 and 125 match but 100 and 135
        // do not.
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /** The touch in picture pixels, with the brush shifted up by the offset. */
    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // The image matrix holds the fit-centre scale and offset, so its inverse maps view points
        // to bitmap pixels.
        getImageMatrix().invert(inverse);
        float[] point = {x, y - offset};
        inverse.mapPoints(point);
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            // Without a picture the touch is not consumed.
            return false;
        }
        if (!touchEnabled || mode == MODE_ZOOM) {
            // Zoom mode and disabled touch both pan and zoom instead of drawing.
            return zoom(event);
        }
        float[] point = toBitmap(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                currentPath = new Path();
                currentPath.moveTo(point[0], point[1]);
                if (actionListener != null) {
                    actionListener.onAction(0);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    currentPath.lineTo(point[0], point[1]);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDrawing) {
                    isDrawing = false;
                    currentPath.lineTo(point[0], point[1]);
                    if (mode == MODE_LASSO) {
                        // A lasso waits for lassoCut; the other modes are applied as soon as the
                        // finger lifts.
                        lassoPath = currentPath;
                    } else {
                        addPath(currentPath, mode, 0);
                    }
                }
                if (actionListener != null) {
                    // Sent on every up, even when no stroke was started.
                    actionListener.onAction(1);
                }
                return true;
            default:
                return true;
        }
    }

    /** Pinch scales and one finger pans the layout that holds the picture. */
    private boolean zoom(MotionEvent event) {
        // The parent is moved and scaled, which leaves this view's image matrix and the mapping in
        // toBitmap unchanged.
        View frame = (View) getParent();
        if (frame == null) {
            return false;
        }
        if (event.getPointerCount() == 2) {
            float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                startDistance = distance;
                // The pinch is measured from the frame's scale when the second finger lands.
                startScale = frame.getScaleX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                // Clamped to 1..6: from scale 2, doubling the finger distance gives 4, and
                // tripling it gives 6 after the cap.
                float scale = Math.max(1f, Math.min(6f, startScale * distance / startDistance));
                frame.setScaleX(scale);
                frame.setScaleY(scale);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because this view's own coordinates shift as the
            // frame moves.
            startX = event.getRawX() - frame.getTranslationX();
            startY = event.getRawY() - frame.getTranslationY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            frame.setTranslationX(event.getRawX() - startX);
            frame.setTranslationY(event.getRawY() - startY);
        }
        return true;
    }

    /** Applies the threshold to the last auto tap again. */
    public final class ProcessTask extends AsyncTask<Void, Void, Void> {
        public ProcessTask(int arg) {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (pathIndex >= 0 && pathSettings.get(pathIndex)[0] == MODE_AUTO) {
                // Only a last applied path in auto mode takes the new threshold, changed in its
                // stored settings array.
                pathSettings.get(pathIndex)[2] = threshold;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Rebuilds from a fresh copy of the source, then replays every path in effect with the
            // updated threshold.
            imageBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            EraserView.super.setImageBitmap(imageBitmap);
            redrawPaths();
            // Marks the rebuild done.
            processing = false;
        }
    }
}
