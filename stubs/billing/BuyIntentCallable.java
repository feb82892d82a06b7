// Stand-in for the Play Billing library's shrunk buy-intent request: the store sheet can't be had, so no BUY_INTENT is given.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Object> {
    public final BillingClientImpl client;
    public final String productId;
    public final String productType;

    public BuyIntentCallable(BillingClientImpl client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Object call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        return response;
    }
}
