/*
 * Handles the camera's activity result for MainActivity. When the result is OK and the file at
 * activity.imagePath exists, it stores the file's Uri in SessionState. It also stores a bitmap
 * decoded with the screen size passed in. It then opens EraserActivity when currentAction is 7, or
 * CropImageActivitySqurePic otherwise. Load failures show a toast and stay on the current screen.
 */
package app.click;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.MagicEraser.EraserActivity;

/**
 * Handles a captured photo: loads the saved file and opens the eraser or the crop screen.
 */
public final class MainCameraResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public MainCameraResultCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // isExternalActivityOpen ends false on every path.
        if (result.getResultCode() == Activity.RESULT_OK) {
            MainActivity activity = this.activity;
            // With a null imagePath, control falls through to the flag reset at the end.
            if (activity.imagePath != null) {
                config.AppConfig.isExternalActivityOpen = false;
                File file = new File(activity.imagePath);
                if (file.exists()) {
                    try {
                        // imageUri is stored before decoding, so it stays set even when decoding
                        // fails.
                        utils.SessionState.imageUri = Uri.fromFile(file);
                        // A null decode leaves currentBitmap null, shows a toast and opens
                        // nothing.
                        if ((utils.SessionState.currentBitmap = utils.ScreenUtils.decodeScaledBitmap(activity, Uri.fromFile(file), activity.screenWidth, activity.screenHeight)) == null) {
                            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (utils.SessionState.currentAction == 7) {
                            activity.launchTarget(EraserActivity.class);
                            return;
                        }
                        activity.launchTarget(CropImageActivitySqurePic.class);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A missing file returns with no message.
                return;
            }
        }
        config.AppConfig.isExternalActivityOpen = false;
    }
}
