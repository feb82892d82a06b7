// Stand-in for the ad SDK player's decoder counters (shrunk name).
package com.applovin.exoplayer2.c;

public class e_2 {
}
