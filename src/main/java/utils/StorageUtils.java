package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The one folder where the editors save their pictures and downloads, and which the collection
 * lists.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getAppDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }
}
