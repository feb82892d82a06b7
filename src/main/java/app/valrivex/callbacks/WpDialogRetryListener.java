/*
 * Click handler bound at construction to one WpActivity and one Dialog. Each click closes that
 * dialog before calling reloadStatuses, so the new load starts with the dialog already gone.
 */
package app.valrivex.callbacks;

import android.app.Dialog;
import android.view.View;

import photo.editor.fight.ValriVexSaver.WpActivity;

/**
 * Dismisses the dialog and reloads the statuses.
 */
public final class WpDialogRetryListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public WpDialogRetryListener(WpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.reloadStatuses();
    }
}
