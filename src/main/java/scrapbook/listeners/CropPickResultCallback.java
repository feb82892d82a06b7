/*
 * Handles an image pick by decoding the returned Uri into a bitmap no larger than the activity's
 * maxWidth and maxHeight, then opening the square crop screen through cropLauncher. The Uri, the
 * decoded bitmap and the cropRequested flag are all left in SessionState for other code to read. A
 * null bitmap or any exception while decoding ends with a toast and no launch.
 */
package scrapbook.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.ScreenUtils;
import utils.SessionState;
import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Decodes the returned image and opens the square crop screen
public final class CropPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ScrapbookActivity activity;

    public CropPickResultCallback(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                SessionState.imageUri = data.getData();
                // The Uri and cropRequested are stored before decoding, so both stay set even when
                // decoding fails and the method returns early.
                SessionState.cropRequested = true;
                try {
                    SessionState.currentBitmap = ScreenUtils.decodeScaledBitmap(activity, SessionState.imageUri, activity.maxWidth, activity.maxHeight);
                    if (SessionState.currentBitmap == null) {
                        Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The crop screen opens only when a Uri came back; a null Uri that still decoded
                // to a bitmap launches nothing.
                if (SessionState.imageUri != null) {
                    activity.cropLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
                }
            }
        }
    }
}
