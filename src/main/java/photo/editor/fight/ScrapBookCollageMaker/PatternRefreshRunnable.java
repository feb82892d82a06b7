package photo.editor.fight.ScrapBookCollageMaker;

import android.view.View;

/**
 * Delayed step of a screen; kind 4: after a ratio change the scrapbook renders its pattern again
 * at the frame's new size and shows the background.
 */
public final class PatternRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PatternRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScrapbookActivity activity = (ScrapbookActivity) this.target;
        activity.onPatternSelected(activity.selectedPatternIndex);
        activity.bgSquareImage.setVisibility(View.VISIBLE);
    }
}
