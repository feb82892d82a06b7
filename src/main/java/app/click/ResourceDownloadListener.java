/*
 * Serves two separate callbacks for whatever host it holds. onProgress treats the int as a colour
 * and applies it to a ProPhotoEditing host. onCancel closes the progress dialog of a
 * ResourceDownload host.
 */
package app.click;

import base.BaseActivity;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.ResourceApiData.ResourceDownload;
import cancel.CancelListener;
import listeners.ProgressListener;

public final class ResourceDownloadListener implements ProgressListener, CancelListener {
    public final BaseActivity host;

    public ResourceDownloadListener(final BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onProgress(final int color) {
        final ProPhotoEditing proPhotoEditing = (ProPhotoEditing)this.host;
        proPhotoEditing.applyStickerColor(color);
    }

    @Override
    public final void onCancel() {
        final ResourceDownload resourceDownload = (ResourceDownload)this.host;
        // The dialog is cancelled only while it is showing; if cancel throws, dismiss is tried
        // instead.
        if (resourceDownload.progressDialog.isShowing()) {
            try {
                resourceDownload.progressDialog.cancel();
            }
            catch (Exception ex) {
                resourceDownload.progressDialog.dismiss();
            }
        }
    }
}
