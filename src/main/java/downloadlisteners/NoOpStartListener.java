package downloadlisteners;

/** A download listener of the editors that does nothing; callSite tells the call site apart. */
public final class NoOpStartListener implements StartListener {
    public final int callSite;

    public NoOpStartListener(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final void onStart() {
    }
}
