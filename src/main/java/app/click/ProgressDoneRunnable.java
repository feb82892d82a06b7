package app.click;

import android.view.View;

import photo.editor.fight.Activities.MyCollection;
import photo.editor.fight.CollageMaker.CollageMakerActivity;

/**
 * Delayed step posted by a screen; kind 1 is MyCollection's reveal of its grid or empty view,
 * kind 2 hides the collage's loader.
 */
public final class ProgressDoneRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ProgressDoneRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                MyCollection activity = (MyCollection) this.target;
                boolean empty = activity.recyclerView.getAdapter() == null || activity.recyclerView.getAdapter().getItemCount() == 0;
                activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            case 2:
                // The collage's loader comes down a second after its screen opens.
                ((CollageMakerActivity) this.target).progressLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
