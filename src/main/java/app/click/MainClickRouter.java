/*
 * Routes a click to one of four actions chosen by routeId: a delayed permission recheck on
 * MainActivity, going back on MyCollection or PlayVideoActivity, or showing SqurepicActivity's
 * blurBgLayout panel.
 */
package app.click;

import android.os.Handler;
import android.view.View;

import base.BaseActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import photo.editor.fight.Activities.MyCollection;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.fight.ValriVexSaver.PlayVideoActivity;

/**
 * Click listener shared by several screens; {@code routeId} selects the action.
 */
public final class MainClickRouter implements View.OnClickListener {
    public final int routeId;
    public final BaseActivity target;

    public MainClickRouter(BaseActivity target, int routeId) { this.routeId = routeId; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (routeId) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // currentAction is set at once, 500 ms before the posted task runs.
                utils.SessionState.currentAction = 9;
                new Handler().postDelayed(new PermissionRecheckTask(activity), 500L);
                break;
            }
            case 1:
                ((MyCollection) target).onBackPressed();
                break;
            case 2: {
                SqurepicActivity activity = (SqurepicActivity) target;
                activity.showPanel(activity.blurBgLayout);
                break;
            }
            default: {
                // Any routeId other than 0 to 2 needs a PlayVideoActivity target, or the cast
                // throws.
                BaseActivity activity = (PlayVideoActivity) target;
                activity.onBackPressed();
                break;
            }
        }
    }
}
