package androidx.constraintlayout.core.state;

import cancel.CancelListener;
import downloadlisteners.StartListener;

/** A download start or cancel listener of the photo editor that does nothing; c tells the call site apart. */
public final class g_2 implements StartListener, CancelListener {
    public final int c;

    public g_2(int c) {
        this.c = c;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCancel() {
    }
}
