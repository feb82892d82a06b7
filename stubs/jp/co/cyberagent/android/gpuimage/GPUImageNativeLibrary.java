// Stand-in for GPUImage's native library (no .so on the JVM): reading a frame back passes the picture last drawn through unchanged.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import photo.editor.fight.MyImageView.GpuImageRenderer;

public class GPUImageNativeLibrary {
    public static void YUVtoRBGA(byte[] yuv, int width, int height, int[] out) {
    }

    public static void YUVtoARBG(byte[] yuv, int width, int height, int[] out) {
    }

    /** Fills the bitmap with the last drawn frame, scaled to its size. */
    public static void adjustBitmap(Bitmap bitmap) {
        Bitmap frame = GpuImageRenderer.lastFrame;
        if (frame != null) {
            new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
    }
}
