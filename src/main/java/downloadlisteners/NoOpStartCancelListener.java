package downloadlisteners;

import cancel.CancelListener;

/** A download start or cancel listener of the photo editor that does nothing; callSite tells the call site apart. */
public final class NoOpStartCancelListener implements StartListener, CancelListener {
    public final int callSite;

    public NoOpStartCancelListener(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCancel() {
    }
}
