/*
 * Dialog button listener that first dismisses the dialog, then calls navigateTo with null on the
 * held EraserActivity, whichever button was pressed.
 */
package listeners;

import android.content.DialogInterface;

import photo.editor.fight.MagicEraser.EraserActivity;

public final class EraserClearListener implements DialogInterface.OnClickListener {
    public final EraserActivity activity;

    public EraserClearListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.navigateTo(null);
    }
}
