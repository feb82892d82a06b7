package api;

import android.content.Context;

import callbacks.ApiListener;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * Holds what the home-screen requests share: the context their queue runs in, the listener told of
 * their results, and the content server's base address, read from its one setting.
 */
public final class ApiLoader {
    public final Context context;
    public final String baseUrl;
    public ApiListener listener;

    public ApiLoader(Context context) {
        this.context = context;
        this.baseUrl = context.getString(R.string.server_base_url);
    }
}
