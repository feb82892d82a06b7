package blender;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button: action 0 closes the screen given as target (the exit question's "I'm Sure"),
 * any other action only closes the dialog.
 */
public final class ResetCancelListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public ResetCancelListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.action == 0) {
            ((Activity) this.target).finish();
            return;
        }
        dialog.dismiss();
    }
}
