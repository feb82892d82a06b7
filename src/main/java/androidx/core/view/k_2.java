package androidx.core.view;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.fight.Activities.ProPhotoEditing;

/** The photo editor's "Original" control: while it is held, the unedited photo shows. */
public final class k_2 implements View.OnTouchListener {
    public final ProPhotoEditing editor;
    public final int c;

    public k_2(ProPhotoEditing editor, int c) {
        this.editor = editor;
        this.c = c;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            editor.binding.editorArea.gpuImageView.setVisibility(View.INVISIBLE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            editor.binding.editorArea.gpuImageView.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
