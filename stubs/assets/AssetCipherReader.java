// Stand-in for the Play Billing library's shrunk event builder that BuyFlowClickListener names (the same as a7.b_2.g).
package assets;

import com.android.billingclient.api.c_2;

public final class AssetCipherReader {
    public static a7.b_2 createLogEntry(int reason, int operation, c_2 result) {
        return a7.b_2.g(reason, operation, result);
    }
}
