/*
 * Glide target for one replacement image. When the bitmap for the picked path is ready, it writes
 * that path into the shared photoPaths list and swaps the selected piece in the puzzle view for
 * the new bitmap.
 */
package app.collage.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

public final class ImagePathTarget extends CustomTarget<Bitmap> {
    public final ImagePickResultCallback owner;
    public final String path;

    public ImagePathTarget(ImagePickResultCallback owner, int width, int height, String path) {
        super(width, height);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
        // Any exception in these steps is caught and ignored, so the steps after it do not run.
        try {
            int size = CollageMakerActivity.photoPaths.size();
            // Replace the stored path of the selected piece with the newly picked one
            if (size == 1) {
                // With a single photo, slot 0 is used whatever selectedPosition holds.
                CollageMakerActivity.photoPaths.remove(0);
                CollageMakerActivity.photoPaths.add(0, path);
            } else {
                // Removing and then inserting at the same index keeps the list length; for
                // example, [a, b, c] with selectedPosition 1 becomes [a, path, c].
                CollageMakerActivity.photoPaths.remove(owner.activity.selectedPosition);
                CollageMakerActivity.photoPaths.add(owner.activity.selectedPosition, path);
            }
            // The view is updated only after the path list, so both refer to the new image.
            owner.activity.puzzleView.replacePiece(resource, path);
        } catch (Exception e2) {
        }
    }
}
