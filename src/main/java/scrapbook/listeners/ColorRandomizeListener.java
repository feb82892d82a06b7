/*
 * One click handler serves two buttons, chosen by the mode fixed at construction: mode 0 rerolls
 * both gradient colors and reapplies the gradient, and any other value opens the aspect ratio
 * panel.
 */
package scrapbook.listeners;

import android.view.View;

import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Mode 0: picks two new random gradient colors and reapplies the gradient; otherwise shows the aspect ratio panel
public final class ColorRandomizeListener implements View.OnClickListener {
    public final ScrapbookActivity activity;
    public final int mode;

    public ColorRandomizeListener(ScrapbookActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Only the two colors change here; gradientType is left alone, so the gradient
                // keeps the direction chosen earlier.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.applyGradient();
                return;
            default:
                this.activity.showOptionPanel(this.activity.aspectRatioLayout);
                return;
        }
    }
}
