package reader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from the app's files or assets and saves text to the app's files. The encrypted
 * lists are read as they are; DecryptHelper decodes none of them.
 */
public final class AssetCipherReader {
    private AssetCipherReader() {
    }

    /** The text saved under name in the app's files, else the asset name; null when neither. */
    public static String readEncryptedAsset(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(name)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of the asset at path; null when it can't be read. */
    public static String readPlainAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves text under name in the app's files. */
    public static void save(Context context, String text, String name) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
