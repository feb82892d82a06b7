/*
 * Click handler bound to one WpActivity and one of its dialogs. The dialog is dismissed before
 * finish() is called, so it is closed while its host activity is still running.
 */
package app.valrivex.callbacks;

import android.app.Dialog;
import android.view.View;

import photo.editor.fight.ValriVexSaver.WpActivity;

/**
 * Dismisses the dialog and closes the activity.
 */
public final class WpDialogExitListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public WpDialogExitListener(WpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

}
