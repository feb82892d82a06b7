// Stand-in for the ad SDK player's subtitle output buffer (shrunk name).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
