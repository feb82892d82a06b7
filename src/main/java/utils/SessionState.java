package utils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * What one screen hands to the next: the action number, the picture, the picked image and the
 * saved file's path.
 */
public final class SessionState {
    /**
     * The tool the user chose: 1 face, 2 photo editor, 3 square, 4 scrapbook, 5 status saver,
     * 6 collage, 7 eraser, 8 blender, 9 blur, 10 pick only, 11 collection.
     */
    public static int currentAction;
    /** The picture handed from screen to screen; the receiving screen clears it. */
    public static Bitmap currentBitmap;
    /** The last saved file, which the save screen and the viewer show. */
    public static String savedImagePath;
    public static Uri imageUri;
    public static String imageUriString;
    /** Set when a picked image goes on to the crop screen. */
    public static boolean cropRequested;
    /** The collection's files, newest first. */
    public static ArrayList<String> savedImages = new ArrayList<>();
    /** Sticker packs below this index are bundled in the assets; the rest are downloaded. */
    public static int assetPackCount = 7;

    private SessionState() {
    }
}
