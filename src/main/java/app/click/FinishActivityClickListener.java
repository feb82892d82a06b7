package app.click;

import android.content.DialogInterface;

import photo.editor.fight.Activities.FaceActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final FaceActivity activity;

    public FinishActivityClickListener(final FaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the activity whichever dialog button was pressed; {@code which} is ignored.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.activity.finish();
    }
}
