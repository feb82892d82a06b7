package network;

import android.content.Context;

import assetcallbacks.LinkOpener;
import preferences.PrefsHelper;

/** One request for the filter list: who asked (the listener told the result) and where. */
public final class FilterRequest {
    public final Context context;
    public final LinkOpener listener;
    public final PrefsHelper prefs;

    public FilterRequest(Context context, LinkOpener listener) {
        this.context = context;
        this.listener = listener;
        this.prefs = new PrefsHelper(context);
    }
}
