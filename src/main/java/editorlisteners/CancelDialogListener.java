package editorlisteners;

import android.content.DialogInterface;

/**
 * "Cancel" of an editor's exit question: only closes the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public CancelDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
