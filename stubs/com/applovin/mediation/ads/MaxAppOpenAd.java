// Stand-in for AppLovin MAX's MaxAppOpenAd: serves a blank ad. A load succeeds (posted on the main
// looper); a show reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.ad = () -> MaxAppOpenAd.this.adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        // With no listener nothing happens and the ad stays ready; MAX shows a ready ad with or
        // without a listener.
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onAdDisplayFailed(ad, () -> "No ad loaded");
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        handler.post(() -> listener.onAdHidden(ad));
    }
}
