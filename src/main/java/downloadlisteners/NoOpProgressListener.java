package downloadlisteners;

import listeners.ProgressListener;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class NoOpProgressListener implements ProgressListener {
    public final int c;

    public NoOpProgressListener(int c) {
        this.c = c;
    }

    @Override
    public final void onProgress(int percent) {
    }
}
