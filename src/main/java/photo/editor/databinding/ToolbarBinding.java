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
    public final TextView title;

    @NonNull
    public final LinearLayout moveContainer;

    @NonNull
    public final ImageView iconMove;

    @NonNull
    public final LinearLayout originalContainer;
    @NonNull
    public final ImageView iconOri;
    @NonNull
    public final LinearLayout mirrorContainer;

    @NonNull
    public final ImageView iconM;
    @NonNull
    public final LinearLayout flipContainer;
    @NonNull
    public final ImageView iconR;
    @NonNull
    public final ImageView flipMarker;
    @NonNull
    public final LinearLayout rotationContainer;
    @NonNull
    public final ImageView iconFF;


    @NonNull
    public final LinearLayout borderContainer;
    @NonNull
    public final ImageView iconBorder;
    @NonNull
    public final LinearLayout colorContainer;
    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final RelativeLayout seekBar_Container;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView textValue;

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
        this.title = title;
        this.moveContainer = moveContainer;
        this.iconMove = iconMove;

        this.originalContainer = originalContainer;
        this.iconOri = iconOri;

        this.mirrorContainer = mirrorContainer;
        this.iconM = iconM;

        this.flipContainer = flipContainer;
        this.iconR = iconR;
        // The flip group has a second ImageView besides its icon.
        this.flipMarker = flipMarker;

        this.rotationContainer = rotationContainer;
        this.iconFF = iconFF;

        this.borderContainer = borderContainer;
        this.iconBorder = iconBorder;

        this.colorContainer = colorContainer;

        this.optionsContainer = optionsContainer;

        this.seekBar_Container = seekBar_Container;
        this.seekBar = seekBar;
        this.textValue = textValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
