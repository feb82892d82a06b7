/*
 * Makes a prepared MediaPlayer restart its content from the beginning each time playback reaches
 * the end.
 */
package app.valrivex.callbacks;

import android.media.MediaPlayer;

public final class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
