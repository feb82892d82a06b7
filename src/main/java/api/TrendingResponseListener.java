package api;

import com.android.volley.Response;

import config.AppConfig;

import org.json.JSONObject;

/**
 * Fills AppConfig.trendingApps from the answer and, once it holds apps, tells the listener to show them.
 */
public final class TrendingResponseListener implements Response.Listener<JSONObject> {
    public final ApiLoader loader;

    public TrendingResponseListener(ApiLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(JSONObject response) {
        boolean loaded = AppListParser.parse(response, AppConfig.trendingApps);
        if (loader.listener != null) {
            loader.listener.onTrendingAppsStatus(loaded);
            if (loaded) {
                loader.listener.onTrendingAppsLoaded();
            }
        }
    }
}
