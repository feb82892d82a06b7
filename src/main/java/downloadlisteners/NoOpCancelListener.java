package downloadlisteners;

import cancel.CancelListener;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class NoOpCancelListener implements CancelListener {
    public final int c;

    public NoOpCancelListener(int c) {
        this.c = c;
    }

    @Override
    public final void onCancel() {
    }
}
