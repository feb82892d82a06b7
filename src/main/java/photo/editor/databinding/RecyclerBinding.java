package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView with a sub-container. The two LinearLayouts, root and subContainer, are
 * positional, so keep their order.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView effectRecycler;


    @NonNull
    public final LinearLayout lightFxLayout;

    public RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,

                           @NonNull LinearLayout subContainer) {
        this.root = rootView;
        this.effectRecycler = recyclerView;

        this.lightFxLayout = subContainer;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
