/*
 * Base class that the screens use to start other screens and to put a banner or a native ad into a
 * placeholder. For premium users no ad is requested and the ad's container is hidden. A
 * PlaceholderListener shows the container once an ad loads and hides it when loading fails.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdHelper;
import config.AppConfig;

/**
 * The screens' base: starts the next screen, and shows a banner or a native ad in a placeholder
 * (hidden for premium users).
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the native ad now on screen, so the next ad that arrives can call reset on it first.
     */
    public final AdHelper adHelper = new AdHelper();

    /** Starts intent from activity for a result with requestCode. */
    public void openActivity(int requestCode, Activity activity, Intent intent) {
        // The launch goes through the activity passed in, not through this one, so the result
        // comes back to that activity.
        activity.startActivityForResult(intent, requestCode);
    }

    public void loadBannerAd(FrameLayout placeholder, RelativeLayout container) {
        // For premium users the container is hidden and nothing is loaded.
        if (AppConfig.isPremium) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.adBanner);
        adView.setAdListener(new PlaceholderListener(container));
        // Old views are cleared so that repeated calls replace the ad instead of adding another
        // one.
        placeholder.removeAllViews();
        placeholder.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAd(FrameLayout placeholder, RelativeLayout container) {
        if (AppConfig.isPremium) {
            container.setVisibility(View.GONE);
            return;
        }
        AdLoader loader = new AdLoader.Builder(this, AppConfig.adNative).forNativeAd(nativeAd -> {
            // reset runs for every ad that arrives, before the check for a destroyed screen.
            adHelper.reset();
            // If the screen was destroyed while the ad was loading, the ad is destroyed and
            // nothing is attached.
            if (isDestroyed()) {
                nativeAd.destroy();
                return;
            }
            adHelper.nativeAd = nativeAd;
            NativeAdView adView = new NativeAdView(this);
            adView.setNativeAd(nativeAd);
            placeholder.removeAllViews();
            placeholder.addView(adView);
            container.setVisibility(View.VISIBLE);
        }).withAdListener(new PlaceholderListener(container)).build();
        // A failed load reaches PlaceholderListener, which hides the container; a loaded native ad
        // shows it in the callback above.
        loader.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ad's container once an ad loads, hides it when none does. */
    static final class PlaceholderListener extends AdListener {
        final RelativeLayout container;

        PlaceholderListener(RelativeLayout container) {
            this.container = container;
        }

        @Override
        public void onAdLoaded() {
            container.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            container.setVisibility(View.GONE);
        }
    }
}
