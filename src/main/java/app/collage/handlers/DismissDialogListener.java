package app.collage.handlers;

import android.content.DialogInterface;

import java.util.ArrayList;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

/**
 * Dialog button handler that only dismisses the dialog. The clicked button id is ignored.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ArrayList<String> arrayList = CollageMakerActivity.photoPaths;
        dialog.dismiss();
    }
}
