/*
 * Turns a finished activity result into a new sticker on the scrapbook canvas. It reads no data
 * from the result intent; the bitmap must already be in SessionState.currentBitmap when the OK
 * result arrives, and it is handed to activity.addSticker.
 */
package scrapbook.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.SessionState;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Adds the picked bitmap as a sticker
public final class BitmapApplyCallback implements ActivityResultCallback<ActivityResult> {
    public final ScrapbookActivity activity;

    public BitmapApplyCallback(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Bitmap pickedBitmap = SessionState.currentBitmap;
            if (pickedBitmap != null) {
                activity.addSticker(pickedBitmap);
            } else {
                // An OK result with no shared bitmap shows this toast and adds nothing; a
                // cancelled result does nothing at all.
                Toast.makeText(activity, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
