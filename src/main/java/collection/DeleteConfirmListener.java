/*
 * Deletes the file behind one grid row, removes that path from the adapter's shared list, and
 * tells the screen the data changed, adding the empty signal when the last row goes.
 */
package collection;

import android.content.DialogInterface;

import java.io.File;

/**
 * The "YES" button of the delete dialog: removes the picture's file and its row.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CollectionAdapter adapter;
    public final int position;

    public DeleteConfirmListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list shrinks before notifyItemRemoved, so the adapter's count already matches when
        // the grid updates.
        new File(adapter.images.remove(position)).delete();
        adapter.notifyItemRemoved(position);
        adapter.callback.onDataChanged();
        if (adapter.images.isEmpty()) {
            adapter.callback.showEmptyState();
        }
        dialog.dismiss();
    }
}
