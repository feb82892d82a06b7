package photo.editor.fight.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.a_2;

import app.click.BillingPurchaseListener;
import app.click.OptionsClickRouter;
import app.click.ToolbarClickRouter;
import config.AppConfig;
import photo.editor.databinding.ActivityBuyBinding;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * The purchase screen: connects to billing, shows the product's price, checks the owned purchases
 * and offers the buy button. Only a purchase that billing confirms turns premium on.
 */
public class BuyActivity extends AppCompatActivity {
    public ActivityBuyBinding binding;
    public a_2 billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        findViewById(R.id.back).setOnClickListener(new ToolbarClickRouter(this, 0));
        findViewById(R.id.restore).setOnClickListener(new OptionsClickRouter(this, 0));
        billingClient = new a_2(this);
        billingClient.startConnection(new BillingPurchaseListener(this));
    }

    /** Billing reports this product as bought: premium on, the offer and buy button go. */
    public void onPurchaseConfirmed() {
        AppConfig.isPremium = true;
        binding.progressView.setVisibility(View.GONE);
        binding.buyButton.setVisibility(View.GONE);
        binding.showAds.setVisibility(View.GONE);
        setResult(RESULT_OK);
        showMessage("Purchased! Ads Removed.");
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
