/*
 * Handles a picture picked for the square editor's background. It stores the chosen Uri and a
 * scaled bitmap in SessionState, then opens the crop screen. When that screen returns,
 * CropResultHandler reads the same bitmap slot.
 */
package editorlisteners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.ScreenUtils;
import utils.SessionState;
import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * A picture picked for the square editor's background: decoded, then handed to the crop screen.
 */
public final class ImageResultHandler implements ActivityResultCallback<ActivityResult> {
    public final SqurepicActivity activity;

    public ImageResultHandler(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled pick, or an intent without a Uri, ends here without any message.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        SessionState.imageUri = data.getData();
        // The bitmap is scaled to the canvas limits, and any decode exception is treated the same
        // as a null bitmap, so both reach the toast below.
        try {
            SessionState.currentBitmap = ScreenUtils.decodeScaledBitmap(activity, SessionState.imageUri, activity.canvasMaxWidth, activity.canvasMaxHeight);
        } catch (Exception e) {
            SessionState.currentBitmap = null;
        }
        if (SessionState.currentBitmap == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the launch, so the flag is already true when the crop screen starts.
        SessionState.cropRequested = true;
        activity.cropResultLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
    }
}
