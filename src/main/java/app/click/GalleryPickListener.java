/*
 * Lets the user pick an image for the main activity, with the result coming back through its
 * imagePickerLauncher. A PICK request for images is tried first; if it throws
 * ActivityNotFoundException, a GET_CONTENT request for images is launched instead.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import photo.editor.fight.Activities.MainActivity;
import config.AppConfig;

/**
 * Closes the choice dialog and starts an image picker. AppConfig.isExternalActivityOpen is set to
 * true on every path that calls launch.
 */
public final class GalleryPickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public GalleryPickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            Intent gallery = new Intent();
            gallery.setType("image/*");
            gallery.setAction("android.intent.action.PICK");
            // These grant flags let the receiving code read the chosen image's URI and keep that
            // access by taking a persistable grant.
            gallery.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            gallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (gallery.resolveActivity(activity.getPackageManager()) != null) {
                activity.imagePickerLauncher.launch(gallery);
                AppConfig.isExternalActivityOpen = true;
            }
            else {
                activity.imagePickerLauncher.launch(gallery);
                AppConfig.isExternalActivityOpen = true;
            }
        }
        catch (ActivityNotFoundException e) {
            // No picker available: fall back to a plain content chooser.
            Intent contentIntent = new Intent();
            contentIntent.setType("image/*");
            contentIntent.setAction("android.intent.action.GET_CONTENT");
            // This fallback is not inside a try, so an ActivityNotFoundException from it
            // propagates out of onClick.
            activity.imagePickerLauncher.launch(contentIntent);
            AppConfig.isExternalActivityOpen = true;
        }
    }
}
