package api;

import com.android.volley.Response;

import config.AppConfig;

import org.json.JSONObject;

/**
 * Fills AppConfig.firstApps from the answer and, once it holds apps, tells the listener to show them.
 */
public final class FirstAppsResponseListener implements Response.Listener<JSONObject> {
    public final ApiLoader loader;

    public FirstAppsResponseListener(ApiLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(JSONObject response) {
        boolean loaded = AppListParser.parse(response, AppConfig.firstApps);
        if (loader.listener != null) {
            loader.listener.onFirstAppsStatus(loaded);
            if (loaded) {
                loader.listener.onFirstAppsLoaded();
            }
        }
    }
}
