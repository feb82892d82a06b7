/*
 * Handles the two buttons of the main activity's storage permission prompt: code 0 records action
 * 3 in SessionState and rechecks permissions after 300 ms, while any other code shows a warning
 * toast and closes the prompt.
 */
package app.click;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import utils.SessionState;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SessionState.currentAction = 3;
                // The Handler binds to the calling thread's looper, which for a click is the main
                // thread, so the recheck runs there.
                new Handler().postDelayed(new PermissionRecheckTask(activity), 300L);
                break;
            default:
                Toast.makeText(activity, "Without Storage Permission We Can Not Serve Our Service In Your SmartPhone :( !!", Toast.LENGTH_LONG).show();
                try {
                    activity.permissionDialog.dismiss();
                }
                catch (Exception e) {}
        }
    }
}
