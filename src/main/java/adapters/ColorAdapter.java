/*
 * Shows colours as plain 40dp views with 4dp margins, each painted by its own GradientDrawable.
 * The swatch at markedPosition() gets a 3dp white stroke. A tap calls select(); BorderColorAdapter
 * overrides it and markedPosition() so that it keeps its own static mark and reports
 * onBorderColorSelected. The base select stores the index in ColorAdapter.selectedPosition,
 * rebinds every swatch, then calls onColorSelected on the context as OptionSelectListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.OptionSelectListener;
import utils.BitmapUtils;

/**
 * A row of colour swatches; a tap marks the swatch and reports it to the screen.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    /** The marked swatch; -1 when none is. */
    public static int selectedPosition = -1;

    public final Context context;
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = BitmapUtils.dpToPx(context, 40);
        int margin = BitmapUtils.dpToPx(context, 4);
        View view = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A new drawable on every bind, so a stroke drawn for an earlier marked position never
        // carries over to a reused holder.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(colors[position]);
        // Goes through markedPosition() instead of the field because static fields can't be
        // overridden; this is how a subclass shows its own mark.
        if (position == markedPosition()) {
            swatch.setStroke(BitmapUtils.dpToPx(context, 3), Color.WHITE);
        }
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time; NO_POSITION means the holder no longer maps to an
            // item, so the tap is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            select(index);
        });
    }

    /** The swatch shown as marked. */
    protected int markedPosition() {
        return selectedPosition;
    }

    /** Marks the tapped swatch and reports it as the background colour. */
    protected void select(int index) {
        selectedPosition = index;
        // Rebinding all swatches clears the stroke on the previously marked one; without it, that
        // swatch keeps its stroke until it is rebound.
        notifyDataSetChanged();
        ((OptionSelectListener) context).onColorSelected(index);
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return colors == null ? 0 : colors.length;
    }
}
