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
    public final LinearLayout downloadLayout;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final RelativeLayout stickerLayout;

    @NonNull
    public final RecyclerView packRecycler;
    @NonNull
    public final TextView downloadStatusText;
    @NonNull
    public final RecyclerView stickerRecycler;


    @NonNull
    public final TextView packNameText;

    @NonNull
    public final ImageView packPreview;


    @NonNull
    public final ProgressBar previewProgress;

    @NonNull
    public final TextView proBadge;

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
        this.downloadButton = textView;
        this.downloadLayout = relativeLayout;
        this.stickerLayout = relativeLayout1;

        this.packRecycler = faces;
        this.downloadStatusText = textView1;
        this.stickerRecycler = stickers;

        this.packNameText = text;
        this.packPreview = img;


        this.previewProgress = progressBar;

        this.proBadge = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
