/*
 * Hides the BuyActivity's progress view and shows a clickable buy button whose
 * BuyFlowClickListener launches the purchase flow for the stored ProductDetails.
 */
package app.click;

import com.android.billingclient.api.ProductDetails;

import photo.editor.fight.Activities.BuyActivity;

public final class ShowBuyButtonRunnable implements Runnable {
    public final BuyActivity activity;
    public final ProductDetails productDetails;

    public ShowBuyButtonRunnable(final BuyActivity activity, final ProductDetails productDetails) {
        this.activity = activity;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        final BuyActivity activity = this.activity;
        // 8 and 0 are View.GONE and View.VISIBLE; run changes views, so it has to execute on the
        // UI thread.
        activity.binding.progressView.setVisibility(8);
        activity.binding.buyButton.setClickable(true);
        activity.binding.buyButton.setVisibility(0);
        activity.binding.buyButton.setOnClickListener(new BuyFlowClickListener(this, this.productDetails));
    }
}
