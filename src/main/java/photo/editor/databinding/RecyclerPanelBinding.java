package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the sticker list, its opacity slider and a sub-container. It only stores references.
 */
public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView filterRecycler;

    @NonNull
    public final SeekBar intensitySeekBar;

    @NonNull
    public final LinearLayout filterLayout;

    /**
     * Each argument has a different type, so a wrong order fails to compile.
     */
    public RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView stickerRecycler,
                                @NonNull SeekBar opacityBar, @NonNull LinearLayout subContainer) {
        this.root = rootView;

        this.filterRecycler = stickerRecycler;
        this.intensitySeekBar = opacityBar;
        this.filterLayout = subContainer;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
