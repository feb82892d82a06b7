/*
 * Keeps eleven views of the panel that MainLayoutBinding stores as stickerPanel: two lists, a pack
 * name and preview, download controls and a badge. Only the constructor writes the fields, and
 * getRoot returns the outer RelativeLayout.
 */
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
 * Holds the results panel.
 */
public final class ResultsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout downloadLayout;

    @NonNull
    public final TextView downloadButton;

    /**
     * stickerLayout is a second RelativeLayout besides root, so rootView must stay the first
     * argument.
     */
    @NonNull
    public final RelativeLayout stickerLayout;

    /**
     * packRecycler and stickerRecycler share a type; the constructor takes packRecycler first,
     * with downloadStatusText between them.
     */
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
     * downloadButton comes before downloadLayout here, unlike the field order. Four TextViews and two
     * RecyclerViews are positional, so a swap compiles but binds the wrong view.
     */
    public ResultsBinding(@NonNull RelativeLayout rootView, @NonNull TextView downloadButton,
                          @NonNull LinearLayout downloadLayout,
                          @NonNull RelativeLayout stickerLayout,

                          @NonNull RecyclerView packRecycler, @NonNull TextView downloadStatusText,

                          @NonNull RecyclerView stickerRecycler,
                          @NonNull TextView packNameText,

                          @NonNull ImageView packPreview,

                          @NonNull ProgressBar previewProgress,
                          @NonNull TextView proBadge
    ) {
        // Assignments run in parameter order rather than field order, and copy each argument
        // without any check.
        this.root = rootView;
        this.downloadButton = downloadButton;
        this.downloadLayout = downloadLayout;
        this.stickerLayout = stickerLayout;

        this.packRecycler = packRecycler;
        this.downloadStatusText = downloadStatusText;
        this.stickerRecycler = stickerRecycler;

        this.packNameText = packNameText;
        this.packPreview = packPreview;


        this.previewProgress = previewProgress;

        this.proBadge = proBadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
