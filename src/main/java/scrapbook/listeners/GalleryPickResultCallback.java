/*
 * Handles an image chosen from the gallery: the Uri is decoded within maxWidth and maxHeight, the
 * bitmap is stored in SessionState, and the square crop screen is opened through patternLauncher
 * rather than cropLauncher, so its result reaches whatever callback that launcher was registered
 * with. A missing Uri, a failed decode or any other exception ends with a toast and no launch. A
 * result with no intent data is ignored without a message.
 */
package scrapbook.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;

import utils.ScreenUtils;
import utils.SessionState;
import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Decodes the chosen image and opens the square crop screen
public final class GalleryPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ScrapbookActivity activity;

    public GalleryPickResultCallback(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();
                    // imageUri is overwritten even when null, so the Uri from an earlier pick does
                    // not survive a failed one.
                    SessionState.imageUri = uri;
                    if (uri != null) {
                        try {
                            // Decoding is bounded by maxWidth and maxHeight. An IOException clears
                            // any earlier picture, and the check below decides what happens next.
                            SessionState.currentBitmap = ScreenUtils.decodeScaledBitmap(activity, uri, activity.maxWidth, activity.maxHeight);
                        } catch (IOException e) {
                            e.printStackTrace();
                            SessionState.currentBitmap = null;
                        }
                        if (SessionState.currentBitmap != null) {
                            // cropRequested is set only once a bitmap exists, unlike
                            // CropPickResultCallback, which sets it before decoding.
                            SessionState.cropRequested = true;
                            activity.patternLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
                        } else {
                            Toast.makeText(activity, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception unused) {
                // The outer catch covers anything the IOException handler does not, such as an
                // exception from launch, and reports it with the same generic message.
                Toast.makeText(activity, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
