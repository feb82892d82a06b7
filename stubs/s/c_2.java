// Stand-in for the Play Billing library's shrunk BillingClientStateListener.
package s;

import com.android.billingclient.api.BillingResult;

public interface c_2 {
    void a(BillingResult billingResult);
}
