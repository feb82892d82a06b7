package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the slider panel. relativeLayout is a LinearLayout despite its name.
 */
public final class SliderPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout stickerAdjustLayout;

    @NonNull
    public final LinearLayout colorPickerRow;

    @NonNull
    public final SeekBar alphaSeekBar;

    @NonNull
    public final SeekBar hueSeekBar;

    /**
     * seekBar and colorSeek share a type, so swapping them compiles but binds the wrong slider.
     */
    public SliderPanelBinding(@NonNull RelativeLayout rootView,
                              @NonNull RelativeLayout seekContainer, @NonNull LinearLayout relativeLayout,
                              @NonNull SeekBar seekBar, @NonNull SeekBar colorSeek) {
        this.root = rootView;

        this.stickerAdjustLayout = seekContainer;

        this.colorPickerRow = relativeLayout;

        this.alphaSeekBar = seekBar;
        this.hueSeekBar = colorSeek;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
