/*
 * Handles clicks for several screens with one listener class, where the integer passed to the
 * constructor picks which branch runs and the target is cast to the activity or dialog that branch
 * expects. The branches open the purchase screen, close a dialog, share a banner image with a
 * store link, delete the selected blend layer, redo an eraser stroke, or start a background task
 * on the scrapbook or square editor. Each branch reads or changes public fields of its target
 * directly. A listener only works when its action and target are paired to match.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import blender.ImageTag;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import utils.StorageUtils;

import photo.editor.fight.Activities.BuyActivity;
import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.Settings;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.MagicEraser.EraserActivity;
import photo.editor.fight.MagicEraser.EraserView;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 1 to 6 select a case; any other value falls to the default branch, which expects a
     * SqurepicActivity.
     */
    public final int action;
    /**
     * Typed as KeyEvent.Callback so that both activities and a Dialog can be stored; each branch
     * casts it, so a mismatched pairing throws ClassCastException only when the view is clicked.
     */
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after logging instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                FaceActivity faceActivity = (FaceActivity) target;
                // Launching through the activity's own launcher sends any result from the purchase
                // screen back to FaceActivity.
                faceActivity.activityLauncher.launch(new Intent(faceActivity, BuyActivity.class));
                return;
            case 2:
                Dialog dialog = (Dialog) target;
                // cancel is tried first; if it throws, dismiss still closes the dialog.
                try {
                    dialog.cancel();
                    return;
                } catch (Exception unused) {
                    dialog.dismiss();
                    return;
                }
            case 3:
                Settings activity = (Settings) target;
                Uri uri = null;
                try {
                    // Write the banner image once, then share it together with the store link
                    Bitmap banner = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.banner);
                    File shareDir = new File(StorageUtils.getAppDirectory(activity), "Share");
                    shareDir.mkdirs();
                    File file = new File(shareDir, "/SharingBanner.png");
                    // The PNG is written only when the file is absent, so later shares reuse the
                    // existing file even if the banner resource changes.
                    if (!file.exists()) {
                        file.createNewFile();
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            // PNG is lossless, so Bitmap.compress ignores the quality value of 80
                            // here.
                            banner.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                            fileOutputStream.flush();
                        }
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    StringBuilder sb = new StringBuilder("Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *");
                    sb.append(activity.getResources().getString(R.string.app_name));
                    sb.append("* App And Have Fun !!.....\n\nhttps://play.google.com/store/apps/details?id=");
                    sb.append(activity.getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    // From API 23 up the image is shared as a content URI from the FileProvider
                    // whose authority is the package name plus ".provider"; older versions use a
                    // plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    startActivityChecked(activity, Intent.createChooser(intent, "Share Image using"));
                    return;
                } catch (FileNotFoundException e) {
                    Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                BlenderActivity blenderActivity = (BlenderActivity) target;
                int childCount = blenderActivity.stickerFrame.getChildCount();
                // An empty sticker frame ends the click with a toast and touches no layer state.
                if (childCount <= 0) {
                    Toast.makeText(blenderActivity, "There Is nothing To Delete", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < childCount; i++) {
                    View child = blenderActivity.stickerFrame.getChildAt(i);
                    // A child matches when it is an ImageView whose ImageTag has the selected
                    // layer's id; other view types are skipped, and an ImageView is assumed to
                    // carry an ImageTag.
                    if ((child instanceof ImageView) && ((ImageTag) child.getTag()).layerId == blenderActivity.selectedLayer.layerId) {
                        blenderActivity.stickerFrame.removeView(child);
                        // childCount was read before removal, so a value above 1 means other views
                        // remain. For example, with 3 children and layer id 2 the status reads
                        // "Image No (2) Is DELETED !!"; with 1 child the counter resets to 0.
                        if (childCount > 1) {
                            StringBuilder message = new StringBuilder("Image No (");
                            message.append(blenderActivity.selectedLayer.layerId);
                            message.append(") Is DELETED !!");
                            blenderActivity.selectedStatusText.setText(message.toString());
                        } else {
                            blenderActivity.layerCounter = 0;
                            blenderActivity.selectedStatusText.setText("There Is Nothing To Blend !!");
                        }
                    }
                }
                return;
            case 5:
                EraserActivity eraserActivity = (EraserActivity) target;
                try {
                    Toast.makeText(eraserActivity, "REDO", Toast.LENGTH_SHORT).show();
                    EraserView eraserView = eraserActivity.eraserView;
                    // Drawing is switched off before the history is replayed.
                    eraserView.isDrawing = false;
                    ArrayList<Path> paths = eraserView.paths;
                    // Step one path forward in the history and redraw from the source bitmap
                    if (eraserView.pathIndex + 1 < paths.size()) {
                        eraserView.setImageBitmap(eraserView.sourceBitmap);
                        eraserView.pathIndex++;
                        eraserView.redrawPaths();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(eraserActivity, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) target;
                // The current selection is cleared before the edit task starts.
                scrapbookActivity.deselectView();
                // PrepareEditTask is an inner class, so it is created on this activity instance
                // and run with an empty argument array.
                scrapbookActivity.new PrepareEditTask().execute(new String[0]);
                return;
            default:
                // This branch runs for every action other than 1 to 6 and starts the square save
                // task the same way.
                SqurepicActivity squrepicActivity = (SqurepicActivity) target;
                squrepicActivity.new SaveSquareTask().execute(new String[0]);
                return;
        }
    }
}
