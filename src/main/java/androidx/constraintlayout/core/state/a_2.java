package androidx.constraintlayout.core.state;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.SessionState;
import photo.editor.fight.Activities.ProPhotoEditing;

/** The photo editor's crop result: an accepted crop (SessionState.currentBitmap) becomes the photo. */
public final class a_2 implements ActivityResultCallback<ActivityResult> {
    public final ProPhotoEditing editor;

    public a_2(ProPhotoEditing editor) {
        this.editor = editor;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && SessionState.currentBitmap != null) {
            editor.loadImage();
            editor.applyFilters();
        }
    }
}
