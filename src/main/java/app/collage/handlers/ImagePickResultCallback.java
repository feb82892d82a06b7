/*
 * Handles the result of the image picker. It takes one file path out of the returned intent and
 * starts a Glide load of that path, which delivers the bitmap to an ImagePathTarget that updates
 * the collage. A cancelled result, a missing intent or an unreadable picker list ends the handler
 * without loading anything.
 */
package app.collage.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import photo.editor.fight.CollageMaker.CollageMakerActivity;
import utils.BitmapUtils;

public final class ImagePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CollageMakerActivity activity;

    public ImagePickResultCallback(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Cancelled or failed picks return without any change.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent intent = result.getData();
        if (intent == null) {
            return;
        }
        String path;
        // From Android 13 the picked image arrives as a Uri, before that as a picker image list
        if (Build.VERSION.SDK_INT >= 33) {
            Uri imageUri = intent.getData();
            try {
                // If the activity's resolver throws, BitmapUtils is tried on the same Uri as a
                // fallback.
                path = activity.getRealPathFromUri(imageUri);
            } catch (Exception e2) {
                path = BitmapUtils.getPathFromUri(activity, imageUri);
            }
        } else {
            ArrayList<Image> images = intent.getParcelableArrayListExtra("ImagePickerImages");
            try {
                // Only the first picked image is used; a null or empty list throws here and is
                // reported with a toast.
                path = images.get(0).path;
            } catch (Exception e3) {
                Toast.makeText(activity, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(path);
        // Width and height are both screenWidth, so the requested size is square.
        requestBuilder.into(new ImagePathTarget(this, activity.screenWidth, activity.screenWidth,
                path));
    }
}
