package androidx.constraintlayout.core.state;

import downloadlisteners.PauseListener;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class c_2 implements PauseListener {
    public final int c;

    public c_2(int c) {
        this.c = c;
    }

    @Override
    public final void onPause() {
    }
}
