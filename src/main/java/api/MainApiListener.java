/*
 * Parses the response text as JSON. When flag is "1", it appends a VersionEntry built from each
 * data entry's "version" string to the shared AppConfig.versions. It then reports the outcome to
 * the loader's listener, if one is set; the "name" field is never read.
 */
package api;

import com.android.volley.Response;

import config.AppConfig;
import config.VersionEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads MainApi.json: with flag "1", the versions of its data array ({name, version} entries)
 * become AppConfig.versions, in order.
 */
public final class MainApiListener implements Response.Listener<String> {
    public final ApiLoader loader;

    public MainApiListener(ApiLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(String response) {
        boolean loaded = false;
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("flag").equals("1")) {
                JSONArray data = object.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    // Entries are appended, not replaced; if a JSONException stops the loop
                    // partway, the entries already added stay while loaded remains false.
                    AppConfig.versions.add(new VersionEntry(item.getString("version")));
                }
                loaded = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The status is sent on failure too (as false); with no listener set, the outcome is
        // simply dropped.
        if (loader.listener != null) {
            loader.listener.onMainApiStatus(loaded);
        }
    }
}
