/*
 * Holds the views of the effects info panel as final fields: one TextView per effect value, plus
 * the actions row and the info layout. The constructor only stores its arguments, and getRoot
 * returns the outer layout.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the effects info panel: the value shown for each effect, and the row of reset
 * actions.
 */
public final class BeautyInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout infoActions;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * All ten values are TextViews. A caller that mixes up two of them still compiles, but then
     * writes one effect's value into another's label.
     */
    @NonNull
    public final TextView beautyValue, contrastValue, exposureValue, filterValue, highlightValue,
            lightFxValue, shadowValue, sharpnessValue, temperatureValue, vignetteValue;

    /**
     * The value views come in alphabetical order, after infoActions and infoLayout. Callers must
     * pass them in exactly this order.
     */
    public BeautyInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoActions,
                             @NonNull LinearLayout infoLayout, @NonNull TextView beautyValue,
                             @NonNull TextView contrastValue, @NonNull TextView exposureValue,
                             @NonNull TextView filterValue, @NonNull TextView highlightValue,
                             @NonNull TextView lightFxValue, @NonNull TextView shadowValue,
                             @NonNull TextView sharpnessValue, @NonNull TextView temperatureValue,
                             @NonNull TextView vignetteValue) {
        this.root = rootView;
        this.infoActions = infoActions;
        this.infoLayout = infoLayout;
        this.beautyValue = beautyValue;
        this.contrastValue = contrastValue;
        this.exposureValue = exposureValue;
        this.filterValue = filterValue;
        this.highlightValue = highlightValue;
        this.lightFxValue = lightFxValue;
        this.shadowValue = shadowValue;
        this.sharpnessValue = sharpnessValue;
        this.temperatureValue = temperatureValue;
        this.vignetteValue = vignetteValue;
    }

    /**
     * Returns the rootView given to the constructor, which satisfies ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
