package androidx.constraintlayout.core.state;

import listeners.ProgressListener;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class e_2 implements ProgressListener {
    public final int c;

    public e_2(int c) {
        this.c = c;
    }

    @Override
    public final void onProgress(int percent) {
    }
}
