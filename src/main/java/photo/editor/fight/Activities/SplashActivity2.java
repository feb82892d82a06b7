package photo.editor.fight.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import api.ApiLoader;
import app.click.OptionsClickRouter;
import app.click.RateClickListener;
import app.click.SplashDismissListener;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import photo.editor.fight.MyApplication;

/**
 * Launcher. Asks the content server for the configuration (read by ResponseRouter case 4), holds
 * on the update dialog when the server's version is newer, and leaves for the home screen once the
 * app-open ad flow releases it.
 */
public class SplashActivity2 extends AppCompatActivity {
    /** Number of creations of this screen in the process. */
    public static int launchCount = 0;
    /** True while the update dialog is shown; the next screen waits for it. */
    public boolean isDialogShowing = false;
    /** Set by the configuration when the server's version is above this build's (7). */
    public boolean updateRequired = false;
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        launchCount++;
        String url = new ApiLoader(this).baseUrl + "/FightPhotoEditor/SplashConfig.json";
        // A failed request goes on at once, like a configuration with another flag.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.applovin.exoplayer2.a.ResponseRouter(this, 4), error -> openNextScreen());
        Volley.newRequestQueue(this).add(request);
    }

    /** Update opens the store page; Later, or the close button, goes on. */
    public void showUpdateDialog() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.update_now).setOnClickListener(new RateClickListener(this, 1));
        dialog.findViewById(R.id.update_later).setOnClickListener(new OptionsClickRouter(this, 2));
        dialog.findViewById(R.id.update_close).setOnClickListener(new SplashDismissListener(this, dialog));
        try {
            dialog.show();
            isDialogShowing = true;
        } catch (WindowManager.BadTokenException e) {
            isDialogShowing = false;
        }
    }

    /** Goes on unless the update dialog holds the screen. */
    public void openNextScreen() {
        if (isDialogShowing) {
            return;
        }
        proceed();
    }

    /** Runs the app-open ad flow, which then opens the home screen. */
    public void proceed() {
        isDialogShowing = false;
        MyApplication application = (MyApplication) getApplication();
        config.AppConfig.isAdRequested = true;
        application.showAppOpenAd(this, () -> {
            if (!isFinishing()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        });
    }
}
