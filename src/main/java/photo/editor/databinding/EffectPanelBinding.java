package photo.editor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the effect panel: title, strength slider, and value text.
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
     * filterTitle and textValue are both TextViews, so keep their order or the labels trade
     * places.
     */
    public EffectPanelBinding(@NonNull RelativeLayout rootView,
                              @NonNull TextView filterTitle,
                              @NonNull SeekBar effectSeek,

                              @NonNull RelativeLayout seekContainer,
                              @NonNull TextView textValue
    ) {
        this.root = rootView;
        this.bgTab = filterTitle;
        this.textAlphaSeekBar = effectSeek;

        this.textLayout = seekContainer;
        this.textTab = textValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
