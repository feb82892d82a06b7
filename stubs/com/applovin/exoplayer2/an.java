// Stand-in for the ad SDK player's player type (shrunk name).
package com.applovin.exoplayer2;

public class an {
}
