/*
 * Closes the choice dialog and, if some app can take pictures, starts the camera through the
 * activity's launcher, asking it to write the photo to a new file exposed through a FileProvider
 * whose authority is the package name plus ".provider". AppConfig.isExternalActivityOpen records
 * whether the launch went through.
 */
package app.click;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import photo.editor.fight.Activities.MainActivity;
import config.AppConfig;

public final class CameraLaunchListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public CameraLaunchListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        takePictureIntent.putExtra("android.intent.extra.finishOnCompletion", true);
        // When no camera app resolves, nothing is launched and the click only closes the dialog.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File imageFile;

            try {
                imageFile = activity.createImageFile();
            }
            catch (IOException e) {
                e.printStackTrace();
                imageFile = null;
            }

            // A missing file fails here as well and ends in the error toast.
            try {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile.getAbsoluteFile());
                takePictureIntent.putExtra("output", uri);
                activity.cameraLauncher.launch(takePictureIntent);
                // The flag is set only after launch returns; any exception from building the URI
                // or launching leaves it false and shows the toast.
                AppConfig.isExternalActivityOpen = true;
            }
            catch (Exception e) {
                AppConfig.isExternalActivityOpen = false;
                Toast.makeText(activity, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
