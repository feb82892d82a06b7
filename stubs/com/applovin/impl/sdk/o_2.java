// Stand-in for the ad SDK's core object (shrunk name).
package com.applovin.impl.sdk;

public class o_2 {
}
