/*
 * Shows each entry as an icon-and-name row inflated from promo_app_item, loading the icon with
 * Glide and setting the name text. A tap on a row passes that row's link to the context, which
 * must be a LinkOpener. The adapter keeps the list reference it was given and reads it at bind
 * time.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import api.AppItem;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import links.LinkOpener;

/**
 * A promo app list on the home screen: icon and name per app; a tap opens the app's store address
 * through the host screen.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public final Context context;
    /**
     * Typed as Object, so onBindViewHolder casts each entry to AppItem; an entry of any other type
     * throws ClassCastException when its row binds.
     */
    public final ArrayList<Object> apps;

    public AppListAdapter(Context context, ArrayList<Object> apps) {
        this.context = context;
        this.apps = apps;
    }

    public static final class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.promo_app_icon);
            name = view.findViewById(R.id.promo_app_name);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's own params are kept.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.promo_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppItem app = (AppItem) apps.get(position);
        holder.name.setText(app.name);
        // Calling into() on a reused holder's view replaces the Glide request made for the row it
        // showed before.
        Glide.with(context).load(app.icon).into(holder.icon);
        // The listener captures this bind's app, and rebinding installs a new one, so a recycled
        // row opens the link it currently shows.
        holder.itemView.setOnClickListener(v -> ((LinkOpener) context).openLink(app.link));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
