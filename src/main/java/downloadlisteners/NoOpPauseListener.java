package downloadlisteners;

/** A download listener of the editors that does nothing; c tells the call site apart. */
public final class NoOpPauseListener implements PauseListener {
    public final int c;

    public NoOpPauseListener(int c) {
        this.c = c;
    }

    @Override
    public final void onPause() {
    }
}
