package app.click;

import android.view.View;
import android.view.WindowManager;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.ProPhotoEditing;

/**
 * Delayed task of this program shared by several screens; {@code action} selects the action and
 * {@code target} is the screen that action casts to. 1: the home screen's first-load overlay ends:
 * the loading bar hides and the window takes touches again. 2: the photo editor's opening delay
 * ends.
 */
public final class LoadingDoneRunnable implements Runnable {
    public final Object target;
    public final int action;

    public LoadingDoneRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                activity.loadingBar.setVisibility(View.GONE);
                // FLAG_NOT_TOUCHABLE was set while the overlay showed.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            }
            case 2: {
                // the photo editor's opening delay ends: the loading view hides and picks are taken
                ProPhotoEditing editor = (ProPhotoEditing) this.target;
                editor.busy = false;
                editor.binding.editorArea.loadingView.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
