/*
 * Handles a gallery pick for a new layer in three steps: it decodes the picked picture, leaves it
 * in SessionState, and starts the crop screen through layerCropLauncher. LayerCropResultCallback
 * then turns the crop into a layer. decode is also used by the background pick.
 */
package blender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.InputStream;

import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.Blender.BlenderActivity;
import utils.SessionState;

/**
 * Gallery pick for a new layer: decodes the picture into SessionState.currentBitmap and opens the
 * crop screen, whose result comes back through layerCropLauncher.
 */
public final class LayerPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BlenderActivity activity;

    public LayerPickResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled pick, or a result without a uri, does nothing.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Bitmap bitmap = decode(this.activity, result.getData().getData());
        if (bitmap == null) {
            Toast.makeText(this.activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both shared fields are set before the crop screen starts, so they are in place when that
        // screen reads them.
        SessionState.currentBitmap = bitmap;
        SessionState.cropRequested = true;
        this.activity.layerCropLauncher.launch(new Intent(this.activity, CropImageActivitySqurePic.class));
    }

    /** The picture at uri, or null when it can't be read. */
    public static Bitmap decode(BlenderActivity activity, Uri uri) {
        // The stream is closed whether or not decoding succeeds.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
