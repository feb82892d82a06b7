/*
 * Binds the slider panel that MainLayoutBinding keeps as stickerAdjustPanel: a color picker row
 * and two SeekBars alongside stickerAdjustLayout.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the slider panel.
 */
public final class SliderPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * This is a second RelativeLayout right after rootView, so these two also depend on argument
     * order.
     */
    @NonNull
    public final RelativeLayout stickerAdjustLayout;

    @NonNull
    public final LinearLayout colorPickerRow;

    @NonNull
    public final SeekBar alphaSeekBar;

    @NonNull
    public final SeekBar hueSeekBar;

    /**
     * alphaSeekBar and hueSeekBar share a type, so swapping them compiles but binds the wrong
     * slider.
     */
    public SliderPanelBinding(@NonNull RelativeLayout rootView,
                              @NonNull RelativeLayout stickerAdjustLayout, @NonNull LinearLayout colorPickerRow,
                              @NonNull SeekBar alphaSeekBar, @NonNull SeekBar hueSeekBar) {
        // Fields are filled in parameter order without null checks; getRoot returns rootView.
        this.root = rootView;

        this.stickerAdjustLayout = stickerAdjustLayout;

        this.colorPickerRow = colorPickerRow;

        this.alphaSeekBar = alphaSeekBar;
        this.hueSeekBar = hueSeekBar;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
