package photo.editor.fight.imageblur;

import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.ProPhotoEditing;

/**
 * Delayed task of this program; {@code action} selects the action and {@code target} is the screen
 * that action casts to. 1: the blur screen's share: the picture already stored in SessionState goes
 * to the photo editor, and share taps are taken again.
 */
public final class BlurShareRunnable implements Runnable {
    public final Object target;
    public final int action;

    public BlurShareRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: {
                BlurActivity activity = (BlurActivity) this.target;
                activity.isSharing = false;
                FaceActivity.returnedFromEditor = true;
                activity.launchActivity(ProPhotoEditing.class);
                break;
            }
        }
    }
}
