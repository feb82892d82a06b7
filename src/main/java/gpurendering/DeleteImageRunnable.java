package gpurendering;

import photo.editor.fight.MyImageView.GpuImageRenderer;

/** Run on the GL thread: drops a renderer's picture. */
public final class DeleteImageRunnable implements Runnable {
    public final GpuImageRenderer renderer;

    public DeleteImageRunnable(GpuImageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.deleteImage();
    }
}
