/*
 * Click handler that dismisses the held dialog and then calls reloadStatuses on the WpActivity. It
 * does the same as the retry listener in this package.
 */
package app.valrivex.callbacks;

import android.app.Dialog;
import android.view.View;

import photo.editor.fight.ValriVexSaver.WpActivity;

public final class WpDialogRefreshListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public WpDialogRefreshListener(WpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.reloadStatuses();
    }
}
