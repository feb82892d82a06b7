package com.applovin.exoplayer2.a;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.click.ShowBuyButtonRunnable;
import photo.editor.fight.Activities.BuyActivity;
import photo.editor.fight.CollageMaker.CollageAdapter;

/**
 * A callback that holds two values for its kind; kind 6 is the collage's layout choice
 * (d the CollageMakerActivity, e its CollageAdapter), handled by LayoutItemClickListener;
 * kind 5 is the purchase screen's owned-purchases answer (d the BuyActivity, e the ProductDetails).
 */
public final class p_2 implements CollageAdapter.CollageAdapterCallback {
    public final int c;
    public final Object d;
    public final Object e;

    public p_2(int kind, Object d, Object e) {
        this.c = kind;
        this.d = d;
        this.e = e;
    }

    /** The owned purchases of the queried type; each kind that gets this answer has its case. */
    public final void a(List purchases) {
        switch (c) {
            case 5: {
                BuyActivity activity = (BuyActivity) d;
                ProductDetails product = (ProductDetails) e;
                for (Object item : purchases) {
                    Purchase purchase = (Purchase) item;
                    // Only a completed purchase (state 1) of this product counts; a pending one
                    // leaves the buy button.
                    if (purchase.getPurchaseState() == 1 && purchase.getProducts().contains(product.c)) {
                        activity.runOnUiThread(activity::onPurchaseConfirmed);
                        return;
                    }
                }
                activity.runOnUiThread(new ShowBuyButtonRunnable(activity, product));
                break;
            }
            default:
                break;
        }
    }
}
