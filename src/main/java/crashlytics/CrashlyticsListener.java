/*
 * Answers one of two owners. handle stores a delivered native component in its proxy.
 * onProductDetailsResponse shows a matching product's price on the purchase screen and starts a
 * billing query for it. The object passed to the constructor decides which of the two methods can
 * be called.
 */
package crashlytics;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.exoplayer2.a.p_2;
import com.google.android.gms.internal.play_billing.f4_2;
import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.internal.play_billing.w_2;

import java.util.ArrayList;

import billing.BillingRunnable;
import billing.ProductQueryCall;
import deferred.Deferred;
import deferred.ValueProvider;
import logging.BillingEvents;
import photo.editor.fight.Activities.BuyActivity;

// Handles both the deferred native component and the product details result of the purchase screen.
public final class CrashlyticsListener implements Deferred.Handler {
    /**
     * Holds a CrashlyticsNativeComponentDeferredProxy for handle and a BuyActivity for
     * onProductDetailsResponse. Each method casts to its own type, so calling the other one throws
     * ClassCastException.
     */
    public final Object owner;

    @Override
    public final void handle(ValueProvider provider) {
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.owner;
        proxy.getClass();
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
        // Publishes the delivered component, after which CrashlyticsNativeComponentDeferredProxy stops
        // falling back to the no-op logger.
        proxy.delegate.set(component);
    }

    public final void onProductDetailsResponse(com.android.billingclient.api.c_2 result, ArrayList details) {
        BuyActivity bv = (BuyActivity) this.owner;
        bv.getClass();
        // A result.a other than 0, or an empty details list, shows the error message instead; when
        // result.a is 0, a null details list throws NullPointerException.
        if (result.a == 0 && !details.isEmpty()) {
            for (com.android.billingclient.api.d_2 products : (ArrayList<com.android.billingclient.api.d_2>) details) {
                // Every entry whose c matches is handled, so a duplicate entry sets the text again
                // and starts another query; entries that don't match are skipped.
                if (products.c.equals("new_fight_photo_editor_110rs")) {
                    // products.a().a is shown with a suffix: a value "X" becomes "X (85% OFF)".
                    bv.binding.showAds.setText(products.a().a + " (85% OFF)");
                    String price = products.a().a;
                    com.android.billingclient.api.a_2 client = bv.billingClient;
                    p_2 listener = new p_2(5, bv, products);
                    client.getClass();
                    // When client.a() is false, an event is recorded through client.f.b,
                    // listener.a receives b_2.g, and the loop moves to the next entry without
                    // querying.
                    if (!client.a()) {
                        client.f.b(BillingEvents.create(2, 9, com.android.billingclient.api.f_2.j));
                        f4_2 d = h4_2.d;
                        listener.a(com.google.android.gms.internal.play_billing.b_2.g);
                        continue;
                    }
                    if (TextUtils.isEmpty("inapp")) {
                        w_2.e("BillingClient", "Please provide a valid product type.");
                        client.f.b(BillingEvents.create(50, 9, com.android.billingclient.api.f_2.e));
                        f4_2 d = h4_2.d;
                        listener.a(com.google.android.gms.internal.play_billing.b_2.g);
                        continue;
                    }
                    // Hands client.f the query, 30000L and a BillingRunnable for the same
                    // listener. A null return records client.d() in an event and gives listener.a
                    // the same b_2.g as the branch above.
                    if (client.f(new ProductQueryCall(client, "inapp", listener), 30000L, new BillingRunnable(0, client, listener), client.b()) == null) {
                        com.android.billingclient.api.c_2 timeoutResult = client.d();
                        client.f.b(BillingEvents.create(25, 9, timeoutResult));
                        f4_2 d = h4_2.d;
                        listener.a(com.google.android.gms.internal.play_billing.b_2.g);
                    }
                }
            }
        } else {
            bv.showMessage("Something Went Wrong! Please Try After Sometime!");
        }
    }

    /**
     * There is no null check: a null owner fails at getClass in either callback.
     */
    public CrashlyticsListener(Object owner) {
        this.owner = owner;
    }
}
