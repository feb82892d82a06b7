package photo.editor.fight;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric's AssetManager.list gives every file below a folder ("pack1/a1.png"); Android gives
 * the folder's own entries ("pack1"). Screens that list asset folders of folders need the latter.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        if (all == null) return null;
        Set<String> entries = new LinkedHashSet<>();
        for (String name : all) entries.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        return entries.toArray(new String[0]);
    }
}
