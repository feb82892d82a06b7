// Stand-in for the Play Billing library's shrunk event logger: writes the events to the log.
package s;

import android.util.Log;

public final class j_2 {
    public void b(a7.b_2 event) {
        log(event);
    }

    public void log(a7.b_2 event) {
        Log.d("BillingClient", event.toString());
    }
}
