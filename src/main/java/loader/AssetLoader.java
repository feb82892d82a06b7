package loader;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import assetcallbacks.AssetLoadListener;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import model.BackgroundItem;
import models.EffectItem;
import network.FilterRequest;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Blender.BlenderActivity;
import stickers.StickerItem;

/**
 * Loads the editors' lists from the content server (base address: R.string.server_base_url) and
 * appends their entries to the shared lists: filters and light effects to ProPhotoEditing's
 * lists, sticker packs to ProPhotoEditing.stickerList, backgrounds to BlenderActivity's list. The
 * host hears the result through its listener (assetcallbacks.AssetLoadListener for the photo editor,
 * stickers.PackLoaderListener for the face editor, listener.BackgroundLoadListener for the
 * blender).
 */
public class AssetLoader {
    public final Context context;

    public AssetLoader(Context context) {
        this.context = context;
    }

    public String url(String list) {
        return context.getString(R.string.server_base_url) + "/FightPhotoEditor/" + list;
    }

    public void loadFilters() {
        FilterRequest request = new FilterRequest(context, (AssetLoadListener) context);
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url("Filters.json"),
                new com.applovin.exoplayer2.a.ResponseRouter(request, 0), new com.applovin.exoplayer2.a.CallbackRouter(request, 0)));
    }

    public void loadEffects() {
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url("LightEffects.json"), response -> {
            boolean success = false;
            try {
                for (JSONObject item : entries(response)) {
                    ProPhotoEditing.effectList.add(new EffectItem(item.getInt("blendertype"), item.getString("name"),
                            item.getString("effectlink"), item.getString("thumblink")));
                    success = true;
                }
            } catch (JSONException ignored) {
            }
            ((AssetLoadListener) context).onEffectsLoaded(success);
        }, error -> ((AssetLoadListener) context).onEffectsLoaded(false)));
    }

    /** The sticker packs of the server follow the bundled ones; their stickers come with the download. */
    public void loadStickers() {
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url("Stickers.json"), response -> {
            boolean success = false;
            try {
                for (JSONObject item : entries(response)) {
                    ProPhotoEditing.stickerList.add(new StickerItem(item.getString("foldername"), item.getString("icon"),
                            item.getString("ziplink"), new ArrayList<>()));
                    success = true;
                }
            } catch (JSONException ignored) {
            }
            stickersLoaded(success);
        }, error -> stickersLoaded(false)));
    }

    /** Loads the host's list: the sticker packs for the face editor, the backgrounds for the blender. */
    public void load() {
        if (context instanceof listener.BackgroundLoadListener) {
            loadBackgrounds();
        } else {
            loadStickers();
        }
    }

    /** The backgrounds of the server follow the bundled ones in BlenderActivity.backgroundList. */
    public void loadBackgrounds() {
        listener.BackgroundLoadListener host = (listener.BackgroundLoadListener) context;
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url("Backgrounds.json"), response -> {
            boolean success = false;
            try {
                for (JSONObject item : entries(response)) {
                    BlenderActivity.backgroundList.add(new BackgroundItem(item.getString("name"), item.getString("bglink"),
                            item.getString("bgthumblink")));
                    success = true;
                }
            } catch (JSONException ignored) {
            }
            host.onBackgroundsLoaded(success);
        }, error -> host.onBackgroundsLoaded(false)));
    }

    private void stickersLoaded(boolean success) {
        if (context instanceof AssetLoadListener) {
            ((AssetLoadListener) context).onStickersLoaded(success);
        } else if (context instanceof stickers.PackLoaderListener) {
            ((stickers.PackLoaderListener) context).onDataRefreshed(success);
        }
    }

    /** The entries of a list response: every object in every group under "data" ("flag" must be "1"). */
    public static ArrayList<JSONObject> entries(String response) throws JSONException {
        ArrayList<JSONObject> list = new ArrayList<>();
        JSONObject object = new JSONObject(response);
        if (!object.getString("flag").equals("1")) return list;
        JSONObject data = object.getJSONObject("data");
        JSONArray groups = data.names();
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = data.getJSONObject(groups.getString(i));
            JSONArray keys = group.names();
            for (int j = 0; keys != null && j < keys.length(); j++) {
                Object value = group.get(keys.getString(j));
                if (value instanceof JSONObject) list.add((JSONObject) value);
            }
        }
        return list;
    }
}
