/*
 * Binds the text row that MainLayoutBinding stores under the name toolbar: two TextViews and an
 * inner LinearLayout under root.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;


    /**
     * This is a TextView, like titleText, and the constructor takes it right after rootView.
     */
    @NonNull
    public final TextView toolbarLayout;

    @NonNull
    public final LinearLayout toolbarPanel;

    @NonNull
    public final TextView titleText;

    /**
     * toolbarLayout and titleText are both TextViews, so swapping them compiles but binds the
     * wrong view.
     * Keep the order.
     */
    public TextRowBinding(@NonNull LinearLayout rootView,


                          @NonNull TextView toolbarLayout,
                          @NonNull LinearLayout toolbarPanel,
                          @NonNull TextView titleText

    ) {
        // Each argument is stored as passed; getRoot returns rootView.
        this.root = rootView;


        this.toolbarLayout = toolbarLayout;
        this.toolbarPanel = toolbarPanel;
        this.titleText = titleText;


    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


}
