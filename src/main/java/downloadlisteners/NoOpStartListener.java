package downloadlisteners;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class NoOpStartListener implements StartListener {
    public final int c;

    public NoOpStartListener(int c) {
        this.c = c;
    }

    @Override
    public final void onStart() {
    }
}
