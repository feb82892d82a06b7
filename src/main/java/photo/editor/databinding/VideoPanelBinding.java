/*
 * Binds a panel holding a preview ImageView and a VideoView under a LinearLayoutCompat root, which
 * getRoot returns.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class VideoPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final VideoView videoView;


    /**
     * Stores the three views as passed; none is checked for null.
     */
    public VideoPanelBinding(@NonNull LinearLayoutCompat rootView,  @NonNull ImageView previewImage,
                             @NonNull VideoView videoView) {
        this.root = rootView;
        this.previewImage = previewImage;
        this.videoView = videoView;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
