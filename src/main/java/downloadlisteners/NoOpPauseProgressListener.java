package downloadlisteners;

import listeners.ProgressListener;

/** A download pause or progress listener of the photo editor that does nothing; callSite tells the call site apart. */
public final class NoOpPauseProgressListener implements PauseListener, ProgressListener {
    public final int callSite;

    public NoOpPauseProgressListener(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onProgress(int percent) {
    }
}
