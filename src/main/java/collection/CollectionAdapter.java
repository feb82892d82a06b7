/*
 * Shows saved image files as grid rows, each with a picture and a delete icon, and hands both
 * clicks to listener objects built from this adapter and the row's holder. The public images list
 * and callback are also read and changed by DeleteConfirmListener, so a removal made there shrinks
 * what getItemCount reports.
 */
package collection;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.DialogActionListener;
import app.click.MultiClickListener;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved pictures, two a row: a tap opens the viewer, the bin asks before deleting.
 */
public final class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> images;
    public final CollectionCallback callback;

    public CollectionAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        // The context must also implement CollectionCallback, otherwise this cast throws
        // ClassCastException while the adapter is being built.
        this.callback = (CollectionCallback) context;
    }

    public final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.collection_image);
            delete = view.findViewById(R.id.collection_delete);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.collection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each entry is treated as a file-system path and shown through a file Uri.
        holder.image.setImageURI(Uri.fromFile(new File(images.get(position))));
        // Listeners are rebuilt on every bind, so they carry the holder now showing this row
        // rather than one fixed when the view was created.
        holder.itemView.setOnClickListener(new DialogActionListener(1, this, holder));
        holder.delete.setOnClickListener(new MultiClickListener(1, this, holder));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
