package androidx.constraintlayout.core.state;

import downloadlisteners.StartListener;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class b_2 implements StartListener {
    public final int c;

    public b_2(int c) {
        this.c = c;
    }

    @Override
    public final void onStart() {
    }
}
