/*
 * Displays a bitmap through an image matrix built from two parts: baseMatrix fits the picture,
 * turned by rotation, centred in the view, and userMatrix holds the gesture zoom and pan, applied
 * after it. displayDrawable and onLayout recompute the fit, and every change goes through
 * applyMatrix to combine them. Touches feed the scale detector first; drags reach the gesture
 * detector only while no pinch is in progress.
 */
package touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture fitted and centred in the view; drags pan it and pinches zoom it (1x to 4x).
 * The image matrix is the fit followed by the zoom and pan.
 */
public class TouchDrawImageView extends ImageView {
    public final Matrix baseMatrix = new Matrix();
    public final Matrix userMatrix = new Matrix();
    public int rotation;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchDrawImageView(Context context) {
        this(context, null);
    }

    public TouchDrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] v = new float[9];
                userMatrix.getValues(v);
                // The zoom is read from the matrix's x scale and the step is chosen so the total
                // stays within 1..4, e.g. at 3.5x a pinch factor of 1.5 yields 4/3.5, about 1.14.
                float factor = Math.max(1f, Math.min(4f, v[0] * detector.getScaleFactor())) / v[0];
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report the scroll that
                // follows.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, so they are negated to pan
                // with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /** Shows the picture; reset drops the zoom and pan, a matrix given becomes the new zoom and pan. */
    public void displayDrawable(RotatedBitmap picture, boolean reset, Matrix matrix) {
        this.rotation = picture.rotation;
        setImageDrawable(new BitmapDrawable(getResources(), picture.bitmap));
        if (reset) {
            this.userMatrix.reset();
        }
        if (matrix != null) {
            // A given matrix replaces the zoom and pan after any reset, so reset matters only when
            // matrix is null.
            this.userMatrix.set(matrix);
        }
        fitToView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitToView();
    }

    /** Scales the picture, turned by rotation, to fit the view and centres it. */
    public void fitToView() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0) {
            return;
        }
        float bw = d.getIntrinsicWidth();
        float bh = d.getIntrinsicHeight();
        boolean turned = this.rotation % 180 != 0;
        // Turned by an odd multiple of 90, the picture's width and height swap; e.g. 2000 x 1000
        // turned 90 in a 500 x 500 view gives min(500/1000, 500/2000) = 0.25.
        float scale = Math.min(vw / (turned ? bh : bw), vh / (turned ? bw : bh));
        this.baseMatrix.reset();
        // Moving the centre to the origin first makes rotation and scale act about the picture's
        // centre before it is moved to the view's centre.
        this.baseMatrix.postTranslate(-bw / 2f, -bh / 2f);
        this.baseMatrix.postRotate(this.rotation);
        this.baseMatrix.postScale(scale, scale);
        this.baseMatrix.postTranslate(vw / 2f, vh / 2f);
        applyMatrix();
    }

    public void applyMatrix() {
        Matrix m = new Matrix(this.baseMatrix);
        m.postConcat(this.userMatrix);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        if (!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
