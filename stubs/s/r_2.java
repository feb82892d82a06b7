// Stand-in for the Play Billing library's shrunk product-details query: answers from the stand-in's catalogue.
package s;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import billing.ProductDetailsCallback;

/**
 * Answers from BillingClientImpl.CATALOGUE rather than asking the Play Store service, keeping only
 * products whose id and type both match, always posted with f_2.a.
 */
public final class r_2 implements Callable<Object> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsCallback callback;

    public r_2(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsCallback callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<d_2> found = new ArrayList<>();
        for (Object o : params.a) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) o;
            for (String[] entry : BillingClientImpl.CATALOGUE) {
                if (entry[0].equals(product.a) && entry[1].equals(product.b)) {
                    found.add(new d_2(client.productJson(entry)));
                }
            }
        }
        client.b().post(() -> callback.b(f_2.a, found));
        return null;
    }
}
