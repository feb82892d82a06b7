package assetcallbacks;

/**
 * What the photo editor hears from its list loader (AssetLoader): each list from the content
 * server, with true once its entries were added.
 */
public interface AssetLoadListener {
    void onFiltersLoaded(boolean success);

    void onEffectsLoaded(boolean success);

    void onStickersLoaded(boolean success);

    void onOtherAssetsLoaded(boolean success);

    void onPackListLoaded(boolean success);

    void onOptionSelected(int drawableIndex);
}
