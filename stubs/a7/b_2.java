// Stand-in for the Play Billing library's shrunk builder of a logged billing event.
package a7;

import com.android.billingclient.api.c_2;

public final class b_2 {
    public final int reason;
    public final int operation;
    public final int responseCode;

    private b_2(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    public static b_2 g(int reason, int operation, c_2 result) {
        return new b_2(reason, operation, result.a);
    }

    @Override
    public String toString() {
        return "billing event: reason " + reason + ", operation " + operation + ", code " + responseCode;
    }
}
