package photo.editor.fight.MagicEraser;

import listeners.EraserVisibilityTask;

/**
 * Tells the eraser screen when a stroke starts (0: the bars hide) and ends (1: they show again).
 */
public final class EraserActionListener {
    public final EraserActivity activity;

    public EraserActionListener(EraserActivity activity) {
        this.activity = activity;
    }

    public void onAction(int visibility) {
        activity.runOnUiThread(new EraserVisibilityTask(this, visibility));
    }
}
