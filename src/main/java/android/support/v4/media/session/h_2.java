package android.support.v4.media.session;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colours a tab's label from a colour resource.
 */
public final class h_2 {
    private h_2() {
    }

    public static void c(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
