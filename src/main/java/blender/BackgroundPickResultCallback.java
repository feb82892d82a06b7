/*
 * Handles a gallery pick for the blender's background: the picture is decoded with
 * LayerPickResultCallback.decode and shown behind the layers, and the list's selection is cleared.
 */
package blender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import adapters.BackgroundAdapter;
import photo.editor.fight.Blender.BlenderActivity;

/** Gallery pick for the background: shows the picture behind the layers; no list entry stays selected. */
public final class BackgroundPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BlenderActivity activity;

    public BackgroundPickResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled pick, or a result without a uri, leaves the background unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Bitmap bitmap = LayerPickResultCallback.decode(this.activity, result.getData().getData());
        if (bitmap == null) {
            Toast.makeText(this.activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.backgroundImage.setImageBitmap(bitmap);
        // Both the screen's selection and the adapter's static selection are set to -1, so no list
        // entry is marked.
        this.activity.selectedBackground = -1;
        BackgroundAdapter.selectedPosition = -1;
        // The list is redrawn so the entry that was marked before loses its mark.
        this.activity.backgroundAdapter.notifyDataSetChanged();
    }
}
