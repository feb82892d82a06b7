/*
 * Initialization listener for the AppLovin SDK. Its callback ignores the configuration it is
 * given.
 */
package photo.editor.fight;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {}
}
