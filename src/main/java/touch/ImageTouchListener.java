/*
 * Drags a view by its translation: on down it stores the finger's raw screen position minus the
 * current translation, and each move sets translation to the new raw position minus that, so the
 * view follows without jumping.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the square editor's picture inside its square.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    private float startX, startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX() - view.getTranslationX();
                startY = event.getRawY() - view.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - startX);
                view.setTranslationY(event.getRawY() - startY);
                return true;
            default:
                return true;
        }
    }
}
