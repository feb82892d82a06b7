package itemlisteners;

/** What the photo editor's lists report: a filter, a light effect, a sticker pack or a sticker picked. */
public interface OnFilterListener {
    void onFilterSelected(int position);

    void onEffectSelected(int position);

    void onStickerPackSelected(int position);

    void addSticker(int position);
}
