package textfiles;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads a small text file (a pack's info.json) whole. */
public final class TextFileReader {
    private TextFileReader() {
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
