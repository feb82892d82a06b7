/*
 * Shows the unedited photo while the editor's "Original" control is held. It hides the filtered
 * gpuImageView on press and shows it again on release.
 */
package photo.editor.fight.Activities;

import android.view.MotionEvent;
import android.view.View;

/** The photo editor's "Original" control: while it is held, the unedited photo shows. */
public final class ShowOriginalTouchListener implements View.OnTouchListener {
    public final ProPhotoEditing editor;
    public final int callSite;

    public ShowOriginalTouchListener(ProPhotoEditing editor, int callSite) {
        this.editor = editor;
        this.callSite = callSite;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            editor.binding.editorArea.gpuImageView.setVisibility(View.INVISIBLE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            editor.binding.editorArea.gpuImageView.setVisibility(View.VISIBLE);
        }
        // Returning true claims the gesture, so this listener also receives the up event that
        // restores the view.
        return true;
    }
}
