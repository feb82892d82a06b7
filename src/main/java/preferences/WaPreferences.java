package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The status saver's preferences: the granted WhatsApp status folder ("wa_tree_uri").
 */
public final class WaPreferences {
    public final SharedPreferences sharedPreferences;

    public WaPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("wa_status", Context.MODE_PRIVATE);
    }
}
