package photo.editor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the text panel: its background and text tabs and its alpha slider.
 */
public final class EffectPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView bgTab;
    @NonNull
    public final SeekBar textAlphaSeekBar;

    @NonNull
    public final RelativeLayout textLayout;

    @NonNull
    public final TextView textTab;
    /**
     * bgTab and textTab are both TextViews, so keep their order or the labels trade
     * places.
     */
    public EffectPanelBinding(@NonNull RelativeLayout rootView,
                              @NonNull TextView bgTab,
                              @NonNull SeekBar textAlphaSeekBar,

                              @NonNull RelativeLayout textLayout,
                              @NonNull TextView textTab
    ) {
        this.root = rootView;
        this.bgTab = bgTab;
        this.textAlphaSeekBar = textAlphaSeekBar;

        this.textLayout = textLayout;
        this.textTab = textTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
