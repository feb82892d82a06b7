package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Process-wide settings: the splash configuration (ad ids, delays, types, list switches, server
 * version, policy link), the version list of MainApi.json, the promo app lists, the ad state and
 * the premium flag. isPremium starts false; only a confirmed purchase sets it.
 */
public final class AppConfig {
    public static boolean isPremium = false;
    public static boolean isExitDialogShown = false;

    // Ad state shared by the app-open ad flow.
    public static boolean canShowAd = true;
    public static boolean isAdRequested = false;
    public static boolean adsDisabled = false;
    public static boolean skipStartAd = false;
    /** Set while a picker or the camera is open, so returning from it shows no app-open ad. */
    public static boolean isExternalActivityOpen = false;
    public static String adMobAdUnitId = "";
    public static String appLovinAdUnitId = "";

    // Splash configuration.
    public static String privacyPolicyUrl;
    public static String adInterstitial;
    public static String adBanner;
    public static String adNative;
    public static String fbInterstitial;
    public static String fbBanner;
    public static String fbNative;
    public static String serverVersion;
    public static String showAds;
    public static int interAdDelayTime;
    public static int nativeMediumAdDelayTime;
    public static int nativeSmallAdDelayTime;
    public static int bigBannerAdDelayTime;
    public static int smallBannerAdDelayTime;
    /** Seconds of cooldown after an app-open ad. */
    public static int appOpenAdDelayTime = 30;
    /** The app-open ad network: 1 and 3 Google, any other AppLovin. */
    public static int appOpenAdType = 1;
    public static int interstitialAdType;
    public static int nativeMediumAdType;
    public static int nativeSmallAdType;
    public static int bannerBigAdType;
    public static int bannerSmallAdType;
    public static boolean firstAppsEnabled;
    public static boolean newAppsEnabled;
    public static boolean trendingAppsEnabled;
    public static boolean moreAppsEnabled;

    /** MainApi.json's entries: 0 filters, 1 light effects, 2 stickers. */
    public static ArrayList<VersionEntry> versions = new ArrayList<>();

    // Promo app lists, filled by the api listeners.
    public static ArrayList<Object> firstApps = new ArrayList<>();
    public static ArrayList<Object> newApps = new ArrayList<>();
    public static ArrayList<Object> trendingApps = new ArrayList<>();
    public static ArrayList<Object> moreApps = new ArrayList<>();
    public static String requestKey = "package";
    public static String requestValue = "";

    public static String appName;
    // The encrypted lists kept in the app's files (or assets).
    public static String filtersAsset = "filters.dat";
    public static String effectsAsset = "effects.dat";
    public static String stickersAsset = "stickers.dat";
    public static String backgroundsFile = "backgrounds.dat";

    private AppConfig() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
