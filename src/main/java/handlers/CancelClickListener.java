/*
 * Routes a click to one of several screens by the action fixed at construction. The target must be
 * the type that action casts to, or the click throws ClassCastException.
 */
package handlers;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import photo.editor.fight.Blender.BlenderActivity;

/**
 * Action 1: home's status saver (action 5). 3: slides the blender's option panel down. Any other
 * action is the screen's own back (the eraser's cancel, the scrapbook's back button).
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public CancelClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                // The action code is stored before the task is posted, so it is already set when
                // the task runs 500 ms later on this thread's looper.
                SessionState.currentAction = 5;
                new Handler().postDelayed(new PermissionRecheckTask((MainActivity) this.target), 500L);
                return;
            case 3: {
                BlenderActivity activity = (BlenderActivity) this.target;
                // The slide-down animation is attached before the three panels are hidden
                // together.
                activity.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down));
                activity.alphaLayout.setVisibility(View.GONE);
                activity.backgroundLayout.setVisibility(View.GONE);
                activity.mainOptionLayout.setVisibility(View.GONE);
                return;
            }
            // Covers every action other than 1 and 3; here the target only needs to be an
            // Activity.
            default:
                ((android.app.Activity) this.target).onBackPressed();
        }
    }
}
