/*
 * Takes the crop screen's result for the square editor. On success it moves the shared bitmap into
 * the activity and redraws the background blurred.
 */
package editorlisteners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.SessionState;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * The cropped picture becomes the square editor's new blurred background.
 */
public final class CropResultHandler implements ActivityResultCallback<ActivityResult> {
    public final SqurepicActivity activity;

    public CropResultHandler(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled crop or an empty shared slot leaves the current background unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || SessionState.currentBitmap == null) {
            return;
        }
        activity.originalBitmap = SessionState.currentBitmap;
        // Clearing the slot hands the bitmap to the activity alone, so a later result cannot pick
        // up this bitmap again.
        SessionState.currentBitmap = null;
        activity.bgImageView.setColorFilter(0);
        activity.blurSeekBar.setProgress(5);
        activity.bgImageView.setImageBitmap(activity.blurBitmap(activity.originalBitmap, 25));
    }
}
