/*
 * Handles a tap on the buy button by building Play Billing flow parameters for one product and
 * launching the purchase screen. onClick wraps the ProductDetails given at construction, together
 * with the offer token read from details.a(), into a product list. It checks product type and
 * package name across that list. It then checks the BillingClient held by the BuyActivity for
 * readiness and feature support. When those checks pass, it fills an extras Bundle, picks an API
 * version, runs a buy-intent callable and starts ProxyBillingActivity with the returned
 * PendingIntent. The capability and response failures log an entry, pass a BillingResult to
 * billingClient.c and return.
 */
package app.click;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import assets.AssetCipherReader;
import billing.BuyIntentCallable;
import billing.BuyIntentExtraParamsCallable;
import collections.ListBase;
import collections.SingleItemList;
import photo.editor.fight.Activities.BuyActivity;

/**
 * ShowBuyButtonRunnable creates one of these each time it shows the buy button; setup supplies the
 * BuyActivity whose billingClient and intent the purchase flow uses.
 */
public final class BuyFlowClickListener implements View.OnClickListener {
    public final ShowBuyButtonRunnable setup;
    public final ProductDetails productDetails;

    public BuyFlowClickListener(final ShowBuyButtonRunnable setup, final ProductDetails productDetails) {
        this.setup = setup;
        this.productDetails = productDetails;
    }

