package listeners;

import android.view.View;

import photo.editor.fight.MagicEraser.EraserActionListener;
import photo.editor.fight.MagicEraser.EraserActivity;

public final class EraserVisibilityTask implements Runnable {
    public final EraserActionListener owner;
    public final int visibility;

    public EraserVisibilityTask(EraserActionListener owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        EraserActivity activity = owner.activity;
        // Only 0 and 1 are acted on: 0 hides the bars and 1 shows them.
        // Any other value does nothing.
        if (visibility == 0) {
            activity.seekContainer.setVisibility(View.GONE);
        }
        if (visibility == 1) {
            activity.seekContainer.setVisibility(View.VISIBLE);
        }
    }
}
