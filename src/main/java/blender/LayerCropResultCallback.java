/*
 * Turns the crop screen's result into a new layer: it reads the cropped picture from
 * SessionState.currentBitmap, scales it down to maxImageWidth if needed and adds it.
 */
package blender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.fight.Blender.BlenderActivity;
import utils.SessionState;

/** Crop screen result: the cropped picture becomes a new layer, fitted to the screen width as in onCreate. */
public final class LayerCropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BlenderActivity activity;

    public LayerCropResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A crop that was cancelled adds nothing, and the shared bitmap is left as it is.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = SessionState.currentBitmap;
        if (bitmap == null) {
            Toast.makeText(this.activity, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only pictures wider than the limit are scaled, keeping the aspect ratio; for example,
        // 2000x1500 with a limit of 1000 becomes 1000x750.
        if (bitmap.getWidth() > this.activity.maxImageWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, this.activity.maxImageWidth, (bitmap.getHeight() * this.activity.maxImageWidth) / bitmap.getWidth(), true);
        }
        this.activity.addLayer(bitmap);
        // The shared bitmap is cleared after use, so a later result that arrives without a new
        // bitmap shows the failure toast instead of adding this picture again.
        SessionState.currentBitmap = null;
    }
}
