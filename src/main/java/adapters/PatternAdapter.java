/*
 * Shows pattern drawables as 50dp centre-cropped tiles with 4dp margins. The static,
 * package-visible tile() lets BackgroundAdapter build its 60dp tiles the same way. The tile at the
 * static selectedPosition gets a 3dp white frame. A tap stores the new position there, rebinds all
 * tiles, then calls onPatternSelected on the context as OptionSelectListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.OptionSelectListener;
import utils.BitmapUtils;

/**
 * A row of pattern tiles; a tap marks the tile and reports it to the screen.
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.Holder> {
    /** The marked tile; -1 when none is. */
    public static int selectedPosition = -1;

    public final Context context;
    /**
     * Drawable resource ids, one per tile, shown with setImageResource.
     */
    public final int[] patterns;

    public PatternAdapter(Context context, int[] patterns) {
        this.context = context;
        this.patterns = patterns;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return tile(context, 50);
    }

    /** A square picture tile of sizeDp, as the pattern and background rows show. */
    static Holder tile(Context context, int sizeDp) {
        // The side and margin are converted from dp here because the tile is built in code, not
        // from a layout.
        int size = BitmapUtils.dpToPx(context, sizeDp);
        int margin = BitmapUtils.dpToPx(context, 4);
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(params);
        // CENTER_CROP fills the whole square, cropping any excess.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(patterns[position]);
        // The padding shrinks the picture so the white background shows around it as a frame;
        // unmarked tiles reset both, since holders are reused.
        int border = position == selectedPosition ? BitmapUtils.dpToPx(context, 3) : 0;
        holder.image.setPadding(border, border, border, border);
        holder.image.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        holder.image.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // NO_POSITION means the holder no longer maps to an item, so the tap is dropped.
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = index;
            // Rebinding clears the frame on the previously marked tile before the screen is told
            // of the new one.
            notifyDataSetChanged();
            ((OptionSelectListener) context).onPatternSelected(index);
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return patterns == null ? 0 : patterns.length;
    }
}
