/*
 * Handles a BillingResult for BuyActivity. On response code 0 it builds a query for one in-app
 * product and hands it to the activity's billing client. On codes 2 to 5 it shows a short error
 * message. The activity's billingClient is checked once before the query is built and again inside
 * the request path. Each failure branch passes its result and an empty list to a
 * ProductDetailsCallback bound to the same activity.
 */
package app.click;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.h4_2;

import java.util.ArrayList;
import java.util.HashSet;

import billing.ProductDetailsCallback;
import photo.editor.fight.Activities.BuyActivity;

/**
 * On a ready billing connection, queries the in-app product; otherwise shows the error.
 */
public final class BillingPurchaseListener implements s.c_2 {
    /**
     * Activity whose billingClient is queried and whose showMessage receives every error text.
     */
    public final BuyActivity activity;

    public BillingPurchaseListener(BuyActivity activity) { this.activity = activity; }

    public final void a(@NonNull BillingResult billingResult) {
        int responseCode = billingResult.a;
        BuyActivity buyActivity = this.activity;
        // Only code 0 starts the query; codes 2 to 5 are handled by the separate checks below, and
        // any other code does nothing.
        if (responseCode == 0) {
            // When client.a() is false, no query is built and a generic message is shown instead.
            if (buyActivity.billingClient.a()) {
                QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
                QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                // A single product id of type "inapp" is queried.
                productBuilder.a = "new_fight_photo_editor_110rs";
                productBuilder.b = "inapp";
                QueryProductDetailsParams.Product product = new QueryProductDetailsParams.Product(productBuilder);
                s3.o_2 productList = new s3.o_2<>(product);
                // Enforces the builder rule that a query needs at least one product.
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet productTypes = new HashSet<>();
                s3.p_2 iterator = productList.g_4();
                while (true) {
                    s3.j_2 current = (s3.j_2) iterator;
                    if (current.c) {
                        break;
                    }
                    QueryProductDetailsParams.Product item = (QueryProductDetailsParams.Product) current.next();
                    // "play_pass_subs" entries are not counted, so they may sit beside one other
                    // type; here the single "inapp" product gives a set of size 1 and the check
                    // passes.
                    if (!"play_pass_subs".equals(item.b)) {
                        productTypes.add(item.b);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                paramsBuilder.a = h4_2.k(productList);
                QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
                com.android.billingclient.api.a_2 client = buyActivity.billingClient;
                ProductDetailsCallback callback = new ProductDetailsCallback(buyActivity);
                // client.a() is checked again here; on false the logger records the f_2.j result
                // with codes 2 and 7, and the callback gets that result with an empty list.
                if (!client.a()) {
                    s.j_2 logger = client.f;
                    BillingResult disconnected = com.android.billingclient.api.f_2.j;
                    logger.b(a7.b_2.g(2, 7, disconnected));
                    callback.b(disconnected, new ArrayList<>());
                } else if (!client.p) {
                    com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                            "Querying product details is not supported.");
                    s.j_2 logger = client.f;
                    BillingResult notSupported = com.android.billingclient.api.f_2.o;
                    logger.b(a7.b_2.g(20, 7, notSupported));
                    callback.b(notSupported, new ArrayList<>());
                } else if (client.f(new s.r_2(client, params, callback), 30000L, new s.s_2(client, callback), client.b()) == null) {
                    BillingResult failure = client.d();
                    client.f.b(a7.b_2.g(25, 7, failure));
                    callback.b(failure, new ArrayList<>());
                }
            } else {
                buyActivity.showMessage("Something Went Wrong! Please Try After Sometime!");
            }
        }
        // These checks are separate ifs, yet a code matches at most one of them, so at most one
        // message appears.
        if (billingResult.a == 3) {
            buyActivity.showMessage("BILLING_UNAVAILABLE!");
        }
        if (billingResult.a == 4) {
            buyActivity.showMessage("ITEM_UNAVAILABLE!");
        }
        if (billingResult.a == 5) {
            buyActivity.showMessage("DEVELOPER_ERROR!");
        }
        if (billingResult.a == 2) {
            buyActivity.showMessage("SERVICE_UNAVAILABLE!");
        }
    }
}
