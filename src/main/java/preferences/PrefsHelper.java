package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the rating status ("Ratestatus") and the versions of the downloaded
 * lists (FilterVersion, LightFXVersion, StickersVersion).
 */
public final class PrefsHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("photo_editor", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** Marks the app rated, so the rating prompts stay hidden. */
    public void markRated() {
        editor = preferences.edit();
        editor.putString("Ratestatus", "yes");
        editor.apply();
    }
}
