package listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.fight.MagicEraser.FeatherActivity;

public final class FeatherSquareConfirmListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final Dialog dialog;
    public final int chosenAmount;
    public final int previousAmount;

    public FeatherSquareConfirmListener(FeatherActivity activity, Dialog dialog, int chosenAmount, int previousAmount) {
        this.activity = activity;
        this.dialog = dialog;
        this.chosenAmount = chosenAmount;
        this.previousAmount = previousAmount;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The larger of the chosen and the previous amount becomes featherAmount before the task
        // starts; for example, 3 and 7 give 7.
        activity.featherAmount = Math.max(chosenAmount, previousAmount);
        activity.new FeatherTask().execute(new String[0]);
        // The flag is cleared as soon as execute returns.
        activity.squareOptionChosen = false;
    }
}
