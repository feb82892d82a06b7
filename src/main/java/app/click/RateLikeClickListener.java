/*
 * Handles "Like" in the rate dialog in three steps: it records the rating, tries to open the app's
 * store page, then closes the dialog.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import preferences.PrefsHelper;

/**
 * "Like" in the rate dialog: marks the app rated, opens its store page and closes the dialog.
 */
public final class RateLikeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RateLikeClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The rating is saved before the launch, so it stays saved even when no app can open the
        // page.
        new PrefsHelper(activity).markRated();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            DialogActionListener.startActivityLogged(activity, new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed whether the launch worked or failed.
        dialog.dismiss();
    }
}
