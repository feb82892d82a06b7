package filters;

/**
 * What the face editor's sticker lists report: a pack picked in the pack strip, a sticker picked
 * in a pack's grid, and the list events it leaves unused.
 */
public interface StickerListListener {
    void addSticker(int position);

    void selectStickerPack(int index);

    void selectSticker(int position);

    void onItemRemoved(int position);

    void onSwipeProgress(int holder);
}
