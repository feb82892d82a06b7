/*
 * Two click handlers chosen by mode. Mode 0 restores the photo background: it clears the color
 * filter, moves the blur slider to 5 and shows sourceBitmap blurred with 25. Any other mode opens
 * the gradient panel, sets activity.mode to 0, picks two random colors and builds a linear
 * GradientDrawable whose orientation comes from gradientType, then loads it into bgSquareImage
 * with a fade. Both paths draw into the same bgSquareImage.
 */
package scrapbook.listeners;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import glidetransition.GlideOptionsHelper;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Mode 0: shows the blurred source bitmap as background; otherwise shows the gradient panel and applies a new random gradient
public final class GradientApplyListener implements View.OnClickListener {
    public final ScrapbookActivity activity;
    public final int mode;

    public GradientApplyListener(ScrapbookActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.bgSquareImage.setColorFilter(Color.TRANSPARENT);
                activity.blurSeekBar.setProgress(5);
                // The blur is recomputed from sourceBitmap on each click, so sourceBitmap must
                // already be set, as ImageLoadedCallback does.
                activity.bgSquareImage.setImageBitmap(activity.blurBitmap(activity.sourceBitmap, 25));
                return;
            default:
                activity.showOptionPanel(activity.gradientLayout);
                // activity.mode becomes 0 here, while ImageLoadedCallback sets it to 3 after
                // loading a photo background.
                activity.mode = 0;
                activity.bgSquareImage.setColorFilter(Color.TRANSPARENT);
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                // gradientType 1 to 8 picks the start edge, turning 45 degrees clockwise per step:
                // 1 top to bottom, 3 right to left, 5 bottom to top, 7 left to right, with the
                // diagonals between. Any other value keeps the drawable already stored in
                // gradientDrawable.
                if (activity.gradientType == 1) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, activity.gradientColors);
                } else if (activity.gradientType == 2) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, activity.gradientColors);
                } else if (activity.gradientType == 3) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, activity.gradientColors);
                } else if (activity.gradientType == 4) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, activity.gradientColors);
                } else if (activity.gradientType == 5) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, activity.gradientColors);
                } else if (activity.gradientType == 6) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, activity.gradientColors);
                } else if (activity.gradientType == 7) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, activity.gradientColors);
                } else if (activity.gradientType == 8) {
                    activity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, activity.gradientColors);
                }
                activity.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // The gradient radius only affects radial gradients, so with LINEAR_GRADIENT set
                // above it has no visible effect.
                activity.gradientDrawable.setGradientRadius(300.0f);
                activity.gradientDrawable.setCornerRadius(0.0f);
                // Glide loads the drawable into the background view with the fade transition built
                // by GlideOptionsHelper.
                com.bumptech.glide.Glide.with(activity).load(activity.gradientDrawable).transition(GlideOptionsHelper.fadeTransition()).into(activity.bgSquareImage);
                return;
        }
    }
}
