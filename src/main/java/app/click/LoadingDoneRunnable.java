package app.click;

import android.view.View;

import photo.editor.fight.Activities.MainActivity;

/**
 * Delayed task of this program shared by several screens; {@code c} selects the action and
 * {@code d} is the screen that action casts to. 1: the home screen's first-load overlay ends: the
 * loading bar hides and the window takes touches again. 2: the photo editor's opening delay ends.
 */
public final class LoadingDoneRunnable implements Runnable {
    public final Object d;
    public final int c;

    public LoadingDoneRunnable(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 1: {
                MainActivity activity = (MainActivity) this.d;
                activity.loadingBar.setVisibility(View.GONE);
                // 16 is FLAG_NOT_TOUCHABLE, set while the overlay showed.
                activity.getWindow().clearFlags(16);
                break;
            }
            case 2: {
                // the photo editor's opening delay ends: the loading view hides and picks are taken
                photo.editor.fight.Activities.ProPhotoEditing editor = (photo.editor.fight.Activities.ProPhotoEditing) this.d;
                editor.busy = false;
                editor.binding.editorArea.loadingView.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
