/*
 * Closes a dialog from one of its buttons. The int given at construction selects a case of the
 * switch in onClick, and the index of the clicked button is never read.
 */
package app.click;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DismissDialogClickListener(final int type) {
        this.type = type;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Both branches end in the same dismiss, whichever button was pressed.
        switch (this.type) {
            default: {
                dialogInterface.dismiss();
                return;
            }
            case 0: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
