// Stand-in for the Play Billing library's shrunk owned-purchases query: owns nothing unless a test set paidForTests.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.a.p_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProductQueryCall implements Callable<Object> {
    private final BillingClientImpl client;
    private final String productType;
    private final p_2 listener;

    public ProductQueryCall(BillingClientImpl client, String productType, p_2 listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<Purchase> owned = new ArrayList<>();
        if (BillingClientImpl.paidForTests) {
            for (String[] entry : BillingClientImpl.CATALOGUE) {
                if (entry[1].equals(productType)) {
                    // Each purchase built here carries only productId and purchaseState 1; real
                    // Play purchases also carry a purchase token.
                    owned.add(new Purchase("{\"productId\":\"" + entry[0] + "\",\"purchaseState\":1}"));
                }
            }
        }
        client.b().post(() -> listener.a(owned));
        return null;
    }
}
