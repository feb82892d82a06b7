/*
 * Collects bitmaps loaded by Glide into a shared list and, once the list reaches targetCount,
 * places them as pieces in the activity's puzzle view. Each onResourceReady call appends one
 * bitmap, and only the call that brings the size to exactly targetCount places any pieces.
 */
package app.collage.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

public final class CollageBitmapTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final List<Bitmap> bitmaps;
    public final int targetCount;

    public CollageBitmapTarget(CollageMakerActivity activity, int width, int height, List<Bitmap> bitmaps, int targetCount) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.targetCount = targetCount;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
        // Appended on every call; any bitmap arriving after the count is reached makes the size
        // larger than targetCount, so the check below no longer matches.
        this.bitmaps.add(resource);
        if (this.bitmaps.size() == this.targetCount) {
            // With fewer photos than layout areas, the loaded bitmaps are repeated to fill every area
            if (CollageMakerActivity.photoPaths.size() < this.activity.puzzleLayout.getAreaCount()) {
                for (int k = 0; k < this.activity.puzzleLayout.getAreaCount(); k++) {
                    // The index cycles with k % targetCount; for example, 2 bitmaps for 5 areas
                    // gives 0, 1, 0, 1, 0.
                    this.activity.puzzleView.addPiece(this.bitmaps.get(k % this.targetCount));
                }
                // Returning here keeps addPieces below from adding the same bitmaps again.
                return;
            }
            this.activity.puzzleView.addPieces(this.bitmaps);
        }
    }
}
