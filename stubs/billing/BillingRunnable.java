// Stand-in for the Play Billing library's shrunk timeout runnables (case 0: the owned-purchases query).
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.f_2;
import com.applovin.exoplayer2.a.p_2;

public final class BillingRunnable implements Runnable {
    private final int kind;
    private final BillingClientImpl client;
    private final Object listener;

    public BillingRunnable(int kind, BillingClientImpl client, Object listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                client.f.b(a7.b_2.g(24, 9, f_2.k));
                ((p_2) listener).a(com.google.android.gms.internal.play_billing.b_2.g);
                break;
            default:
                break;
        }
    }
}
