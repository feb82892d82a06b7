/*
 * Dialog button handler that closes the dialog and then calls the activity's openActivity with
 * null.
 */
package app.collage.handlers;

import android.content.DialogInterface;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

public final class CollageResetListener implements DialogInterface.OnClickListener {
    public final CollageMakerActivity activity;

    public CollageResetListener(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // Dismissed before openActivity runs, so the dialog is closed first.
        dialog.dismiss();
        activity.openActivity(null);
    }
}
