/*
 * The exit screen's activity; it shows its layout and wires the exit button.
 */
package photo.editor.fight.FPEHomeProductsAsAds.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.click.DialogClickRouter;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * The exit screen; its exit button closes it.
 */
public class ExitAdAppsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ad_apps);
        // Clicks go to a DialogClickRouter that receives this activity and the value 2.
        findViewById(R.id.exitButton).setOnClickListener(new DialogClickRouter(this, 2));
    }
}
