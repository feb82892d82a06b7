// Stand-in for the ad SDK player's analytics listener (shrunk name) and its event time (a_2).
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
    }
}
