package androidx.browser.trusted;

import downloadlisteners.PauseListener;

/** A download pause listener of the photo editor that does nothing. */
public final class l_2 implements PauseListener {
    @Override
    public final void onPause() {
    }
}
