package listeners;

import android.content.Intent;
import android.view.View;

import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

/**
 * The scrapbook's photo buttons: kind 0 picks a photo from the gallery to add as a sticker, any
 * other kind opens the panel of the selected photo (opacity, hue, colour).
 */
public final class ImageOptionClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;
    public final int kind;

    public ImageOptionClickListener(ScrapbookActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.backgroundLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
        } else {
            activity.showOptionPanel(activity.borderColorLayout);
        }
    }
}
