package photo.editor.fight.MagicEraser;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands the eraser's picture on: o is the picture's address, p the cut-out for the feather screen.
 */
public final class EraserHandoff {
    public static Uri o;
    public static Bitmap p;

    private EraserHandoff() {
    }
}
