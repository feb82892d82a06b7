// Stand-in for the ad SDK player's metadata type (shrunk name).
package com.applovin.exoplayer2.g;

public class a_2 {
}
