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
    public final TextView filterTitle;
    @NonNull
    public final SeekBar effectSeek;

    @NonNull
    public final RelativeLayout seekContainer;

    @NonNull
    public final TextView textValue;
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
        this.filterTitle = filterTitle;
        this.effectSeek = effectSeek;

        this.seekContainer = seekContainer;
        this.textValue = textValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
