/*
 * Unpacks a zip file: each entry goes to the path its name gives under targetDir, and file
 * contents are copied in fixed-size chunks. An IOException from opening, reading or writing stops
 * the work and reaches the caller.
 */
package archives;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks a downloaded sticker pack archive into its folder. */
public class ZipArchiver {
    /** Extracts every file of the archive under targetDir. */
    public static void unzip(String zipPath, String targetDir) throws IOException {
        File target = new File(targetDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry's name is used as a path relative to the target folder.
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    // A directory entry only creates folders and has no data to copy.
                    out.mkdirs();
                    continue;
                }
                // The parent folders are created first because a file entry may come before its
                // folder's entry, or the archive may have no folder entry for it.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the entry; both
                    // streams close after each entry.
                    for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
                }
            }
        }
    }
}
