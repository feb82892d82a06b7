package androidx.constraintlayout.core.state;

import cancel.CancelListener;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class d_2 implements CancelListener {
    public final int c;

    public d_2(int c) {
        this.c = c;
    }

    @Override
    public final void onCancel() {
    }
}
