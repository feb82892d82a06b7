package downloadlisteners;

import cancel.CancelListener;

/** A download listener of the editors that does nothing; callSite tells the call site apart. */
public final class NoOpCancelListener implements CancelListener {
    public final int callSite;

    public NoOpCancelListener(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final void onCancel() {
    }
}
