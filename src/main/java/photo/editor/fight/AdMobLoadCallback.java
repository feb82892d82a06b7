/*
 * Receives the outcome of an app-open ad load started by the AdMob manager and writes it back into
 * that manager's fields. On failure it clears the loading flag and sets canShowAd back to true. On
 * success it stores the ad and its load time, which isAdAvailable checks against its four-hour
 * limit. When AppConfig.isAdRequested is set, the waiting caller is either released or shown the
 * new ad, and then the flag is cleared.
 */
package photo.editor.fight;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import config.AppConfig;

public final class AdMobLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final MyApplication.AdMobOpenAdManager adMobManager;
    public final Context context;

    public AdMobLoadCallback(MyApplication.AdMobOpenAdManager adMobManager, Context context) {
        this.adMobManager = adMobManager;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        adMobManager.isLoading = false;
        loadAdError.getMessage();
        AppConfig.canShowAd = true;
        if (AppConfig.isAdRequested) {
            adMobManager.callback.onComplete();
            AppConfig.isAdRequested = false;
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        adMobManager.appOpenAd = appOpenAd;
        adMobManager.isLoading = false;
        adMobManager.loadTimeMillis = new Date().getTime();
        if (AppConfig.isAdRequested) {
            adMobManager.showAdIfAvailable((Activity) this.context, adMobManager.callback);
            AppConfig.isAdRequested = false;
        }
    }
}
