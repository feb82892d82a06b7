package app.click;

import android.view.View;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * Click listener of this program shared by several screens; {@code c} selects the action and
 * {@code d} is the screen that action casts to. 1: "rate us" on the home screen opens the store
 * page.
 */
public final class RateOrSaveClickListener implements View.OnClickListener {
    public final Object d;
    public final int c;

    public RateOrSaveClickListener(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (this.c) {
            case 1:
                ((MainActivity) this.d).openPlayStoreRating();
                break;
            case 4:
                ((SqurepicActivity) this.d).new CaptureBitmapTask().execute();
                break;
        }
    }
}
