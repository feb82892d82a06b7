/*
 * Passes a RESULT_OK from the screen this one started back to this screen's caller, then closes
 * this screen.
 */
package blender;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.fight.Blender.BlenderActivity;

/** Like onActivityResult's request 248: a screen that reports RESULT_OK closes this one with RESULT_OK. */
public final class ShareResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BlenderActivity activity;

    public ShareResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any other result code leaves this screen open and sets no result.
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
