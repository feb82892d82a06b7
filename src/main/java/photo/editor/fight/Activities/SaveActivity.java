/*
 * Screen shown after a save. It shows the picture from SessionState.savedImagePath and wires the
 * view, home and rate buttons to shared click listeners. It shows the rating row unless the stored
 * rating status is "yes", and one second after creation it posts a VisibilityRunnable.
 */
package photo.editor.fight.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.click.EditorClickListener;
import app.click.NavigationClickListener;
import app.click.ToolClickListener;
import app.click.VisibilityRunnable;
import base.BaseActivity;
import utils.SessionState;
import preferences.PrefsHelper;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * After a save: shows the saved picture, opens it in the viewer, goes home, and asks for a rating
 * until the user has rated.
 */
public class SaveActivity extends BaseActivity {
    public PrefsHelper ratePreferences;
    public LinearLayout rateLayout;
    public LinearLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ratePreferences = new PrefsHelper(this);
        rateLayout = findViewById(R.id.rateLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        ((ImageView) findViewById(R.id.savedImage)).setImageURI(Uri.parse(SessionState.savedImagePath));
        findViewById(R.id.view).setOnClickListener(new ToolClickListener(this, 0));
        findViewById(R.id.home).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.rate).setOnClickListener(new EditorClickListener(this, 1));
        // A missing "Ratestatus" entry reads as "no", so the rating row shows until some code
        // stores exactly "yes".
        rateLayout.setVisibility(ratePreferences.preferences.getString("Ratestatus", "no").equals("yes") ? View.GONE : View.VISIBLE);
        // new Handler() uses this thread's looper, so the runnable runs on the UI thread about
        // 1000 ms after onCreate.
        new Handler().postDelayed(new VisibilityRunnable(this, 0), 1000L);
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
