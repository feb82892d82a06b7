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
    public final FrameLayout stickerContainer;
    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final FrameLayout captureLayout;
    @NonNull
    public final CustomImageView gpuImageView;
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final LinearLayout progressOverlay;

    /**
     * boundary and bgimage are both FrameLayouts, so their order must match the caller. mirrorView
     * is stored as mirrorImage.
     */
    public PreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout boundary,
                          @NonNull ImageView mirrorView, @NonNull FrameLayout bgimage, @NonNull CustomImageView img,
                          @NonNull ProgressBar loading,
                          @NonNull LinearLayout subAd) {
        this.root = rootView;
        this.stickerContainer = boundary;
        this.previewImage = mirrorView;
        this.captureLayout = bgimage;
        this.gpuImageView = img;
        this.loadingView = loading;
        this.progressOverlay = subAd;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
