package gpurendering;

import photo.editor.fight.MyImageView.GpuImage;

/** Run on the GL thread: releases the live filter and wakes the thread waiting on it. */
public final class NotifyFilterRunnable implements Runnable {
    public final GpuImage gpuImage;

    public NotifyFilterRunnable(GpuImage gpuImage) {
        this.gpuImage = gpuImage;
    }

    @Override
    public void run() {
        gpuImage.filter.destroy();
        synchronized (gpuImage.filter) {
            gpuImage.filter.notify();
        }
    }
}
