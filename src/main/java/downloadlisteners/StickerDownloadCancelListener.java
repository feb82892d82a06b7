package downloadlisteners;

import cancel.CancelListener;

/** The sticker pack download's cancel listener: the download clears its partial file itself. */
public final class StickerDownloadCancelListener implements CancelListener {
    @Override
    public void onCancel() {
    }
}
