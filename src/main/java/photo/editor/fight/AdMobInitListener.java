/*
 * Completion listener passed to MobileAds.initialize. Its callback ignores the status, so nothing
 * in the app waits for Google ads setup to finish.
 */
package photo.editor.fight;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
}
