package downloadlisteners;

import listeners.ProgressListener;

/** A download pause or progress listener of the photo editor that does nothing; c tells the call site apart. */
public final class NoOpPauseProgressListener implements PauseListener, ProgressListener {
    public final int c;

    public NoOpPauseProgressListener(int c) {
        this.c = c;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onProgress(int percent) {
    }
}
