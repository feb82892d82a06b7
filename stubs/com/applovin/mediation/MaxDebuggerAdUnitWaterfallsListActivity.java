// Stand-in for AppLovin MAX's mediation debugger screen: the debugger is not rebuilt.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitWaterfallsListActivity extends Activity {
}
