/*
 * Stores the views of the editor's preview area, which MainLayoutBinding keeps as editorArea;
 * getRoot hands back the RelativeLayout that contains them.
 */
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
 * Holds the preview area: photo view, preview image, loading indicator and progress overlay.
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
    /**
     * Typed as the app's CustomImageView rather than ImageView, so only that class can be passed
     * in this position.
     */
    @NonNull
    public final CustomImageView gpuImageView;
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final LinearLayout progressOverlay;

    /**
     * stickerContainer and captureLayout are both FrameLayouts, so their order must match the
     * caller.
     */
    public PreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout stickerContainer,
                          @NonNull ImageView previewImage, @NonNull FrameLayout captureLayout, @NonNull CustomImageView gpuImageView,
                          @NonNull ProgressBar loadingView,
                          @NonNull LinearLayout progressOverlay) {
        // Each argument is stored unchanged in the field of the same name; @NonNull is only an
        // annotation, and nothing here checks for null.
        this.root = rootView;
        this.stickerContainer = stickerContainer;
        this.previewImage = previewImage;
        this.captureLayout = captureLayout;
        this.gpuImageView = gpuImageView;
        this.loadingView = loadingView;
        this.progressOverlay = progressOverlay;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
