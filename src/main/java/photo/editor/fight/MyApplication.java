/*
 * Keeps track of the latest visible activity and drives app-open ads for the whole process, plus
 * an interstitial shown on request. The application registers itself for activity callbacks, which
 * maintain currentActivity, and for process lifecycle events. Its onStart hands that activity to
 * the manager picked by appOpenAdType. After dismissal, each manager preloads another ad, sets
 * AppConfig.canShowAd false and starts a CooldownTimer. Callers that must wait use showAppOpenAd
 * and resume in AdCompletionCallback.onComplete. That happens when ad handling ends or, when
 * AppConfig.isAdRequested is set, after a pending load finishes.
 */
package photo.editor.fight;

import ads.AdHelper;
import ads.CooldownTimer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;
import java.util.Objects;

import config.AppConfig;

/**
 * Tracks the foreground activity and shows an app-open ad whenever the process returns to the
 * foreground. AppConfig.appOpenAdType picks the network: 1 and 3 use Google, every other value uses
 * AppLovin.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * The screen that onStart uses for the app-open ad. It is set on create and start, and cleared
     * when that activity is destroyed.
     */
    public Activity currentActivity;
    public final AdHelper adHelper = new AdHelper();

    /**
     * Holds at most one loaded Google app-open ad, plus the flags that keep loads and shows from
     * overlapping. AdMobLoadCallback writes appOpenAd, isLoading and loadTimeMillis back into this
     * object.
     */
    public final class AdMobOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowing = false;
        /**
         * Wall-clock time in milliseconds of the last successful load. AdMobLoadCallback sets it
         * and isAdAvailable compares it with the current time.
         */
        public long loadTimeMillis = 0;
        /**
         * Callback of the latest caller that got past the isShowing check. The dismiss and failure
         * handlers and AdMobLoadCallback release this stored one, not a copy taken at show time.
         */
        public AdCompletionCallback callback;

        public AdMobOpenAdManager() {
        }

        /**
         * An ad counts as available only while it is under four hours old. Integer division
         * truncates the hours: an ad loaded 3 h 59 min ago gives 3 and passes, while one loaded 4
         * h 0 min ago gives 4 and fails.
         */
        public boolean isAdAvailable() {
            if (appOpenAd != null) {
                long hoursSinceLoad = (new Date().getTime() - loadTimeMillis) / (1000 * 60 * 60);
                return hoursSinceLoad < 4;
            }
            return false;
        }

        /**
         * Starts at most one load: it returns while a load is in flight or while a fresh ad is
         * held. AdMobLoadCallback later casts this context to Activity when an ad was requested.
         */
        public void loadAd(Context context) {
            if (isLoading || isAdAvailable()) {
                return;
            }
            // Set before the request, so calls made before the load callback fires return early.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, AppConfig.adMobAdUnitId, request, new AdMobLoadCallback(this, context));
        }

        public void showAdIfAvailable(@NonNull final Activity activity, @NonNull AdCompletionCallback callback) {
            // A call made during display continues at once; dismissal runs the shown ad's callback.
            if (isShowing) {
                callback.onComplete();
                return;
            }
            // Stored before the gate checks, so a later load callback can release this same
            // caller.
            this.callback = callback;

            // canShowAd is false during a cooldown. isLoading means a load is already pending. In
            // either case the caller is released instead of waiting.
            if (!AppConfig.canShowAd || isLoading || AppConfig.adsDisabled) {
                callback.onComplete();
                return;
            }

            // With no usable ad, the caller waits only when AppConfig.isAdRequested is set;
            // AdMobLoadCallback then shows the loaded ad or calls onComplete. Otherwise the caller
            // continues now, and the load just prepares the next show.
            if (!isAdAvailable()) {
                if (!AppConfig.isAdRequested) {
                    callback.onComplete();
                }
                loadAd(activity);
                return;
            }

            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // A shown app-open ad cannot be reused. It is dropped, a new one is preloaded,
                    // and canShowAd blocks ads for appOpenAdDelayTime seconds (e.g. 30 s becomes 30000 ms).
                    appOpenAd = null;
                    // Cleared before the callback runs, so a call from inside onComplete back into
                    // showAdIfAvailable is not turned away as already showing.
                    isShowing = false;
                    AdMobOpenAdManager.this.callback.onComplete();
                    loadAd(activity);
                    // Set after loadAd, and loadAd does not check canShowAd, so the preload is not
                    // blocked by the cooldown.
                    AppConfig.canShowAd = false;
                    new CooldownTimer(AppConfig.appOpenAdDelayTime * 1000L).start();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show starts no cooldown, so canShowAd keeps its value and the next
                    // foreground may try again.
                    appOpenAd = null;
                    isShowing = false;
                    adError.getMessage();
                    AdMobOpenAdManager.this.callback.onComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowing = true;
                }
            });
            appOpenAd.show(activity);
        }
    }

    /**
     * Plays the same role as the AdMob manager for AppLovin MAX and is the listener of its own ad
     * object. Readiness comes from the SDK's isReady(); this class keeps no age limit.
     */
    public final class AppLovinOpenAdManager implements MaxAdListener {
        public MaxAppOpenAd appLovinAd;
        public boolean isShowing = false;
        public Activity currentActivity;
        public boolean isLoading = false;
        public AdCompletionCallback callback;

        public AppLovinOpenAdManager() {
        }

        public void showAdIfAvailable(Activity activity, AdCompletionCallback callback) {
            // Activity and callback are kept so onAdLoaded can show the ad on the same screen and
            // release the same caller. A call made during display continues at once.
            if (isShowing) {
                callback.onComplete();
                return;
            }
            this.currentActivity = activity;
            this.callback = callback;
            if (!AppConfig.canShowAd || isLoading || AppConfig.adsDisabled) {
                callback.onComplete();
                return;
            }
            // As with AdMob, the caller waits only when AppConfig.isAdRequested is set. onAdLoaded
            // or onAdLoadFailed then releases it.
            if (!isAdAvailable()) {
                if (!AppConfig.isAdRequested) {
                    callback.onComplete();
                }
                if (!isLoading && !isAdAvailable()) {
                    isLoading = true;
                    // A new MaxAppOpenAd is built for each load, bound to the given activity, with
                    // this manager as its listener.
                    appLovinAd = new MaxAppOpenAd(AppConfig.appLovinAdUnitId, activity);
                    appLovinAd.setListener(this);
                    appLovinAd.loadAd();
                }
                return;
            }
            // The display outcome arrives through onAdDisplayed, onAdHidden or onAdDisplayFailed
            // on this listener.
            appLovinAd.showAd(AppConfig.appLovinAdUnitId);
        }

        public boolean isAdAvailable() {
            return appLovinAd != null && appLovinAd.isReady();
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // isLoading is cleared first, so the re-entrant showAdIfAvailable call below is not
            // turned away by its loading check. The ad now reports ready, so that call shows it.
            isLoading = false;
            if (AppConfig.isAdRequested) {
                showAdIfAvailable(currentActivity, callback);
                AppConfig.isAdRequested = false;
            }
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            // Sets canShowAd back to true and releases a waiting caller once. isAdRequested is
            // then cleared, so later loads only preload.
            isLoading = false;
            AppConfig.canShowAd = true;
            if (AppConfig.isAdRequested) {
                callback.onComplete();
                AppConfig.isAdRequested = false;
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            isShowing = true;
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
            // A display failure reloads the same ad object and starts no cooldown.
            isShowing = false;
            callback.onComplete();
            appLovinAd.loadAd();
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Mirrors the AdMob dismissal: the caller is released, the same MaxAppOpenAd loads
            // again, canShowAd is set false, and a CooldownTimer of appOpenAdDelayTime seconds
            // starts.
            isShowing = false;
            callback.onComplete();
            appLovinAd.loadAd();
            AppConfig.canShowAd = false;
            new CooldownTimer(AppConfig.appOpenAdDelayTime * 1000L).start();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }
    }

    /**
     * Both managers are created in onCreate. Only the one picked by appOpenAdType is used for
     * showing.
     */
    public AdMobOpenAdManager adMobManager;
    public AppLovinOpenAdManager appLovinManager;

    /**
     * Called by the app-open managers when ad handling for a caller is over. Each manager keeps
     * only the latest instance it was given.
     */
    public interface AdCompletionCallback {
        void onComplete();
    }

    /** Told when the interstitial before a tool is over (or was not shown). */
    public interface AdCallback {
        void onAdFinished();
    }

    /**
     * Shows an interstitial before a tool opens, then calls the callback; with ads off or for
     * premium users, or when no ad can be loaded or shown, the callback runs at once.
     */
    public final void showInterstitialAd(@NonNull final Activity activity, @NonNull final AdCallback callback) {
        if (AppConfig.adsDisabled || AppConfig.isPremium) {
            callback.onAdFinished();
            return;
        }
        // Loads a new interstitial on every call; none is cached. The callback runs on dismissal,
        // on show failure or on load failure, so the caller is released on any of these three
        // outcomes.
        InterstitialAd.load(activity, AppConfig.adInterstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        callback.onAdFinished();
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                callback.onAdFinished();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the managers exist, which is why the activity callbacks check the
        // managers for null.
        registerActivityLifecycleCallbacks(this);
        adMobManager = new AdMobOpenAdManager();
        appLovinManager = new AppLovinOpenAdManager();
        Objects.toString(MobileAds.getVersion());
        // Both SDKs are initialized whatever appOpenAdType is, with listeners that ignore the
        // result. The mediation provider is set before initializeSdk.
        MobileAds.initialize(this, new AdMobInitListener());
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener());
        // The process observer's onStart fires when the app comes back to the foreground from the
        // background, and that triggers the app-open ad.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Entry point for a caller that must wait on the ad. With ads disabled or for premium users it
     * is released at once; otherwise it is routed by the same type switch as onStart.
     */
    public final void showAppOpenAd(@NonNull final Activity activity, @NonNull AdCompletionCallback callback) {
        if (AppConfig.adsDisabled || AppConfig.isPremium) {
            callback.onComplete();
            return;
        }
        switch (AppConfig.appOpenAdType) {
            case 1:
            case 3:
                if (adMobManager != null) adMobManager.showAdIfAvailable(activity, callback);
                break;
            default:
                if (appLovinManager != null)
                    appLovinManager.showAdIfAvailable(activity, callback);
                break;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Set before the adsDisabled check, so currentActivity is tracked even when ads are off.
        currentActivity = activity;
        if (AppConfig.adsDisabled) return;
        switch (AppConfig.appOpenAdType) {
            case 1:
            case 3:
                if (adMobManager != null && !adMobManager.isAdAvailable() && adMobManager.isLoading) {
                    adMobManager.loadAd(currentActivity);
                }
                break;
            default:
                if (appLovinManager != null && !appLovinManager.isAdAvailable() && appLovinManager.isLoading) {
                    if (!appLovinManager.isLoading && !appLovinManager.isAdAvailable()) {
                        appLovinManager.isLoading = true;
                        appLovinManager.appLovinAd = new MaxAppOpenAd(AppConfig.appLovinAdUnitId, currentActivity);
                        appLovinManager.appLovinAd.setListener(appLovinManager);
                        appLovinManager.appLovinAd.loadAd();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The update is skipped only when each manager is null or showing; one showing manager
        // alone does not stop it.
        if (adMobManager == null || adMobManager.isShowing) {
            if (appLovinManager == null || appLovinManager.isShowing) {
                return;
            }
        }
        currentActivity = activity;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        if (AppConfig.isPremium || AppConfig.skipStartAd || AppConfig.isExternalActivityOpen || AppConfig.adsDisabled) {
            return;
        }
        switch (AppConfig.appOpenAdType) {
            case 1:
            case 3:
                if (adMobManager != null)
                    adMobManager.showAdIfAvailable(currentActivity, new PostAdCompletion());
                break;
            default:
                if (appLovinManager != null && !appLovinManager.isShowing)
                    appLovinManager.showAdIfAvailable(currentActivity, new AppStartCompletion());
                break;
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A destroyed screen is not kept for the next ad.
        if (currentActivity == activity) currentActivity = null;
        if (appLovinManager != null && appLovinManager.currentActivity == activity) appLovinManager.currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }
}
