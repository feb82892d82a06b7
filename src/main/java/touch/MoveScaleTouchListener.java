/*
 * Moves a view by its translation with one finger and scales it uniformly with two, reporting the
 * view to the callbacks on each first touch. Raw screen coordinates drive the move, so the view's
 * own motion doesn't feed back into it, while the pinch distance comes from view-local pointer
 * coordinates. enabled gates scaling only.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import blender.ActivityCallbacks;

/**
 * Moves the touched view with one finger and scales it with two (between minScale and maxScale,
 * while enabled). Built with callbacks, it reports the view when a touch starts on it.
 */
public final class MoveScaleTouchListener implements View.OnTouchListener {
    public boolean enabled = true;
    public float minScale = 0.5f;
    public float maxScale = 10f;

    private final ActivityCallbacks callbacks;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;
    private boolean resetPosition;

    public MoveScaleTouchListener() {
        this(null);
    }

    public MoveScaleTouchListener(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (callbacks != null) {
                    callbacks.callback(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startScale = view.getScaleX();
                // Pointer coordinates are view-local and shrink as the view scales, so the
                // distance is multiplied by the scale to get a screen-sized measure; the current
                // distance below is measured the same way.
                startDistance = distance(event) * startScale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Scaling needs enabled and a startDistance set by a second finger going down;
                    // lifting a finger clears it. The new scale is the starting scale times the
                    // distance ratio, clamped, e.g. start 1.0 and distances 200 to 300 give 1.5.
                    if (enabled && startDistance > 0) {
                        float current = distance(event) * view.getScaleX();
                        float scale = Math.max(minScale, Math.min(maxScale, startScale * current / startDistance));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!resetPosition) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // resetPosition skips the one move after a finger lifts, so the remaining finger's
                // first position only reseeds lastX and lastY.
                resetPosition = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                // The finger that stays may not be the one lastX/lastY came from.
                resetPosition = true;
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
