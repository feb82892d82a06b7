/*
 * Mode 0 asks stickerLauncher for an image, preferring ACTION_PICK and falling back to GET_CONTENT
 * when no app resolves the pick intent. Any other mode opens the color panel.
 */
package scrapbook.listeners;

import android.content.Intent;
import android.view.View;

import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Mode 0: opens an image picker for a sticker; otherwise shows the color panel
public final class ImagePickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;
    public final int mode;

    public ImagePickListener(ScrapbookActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.PICK");
                // Either intent returns its result to the callback registered on stickerLauncher,
                // so the sticker flow is the same whichever picker answers.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.stickerLauncher.launch(intent);
                } else {
                    // No app handles PICK: fall back to GET_CONTENT
                    activity.stickerLauncher.launch(new Intent("android.intent.action.GET_CONTENT").setType("image/*"));
                }
                return;
            default:
                this.activity.showOptionPanel(this.activity.colorLayout);
                return;
        }
    }
}
