// Stand-in for the ad SDK player's decoder output buffer (shrunk name) and its owner callback.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
