package downloadlisteners;

/** The photo editor's light-effect download: a pause does nothing. */
public final class EffectDownloadPauseListener implements PauseListener {
    @Override
    public final void onPause() {
    }
}
