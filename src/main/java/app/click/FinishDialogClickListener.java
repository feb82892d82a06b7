/*
 * Dialog button listener whose type decides what happens to its host. Type 0 casts the host to
 * ProPhotoEditing and finishes it; any other type casts it to ScrapbookActivity and calls
 * openActivity(null). Both paths dismiss the dialog first.
 */
package app.click;

import android.content.DialogInterface;

import base.BaseActivity;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity host;

    public FinishDialogClickListener(final BaseActivity host, final int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.type) {
            default: {
                // The host must be a ScrapbookActivity for any non-zero type; the cast runs before
                // dismiss, so a wrong host throws with the dialog still open.
                final ScrapbookActivity scrapbookActivity = (ScrapbookActivity)this.host;
                dialogInterface.dismiss();
                scrapbookActivity.openActivity(null);
                return;
            }
            case 0: {
                final ProPhotoEditing proPhotoEditing = (ProPhotoEditing)this.host;
                dialogInterface.dismiss();
                proPhotoEditing.finish();
                return;
            }
        }
    }
}
