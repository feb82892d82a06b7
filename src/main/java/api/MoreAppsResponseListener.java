package api;

import com.android.volley.Response;

import config.AppConfig;

import org.json.JSONObject;

/**
 * Fills AppConfig.moreApps from the answer and, once it holds apps, tells the listener to show them.
 */
public final class MoreAppsResponseListener implements Response.Listener<JSONObject> {
    public final ApiLoader loader;

    public MoreAppsResponseListener(ApiLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(JSONObject response) {
        boolean loaded = AppListParser.parse(response, AppConfig.moreApps);
        if (loader.listener != null) {
            loader.listener.onMoreAppsStatus(loaded);
            if (loaded) {
                loader.listener.onMoreAppsLoaded();
            }
        }
    }
}
