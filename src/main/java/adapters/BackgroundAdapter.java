/*
 * Shows background thumbnails as 60dp square tiles built by PatternAdapter.tile. The tile at the
 * static selectedPosition gets a white frame. A tap only reports the adapter position to the
 * context as ActivityCallbacks. This adapter never writes selectedPosition or rebinds, so the
 * frame moves only when other code sets it and refreshes the list.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import blender.ActivityCallbacks;
import model.BackgroundItem;
import utils.BitmapUtils;

/**
 * The blender's background thumbnails (bundled assets first, then downloaded ones); a tap
 * reports the background to the screen, which marks it once it shows.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<PatternAdapter.Holder> {
    /** The background shown; -1 when none of the list is. */
    public static int selectedPosition = -1;

    public final Context context;
    public final ArrayList<BackgroundItem> items;

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PatternAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PatternAdapter.tile(context, 60);
    }

    @Override
    public void onBindViewHolder(PatternAdapter.Holder holder, int position) {
        String thumb = items.get(position).thumbLink;
        Glide.with(context).load(thumb.startsWith("http") ? thumb : "file:///android_asset/" + thumb).into(holder.image);
        // The 3dp padding shrinks the picture so the white background shows around it as a frame.
        // Unmarked tiles reset to zero padding and a transparent background because holders are
        // reused.
        int border = position == selectedPosition ? BitmapUtils.dpToPx(context, 3) : 0;
        holder.image.setPadding(border, border, border, border);
        holder.image.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        holder.image.setOnClickListener(v -> {
            // The position is read at click time, since the one from bind can be stale;
            // NO_POSITION, given while the item is being removed or laid out, skips the tap.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                ((ActivityCallbacks) context).onBackgroundSelected(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
