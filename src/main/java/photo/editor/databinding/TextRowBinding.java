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
    public final TextView vertical;

    @NonNull
    public final LinearLayout horizontal;

    @NonNull
    public final TextView vert;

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


        this.vertical = vertical;
        this.horizontal = horizontal;
        this.vert = vert;


    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


}
