package photo.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import photo.editor.fight.MyImageView.CustomImageView;

/**
 * Holds the preview area: image, mirror copy, loading indicator and sub-container.
 */
public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout boundary;
    @NonNull
    public final ImageView mirrorImage;

    @NonNull
    public final FrameLayout bgimage;
    @NonNull
    public final CustomImageView img;
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final LinearLayout subAd;

    /**
     * boundary and bgimage are both FrameLayouts, so their order must match the caller. mirrorView
     * is stored as mirrorImage.
     */
    public PreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout boundary,
                          @NonNull ImageView mirrorView, @NonNull FrameLayout bgimage, @NonNull CustomImageView img,
                          @NonNull ProgressBar loading,
                          @NonNull LinearLayout subAd) {
        this.root = rootView;
        this.boundary = boundary;
        this.mirrorImage = mirrorView;
        this.bgimage = bgimage;
        this.img = img;
        this.loading = loading;
        this.subAd = subAd;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
