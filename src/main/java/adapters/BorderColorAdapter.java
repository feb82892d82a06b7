package adapters;

import android.content.Context;

import callbacks.OptionSelectListener;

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
    protected int markedPosition() {
        return selectedPosition;
    }

    @Override
    protected void select(int index) {
        selectedPosition = index;
        notifyDataSetChanged();
        ((OptionSelectListener) context).onBorderColorSelected(index);
    }
}
