// Stand-in for the Play Billing library's shrunk timeout of the product-details query.
package s;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;

import billing.ProductDetailsCallback;

public final class s_2 implements Runnable {
    private final BillingClientImpl client;
    private final ProductDetailsCallback callback;

    public s_2(BillingClientImpl client, ProductDetailsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.f.b(a7.b_2.g(24, 7, f_2.k));
        callback.b(f_2.k, new ArrayList<>());
    }
}
