package downloadlisteners;

import cancel.CancelListener;

/** A download start or cancel listener of the photo editor that does nothing; c tells the call site apart. */
public final class NoOpStartCancelListener implements StartListener, CancelListener {
    public final int c;

    public NoOpStartCancelListener(int c) {
        this.c = c;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCancel() {
    }
}
