package photo.editor.fight.MagicEraser;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands the eraser's picture on: imageUri is the picture's address, cutOut the cut-out for the
 * feather screen.
 */
public final class EraserHandoff {
    public static Uri imageUri;
    public static Bitmap cutOut;

    private EraserHandoff() {
    }
}
