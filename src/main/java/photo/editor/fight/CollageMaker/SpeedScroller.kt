/*
 * Smooth scroller that moves at 300 divided by the screen's dpi milliseconds per pixel, so 480 dpi
 * gives 0.625.
 */
package photo.editor.fight.CollageMaker

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SpeedScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 300.0f / displayMetrics.densityDpi
    }
}
