// Stand-in for the Play Billing library's BillingClientImpl: connects at once, lists its catalogue, owns nothing.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.w_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl {
    /**
     * The store's catalogue: product id, type and price. Purchases are answered unpaid unless a
     * test sets paidForTests; no main code sets it.
     */
    public static final String[][] CATALOGUE = {{"new_fight_photo_editor_110rs", "inapp", "\u20b9110.00"}};
    public static boolean paidForTests;

    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final s.j_2 f = new s.j_2();
    public boolean i, k, l, m, n, o, p, s;
    /** 0 disconnected, 2 connected. */
    private int state;

    public BillingClientImpl(Context context) {
        this.e = context.getApplicationContext();
    }

    /** Connects at once (no Play Store here) with every feature supported. */
    public void startConnection(s.c_2 listener) {
        state = 2;
        i = k = l = m = n = o = p = s = true;
        c.post(() -> listener.a(f_2.a));
    }

    public boolean a() {
        return state == 2;
    }

    public Handler b() {
        return c;
    }

    /** A failed purchase flow: nothing is bought. */
    public void c(BillingResult result) {
        w_2.e("BillingClient", "Purchase flow ended with code " + result.a + ": " + result.b);
    }

    public BillingResult d() {
        return a() ? f_2.k : f_2.j;
    }

    /** Runs the call, then posts onTimeout if it has not finished within the timeout. */
    public <T> Future<T> f(Callable<T> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(call);
        task.run();
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!task.isDone()) {
                    task.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMs * 0.95d));
        }
        return task;
    }

    /** The JSON the store gives for a catalogue entry. */
    public String productJson(String[] entry) {
        return "{\"productId\":\"" + entry[0] + "\",\"type\":\"" + entry[1] + "\",\"packageName\":\"" + e.getPackageName()
                + "\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"" + entry[2] + "\",\"offerIdToken\":\"offer-" + entry[0] + "\"}}";
    }
}
