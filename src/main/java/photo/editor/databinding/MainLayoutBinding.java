package photo.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding class for the main screen. Nested bindings stand for included layouts, and plain
 * views stand for views in this layout itself.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PreviewBinding preview;
    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TextRowBinding textRow;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final BeautifyPanelBinding beautifyPanel;
    @NonNull
    public final TextView statusText;

    @NonNull
    public final BeautyInfoBinding beautyInfo;
    @NonNull
    public final RecyclerPanelBinding recyclerPanel;
    @NonNull
    public final RecyclerBinding recycler;
    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final SliderPanelBinding sliderPanel;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ResultsBinding results;
    @NonNull
    public final EffectPanelBinding effectPanel;
    @NonNull
    public final LinearLayout mainContainer;

    /**
     * Set in the static block and always 0.
     */
    public static final int ROOT_TAG;

    static {
        ROOT_TAG = 0;
    }

    /**
     * Arguments are positional, and several share a type (six LinearLayouts), so swapping two of
     * them still compiles but binds the wrong view. Callers must keep this order.
     */
    public MainLayoutBinding(Object data, View root,
                             PreviewBinding preview, LinearLayout topContainer,
                             LinearLayout bottomContainer,

                             TextRowBinding textRow, ToolbarBinding toolbar,
                             BeautifyPanelBinding beautifyPanel,

                             TextView statusText,

                             BeautyInfoBinding beautyInfo,
                             RecyclerPanelBinding recyclerPanel,
                             RecyclerBinding recycler,
                             LinearLayout leftContainer,

                             LinearLayout rightContainer,
                             SliderPanelBinding sliderPanel,

                             LinearLayout bottomBar,

                             ResultsBinding results,
                             EffectPanelBinding effectPanel,
                             LinearLayout mainContainer

    )
    {
        // The last argument is the local field count for ViewDataBinding. 0 means this binding
        // observes no fields of its own.
        super(data, root, 0);
        this.preview = preview;
        this.topContainer = topContainer;

        this.bottomContainer = bottomContainer;

        this.textRow = textRow;
        this.toolbar = toolbar;
        this.beautifyPanel = beautifyPanel;

        this.statusText = statusText;

        this.beautyInfo = beautyInfo;
        this.recyclerPanel = recyclerPanel;
        this.recycler = recycler;
        this.leftContainer = leftContainer;

        this.rightContainer = rightContainer;
        this.sliderPanel = sliderPanel;

        this.bottomBar = bottomBar;

        this.results = results;
        this.effectPanel = effectPanel;
        this.mainContainer = mainContainer;

    }

}
