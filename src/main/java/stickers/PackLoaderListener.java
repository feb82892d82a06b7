package stickers;

/**
 * What the face editor hears from the sticker pack loader (loader.AssetLoader): onDataRefreshed
 * with true once it has added packs from the content server to the pack list.
 */
public interface PackLoaderListener {
    void onLoadingStateChanged(boolean loading);

    void onConnectivityChanged(boolean isConnected);

    void onPremiumChanged(boolean isPremium);

    void onDataRefreshed(boolean refreshed);

    void onKeyboardVisibilityChanged(boolean isOpen);
}
