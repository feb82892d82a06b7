// Stand-in for the ad SDK's mediation debugger screen helper (shrunk name): the debugger is not rebuilt.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public class d_2 {
    public static void d(a_2 adUnit, o_2 sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
    }
}
