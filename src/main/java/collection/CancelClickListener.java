package collection;

import android.content.DialogInterface;

/**
 * The "NO" button of the delete dialog: closes the dialog and keeps the picture.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
