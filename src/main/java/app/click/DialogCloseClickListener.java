package app.click;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog; {@code action} 1 cancels it (dismissing it if cancel throws).
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DialogCloseClickListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        try {
            dialog.cancel();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }
}
