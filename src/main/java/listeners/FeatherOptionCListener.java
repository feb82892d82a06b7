package listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.fight.MagicEraser.FeatherActivity;

public final class FeatherOptionCListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final Dialog dialog;
    public final int first;
    public final int second;

    public FeatherOptionCListener(FeatherActivity activity, Dialog dialog, int first, int second) {
        this.activity = activity;
        this.dialog = dialog;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The larger of first and second becomes featherAmount before the task starts; for
        // example, 3 and 7 give 7.
        activity.featherAmount = Math.max(first, second);
        FeatherActivity activity = this.activity;
        activity.new FeatherTask().execute(new String[0]);
        // The flag is cleared as soon as execute returns.
        activity.optionCRunning = false;
    }
}
