package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of this program for the home screen's main API request: a failure leaves the
 * version list empty, to be asked for again on the next start of the home screen.
 */
public final class MainApiErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
