/*
 * Handles the result of a folder-picker request. On an OK result that carries data, it takes
 * persistable read and write permission on the returned URI. If that URI names the ".Statuses"
 * folder, it stores the URI under "wa_tree_uri" in the activity's shared preferences and then
 * calls onTreeUriSaved on the activity. Any other outcome leaves preferences untouched.
 */
package app.valrivex.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import preferences.WaPreferences;

import photo.editor.fight.ValriVexSaver.WpActivity;

/**
 * Listens for the result from the Storage Access Framework (SAF) after the user
 * grants permission to a folder.
 */
public final class TreeUriResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WpActivity activity;

    public TreeUriResultCallback(WpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent resultData = result.getData();
            if (resultData != null) {
                Uri selectedUri = resultData.getData();

                // Permission is taken before the folder check, so a rejected folder still gets the
                // grant. If taking it fails, the error is printed and the code goes on to the
                // folder check.
                try {
                    activity.context.getContentResolver().takePersistableUriPermission(selectedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the WhatsApp ".Statuses" folder is kept.
                if (selectedUri.toString().contains(".Statuses")) {
                    WaPreferences waPreferences = activity.waPreferences;
                    String treeUri = selectedUri.toString();
                    waPreferences.sharedPreferences.edit().putString("wa_tree_uri", treeUri).apply();
                    // apply() updates the in-memory SharedPreferences before writing to disk, so
                    // the activity can read the new URI here at once.
                    activity.onTreeUriSaved();
                }
            }
        }
    }
}
