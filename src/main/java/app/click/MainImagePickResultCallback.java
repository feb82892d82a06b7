/*
 * Handles an image picked for MainActivity by storing the returned Uri and its string form in
 * SessionState. Unless currentAction is 10, it then decodes a bitmap with the screen size passed
 * in and opens EraserActivity for action 7 or CropImageActivitySqurePic otherwise. A decode that
 * returns null or throws shows a toast and stays on the current screen.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.MagicEraser.EraserActivity;

/**
 * Handles a picked image: loads it and opens the eraser or the crop screen.
 */
public final class MainImagePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public MainImagePickResultCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity activity = this.activity;
        // isExternalActivityOpen ends false on both branches.
        if (result.getResultCode() == Activity.RESULT_OK) {
            config.AppConfig.isExternalActivityOpen = false;
            Intent intent = result.getData();
            // A null Uri leaves imageUri null and does nothing more.
            if ((utils.SessionState.imageUri = intent.getData()) != null) {
                utils.SessionState.imageUriString = intent.getData().toString();
                // For action 10 only the Uri and its string are stored; nothing is decoded or
                // launched.
                if (utils.SessionState.currentAction != 10) {
                    try {
                        // A null result leaves currentBitmap null, so the next screen is not
                        // opened.
                        if ((utils.SessionState.currentBitmap = utils.ScreenUtils.decodeScaledBitmap(activity, utils.SessionState.imageUri, activity.screenWidth, activity.screenHeight)) == null) {
                            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The launch sits outside the try, so an exception from launchTarget is not
                    // turned into the image-not-found toast.
                    if (utils.SessionState.currentAction == 7) {
                        activity.launchTarget(EraserActivity.class);
                    } else {
                        activity.launchTarget(CropImageActivitySqurePic.class);
                    }
                }
            }
        } else {
            config.AppConfig.isExternalActivityOpen = false;
        }
    }
}
