package adapters;

import android.content.Context;

import java.util.ArrayList;

import models.EffectItem;

/** The photo editor's light effect strip, laid out like the filter strip. */
public class EffectAdapter extends FilterAdapter {
    public static int selectedPosition = 0;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        super(context, items);
    }

    @Override
    protected int selectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void select(int position) {
        selectedPosition = position;
        ((itemlisteners.OnFilterListener) context).onEffectSelected(position);
    }
}
