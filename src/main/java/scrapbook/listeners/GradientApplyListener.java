package scrapbook.listeners;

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
                ScrapbookActivity activity = this.activity;
                // A transparent color filter, so no earlier tint shows over the blurred image.
                activity.bgSquareImage.setColorFilter(0);
                // The same pair, slider 5 with blur radius 25, is used when a picked image becomes
                // the background.
                activity.blurSeekBar.setProgress(5);
                activity.bgSquareImage.setImageBitmap(activity.blurBitmap(activity.sourceBitmap, 25));
                return;
            default:
                ScrapbookActivity activity2 = this.activity;
                activity2.showOptionPanel(activity2.gradientLayout);
                // Mode 0 here marks the gradient background; ImageLoadedCallback sets 3 for a
                // picked image.
                activity2.mode = 0;
                activity2.bgSquareImage.setColorFilter(0);
                activity2.gradientColors[0] = activity2.randomColor();
                activity2.gradientColors[1] = activity2.randomColor();
                // Types 1..8 turn the direction 45° clockwise each step, starting from TOP_BOTTOM.
                // Outside 1..8 no drawable is built, so the previous gradientDrawable is used and
                // must not be null.
                if (activity2.gradientType == 1) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, activity2.gradientColors);
                } else if (activity2.gradientType == 2) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, activity2.gradientColors);
                } else if (activity2.gradientType == 3) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, activity2.gradientColors);
                } else if (activity2.gradientType == 4) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, activity2.gradientColors);
                } else if (activity2.gradientType == 5) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, activity2.gradientColors);
                } else if (activity2.gradientType == 6) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, activity2.gradientColors);
                } else if (activity2.gradientType == 7) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, activity2.gradientColors);
                } else if (activity2.gradientType == 8) {
                    activity2.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, activity2.gradientColors);
                }
                activity2.gradientDrawable.setGradientType(0);
                activity2.gradientDrawable.setGradientRadius(300.0f);
                // Zero corner radius keeps the gradient square so it fills bgSquareImage to its
                // edges.
                activity2.gradientDrawable.setCornerRadius(0.0f);
                // The drawable goes through Glide with the shared GlideOptionsHelper options, not
                // set directly on the view.
                com.bumptech.glide.Glide.with(activity2).load(activity2.gradientDrawable).transition(GlideOptionsHelper.fadeTransition()).into(activity2.bgSquareImage);
                return;
        }
    }
}
