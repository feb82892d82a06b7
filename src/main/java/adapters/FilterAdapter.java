/*
 * Builds each filter cell in code: a vertical LinearLayout with a 64dp centre-cropped thumbnail
 * above a light grey name. Bind loads item.thumb, falling back to item.path, and fills the cell
 * red when its position equals selectedPosition(). A tap calls select(), which records the
 * position and calls onFilterSelected on the context. EffectAdapter overrides both hooks to keep
 * its own static mark and report onEffectSelected. select() does not notify the adapter, so the
 * red mark moves only when the caller rebinds.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.EditorItem;

/**
 * The photo editor's filter strip: a thumbnail and name per filter, the selected one
 * (selectedPosition) marked; a tap reports the position to the editor (itemlisteners.OnFilterListener).
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    /**
     * A static field shared by every FilterAdapter; it starts at 0, so the first entry shows as
     * marked before any tap.
     */
    public static int selectedPosition = 0;
    public final Context context;
    public final ArrayList<? extends EditorItem> items;

    public FilterAdapter(Context context, ArrayList<? extends EditorItem> items) {
        this.context = context;
        this.items = items;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        Holder(LinearLayout view, ImageView image, TextView name) {
            super(view);
            this.image = image;
            this.name = name;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 64dp to pixels with the display density, e.g. density 2.0 gives 128 px; the
        // cast truncates any fraction.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(0xFFE0E0E0);
        layout.addView(name);
        return new Holder(layout, image, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EditorItem item = items.get(position);
        // A null thumb falls back to path; if both are null, the contains() call on the next line
        // throws NullPointerException.
        String thumb = item.thumb != null ? item.thumb : item.path;
        Glide.with(context).load(thumb.contains("://") ? thumb : "file:///android_asset/" + thumb).into(holder.image);
        holder.name.setText(item.name);
        // Marks the selected cell with opaque red; the transparent branch clears the mark on
        // reused cells.
        holder.itemView.setBackgroundColor(position == selectedPosition() ? 0xFFFF5252 : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The position is read at click time and ignored when it is NO_POSITION.
            if (pos != RecyclerView.NO_POSITION) select(pos);
        });
    }

    protected int selectedPosition() {
        return selectedPosition;
    }

    protected void select(int position) {
        // Writes FilterAdapter's own static field; EffectAdapter's override writes its own field
        // instead and leaves this one alone.
        selectedPosition = position;
        ((itemlisteners.OnFilterListener) context).onFilterSelected(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
