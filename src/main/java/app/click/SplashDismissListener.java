/*
 * Closes the splash screen's dialog when its button is tapped, then tells the activity to proceed;
 * the dialog is dismissed first so it is gone before proceed runs.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import photo.editor.fight.Activities.SplashActivity2;

public final class SplashDismissListener implements View.OnClickListener {
    public final SplashActivity2 activity;
    public final Dialog dialog;

    public SplashDismissListener(SplashActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity2 activity = this.activity;
        this.dialog.dismiss();
        activity.proceed();
    }
}
