/*
 * Carries out two unrelated click actions from one class: recording that the app was rated and
 * closing the rating dialog, or asking the user to confirm deleting an image from a collection
 * list. The casts in onClick depend on kind, so the target and extra given to the constructor must
 * match it.
 */
package app.click;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import collection.CancelClickListener;
import collection.CollectionAdapter;
import collection.DeleteConfirmListener;
import photo.editor.fight.Activities.MainActivity;

/**
 * One listener serves two uses, chosen by kind. For kind 0, target is a MainActivity and extra is
 * the rating dialog. For any other kind, target is a CollectionAdapter and extra is its
 * Holder.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity)this.target;
                Dialog ratingDialog = (Dialog)this.extra;
                // The rating is recorded before the dialog closes; if cancel throws, dismiss is
                // tried instead.
                activity.ratePreferences.markRated();
                try {
                    ratingDialog.cancel();
                } catch (Exception e) {
                    ratingDialog.dismiss();
                }
                Toast.makeText(activity, "Thank You For Your Honest Feedback!!", Toast.LENGTH_SHORT).show();
                try {
                    ratingDialog.cancel();
                } catch (Exception e) {
                    ratingDialog.dismiss();
                }
                return;
            default:
                CollectionAdapter collectionAdapter = (CollectionAdapter)this.target;
                RecyclerView.ViewHolder holder = (CollectionAdapter.Holder)this.extra;
                // The position is read once at click time and handed to DeleteConfirmListener, so
                // YES passes that fixed position even if the list changes while the dialog is
                // open; it can be RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound.
                int adapterPosition = holder.getAdapterPosition();
                AlertDialog.Builder builder = new AlertDialog.Builder(collectionAdapter.context);
                builder.setMessage("Opps ! Are You Sure On Deleting This Image ?");
                builder.setPositiveButton("YES", new DeleteConfirmListener(collectionAdapter, adapterPosition));
                builder.setNegativeButton("NO", new CancelClickListener());
                builder.show();
        }
    }
}
