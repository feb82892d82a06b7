package touchview;

import android.graphics.Bitmap;

/** A picture to show in a TouchDrawImageView, turned by rotation degrees. */
public final class RotatedBitmap {
    public final Bitmap bitmap;
    public final int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
