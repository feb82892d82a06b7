/*
 * Dialog button listener that first dismisses the dialog, then calls navigateTo with null on the
 * held FeatherActivity, whichever button was pressed.
 */
package listeners;

import android.content.DialogInterface;

import photo.editor.fight.MagicEraser.FeatherActivity;

public final class FeatherClearListener implements DialogInterface.OnClickListener {
    public final FeatherActivity activity;

    public FeatherClearListener(FeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.navigateTo(null);
    }
}
