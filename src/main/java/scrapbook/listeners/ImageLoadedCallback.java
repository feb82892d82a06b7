/*
 * On an OK result, takes SessionState.currentBitmap as the new background source. It scales the
 * bitmap down to maxWidth when it is wider, keeping the aspect ratio, blurs it with 25, and shows
 * the result in bgSquareImage and as a thumbnail in originalImageIcon. It then sets activity.mode
 * to 3 and clears the static color and pattern selections. A missing bitmap shows a toast and
 * returns; a blur failure shows a toast and finishes the activity.
 */
package scrapbook.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import adapters.PatternSelectionState;
import utils.SessionState;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import utils.BitmapScaler;

// Uses the picked bitmap, scaled down to the max width and blurred, as the background
public final class ImageLoadedCallback implements ActivityResultCallback<ActivityResult> {
    public final ScrapbookActivity activity;

    public ImageLoadedCallback(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Bitmap bitmap;
        // A cancelled result leaves the background as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (SessionState.currentBitmap == null) {
                Toast.makeText(activity, "Can Not Handle This Image Please Choose another One !!", Toast.LENGTH_LONG).show();
                return;
            }
            // The blur slider is reset before the bitmap is touched, so it reads 5 even if
            // blurring later fails.
            activity.blurSeekBar.setProgress(5);
            try {
                activity.sourceBitmap = SessionState.currentBitmap;
            } catch (OutOfMemoryError unused) {
                Toast.makeText(activity, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            if (activity.sourceBitmap.getWidth() > activity.maxWidth) {
                // Multiplying before dividing keeps precision. Example: maxWidth 1080 and a
                // 2160×1440 bitmap give 1080×1440/2160 = 720, so the result is 1080×720; the
                // integer division truncates any fraction.
                activity.sourceBitmap = BitmapScaler.scale(activity.sourceBitmap, activity.maxWidth, (activity.maxWidth * activity.sourceBitmap.getHeight()) / activity.sourceBitmap.getWidth());
            }
            // The shared slot is cleared, so a later OK result with no fresh bitmap hits the null
            // check above instead of reusing this one; sourceBitmap keeps its own reference.
            SessionState.currentBitmap = null;
            System.gc();
            try {
                bitmap = activity.blurBitmap(activity.sourceBitmap, 25);
            } catch (Exception unused2) {
                Toast.makeText(activity, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            // thumbnail(0.1f) makes Glide show a tenth-size preview while the full image loads.
            com.bumptech.glide.Glide.with(activity).load(bitmap).thumbnail(0.1f).into(activity.originalImageIcon);
            activity.bgSquareImage.setImageBitmap(bitmap);
            activity.bgSquareImage.setColorFilter(Color.TRANSPARENT);
            activity.mode = 3;
            // Each static selection is reset to -1. colorAdapter and patternAdapter are refreshed
            // only when their value actually changed, and PatternSelectionState has no adapter
            // refresh here.
            if (ColorAdapter.selectedPosition != -1) {
                ColorAdapter.selectedPosition = -1;
                activity.colorAdapter.notifyDataSetChanged();
            }
            if (PatternSelectionState.selectedPosition != -1) {
                PatternSelectionState.selectedPosition = -1;
            }
            if (PatternAdapter.selectedPosition != -1) {
                PatternAdapter.selectedPosition = -1;
                activity.patternAdapter.notifyDataSetChanged();
            }
        }
    }
}
