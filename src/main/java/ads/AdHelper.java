package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad a screen shows; reset() releases it when its panel closes.
 */
public final class AdHelper {
    public NativeAd nativeAd;

    public void reset() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
