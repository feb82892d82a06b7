/*
 * Runs the purchase screen under Robolectric in three cases. For an unpaid user it shows the
 * price, and a buy tap only starts the billing proxy activity. Each billing error code from 2 to 5
 * shows its own toast. A purchase already confirmed when the screen opens makes the app premium
 * and returns RESULT_OK. BillingClientImpl.paidForTests and AppConfig.isPremium are static, so
 * they outlive each activity and are reset after every test.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.click.BillingPurchaseListener;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import config.AppConfig;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {

    /**
     * Runs after each test; leaving either static flag set would carry a paid, premium state into
     * later tests in the same JVM.
     */
    @After
    public void unpaid() {
        BillingClientImpl.paidForTests = false;
        AppConfig.isPremium = false;
    }

    /**
     * Builds the activity through create, start and resume, then drains the main looper so that
     * anything the screen posts to the main thread has run before a test reads its views.
     */
    private static BuyActivity open() {
        BuyActivity a = Robolectric.buildActivity(BuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void unpaidListsPriceAndBuyDoesNotMakePremium() {
        BuyActivity a = open();
        assertEquals("\u20b9110.00 (85% OFF)", a.binding.showAds.getText().toString());
        assertEquals(View.GONE, a.binding.progressView.getVisibility());
        assertEquals(View.VISIBLE, a.binding.buyButton.getVisibility());

        // A buy tap only starts ProxyBillingActivity; no purchase completes in the test, so
        // isPremium stays false and the buy button stays visible.
        a.binding.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProxyBillingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.isPremium);
        assertEquals(View.VISIBLE, a.binding.buyButton.getVisibility());

        // Restore answers with an alert dialog rather than a purchase change.
        a.findViewById(R.id.restore).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachBillingErrorShowsItsMessage() {
        BuyActivity a = open();
        BillingPurchaseListener listener = new BillingPurchaseListener(a);
        String[] messages = {"SERVICE_UNAVAILABLE!", "BILLING_UNAVAILABLE!", "ITEM_UNAVAILABLE!", "DEVELOPER_ERROR!"};
        // Codes 2 to 5 index the messages array at code - 2; for example, code 4 reads
        // messages[2], "ITEM_UNAVAILABLE!".
        for (int code = 2; code <= 5; code++) {
            listener.a(new BillingResult(code, ""));
            assertEquals(messages[code - 2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void confirmedPurchaseMakesPremium() {
        // Set before open() so the purchase is already confirmed when the screen starts; the
        // checks that follow run straight after setup.
        BillingClientImpl.paidForTests = true;
        BuyActivity a = open();
        assertTrue(AppConfig.isPremium);
        assertEquals(View.GONE, a.binding.buyButton.getVisibility());
        assertEquals(View.GONE, a.binding.showAds.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
