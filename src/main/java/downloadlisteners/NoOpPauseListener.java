package downloadlisteners;

/** A download listener of the editors that does nothing; callSite tells the call site apart. */
public final class NoOpPauseListener implements PauseListener {
    public final int callSite;

    public NoOpPauseListener(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final void onPause() {
    }
}
