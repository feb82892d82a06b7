/*
 * Abstract data binding for the main editor layout; it keeps the nested panel bindings and the
 * plain containers as public fields. inflate builds the concrete EditorMainBinding from
 * main_layout. The constructor only stores its arguments, under field names that differ from the
 * parameter names.
 */
package photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

public abstract class MainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PreviewBinding editorArea;
    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final LinearLayout footerView;
    @NonNull
    public final TextRowBinding toolbar;
    @NonNull
    public final ToolbarBinding adjustPanel;
    @NonNull
    public final BeautifyPanelBinding beautifyPanel;
    @NonNull
    public final TextView savingText;

    @NonNull
    public final BeautyInfoBinding effectInfoPanel;
    @NonNull
    public final RecyclerPanelBinding filterPanel;
    @NonNull
    public final RecyclerBinding lightFxPanel;
    @NonNull
    public final LinearLayout mainMenu;

    @NonNull
    public final LinearLayout savingOverlay;
    @NonNull
    public final SliderPanelBinding stickerAdjustPanel;

    @NonNull
    public final LinearLayout optionsPanel;

    @NonNull
    public final ResultsBinding stickerPanel;
    @NonNull
    public final EffectPanelBinding textPanel;
    @NonNull
    public final LinearLayout toolsPanel;

    public static final int ROOT_TAG;

    static {
        ROOT_TAG = 0;
    }

    /**
     * Parameters map to fields by position, not by name: textRow goes to toolbar, toolbar to
     * adjustPanel, leftContainer to mainMenu, rightContainer to savingOverlay, bottomBar to
     * optionsPanel, results to stickerPanel and effectPanel to textPanel. The compiler treats the
     * six LinearLayout parameters as interchangeable, so the order must match the caller.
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
        // The 0 tells ViewDataBinding that this binding observes no fields.
        super(data, root, 0);
        this.editorArea = preview;
        this.headerView = topContainer;

        this.footerView = bottomContainer;

        this.toolbar = textRow;
        this.adjustPanel = toolbar;
        this.beautifyPanel = beautifyPanel;

        this.savingText = statusText;

        this.effectInfoPanel = beautyInfo;
        this.filterPanel = recyclerPanel;
        this.lightFxPanel = recycler;
        this.mainMenu = leftContainer;

        this.savingOverlay = rightContainer;
        this.stickerAdjustPanel = sliderPanel;

        this.optionsPanel = bottomBar;

        this.stickerPanel = results;
        this.textPanel = effectPanel;
        this.toolsPanel = mainContainer;

    }

    /** Inflates res/layout/main_layout and binds it through EditorMainBinding. */
    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout unattached and without parent
        // layout params, so the caller must attach getRoot itself.
        return new EditorMainBinding(inflater.inflate(R.layout.main_layout, null, false), null);
    }
}
