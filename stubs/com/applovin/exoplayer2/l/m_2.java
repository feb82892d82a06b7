// Stand-in for the ad SDK player's flag set (shrunk name).
package com.applovin.exoplayer2.l;

public final class m_2 {
}
