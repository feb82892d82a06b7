// Stand-in for the ad SDK player's subtitle decoder (shrunk name): no decoding here.
package com.applovin.exoplayer2.i;

public class c_2 {
    /** Takes back a released output buffer; the stand-in keeps no buffer pool. */
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
