/*
 * Holds the views of the purchase screen panel; CrashlyticsListener writes the price text into
 * showAds.
 */
package photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton showAds;


    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout titleContainer;


    @NonNull
    public final ImageView buyBack;

    @NonNull
    public final TextView buyTitle;

    /**
     * Arguments arrive as root, showAds, buyBack, titleContainer, buyTitle, which differs from the
     * field order, so callers must follow this list.
     */
    public ButtonPanelBinding(@NonNull RelativeLayout rootView,
                              @NonNull AppCompatButton showAds, @NonNull ImageView buyBack, @NonNull LinearLayout titleContainer, @NonNull TextView buyTitle
    ) {
        this.root = rootView;
        this.titleContainer = titleContainer;
        this.showAds = showAds;

        this.buyBack = buyBack;

        this.buyTitle = buyTitle;


    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
