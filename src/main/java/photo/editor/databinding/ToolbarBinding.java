/*
 * Binds the adjust panel that MainLayoutBinding keeps as adjustPanel: seven tools, each an
 * ImageView icon with a LinearLayout, plus a title and a slider group. The constructor takes 26
 * views and keeps 20 of them as fields, dropping six per-tool TextViews. getRoot returns rootView.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the adjust panel. Each tool is a layout paired with its icon, and sliderSteps with
 * adjustSeekBar and adjustValueText holds the slider.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView adjustTitle;

    @NonNull
    public final LinearLayout adjustLayout;

    @NonNull
    public final ImageView contrastIcon;

    @NonNull
    public final LinearLayout contrastLayout;
    @NonNull
    public final ImageView exposureIcon;
    @NonNull
    public final LinearLayout exposureLayout;

    @NonNull
    public final ImageView highlightIcon;
    @NonNull
    public final LinearLayout highlightLayout;
    /**
     * shadowIcon is stored like the other icons, but its layout, shadowLayout, is declared last
     * among the tools and has no title TextView.
     */
    @NonNull
    public final ImageView shadowIcon;
    @NonNull
    public final ImageView sharpnessIcon;
    @NonNull
    public final LinearLayout sharpnessLayout;
    @NonNull
    public final ImageView temperatureIcon;


    @NonNull
    public final LinearLayout temperatureLayout;
    @NonNull
    public final ImageView vignetteIcon;
    @NonNull
    public final LinearLayout vignetteLayout;
    /**
     * Its constructor argument comes after vignetteText rather than after shadowIcon, so it breaks
     * the icon, layout, title pattern of the other tools.
     */
    @NonNull
    public final LinearLayout shadowLayout;

    @NonNull
    public final RelativeLayout sliderSteps;
    @NonNull
    public final SeekBar adjustSeekBar;
    @NonNull
    public final TextView adjustValueText;

    /**
     * Each tool is passed as icon, layout and title, in the caller's order; the title TextViews are
     * not kept as fields. The order is positional and must match the caller, because neighbouring
     * arguments share types.
     */
    public ToolbarBinding(@NonNull LinearLayout rootView,
                          @NonNull TextView adjustTitle,
                          @NonNull LinearLayout adjustLayout,
                          @NonNull ImageView contrastIcon,

                          @NonNull LinearLayout contrastLayout,
                          @NonNull TextView contrastText,
                          @NonNull ImageView exposureIcon,

                          @NonNull LinearLayout exposureLayout,
                          @NonNull TextView exposureText,
                          @NonNull ImageView highlightIcon,

                          @NonNull LinearLayout highlightLayout,
                          @NonNull TextView highlightText,
                          @NonNull ImageView shadowIcon,
                          @NonNull ImageView sharpnessIcon,

                          @NonNull LinearLayout sharpnessLayout,
                          @NonNull TextView sharpnessText,
                          @NonNull ImageView temperatureIcon,

                          @NonNull LinearLayout temperatureLayout,
                          @NonNull TextView temperatureText,
                          @NonNull ImageView vignetteIcon,

                          @NonNull LinearLayout vignetteLayout,
                          @NonNull TextView vignetteText,

                          @NonNull LinearLayout shadowLayout,
                          @NonNull RelativeLayout sliderSteps,
                          @NonNull SeekBar adjustSeekBar,
                          @NonNull TextView adjustValueText

    ) {
        // The assignments skip contrastText, exposureText, highlightText, sharpnessText,
        // temperatureText and vignetteText, so those views reach this constructor only to be
        // discarded. adjustTitle, also a TextView, is kept.
        this.root = rootView;
        this.adjustTitle = adjustTitle;
        this.adjustLayout = adjustLayout;
        this.contrastIcon = contrastIcon;

        this.contrastLayout = contrastLayout;
        this.exposureIcon = exposureIcon;

        this.exposureLayout = exposureLayout;
        this.highlightIcon = highlightIcon;

        this.highlightLayout = highlightLayout;
        // shadowIcon is assigned between the highlight and sharpness pairs, matching its argument
        // position.
        this.shadowIcon = shadowIcon;
        this.sharpnessIcon = sharpnessIcon;

        this.sharpnessLayout = sharpnessLayout;
        this.temperatureIcon = temperatureIcon;

        this.temperatureLayout = temperatureLayout;
        this.vignetteIcon = vignetteIcon;

        this.vignetteLayout = vignetteLayout;

        // shadowLayout arrives late in the argument list, after the vignette trio, so adding a
        // tool must leave it in that slot.
        this.shadowLayout = shadowLayout;

        // The last three arguments form the slider group, in the order sliderSteps, adjustSeekBar,
        // adjustValueText.
        this.sliderSteps = sliderSteps;
        this.adjustSeekBar = adjustSeekBar;
        this.adjustValueText = adjustValueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
