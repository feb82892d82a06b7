/*
 * Routes a click to one of four actions chosen by routeId: a delayed permission recheck on
 * MainActivity, closing a Dialog, finishing ExitAdAppsActivity, or showing SqurepicActivity's
 * colorLayout panel. target is an Object because route 1 takes a Dialog, and each route casts it
 * to the type it needs.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import photo.editor.fight.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * Click listener shared by several screens and dialogs; {@code routeId} selects the action.
 */
public final class DialogClickRouter implements View.OnClickListener {
    public final int routeId;
    public final Object target;

    public DialogClickRouter(Object target, int routeId) { this.routeId = routeId; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (routeId) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // currentAction 8 here, against 9 in MainClickRouter route 0.
                utils.SessionState.currentAction = 8;
                // The recheck runs 500 ms later on the handler of the thread that handled the
                // click.
                new Handler().postDelayed(new PermissionRecheckTask(activity), 500L);
                break;
            }
            case 1: {
                Dialog dialog = (Dialog) target;
                try {
                    // If cancel throws, dismiss still closes the dialog.
                    dialog.cancel();
                } catch (Exception e) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                Activity activity = (ExitAdAppsActivity) target;
                activity.finish();
                break;
            }
            default: {
                // Every routeId other than 0 to 2 lands here, so its target must be a
                // SqurepicActivity or the cast throws.
                SqurepicActivity activity = (SqurepicActivity) target;
                activity.showPanel(activity.colorLayout);
                break;
            }
        }
    }
}
