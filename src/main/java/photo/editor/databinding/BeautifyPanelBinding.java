/*
 * Holds the beautify panel's views as final fields, so callers reach each mode's row, icon and
 * label directly instead of looking them up. The constructor only stores what it is given, and
 * getRoot hands back the outer layout, as ViewBinding requires.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the beautify panel: the five modes (none, auto, food, landscape, portrait), each an
 * option row with its icon and label.
 */
public final class BeautifyPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout autoLayout, foodLayout, landscapeLayout, noneLayout, portraitLayout;
    @NonNull
    public final ImageView autoIcon, foodIcon, landscapeIcon, noneIcon, portraitIcon;
    @NonNull
    public final TextView autoText, foodText, landscapeText, noneText, portraitText;
    @NonNull
    public final LinearLayout beautifyLayout;

    /**
     * The parameter order is not the field order: autoText and beautifyLayout come between
     * autoIcon and foodIcon. Arguments must follow this list. Two swapped views of the same type
     * would still compile and would bind the wrong view.
     */
    public BeautifyPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout autoLayout,
                                @NonNull LinearLayout foodLayout, @NonNull LinearLayout landscapeLayout,
                                @NonNull LinearLayout noneLayout, @NonNull LinearLayout portraitLayout,
                                @NonNull ImageView autoIcon, @NonNull TextView autoText,
                                @NonNull LinearLayout beautifyLayout, @NonNull ImageView foodIcon,
                                @NonNull TextView foodText, @NonNull ImageView landscapeIcon,
                                @NonNull TextView landscapeText, @NonNull ImageView noneIcon,
                                @NonNull TextView noneText, @NonNull ImageView portraitIcon,
                                @NonNull TextView portraitText) {
        this.root = rootView;
        this.autoLayout = autoLayout;
        this.foodLayout = foodLayout;
        this.landscapeLayout = landscapeLayout;
        this.noneLayout = noneLayout;
        this.portraitLayout = portraitLayout;
        this.autoIcon = autoIcon;
        this.autoText = autoText;
        this.beautifyLayout = beautifyLayout;
        this.foodIcon = foodIcon;
        this.foodText = foodText;
        this.landscapeIcon = landscapeIcon;
        this.landscapeText = landscapeText;
        this.noneIcon = noneIcon;
        this.noneText = noneText;
        this.portraitIcon = portraitIcon;
        this.portraitText = portraitText;
    }

    /**
     * Returns the rootView passed to the constructor, unchanged. This is the view the caller puts
     * on screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
