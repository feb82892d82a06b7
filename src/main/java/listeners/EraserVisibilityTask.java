package listeners;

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
        int v = visibility;
        // Only 0 and 1 are acted on: 0 hides with View.GONE (8) and 1 shows with View.VISIBLE (0).
        // Any other value does nothing.
        if (v == 0) {
            activity.seekContainer.setVisibility(8);
        }
        if (v == 1) {
            activity.seekContainer.setVisibility(0);
        }
    }
}
