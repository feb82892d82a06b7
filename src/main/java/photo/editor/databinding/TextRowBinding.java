package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one text row.
 */
public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;


    @NonNull
    public final TextView toolbarLayout;

    @NonNull
    public final LinearLayout toolbarPanel;

    @NonNull
    public final TextView titleText;

    /**
     * vertical and vert are both TextViews, so swapping them compiles but binds the wrong view.
     * Keep the order.
     */
    public TextRowBinding(@NonNull LinearLayout rootView,


                          @NonNull TextView vertical,
                          @NonNull LinearLayout horizontal,
                          @NonNull TextView vert

    ) {
        this.root = rootView;


        this.toolbarLayout = vertical;
        this.toolbarPanel = horizontal;
        this.titleText = vert;


    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


}
