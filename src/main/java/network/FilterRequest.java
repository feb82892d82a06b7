package network;

import android.content.Context;

import assetcallbacks.AssetLoadListener;
import preferences.PrefsHelper;

/** One request for the filter list: who asked (the listener told the result) and where. */
public final class FilterRequest {
    public final Context context;
    public final AssetLoadListener listener;
    public final PrefsHelper prefs;

    public FilterRequest(Context context, AssetLoadListener listener) {
        this.context = context;
        this.listener = listener;
        this.prefs = new PrefsHelper(context);
    }
}
