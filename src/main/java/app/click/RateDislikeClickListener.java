package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import preferences.PrefsHelper;

/**
 * "Not like" in the rate dialog: marks the app rated, closes the dialog and thanks the user.
 */
public final class RateDislikeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RateDislikeClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new PrefsHelper(activity).markRated();
        dialog.dismiss();
        Toast.makeText(activity, "Thank You For Your Honest Feedback!!", Toast.LENGTH_SHORT).show();
    }
}
