/*
 * Mode 0 rotates through eight gradient orientations: each click moves gradientType one step,
 * wrapping 8 back to 1, then calls applyGradient. Any other mode opens the blur background panel.
 */
package scrapbook.listeners;

import android.view.View;

import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Mode 0: advances the gradient orientation (1..8, wrapping) and reapplies it; otherwise shows the blur background panel
public final class GradientCycleListener implements View.OnClickListener {
    public final ScrapbookActivity activity;
    public final int mode;

    public GradientCycleListener(ScrapbookActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Example: type 3 becomes 4 and type 8 becomes 1. In the mapping used by
                // GradientApplyListener each step turns the start edge 45 degrees clockwise. A
                // value outside 1 to 8 matches no branch and stays unchanged, though applyGradient
                // still runs.
                if (activity.gradientType == 1) {
                    activity.gradientType = 2;
                } else if (activity.gradientType == 2) {
                    activity.gradientType = 3;
                } else if (activity.gradientType == 3) {
                    activity.gradientType = 4;
                } else if (activity.gradientType == 4) {
                    activity.gradientType = 5;
                } else if (activity.gradientType == 5) {
                    activity.gradientType = 6;
                } else if (activity.gradientType == 6) {
                    activity.gradientType = 7;
                } else if (activity.gradientType == 7) {
                    activity.gradientType = 8;
                } else if (activity.gradientType == 8) {
                    activity.gradientType = 1;
                }
                activity.applyGradient();
                return;
            default:
                this.activity.showOptionPanel(this.activity.blurBgLayout);
                return;
        }
    }
}
