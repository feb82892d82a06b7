package blender;

import android.graphics.Bitmap;

/**
 * Tag of one blender layer view: its id (also the view id), the picture as added, the picture as
 * shown (original with its edges softened by sideBlur), and its opacity 0 to 255.
 */
public final class ImageTag {
    public final int layerId;
    public final Bitmap original;
    public Bitmap content;
    public int sideBlur;
    public int alpha;

    public ImageTag(int layerId, Bitmap original, Bitmap content, int sideBlur, int alpha) {
        this.layerId = layerId;
        this.original = original;
        this.content = content;
        this.sideBlur = sideBlur;
        this.alpha = alpha;
    }
}
