/*
 * Static helper that sets a TextView's colour from a colour resource id.
 */
package photo.editor.fight.ScrapBookCollageMaker;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colours a tab's label from a colour resource.
 */
public final class TabLabelColor {
    /**
     * Not meant to be instantiated.
     */
    private TabLabelColor() {
    }

    public static void set(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
