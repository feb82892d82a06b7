package app.collage.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

/**
 * Same collecting target as CollageBitmapTarget, but it decides whether to repeat by the number of
 * placeholder ids instead of the stored photo paths.
 */
public final class SizedCollageBitmapTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final List<Bitmap> bitmaps;
    public final int targetCount;
    public final int[] placeholderIds;

    public SizedCollageBitmapTarget(CollageMakerActivity activity, int width, int height,  List<Bitmap> bitmaps, int targetCount, int[] placeholderIds) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.targetCount = targetCount;
        this.placeholderIds = placeholderIds;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
        this.bitmaps.add(resource);
        // Fires once, when the shared list reaches exactly targetCount. Extra bitmaps after that
        // add no pieces.
        if (this.bitmaps.size() == this.targetCount) {

            // With fewer placeholders than layout areas, bitmaps cycle by index modulo targetCount.
            // For example, 3 bitmaps for 4 areas gives 0, 1, 2, 0.
            if (placeholderIds.length < this.activity.puzzleLayout.getAreaCount()) {
                for (int i = 0; i < this.activity.puzzleLayout.getAreaCount(); i++) {
                    this.activity.puzzleView.addPiece(this.bitmaps.get(i % this.targetCount));
                }
                return;
            }
            this.activity.puzzleView.addPieces(this.bitmaps);
        }
    }
}
