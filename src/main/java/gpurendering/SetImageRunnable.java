package gpurendering;

import android.graphics.Bitmap;

import photo.editor.fight.MyImageView.GpuImageRenderer;

/** Run on the GL thread: gives a renderer the picture to draw. */
public final class SetImageRunnable implements Runnable {
    public final GpuImageRenderer renderer;
    public final Bitmap bitmap;

    public SetImageRunnable(GpuImageRenderer renderer, Bitmap bitmap) {
        this.renderer = renderer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        renderer.setImageBitmap(bitmap, false);
    }
}
