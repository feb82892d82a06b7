package downloadprogress;

import listeners.ProgressListener;
import photo.editor.fight.Activities.ProPhotoEditing;

/** Shows a sticker pack download's percent in the editor's download status text. */
public final class DownloadProgressListener implements ProgressListener {
    public final ProPhotoEditing editor;

    public DownloadProgressListener(ProPhotoEditing editor) {
        this.editor = editor;
    }

    @Override
    public void onProgress(int percent) {
        editor.binding.stickerPanel.downloadStatusText.setText(percent + "%");
    }
}
