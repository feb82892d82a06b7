package downloadlisteners;

import downloadlisteners.PauseListener;

/** A download pause listener of the photo editor that does nothing. */
public final class EffectDownloadPauseListener implements PauseListener {
    @Override
    public final void onPause() {
    }
}
