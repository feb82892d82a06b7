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
    public final RelativeLayout seekContainer;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SeekBar colorSeek;

    /**
     * seekBar and colorSeek share a type, so swapping them compiles but binds the wrong slider.
     */
    public SliderPanelBinding(@NonNull RelativeLayout rootView,
                              @NonNull RelativeLayout seekContainer, @NonNull LinearLayout relativeLayout,
                              @NonNull SeekBar seekBar, @NonNull SeekBar colorSeek) {
        this.root = rootView;

        this.seekContainer = seekContainer;

        this.relativeLayout = relativeLayout;

        this.seekBar = seekBar;
        this.colorSeek = colorSeek;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
