package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed request leaves AppConfig.firstApps empty, so its list stays hidden.
 */
public final class FirstAppsErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
