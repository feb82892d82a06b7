package com.applovin.exoplayer2;

import downloadlisteners.PauseListener;
import listeners.ProgressListener;

/** A download pause or progress listener of the photo editor that does nothing; c tells the call site apart. */
public final class g0_2 implements PauseListener, ProgressListener {
    public final int c;

    public g0_2(int c) {
        this.c = c;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onProgress(int percent) {
    }
}
