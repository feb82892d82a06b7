/*
 * Smooth scroller for FaceActivity's pack strip. Its speed is 300 ms per inch of screen; for
 * example, 480 dpi gives 0.625 ms per pixel.
 */
package photo.editor.fight.Activities;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class StickerScroller extends LinearSmoothScroller {

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        return (float) 300 / (float) metrics.densityDpi;
    }

    public StickerScroller(Context context) {
        super(context);
    }
}
