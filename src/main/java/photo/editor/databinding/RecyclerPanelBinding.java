/*
 * Binds the filter panel that MainLayoutBinding keeps as filterPanel.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the filter list, its intensity slider and the filter panel. It only stores references.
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
     * filterLayout is a second LinearLayout besides rootView, so the two must arrive in this
     * order; getRoot returns rootView, and no argument is checked for null.
     */
    public RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterRecycler,
                                @NonNull SeekBar intensitySeekBar, @NonNull LinearLayout filterLayout) {
        this.root = rootView;

        this.filterRecycler = filterRecycler;
        this.intensitySeekBar = intensitySeekBar;
        this.filterLayout = filterLayout;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
