package photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the results panel. Field names do not follow types: relativeLayout is a LinearLayout and
 * relativeLayout1 is a RelativeLayout.
 */
public final class ResultsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RecyclerView faces;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RecyclerView stickers;


    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView img;


    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView3;

    /**
     * textView comes before relativeLayout here, unlike the field order. Four TextViews and two
     * RecyclerViews are positional, so a swap compiles but binds the wrong view.
     */
    public ResultsBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
                          @NonNull LinearLayout relativeLayout,
                          @NonNull RelativeLayout relativeLayout1,

                          @NonNull RecyclerView faces, @NonNull TextView textView1,

                          @NonNull RecyclerView stickers,
                          @NonNull TextView text,

                          @NonNull ImageView img,

                          @NonNull ProgressBar progressBar,
                          @NonNull TextView textView3
    ) {
        this.root = rootView;
        this.textView = textView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout1 = relativeLayout1;

        this.faces = faces;
        this.textView1 = textView1;
        this.stickers = stickers;

        this.text = text;
        this.img = img;


        this.progressBar = progressBar;

        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
