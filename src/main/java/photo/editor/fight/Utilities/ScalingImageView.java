/*
 * Keeps one matrix that places the picture. fitImage resets it to a centred fit whenever the size
 * or the drawable changes, pinch gestures then scale it about the fingers, and one-finger drags
 * translate it. scale tracks zoom relative to the fit, kept between 1 and 5.
 */
package photo.editor.fight.Utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture, then zooms with two fingers (1x to 5x) and pans with one.
 */
public class ScalingImageView extends AppCompatImageView {
    public final Matrix zoomMatrix = new Matrix();
    public float scale = 1f;
    private float lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes zoomMatrix the only thing placing the picture.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is trimmed so total zoom stays within 1 to 5; at scale 4 a gesture
                // factor of 1.5 would give 6, so factor becomes 1.25 and scale ends at 5.
                float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    /** Fits the picture in the view, centred, and forgets any zoom. */
    public void fitImage() {
        Drawable d = getDrawable();
        // Before layout the width is 0 and this returns early; onSizeChanged fits the picture
        // later. Drawables without an intrinsic size are left unfitted.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // Example: a 2000 by 2000 picture in a 1000 by 500 view gets fit 0.25, showing 500 by 500
        // shifted 250 to the right.
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        zoomMatrix.setScale(fit, fit);
        zoomMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        scale = 1f;
        setImageMatrix(zoomMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
        }
        // Updated on every event, touch-down included, so each move pans by the distance since the
        // previous event.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
