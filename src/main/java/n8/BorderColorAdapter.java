package n8;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import adapters.ColorAdapter;
import callbacks.OptionSelectListener;
import utils.BitmapUtils;

/**
 * The square editor's border colours: swatches like the background colours, with their own mark,
 * reported as the border colour.
 */
public final class BorderColorAdapter extends ColorAdapter {
    public static int selectedPosition = -1;

    public BorderColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(colors[position]);
        if (position == selectedPosition) {
            swatch.setStroke(BitmapUtils.dpToPx(context, 3), Color.WHITE);
        }
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            ((OptionSelectListener) context).onBorderColorSelected(selectedPosition);
        });
    }
}
