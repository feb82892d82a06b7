/*
 * Receives the result of the crop screen that the photo editor started. The crop screen writes its
 * result to SessionState.currentBitmap, and a RESULT_OK here makes the editor reload that picture
 * and apply its filters again.
 */
package photo.editor.fight.Activities;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.SessionState;

/** The photo editor's crop result: an accepted crop (SessionState.currentBitmap) becomes the photo. */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ProPhotoEditing editor;

    public CropResultCallback(ProPhotoEditing editor) {
        this.editor = editor;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled crop, or one that left no bitmap, changes nothing in the editor.
        if (result.getResultCode() == Activity.RESULT_OK && SessionState.currentBitmap != null) {
            editor.loadImage();
            editor.applyFilters();
        }
    }
}
