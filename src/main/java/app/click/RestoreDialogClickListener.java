/*
 * Okay-button listener for the restore-purchase dialog built in OptionsClickRouter route 0; a
 * press only marks that builder cancelable.
 */
package app.click;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class RestoreDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public RestoreDialogClickListener(AlertDialog.Builder builder) { this.builder = builder; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        builder.setCancelable(true);
    }
}
