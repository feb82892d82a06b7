/*
 * Slows RecyclerView smooth scrolling to 300 ms per inch of travel, so on a 480 dpi screen each
 * pixel takes 0.625 ms.
 */
package photo.editor.fight.SquareShapeImageEditing;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {

    public SlowSmoothScroller(final Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        return 300f / displayMetrics.densityDpi;
    }

}
