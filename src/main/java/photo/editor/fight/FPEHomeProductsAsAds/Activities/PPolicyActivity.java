/*
 * Opens a page in an in-screen WebView; the address comes from AppConfig.privacyPolicyUrl.
 */
package photo.editor.fight.FPEHomeProductsAsAds.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * Shows the privacy policy page that Settings set in AppConfig.privacyPolicyUrl.
 */
public class PPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppolicy);
        WebView webView = findViewById(R.id.webView);
        // With a plain WebViewClient set, links open inside this WebView instead of in another
        // app.
        webView.setWebViewClient(new WebViewClient());
        // Loads whatever AppConfig.privacyPolicyUrl holds when this screen is created.
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }
}
