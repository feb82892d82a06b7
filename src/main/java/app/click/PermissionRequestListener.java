/*
 * Drives the main activity's permission prompt: one button schedules a later permission recheck,
 * the other asks Android for storage or media access plus the camera.
 */
package app.click;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import utils.SessionState;

/**
 * Action 0 stores 4 in SessionState and posts PermissionRecheckTask after 300 ms. Other actions
 * request permissions, then close the dialog.
 */
public final class PermissionRequestListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public PermissionRequestListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SessionState.currentAction = 4;
                // The Handler uses the calling thread's looper, so the recheck runs on the main
                // thread 300 ms later.
                new Handler().postDelayed(new PermissionRecheckTask(activity), 300L);
                break;
            default:
                // Android 13 replaced the storage permissions with per-media ones.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                    // Both requests use code 258, so the activity's permission result callback
                    // sees the same code for either set.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 258);
                } else if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}, 258);
                }
                // Below API 23 no request is made, since permissions are granted at install there,
                // and only this dismissal runs; any exception from dismiss is ignored.
                try {
                    activity.permissionDialog.dismiss();
                }
                catch (Exception e) {}
        }
    }
}
