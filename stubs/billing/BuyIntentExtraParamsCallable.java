// Stand-in for the Play Billing library's shrunk buy-intent request with extra parameters (same answer as BuyIntentCallable).
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

public final class BuyIntentExtraParamsCallable extends BuyIntentCallable {
    public final int apiVersion;
    public final BillingFlowParams params;
    public final Bundle extras;

    public BuyIntentExtraParamsCallable(BillingClientImpl client, int apiVersion, String productId, String productType,
                                        BillingFlowParams params, Bundle extras) {
        super(client, productId, productType);
        this.apiVersion = apiVersion;
        this.params = params;
        this.extras = extras;
    }
}
