/*
 * Inflates the purchase layout and looks up its three views once by id, so callers reach them as
 * fields instead of searching the tree.
 */
package photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * Holds the purchase screen: the price line, the progress shown while billing answers, and the buy
 * button shown once the product is known.
 */
public final class ActivityBuyBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView showAds;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView buyButton;

    public ActivityBuyBinding(@NonNull View root) {
        this.root = root;
        this.showAds = root.findViewById(R.id.showAds);
        this.progressView = root.findViewById(R.id.progressView);
        this.buyButton = root.findViewById(R.id.buyButton);
    }

    @NonNull
    public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller puts getRoot() on screen, for
        // example with setContentView.
        return new ActivityBuyBinding(inflater.inflate(R.layout.activity_buy, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root view every time, the one the fields were found under.
        return root;
    }
}
