/*
 * Shows each collage layout as a small square thumbnail in a RecyclerView and marks the chosen
 * one. Binding stores the layout in the view's tag, and the view reads it back to draw. Taps go to
 * a LayoutItemClickListener built with this adapter, the layout and its position. The chosen index
 * lives in a static field, so every instance of this adapter shares one selection.
 */
package photo.editor.fight.CollageMaker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.collage.handlers.LayoutItemClickListener;
import photo.editor.fight.CustomCollage.CollageLayout;

/** The list of layouts to choose from, each drawn as a small plan of its areas. */
public class CollageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told of a chosen layout; LayoutItemClickListener does the work for it. */
    public interface CollageAdapterCallback {
    }

    /** The position last chosen, marked in the list. */
    public static int lastClickedPosition = -1;
    /**
     * Stored and returned by the accessors below; the interface declares no methods.
     */
    public CollageAdapterCallback callback;
    private List<?> items = new ArrayList<>();

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public CollageLayout getSelectedItem() {
        // Yields null for -1 or for any index past the list's end, so a shrunk list cannot make it
        // read out of range.
        return lastClickedPosition >= 0 && lastClickedPosition < items.size() ? (CollageLayout) items.get(lastClickedPosition) : null;
    }

    public void setSelectedItem(CollageLayout layout) {
        // An indexOf miss gives -1, which clears the selection.
        lastClickedPosition = items.indexOf(layout);
    }

    public CollageAdapterCallback getItemClickListener() {
        return callback;
    }

    public void setItemClickListener(CollageAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a plain View that draws its own layout; no XML layout is inflated.
        View view = new View(parent.getContext()) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                CollageLayout layout = (CollageLayout) getTag();
                // Lays the layout's areas out again for this thumbnail's size before every draw,
                // inset 6 px on each side.
                layout.setOuterBounds(new RectF(6, 6, getWidth() - 6, getHeight() - 6));
                // The paint's default fill style paints whole areas: one colour when the row is
                // selected, another when it is not.
                paint.setColor(isSelected() ? 0xFF4CAF50 : 0xFF9E9E9E);
                for (CollageLayout.Area area : layout.areas) {
                    // Each area is inset by 2 px with square corners, which leaves thin gaps
                    // between neighbours.
                    canvas.drawPath(area.path(2, 0), paint);
                }
            }
        };
        // 64 dp in pixels, so on a density-2 screen each square is 128 px.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setBackgroundColor(Color.WHITE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollageLayout layout = (CollageLayout) items.get(position);
        // The tag is what onDraw reads, so it must be set before the view next draws.
        holder.itemView.setTag(layout);
        // Drives the colour onDraw picks.
        holder.itemView.setSelected(position == lastClickedPosition);
        holder.itemView.setOnClickListener(new LayoutItemClickListener(this, layout, position));
        // Recycled views keep their old drawing, so a redraw is forced for the new layout.
        holder.itemView.invalidate();
    }
}
