package api;

import com.android.volley.Response;

import config.AppConfig;

import org.json.JSONObject;

/**
 * Fills AppConfig.newApps from the answer and, once it holds apps, tells the listener to show them.
 */
public final class NewAppsResponseListener implements Response.Listener<JSONObject> {
    public final ApiLoader loader;

    public NewAppsResponseListener(ApiLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(JSONObject response) {
        boolean loaded = AppListParser.parse(response, AppConfig.newApps);
        if (loader.listener != null) {
            loader.listener.onNewAppsStatus(loaded);
            if (loaded) {
                loader.listener.onNewAppsLoaded();
            }
        }
    }
}
