/*
 * Shows the stickers of one pack, chosen once in the constructor by packIndex. Cells are
 * full-width and 96dp tall, built by StickerAdapter.cell, with paths resolved through
 * StickerAdapter.source. A tap passes the sticker's position within this pack to the context's
 * addSticker, through filters.StickerListListener first, or else itemlisteners.OnFilterListener.
 * Showing another pack takes a new adapter.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import stickers.StickerItem;

/**
 * The grid of one pack's stickers. A tap asks the screen to add that sticker.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.StickerHolder> {
    /** The pack whose stickers are added; the screens set it. */
    public static int selectedPosition = 0;

    public final Context context;
    public final ArrayList<String> stickers;

    public StickerPackAdapter(Context context, int packIndex, ArrayList<StickerItem> packs) {
        this.context = context;
        // Keeps the pack's list reference; a packIndex outside packs makes get() throw
        // IndexOutOfBoundsException.
        this.stickers = packs.get(packIndex).stickers;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With fillWidth true, each cell spans the grid column's width and is 96dp tall.
        return new StickerHolder(StickerAdapter.cell(context, 96, true));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        Glide.with(context).load(StickerAdapter.source(stickers.get(position))).into(holder.image);
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The position is read at click time and dropped when it is NO_POSITION.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Checked in this order, so a context implementing both interfaces receives only
            // StickerListListener.addSticker.
            if (context instanceof filters.StickerListListener) {
                ((filters.StickerListListener) context).addSticker(pos);
            } else if (context instanceof itemlisteners.OnFilterListener) {
                ((itemlisteners.OnFilterListener) context).addSticker(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A pack whose sticker list is null shows an empty grid.
        return stickers == null ? 0 : stickers.size();
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }
}
