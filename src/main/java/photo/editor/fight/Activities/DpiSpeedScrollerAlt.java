package photo.editor.fight.Activities;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DpiSpeedScrollerAlt extends LinearSmoothScroller {
    public DpiSpeedScrollerAlt(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel. At 480 dpi this gives 0.625 ms, twelve times slower than the
        // default.
        return 300.0f / ((float) displayMetrics.densityDpi);
    }
}
