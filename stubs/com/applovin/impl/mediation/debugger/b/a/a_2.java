// Stand-in for the ad SDK's mediation debugger ad unit (shrunk name).
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