    @Override
    public final void onClick(final View view) {
        final ShowBuyButtonRunnable setup = this.setup;
        final BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
        final ProductDetails details = this.productDetails;
        builder.a = details;
        // The builder's offer token stays null when details.a() returns null, and the check below
        // then turns that into a NullPointerException.
        if (details.a() != null) {
            builder.b = details.a().b;
        }
        // Both required builder fields are checked before the params object is built, so a product
        // without an offer token fails here rather than partway through the flow.
        if (builder.a == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (builder.b == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
        }
        final BillingFlowParams.ProductDetailsParams params = new BillingFlowParams.ProductDetailsParams(builder);
        int value = ListBase.flags;
        // The params are wrapped in a SingleItemList and then copied into an ArrayList, and the
        // validation loops below iterate that list.
        final SingleItemList<BillingFlowParams.ProductDetailsParams> singleItemList = new SingleItemList<>(params);
        final ArrayList<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>(singleItemList);
        // An empty list is rejected with IllegalArgumentException; hasProducts is reused later
        // when flowParams.a is set.
        final boolean hasProducts = !list.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        value = 0;
        final BillingFlowParams.ProductDetailsParams firstParams = list.get(0);
        // Null entries are rejected, and each entry after the first must share the first entry's
        // product type (field d), except that play_pass_subs is accepted beside any type. Example:
        // first inapp and second subs throws IllegalArgumentException, while first inapp and
        // second play_pass_subs passes.
        while (value < list.size()) {
            final BillingFlowParams.ProductDetailsParams currentParams = list.get(value);
            if (currentParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (value != 0) {
                final ProductDetails currentDetails = currentParams.a;
                if (!currentDetails.d.equals(firstParams.a.d) && !currentDetails.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            ++value;
        }
        // The package name comes from the JSON in the first product's field b; optString returns
        // an empty string when the key is absent, so packageName is never null.
        final String packageName = firstParams.a.b.optString("packageName");
        final Iterator<BillingFlowParams.ProductDetailsParams> iterator = list.iterator();
        while (iterator.hasNext()) {
            final BillingFlowParams.ProductDetailsParams otherParams = iterator.next();
            // Package names are compared only when neither the first nor the current product is
            // play_pass_subs; the first entry is compared with its own name, which always matches.
            if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs") && !packageName.equals(otherParams.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        final BillingFlowParams flowParams = new BillingFlowParams();
        // flowParams.a is true only when the first product has a non-empty packageName, and
        // further down a true value counts as a reason the extra-params path is required.
        flowParams.a = (hasProducts && !list.get(0).a.b.optString("packageName").isEmpty());
        flowParams.b = null;
        flowParams.c = null;
        int hasOldSku;
        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            hasOldSku = 0;
        }
        else {
            hasOldSku = 1;
        }
        final boolean empty = TextUtils.isEmpty(null);
        if (hasOldSku == 0 || empty) {
            // These update params carry no old purchase token, no external transaction id and zero
            // modes, so the prorationMode, oldSkuPurchaseToken and originalExternalTransactionId
            // extras are all skipped later.
            final BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
            updateParams.a = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.b = null;
            flowParams.d = updateParams;
            // f is an empty SkuDetails list, so skuDetailsList below is empty and the
            // ProductDetails branch is the one that fills the bundle.
            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            // flowParams.e is built from the validated list with h4_2.k and is read back below as
            // productParamsList.
            flowParams.e = h4_2.k(list);
            final BuyActivity activity = setup.activity;
            final BillingClientImpl billingClient = activity.billingClient;
            // When billingClient.a() returns false, the flow stops before any request is made:
            // result f_2.j is logged and then passed to billingClient.c.
            if (!billingClient.a()) {
                billingClient.f.log(AssetCipherReader.createLogEntry(2, 2, f_2.j));
                billingClient.c(f_2.j);
                return;
            }
            final ArrayList<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
            skuDetailsList.addAll(flowParams.f);
            final h4_2 productParamsList = flowParams.e;
            final Iterator<SkuDetails> skuIterator = skuDetailsList.iterator();
            SkuDetails skuDetails;
            if (skuIterator.hasNext()) {
                skuDetails = skuIterator.next();
            }
            else {
                skuDetails = null;
            }
            // The first element of productParamsList supplies the product id and type that both
            // buy-intent callables receive.
            final Iterator productIterator = productParamsList.iterator();
            BillingFlowParams.ProductDetailsParams selectedParams;
            if (productIterator.hasNext()) {
                selectedParams = (BillingFlowParams.ProductDetailsParams) productIterator.next();
            }
            else {
                selectedParams = null;
            }
            if (skuDetails != null) {
                throw null;
            }
            final ProductDetails selectedDetails = selectedParams.a;
            final String productId = selectedDetails.c;
            final String productType = selectedDetails.d;
            // Subscription products need billingClient.i to be set; otherwise result f_2.l is
            // logged and reported and nothing is launched.
            if (productType.equals("subs") && !billingClient.i) {
                w_2.e("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.f.log(AssetCipherReader.createLogEntry(9, 2, f_2.l));
                billingClient.c(f_2.l);
                return;
            }
            // value becomes 1 when any extra purchase parameter is present: an account or profile
            // id, an external transaction id, a non-zero mode, a package name (flowParams.a) or
            // the personalized-offer flag. Example: one product whose JSON has a packageName makes
            // flowParams.a true, so value is 1.
            if (flowParams.b == null && flowParams.c == null) {
                final BillingFlowParams.SubscriptionUpdateParams currentUpdateParams = flowParams.d;
                if (currentUpdateParams.b == null && currentUpdateParams.c == 0 && currentUpdateParams.d == 0 && !flowParams.a && !flowParams.g) {
                    value = 0;
                }
                else {
                    value = 1;
                }
            }
            else {
                value = 1;
            }
            // Extra parameters require billingClient.k; without it, result f_2.f is reported.
            if (value != 0 && !billingClient.k) {
                w_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingClient.f.log(AssetCipherReader.createLogEntry(18, 2, f_2.f));
                billingClient.c(f_2.f);
                return;
            }
            // Requests with more than one SkuDetails entry need billingClient.o; otherwise result
            // f_2.m is reported.
            if (skuDetailsList.size() > 1 && !billingClient.o) {
                w_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                billingClient.f.log(AssetCipherReader.createLogEntry(19, 2, f_2.m));
                billingClient.c(f_2.m);
                return;
            }
            // Purchases described by ProductDetails need billingClient.p; otherwise result f_2.o
            // is reported.
            if (!productParamsList.isEmpty() && !billingClient.p) {
                w_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                billingClient.f.log(AssetCipherReader.createLogEntry(20, 2, f_2.o));
                billingClient.c(f_2.o);
                return;
            }
            Future future;
            // With billingClient.k set, the request goes through BuyIntentExtraParamsCallable with
            // the full extras bundle; otherwise BuyIntentCallable receives only the product id and
            // type.
            if (billingClient.k) {
                final boolean pendingPurchases = billingClient.l;
                final boolean alternativeBilling = billingClient.s;
                final Bundle bundle = new Bundle();
                // Every extras bundle carries the library version string held in billingClient.b.
                bundle.putString("playBillingLibraryVersion", billingClient.b);
                final BillingFlowParams.SubscriptionUpdateParams prorationParams = flowParams.d;
                final int replacementMode = prorationParams.d;
                // A non-zero d takes precedence over c for the single prorationMode key, and the
                // key is omitted when both are zero.
                if (replacementMode != 0) {
                    bundle.putInt("prorationMode", replacementMode);
                }
                else {
                    final int prorationMode = prorationParams.c;
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode);
                    }
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    bundle.putString("accountId", flowParams.b);
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    bundle.putString("obfuscatedProfileId", flowParams.c);
                }
                if (flowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[] { null })));
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(flowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", flowParams.d.b);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null);
                }
                // The two flags read from client fields l and s at the start of this branch add
                // their extras only when true.
                if (pendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true);
                }
                if (!skuDetailsList.isEmpty()) {
                    final ArrayList<String> skuTokens = new ArrayList<String>();
                    new ArrayList<String>();
                    new ArrayList<String>();
                    new ArrayList<String>();
                    new ArrayList<String>();
                    final Iterator<SkuDetails> skuTokenIterator = skuDetailsList.iterator();
                    if (skuTokenIterator.hasNext()) {
                        skuTokenIterator.next();
                        throw null;
                    }
                    if (!skuTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                    }
                    if (skuDetailsList.size() > 1) {
                        final ArrayList<String> additionalSkus = new ArrayList<String>(skuDetailsList.size() - 1);
                        final ArrayList<String> additionalSkuTypes = new ArrayList<String>(skuDetailsList.size() - 1);
                        if (1 < skuDetailsList.size()) {
                            skuDetailsList.get(1);
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                else {
                    final ArrayList<String> additionalSkus = new ArrayList<String>(productParamsList.size() - 1);
                    final ArrayList<String> additionalSkuTypes = new ArrayList<String>(productParamsList.size() - 1);
                    final ArrayList<String> skuTokens = new ArrayList<String>();
                    final ArrayList<String> offerTokens = new ArrayList<String>();
                    final ArrayList<String> serializedDocIds = new ArrayList<String>();
                    // For each product, field f is added to skuTokens when it is non-empty, the
                    // offer token is always added, and field g is added as a serialized doc id
                    // when it is non-empty. From the second product on, the product's id and type
                    // also go to the additional lists. Example: with one product, offerTokens has
                    // one entry and both additional lists stay empty, so their keys are skipped.
                    for (int j = 0; j < productParamsList.size(); ++j) {
                        final BillingFlowParams.ProductDetailsParams itemParams = (BillingFlowParams.ProductDetailsParams) productParamsList.get(j);
                        final ProductDetails itemDetails = itemParams.a;
                        if (!itemDetails.f.isEmpty()) {
                            skuTokens.add(itemDetails.f);
                        }
                        offerTokens.add(itemParams.b);
                        final String serializedDocId = itemDetails.g;
                        if (!TextUtils.isEmpty(serializedDocId)) {
                            serializedDocIds.add(serializedDocId);
                        }
                        if (j > 0) {
                            final BillingFlowParams.ProductDetailsParams additionalParams = (BillingFlowParams.ProductDetailsParams) productParamsList.get(j);
                            additionalSkus.add(additionalParams.a.c);
                            additionalSkuTypes.add(additionalParams.a.d);
                        }
                    }
                    // This branch always puts SKU_OFFER_ID_TOKEN_LIST, so the check that follows
                    // depends only on billingClient.m.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                    if (!skuTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                // Offer-token requests need billingClient.m; otherwise result f_2.n is reported.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                    billingClient.f.log(AssetCipherReader.createLogEntry(21, 2, f_2.n));
                    billingClient.c(f_2.n);
                    return;
                }
                if (skuDetails != null) {
                    throw null;
                }
                final ProductDetails packageDetails = selectedParams.a;
                // value is reused here: 1 means a skuPackageName extra was added, which later
                // allows API version 15.
                if (!TextUtils.isEmpty(packageDetails.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", packageDetails.b.optString("packageName"));
                    value = 1;
                }
                else {
                    value = 0;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                // A PROXY_PACKAGE extra on the hosting activity's intent is forwarded along with
                // that package's installed versionName. When the PackageManager lookup throws
                // NameNotFoundException, "package not found" is sent instead. A null intent is
                // only logged.
                final Intent intent = activity.getIntent();
                if (intent == null) {
                    w_2.e("BillingClient", "Activity's intent is null.");
                }
                else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    final String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", stringExtra);
                    try {
                        bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                    }
                    catch (PackageManager.NameNotFoundException ex) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                // The first matching rule picks the API version. It is 17 when ProductDetails
                // purchases are supported and products exist, 15 when n is set and a
                // skuPackageName was added, and 9 when pending purchases are enabled. Otherwise it
                // is 6. Example: p true with one product gives 17 whatever the other flags are.
                int apiVersion;
                if (billingClient.p && !productParamsList.isEmpty()) {
                    apiVersion = 17;
                }
                else if (billingClient.n && value != 0) {
                    apiVersion = 15;
                }
                else if (pendingPurchases) {
                    apiVersion = 9;
                }
                else {
                    apiVersion = 6;
                }
                // The callable is handed to billingClient.f with 5000L, a null argument and
                // billingClient.c; the returned future is awaited below for at most 5000 ms.
                future = billingClient.f(new BuyIntentExtraParamsCallable(billingClient, apiVersion, productId, productType, flowParams, bundle), 5000L, null, billingClient.c);
            }
            else {
                future = billingClient.f(new BuyIntentCallable(billingClient, productId, productType), 5000L, null, billingClient.c);
            }
            try {
                // future.get blocks the calling thread for up to 5000 ms, and for an onClick that
                // thread is the UI thread.
                final Bundle responseBundle = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                value = w_2.a(responseBundle, "BillingClient");
                final String debugMessage = w_2.c(responseBundle, "BillingClient");
                // A non-zero response code becomes a BillingResult carrying that code and the
                // debug message, which is logged and reported instead of launching anything.
                if (value != 0) {
                    w_2.e("BillingClient", "Unable to buy item, Error response code: " + value);
                    final BillingResult billingResult = new BillingResult();
                    billingResult.a = value;
                    billingResult.b = debugMessage;
                    billingClient.f.log(AssetCipherReader.createLogEntry(3, 2, billingResult));
                    billingClient.c(billingResult);
                    return;
                }
                // On success, the PendingIntent stored under BUY_INTENT is put on an intent for
                // ProxyBillingActivity, which the BuyActivity then starts.
                final Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                buyIntent.putExtra("BUY_INTENT", (PendingIntent)responseBundle.getParcelable("BUY_INTENT"));
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, buyIntent);
            }
            catch (CancellationException | TimeoutException ex) {
                w_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                billingClient.f.log(AssetCipherReader.createLogEntry(4, 2, f_2.k));
                billingClient.c(f_2.k);
                return;
            }
            catch (Exception ex) {
                w_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                billingClient.f.log(AssetCipherReader.createLogEntry(5, 2, f_2.j));
                billingClient.c(f_2.j);
                return;
            }
            final BillingResult result = f_2.a;
            return;
        }
        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }

    /**
     * Logs the call through Logger.d and then starts the activity; a null intent returns without
     * starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
