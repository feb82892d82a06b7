package app.click;

import android.view.View;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * Click listener of this program shared by several screens; {@code action} selects the action and
 * {@code target} is the screen that action casts to. 1: "rate us" on the home screen opens the
 * store page. 4: the square editor's done saves its picture.
 */
public final class RateOrSaveClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public RateOrSaveClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                ((MainActivity) this.target).openPlayStoreRating();
                break;
            case 4:
                ((SqurepicActivity) this.target).new CaptureBitmapTask().execute();
                break;
        }
    }
}
