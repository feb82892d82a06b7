// Stand-in for the ad SDK's activity lifecycle helper (shrunk name) and its created-activity callback.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public class b_2 {
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
