package billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

import crashlytics.CrashlyticsListener;
import photo.editor.fight.Activities.BuyActivity;

/**
 * The purchase screen's product-details answer; CrashlyticsListener.onProductDetailsResponse reads
 * it for the price and the owned-purchase check.
 */
public final class ProductDetailsCallback {
    public final BuyActivity activity;

    public ProductDetailsCallback(BuyActivity activity) {
        this.activity = activity;
    }

    public final void b(BillingResult result, List details) {
        new CrashlyticsListener(activity).onProductDetailsResponse(result, new ArrayList(details));
    }
}
