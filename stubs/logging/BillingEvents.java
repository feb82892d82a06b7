// Stand-in for the Play Billing library's shrunk event builder (the same as a7.b_2.g).
package logging;

import com.android.billingclient.api.c_2;

public final class BillingEvents {
    public static a7.b_2 create(int reason, int operation, c_2 result) {
        return a7.b_2.g(reason, operation, result);
    }
}
