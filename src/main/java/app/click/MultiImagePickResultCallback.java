/*
 * Handles the result of picking several images for MainActivity by turning it into a list of file
 * paths. It stores that list in CollageMakerActivity's static fields, together with a layout type
 * and a photo count, then opens that screen. On SDK 33 and above the paths come from the intent's
 * ClipData. Below that they come from the "ImagePickerImages" extra of picker Image objects.
 */
package app.click;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;

/**
 * Collects the paths of the picked images and opens the collage maker with them.
 */
public final class MultiImagePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public MultiImagePickResultCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // The flag is cleared before the result check, so a cancelled pick clears it too.
        config.AppConfig.isExternalActivityOpen = false;
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ArrayList imageList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 33) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item itemAt = clipData.getItemAt(i);
                    Uri uri = itemAt.getUri();
                    try {
                        // If getRealPathFromUri throws, BitmapUtils.getPathFromUri supplies the
                        // path for the same Uri.
                        imageList.add(this.activity.getRealPathFromUri(uri));
                    } catch (Exception unused) {
                        imageList.add(utils.BitmapUtils.getPathFromUri(this.activity, uri));
                    }
                }
            } else {
                ArrayList pickedImages = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int i = 0; i < pickedImages.size(); i++) {
                    imageList.add(((Image) pickedImages.get(i)).path);
                }
            }
            // The static fields are set before launchTarget, so the collage screen finds them
            // filled in.
            CollageMakerActivity.photoPaths = imageList;
            // More than three images select layout 1, so 4 images give 1 and 3 give 0.
            if (CollageMakerActivity.photoPaths.size() > 3) {
                CollageMakerActivity.layoutType = 1;
            } else {
                CollageMakerActivity.layoutType = 0;
            }
            // photoCount is the image count, e.g. 4 images give 4.
            CollageMakerActivity.photoCount = CollageMakerActivity.photoPaths.size();
            this.activity.launchTarget(CollageMakerActivity.class);
        }
    }
}
