package photo.editor.fight.imageblur;

import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.ProPhotoEditing;

/**
 * Delayed task of this program; {@code c} selects the action and {@code d} is the screen that
 * action casts to. 1: the blur screen's share: the picture already stored in SessionState goes to
 * the photo editor, and share taps are taken again.
 */
public final class BlurShareRunnable implements Runnable {
    public final Object d;
    public final int c;

    public BlurShareRunnable(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 1: {
                BlurActivity activity = (BlurActivity) this.d;
                activity.isSharing = false;
                FaceActivity.returnedFromEditor = true;
                activity.launchActivity(ProPhotoEditing.class);
                break;
            }
        }
    }
}
