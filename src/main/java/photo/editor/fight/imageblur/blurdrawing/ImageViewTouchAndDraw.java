package photo.editor.fight.imageblur.blurdrawing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import touchview.TouchDrawImageView;

/**
 * A layer of the blur screen. The screen paints on it itself; the layer pans and zooms only while
 * it is in IMAGE mode.
 */
public class ImageViewTouchAndDraw extends TouchDrawImageView {
    public enum DrawMode {
        IMAGE
    }

    public DrawMode drawMode;

    public ImageViewTouchAndDraw(Context context) {
        super(context);
    }

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode mode) {
        this.drawMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.drawMode == DrawMode.IMAGE && super.onTouchEvent(event);
    }
}
