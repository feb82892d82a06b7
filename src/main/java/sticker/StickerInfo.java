package sticker;

import android.graphics.Bitmap;

/**
 * What a StickerView shows and where: the top-left corner (posX, posY) and size of the sticker
 * image in its parent, its rotation in degrees, and its source, an asset URI
 * ("file:///android_asset/..."), a file path or a bitmap. type is "STICKER", "STICKER2" or
 * "STICKER3"; the screens choose their colour controls by it.
 */
public class StickerInfo {
    public float posX;
    public float posY;
    public int width;
    public int height;
    public float rotation;
    public String path;
    public Bitmap bitmap;
    public String type;
}
