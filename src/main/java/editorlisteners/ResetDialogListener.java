package editorlisteners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import photo.editor.fight.imageblur.BlurActivity;

/** The reset question's "Do It": the blur screen starts over from the sharp picture, strokes and zoom cleared. */
public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final BlurActivity activity;
    public final AlertDialog.Builder builder;

    public ResetDialogListener(BlurActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.setupBrush();
    }
}
