package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView with its panel. The two LinearLayouts, root and lightFxLayout, are
 * positional, so keep their order.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView effectRecycler;


    @NonNull
    public final LinearLayout lightFxLayout;

    public RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView effectRecycler,

                           @NonNull LinearLayout lightFxLayout) {
        this.root = rootView;
        this.effectRecycler = effectRecycler;

        this.lightFxLayout = lightFxLayout;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
