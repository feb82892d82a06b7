package downloadlisteners;

import listeners.ProgressListener;

/** A download listener of the editors that does nothing; callSite tells the call site apart. */
public final class NoOpProgressListener implements ProgressListener {
    public final int callSite;

    public NoOpProgressListener(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final void onProgress(int percent) {
    }
}
