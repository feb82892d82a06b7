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
 * Holds the editing toolbar. Each tool is a container paired with its icon, and seekBar_Container
 * with seekBar and textValue holds the slider.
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
    @NonNull
    public final LinearLayout shadowLayout;

    @NonNull
    public final RelativeLayout sliderSteps;
    @NonNull
    public final SeekBar adjustSeekBar;
    @NonNull
    public final TextView adjustValueText;

    /**
     * Each tool group is passed as container, title and icon, and the flip group also takes
     * flipMarker. The title TextViews are not kept as fields. The order is positional and must
     * match the caller, because neighbouring arguments share types.
     */
    public ToolbarBinding(@NonNull LinearLayout rootView,
                          @NonNull TextView title,
                          @NonNull LinearLayout moveContainer,
                          @NonNull ImageView iconMove,

                          @NonNull LinearLayout originalContainer,
                          @NonNull TextView titleOri,
                          @NonNull ImageView iconOri,

                          @NonNull LinearLayout mirrorContainer,
                          @NonNull TextView titleM,
                          @NonNull ImageView iconM,

                          @NonNull LinearLayout flipContainer,
                          @NonNull TextView titleR,
                          @NonNull ImageView iconR,
                          @NonNull ImageView flipMarker,

                          @NonNull LinearLayout rotationContainer,
                          @NonNull TextView titleFF,
                          @NonNull ImageView iconFF,

                          @NonNull LinearLayout borderContainer,
                          @NonNull TextView titleBorder,
                          @NonNull ImageView iconBorder,

                          @NonNull LinearLayout colorContainer,
                          @NonNull TextView titleColor,

                          @NonNull LinearLayout optionsContainer,
                          @NonNull RelativeLayout seekBar_Container,
                          @NonNull SeekBar seekBar,
                          @NonNull TextView textValue

    ) {
        this.root = rootView;
        this.adjustTitle = title;
        this.adjustLayout = moveContainer;
        this.contrastIcon = iconMove;

        this.contrastLayout = originalContainer;
        this.exposureIcon = iconOri;

        this.exposureLayout = mirrorContainer;
        this.highlightIcon = iconM;

        this.highlightLayout = flipContainer;
        this.shadowIcon = iconR;
        // The flip group has a second ImageView besides its icon.
        this.sharpnessIcon = flipMarker;

        this.sharpnessLayout = rotationContainer;
        this.temperatureIcon = iconFF;

        this.temperatureLayout = borderContainer;
        this.vignetteIcon = iconBorder;

        this.vignetteLayout = colorContainer;

        this.shadowLayout = optionsContainer;

        this.sliderSteps = seekBar_Container;
        this.adjustSeekBar = seekBar;
        this.adjustValueText = textValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
