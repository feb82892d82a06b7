package stickers;

import java.util.ArrayList;

/**
 * One sticker pack: its name (also the folder a downloaded pack lives in), the preview image shown
 * in the pack strip (null: the first sticker is shown), the path (a downloaded pack's archive
 * address) and the stickers, as asset paths or files.
 */
public class StickerItem {
    public String name;
    public String preview;
    public String path;
    public ArrayList<String> stickers;

    public StickerItem(String name, String preview, String path, ArrayList<String> stickers) {
        this.name = name;
        this.preview = preview;
        this.path = path;
        this.stickers = stickers;
    }
}
