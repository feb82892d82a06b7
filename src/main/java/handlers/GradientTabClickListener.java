/*
 * Dispatches a click by the action fixed at construction, casting the target to the screen that
 * action belongs to; a mismatched target throws ClassCastException. Actions 1, 2 and 4 have their
 * own cases, and every other value runs the square editor branch.
 */
package handlers;

import android.os.Handler;
import android.view.View;

import utils.SessionState;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * Action 1: home's erase-background tool (action 7). 2: closes the collage's option panel.
 * 4: a tap on the scrapbook's background deselects the sticker. 5: the square editor's gradient
 * tab, with new colours.
 */
public final class GradientTabClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public GradientTabClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                // Stored before posting, so the value is already set when the task runs 500 ms
                // later.
                SessionState.currentAction = 7;
                new Handler().postDelayed(new PermissionRecheckTask((MainActivity) this.target), 500L);
                return;
            case 2:
                ((CollageMakerActivity) this.target).onBackPressed();
                return;
            case 4:
                ((ScrapbookActivity) this.target).deselectView();
                return;
            // Reached for 5 and for any unlisted action, including 3.
            default:
                SqurepicActivity activity = (SqurepicActivity) this.target;
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                // Both colours are replaced first so that applyGradient draws the new pair; the
                // gradient panel is shown after that.
                activity.applyGradient();
                activity.showPanel(activity.gradientLayout);
        }
    }
}
