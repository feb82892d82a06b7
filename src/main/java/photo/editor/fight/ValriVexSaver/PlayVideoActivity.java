/*
 * Plays one video full screen: onCreate reads the static videoPath, which the caller must set
 * before starting this screen, gives it to the VideoView as a URI and starts playback. The back
 * button goes to MainClickRouter with action 3.
 */
package photo.editor.fight.ValriVexSaver;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import app.click.MainClickRouter;
import app.valrivex.callbacks.VideoLoopPreparedListener;
import base.BaseActivity;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * Plays the status video at videoPath in a loop; back closes it.
 */
public class PlayVideoActivity extends BaseActivity {
    /**
     * Static, so it keeps the last path set; WpActivity sets it just before it starts this screen.
     */
    public static String videoPath;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        findViewById(R.id.back).setOnClickListener(new MainClickRouter(this, 3));
        videoView = findViewById(R.id.videoView);
        // The prepared listener is attached before the URI is set, so it is already in place when
        // preparation finishes.
        videoView.setOnPreparedListener(new VideoLoopPreparedListener());
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
    }
}
