/*
 * Settings screen. It creates the rating preferences, then gives each of its four buttons (rate,
 * privacy, share, buy) a click listener. Each listener is built from this activity and an integer.
 */
package photo.editor.fight.Activities;

import android.os.Bundle;

import app.click.ActivityLaunchListener;
import app.click.MenuClickListener;
import app.click.ActivityClickRouter;
import base.BaseActivity;
import app.click.ActionClickListener;
import preferences.PrefsHelper;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * Settings: rate the app, read the privacy policy, share the app, or buy premium.
 */
public class Settings extends BaseActivity {
    public static int count;
    public PrefsHelper ratePreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ratePreferences = new PrefsHelper(this);
        findViewById(R.id.rate).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.privacy).setOnClickListener(new ActivityClickRouter(this, 2));
        findViewById(R.id.share).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.buy).setOnClickListener(new ActivityLaunchListener(this, 1));
    }
}
