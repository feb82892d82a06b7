package blender;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Scrolls the background list so that the target item ends up in the middle. */
public final class CenteredSmoothScroller extends LinearSmoothScroller {
    public CenteredSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
