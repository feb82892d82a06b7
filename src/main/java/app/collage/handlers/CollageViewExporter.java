package app.collage.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import photo.editor.fight.CustomCollage.CollageView;

/**
 * Renders a CollageView into a new bitmap the size of the view.
 */
public final class CollageViewExporter {

    public static Bitmap toBitmap(final CollageView collageView) {
        // Clear the touch and selection state so it is not drawn into the exported bitmap
        collageView.activePiece = null;
        collageView.activeLine = null;
        collageView.previousPiece = null;
        collageView.swapPiece = null;
        collageView.changedPieces.clear();
        collageView.invalidate();
        // ARGB_8888 keeps an alpha channel. A view that has not been laid out has zero width or
        // height, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collageView.draw(new Canvas(bitmap));
        return bitmap;

    }
}
