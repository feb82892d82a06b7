/*
 * Shows one 56dp cell per sticker pack, loading the pack's preview or, when that is null, its
 * first sticker. The pack at the static selectedPosition gets a white background. On a tap, a
 * context that is a filters.StickerListListener gets selectStickerPack; otherwise an
 * itemlisteners.OnFilterListener gets onStickerPackSelected; any other context ignores the tap.
 * The adapter never writes selectedPosition itself. Its source() and cell() helpers are also used
 * by StickerPackAdapter.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import stickers.StickerItem;

/**
 * The strip of sticker packs: one preview per pack, the selected one (selectedPosition) on a light
 * ground. A tap asks the screen to show that pack.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.PackHolder> {
    /** The pack shown in the sticker grid; the screens set it. */
    public static int selectedPosition = 0;

    public final Context context;
    public final ArrayList<StickerItem> items;

    public StickerAdapter(Context context, ArrayList<StickerItem> items) {
        this.context = context;
        this.items = items;
    }

    /** An asset path ("stickers2/...") as a URI; files and web addresses stay as they are. */
    static String source(String path) {
        if (path == null || path.startsWith("/") || path.contains("://")) {
            return path;
        }
        return "file:///android_asset/" + path;
    }

    /**
     * Builds a fit-centred image cell dp tall, with padding of a tenth of that on every side.
     * fillWidth makes the width MATCH_PARENT instead of square. E.g. 56dp at density 2.0 gives 112
     * px, and 112/10 gives 11 px of padding by integer division.
     */
    static ImageView cell(Context context, int dp, boolean fillWidth) {
        int px = (int) (dp * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT : px, px));
        view.setPadding(px / 10, px / 10, px / 10, px / 10);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackHolder(cell(context, 56, false));
    }

    @Override
    public void onBindViewHolder(PackHolder holder, int position) {
        StickerItem item = items.get(position);
        String preview = item.preview;
        // If stickers is also null or empty, preview stays null and is passed on to source() and
        // Glide as it is.
        if (preview == null && item.stickers != null && !item.stickers.isEmpty()) {
            preview = item.stickers.get(0);
        }
        Glide.with(context).load(source(preview)).into(holder.image);
        // The white background shows through the padding and around the fit-centred image; the
        // transparent branch clears it on reused cells.
        holder.image.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener types are checked in this order, so a context implementing both
            // receives only selectStickerPack.
            if (context instanceof filters.StickerListListener) {
                ((filters.StickerListListener) context).selectStickerPack(pos);
            } else if (context instanceof itemlisteners.OnFilterListener) {
                ((itemlisteners.OnFilterListener) context).onStickerPackSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class PackHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PackHolder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }
}
