/*
 * Lets the user grant a folder through the system tree picker, lists its .jpg, .png and .mp4
 * children in a two-column grid, and copies a chosen item into the app directory or opens a video
 * in PlayVideoActivity. onCreate checks the tree URI stored under "wa_tree_uri": if there is none,
 * it shows the allow dialog, whose button calls openFolderPicker; otherwise reloadStatuses runs.
 * The picker result goes to TreeUriResultCallback, and onTreeUriSaved reloads the list.
 * reloadStatuses fills the statuses list that StatusAdapter reads by position, and shows a dialog
 * when the listing is empty or fails.
 */
package photo.editor.fight.ValriVexSaver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.EditorClickListener;
import app.click.VisibilityRunnable;
import app.valrivex.callbacks.TreeUriResultCallback;
import app.valrivex.callbacks.WpDialogExitListener;
import app.valrivex.callbacks.WpDialogRefreshListener;
import app.valrivex.callbacks.WpDialogRetryListener;
import base.BaseActivity;
import utils.StorageUtils;
import preferences.WaPreferences;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Status saver: asks for the statuses folder through the system's folder picker, lists its
 * pictures and videos, saves one into the app folder or plays a video.
 */
public class WpActivity extends BaseActivity {
    public Context context;
    public WaPreferences waPreferences;
    public RelativeLayout contentLayout;
    public LinearLayout progressLayout;
    public RecyclerView statusList;
    /**
     * StatusAdapter indexes this list by grid position, so each change to it must be followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<Uri> statuses = new ArrayList<>();
    public ActivityResultLauncher<Intent> treeLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wp);
        context = this;
        waPreferences = new WaPreferences(this);
        contentLayout = findViewById(R.id.contentLayout);
        progressLayout = findViewById(R.id.progressLayout);
        statusList = findViewById(R.id.statusList);
        statusList.setLayoutManager(new GridLayoutManager(this, 2));
        statusList.setAdapter(new StatusAdapter());
        findViewById(R.id.back).setOnClickListener(new EditorClickListener(this, 5));
        // Registered in onCreate, before the activity starts, as the result API requires;
        // openFolderPicker launches it later.
        treeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TreeUriResultCallback(this));
        // With no stored tree (no folder granted yet), the user is asked for a folder before any
        // listing.
        if (waPreferences.sharedPreferences.getString("wa_tree_uri", null) == null) {
            showDialog(R.string.wp_ask_folder, R.string.wp_allow);
        } else {
            reloadStatuses();
        }
    }

    /** The folder picker, opened on the statuses folder where the system allows it. */
    public void openFolderPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // EXTRA_INITIAL_URI only sets where the picker opens; the user may still choose another
        // folder, and reloadStatuses reads whichever tree was stored.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        treeLauncher.launch(intent);
    }

    public void onTreeUriSaved() {
        reloadStatuses();
    }

    /** Lists the pictures and videos of the stored folder; an empty or unreadable folder asks again. */
    public void reloadStatuses() {
        // Hides the grid and shows the progress view while listing; the delayed VisibilityRunnable
        // at the end is posted on both the success and the error path.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        statuses.clear();
        try {
            // A URI without a tree path makes getTreeDocumentId throw, and the catch then shows
            // the error dialog.
            Uri tree = Uri.parse(waPreferences.sharedPreferences.getString("wa_tree_uri", ""));
            // Only the direct children of the tree's root document are listed; subfolders are not
            // walked.
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
            try (Cursor cursor = getContentResolver().query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
                // A null cursor adds no items, which leads to the empty dialog.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 1 is DISPLAY_NAME and column 0 DOCUMENT_ID, following the projection
                    // order; lowercasing lets "A.JPG" match ".jpg".
                    String name = cursor.getString(1).toLowerCase();
                    if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".mp4")) {
                        // Each kept item becomes a document URI under the same tree, so the grant
                        // on the tree covers reading it.
                        statuses.add(DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)));
                    }
                }
            }
            // Notifies even when the list is empty, so rows from a previous load disappear.
            statusList.getAdapter().notifyDataSetChanged();
            if (statuses.isEmpty()) {
                showDialog(R.string.wp_no_status, R.string.wp_refresh);
            }
        } catch (Exception e) {
            // Any exception while listing shows the error dialog with a retry button.
            showDialog(R.string.wp_error, R.string.wp_retry);
        }
        // Posted on every path, 500 ms after the listing ends.
        new Handler().postDelayed(new VisibilityRunnable(this, 1), 500L);
    }

    /** A dialog with exit and one action: allow (the folder picker), refresh or retry. */
    public Dialog showDialog(int message, int action) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.wp_dialog);
        // Not cancelable, so back or an outside tap can't close it; the user must press exit or
        // the action button.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(message);
        TextView ok = dialog.findViewById(R.id.dialogPositive);
        ok.setText(action);
        // The action's string id picks the click handler: allow opens the picker, retry gets the
        // retry listener, and any other id gets the refresh listener; both listeners receive the
        // dialog.
        if (action == R.string.wp_allow) {
            // Dismisses the dialog first, so it does not stay behind the picker.
            ok.setOnClickListener(v -> { dialog.dismiss(); openFolderPicker(); });
        } else if (action == R.string.wp_retry) {
            ok.setOnClickListener(new WpDialogRetryListener(this, dialog));
        } else {
            ok.setOnClickListener(new WpDialogRefreshListener(this, dialog));
        }
        dialog.findViewById(R.id.dialogExit).setOnClickListener(new WpDialogExitListener(this, dialog));
        dialog.show();
        return dialog;
    }

    /** Copies a status into the app folder. */
    public File saveStatus(Uri status) throws Exception {
        // Named Status_<current millis>; a URI ending in .mp4 keeps .mp4, and every other item,
        // .png included, is saved under .jpg with its bytes unchanged.
        File out = new File(StorageUtils.getAppDirectory(this), "Status_" + System.currentTimeMillis() + (status.toString().endsWith(".mp4") ? ".mp4" : ".jpg"));
        // Try-with-resources closes both streams even if the copy throws; the exception then
        // reaches the caller, which shows the error toast.
        try (InputStream in = getContentResolver().openInputStream(status); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no bytes; for example, a 20000-byte file
            // goes as 8192, 8192 and 3616.
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }

    public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The ViewHolder is an anonymous subclass because RecyclerView.ViewHolder is abstract;
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(WpActivity.this).inflate(R.layout.status_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Uri status = statuses.get(position);
            // Videos are told apart only by the URI ending in .mp4; they show a play icon instead
            // of a thumbnail.
            boolean video = status.toString().endsWith(".mp4");
            ImageView image = holder.itemView.findViewById(R.id.statusImage);
            if (video) {
                image.setImageResource(R.drawable.ic_play);
                image.setOnClickListener(v -> {
                    // The path is handed over through the static field, because the intent carries
                    // no extra.
                    PlayVideoActivity.videoPath = status.toString();
                    startActivity(new Intent(WpActivity.this, PlayVideoActivity.class));
                });
            } else {
                // Pictures load straight from their document URI.
                image.setImageURI(status);
            }
            holder.itemView.findViewById(R.id.statusSave).setOnClickListener(v -> {
                try {
                    // Copies on the main thread; the toast shows only after the copy completes.
                    saveStatus(status);
                    Toast.makeText(WpActivity.this, R.string.wp_saved, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(WpActivity.this, R.string.wp_error, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }
}
