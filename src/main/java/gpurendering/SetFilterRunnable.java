package gpurendering;

import gpufilters.ImageFilter;
import photo.editor.fight.MyImageView.GpuImageRenderer;

/** Run on the GL thread: puts a filter on a renderer. */
public final class SetFilterRunnable implements Runnable {
    public final GpuImageRenderer renderer;
    public final ImageFilter filter;

    public SetFilterRunnable(GpuImageRenderer renderer, ImageFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.setFilter(filter);
    }
}
