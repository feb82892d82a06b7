/*
 * Lets the user place a picture as a movable layer over a chosen background, then render the
 * result either to a saved PNG or onward to another editor. onCreate builds the shared background
 * list from bundled assets, and optionally from an encrypted JSON asset or a downloader. It also
 * turns the bitmap left in SessionState.currentBitmap into the first layer inside stickerFrame.
 * Tapping a background swaps the image behind the layers, and selecting a layer syncs the status
 * text and seek bars. Two AsyncTasks draw mainFrame into a bitmap: one hands it on through
 * SessionState, the other writes it to storage.
 */
package photo.editor.fight.Blender;

import app.click.ActionClickListener;

import adapters.BackgroundAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActivityLaunchListener;
import app.click.EditorClickListener;
import app.click.NavigationClickListener;
import app.click.OptionsClickRouter;
import app.click.RateClickListener;
import app.click.ToolClickListener;
import app.click.ToolbarClickRouter;

import reader.AssetCipherReader;

import base.BaseActivity;

import blender.ActivityCallbacks;
import blender.AlphaSeekListener;
import blender.BackgroundPickResultCallback;
import blender.CenteredSmoothScroller;
import blender.ImageLoadListener;
import blender.ImageTag;
import blender.LayerCropResultCallback;
import blender.LayerPickResultCallback;
import blender.MainOptionClickListener;
import blender.ResetCancelListener;
import blender.ShareResultCallback;
import blender.SideBlurSeekListener;

import cache.CacheMode;

import config.AppConfig;
import config.DecryptHelper;

import editorlisteners.CancelDialogListener;

import utils.BitmapScaler;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import listener.BackgroundLoadListener;

import loader.AssetLoader;

import model.BackgroundItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;

import touch.MoveScaleTouchListener;

import glidetransition.GlideOptionsHelper;

import handlers.CancelClickListener;
import handlers.RandomGradientClickListener;

import utils.ScreenUtils;
import utils.SessionState;
import utils.StorageUtils;

/**
 * The activity implements ActivityCallbacks so that layer touch listeners and the other helper
 * classes built with this activity can report back to it. BackgroundLoadListener receives progress
 * from the background downloader.
 */
public class BlenderActivity extends BaseActivity implements ActivityCallbacks, BackgroundLoadListener {
    /**
     * Static, so the list outlives this activity and is shared by every instance. onCreate
     * rebuilds it only when it is null or holds fewer than 3 entries, which avoids reloading
     * assets and downloads on each visit.
     */
    public static ArrayList<BackgroundItem> backgroundList = new ArrayList<>();
    public ImageTag selectedLayer;
    public FrameLayout mainFrame;
    public FrameLayout saveFrame;
    public TextView selectedStatusText;
    /**
     * Screen width in pixels. An incoming bitmap wider than this is scaled down to it before it
     * becomes a layer.
     */
    public int maxImageWidth;
    public ArrayList<String> backgroundPaths;
    /**
     * Set by CaptureBitmapTask on the worker thread and read in its onPostExecute to choose
     * between the error path and opening the next editor.
     */
    public boolean importFailed;
    public LinearLayout progressLayout;
    public AssetLoader backgroundDownloader;
    public TextView dialogText;
    public ActivityResultLauncher<Intent> layerPickLauncher;
    public ActivityResultLauncher<Intent> shareResultLauncher;
    public ActivityResultLauncher<Intent> backgroundPickLauncher;
    public ActivityResultLauncher<Intent> layerCropLauncher;
    public LinearLayoutManager layoutManager;
    public BackgroundAdapter backgroundAdapter;
    public CenteredSmoothScroller smoothScroller;
    public ProgressBar progressBar;
    public ImageView backgroundImage;
    public ImageView downButton;
    public ImageView backButton;
    public TextView saveText;
    public ImageView doneButton;
    public LinearLayout pictureLayout;
    public LinearLayout blenderLayout;
    public LinearLayout backImageLayout;
    public LinearLayout mainOptionLayout;
    public LinearLayout alphaLayout;
    public LinearLayout backgroundLayout;
    public LinearLayout picBackgroundLayout;
    public LinearLayout deleteLayout;
    public TextView optionText;
    public SeekBar alphaBar;
    public SeekBar sideBlurBar;
    public RecyclerView backgroundRecycler;
    public FrameLayout stickerFrame;
    /**
     * Incremented before each new layer, so the first layer gets 1. The same number is used as the
     * view id and as the layer id shown in the status text.
     */
    public int layerCounter = 0;
    /**
     * When true, mainFrame and stickerFrame carry non-default layout params, and
     * onBackgroundSelected must reset them before loading a new background.
     */
    public boolean layoutModified = false;
    /**
     * Guards against starting a second background load while one is still in progress.
     */
    public boolean loadingBackground = false;
    /**
     * Index into backgroundList of the background now shown. It starts at 0, matching the first
     * bundled image that onCreate loads directly.
     */
    public int selectedBackground = 0;
    /**
     * Lets onResume tell the first resume after creation apart from a return from another screen.
     */
    public boolean firstResume = true;

    /**
     * Renders the finished composition into a bitmap and passes it to ProPhotoEditing through
     * SessionState.currentBitmap instead of writing a file.
     */
    public final class CaptureBitmapTask extends AsyncTask<String, String, Boolean> {
        @Override
        public final void onProgressUpdate(String... params) {
        }

        @Override
        public final void onPreExecute() {
            BlenderActivity.this.progressLayout.setVisibility(View.VISIBLE);
            BlenderActivity.this.dialogText.setText(BlenderActivity.this.getResources().getString(R.string.saving_image));
            // The window ignores touches while mainFrame is being rendered, and both outcomes in
            // onPostExecute clear it.
            BlenderActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        /**
         * Draws mainFrame at its current pixel size in ARGB_8888, which takes 4 bytes per pixel; a
         * 1080×1920 frame needs about 8.3 MB. The result is reported through importFailed, not
         * through the returned value, which is true on every path.
         */
        @Override
        public final Boolean doInBackground(String... params) {
            try {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(BlenderActivity.this.mainFrame.getWidth(), BlenderActivity.this.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    BlenderActivity.this.mainFrame.draw(new Canvas(bitmap));
                    // The next editor picks the image up from this static field, so it must be set
                    // before onPostExecute opens ProPhotoEditing.
                    SessionState.currentBitmap = bitmap;
                    BlenderActivity.this.importFailed = false;
                } catch (OutOfMemoryError e) {
                    BlenderActivity.this.runOnUiThread(() -> Toast.makeText(BlenderActivity.this, "Low Memory In Your Smart Phone Please Clear Catch Data !!", Toast.LENGTH_SHORT).show());
                    BlenderActivity.this.importFailed = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                BlenderActivity.this.importFailed = true;
            }
            return true;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            if (BlenderActivity.this.importFailed) {
                BlenderActivity.this.progressLayout.setVisibility(View.GONE);
                BlenderActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(BlenderActivity.this, BlenderActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                BlenderActivity.this.finish();
                return;
            }
            // Sets a flag on FaceActivity recording that the flow has passed through an editor,
            // before ProPhotoEditing opens.
            FaceActivity.returnedFromEditor = true;
            BlenderActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            BlenderActivity.this.openActivity(ProPhotoEditing.class);
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public final class SaveImageTask extends AsyncTask<String, String, Boolean> {
        @Override
        public final void onProgressUpdate(String... params) {
        }

        // Starts as true, so any path that does not reach the final success assignment reports
        // failure.
        public boolean saveFailed = true;

        @Override
        public final void onPreExecute() {
            BlenderActivity.this.progressLayout.setVisibility(View.VISIBLE);
            BlenderActivity.this.dialogText.setText(BlenderActivity.this.getResources().getString(R.string.saving_image));
            BlenderActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final Boolean doInBackground(String... params) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(BlenderActivity.this.mainFrame.getWidth(), BlenderActivity.this.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                BlenderActivity.this.mainFrame.draw(new Canvas(bitmap));
                String fileName = "Saved_" + System.currentTimeMillis() + ".png";
                try {
                    File outputDir = StorageUtils.getAppDirectory(BlenderActivity.this);
                    if (!outputDir.exists() && !outputDir.mkdirs()) {
                        this.saveFailed = true;
                    } else {
                        // Stored in SessionState before writing, so the next screen can locate the
                        // file.
                        SessionState.savedImagePath = outputDir.getPath() + File.separator + fileName;
                        File file = new File(SessionState.savedImagePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        // Asks the media scanner to index the new file so that it shows up in
                        // gallery apps.
                        BlenderActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        this.saveFailed = false;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    this.saveFailed = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                this.saveFailed = true;
            }
            return this.saveFailed;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            System.gc();
            BlenderActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!this.saveFailed) {
                BlenderActivity.this.openActivity(SaveActivity.class);
            } else {
                BlenderActivity.this.progressLayout.setVisibility(View.GONE);
                Toast.makeText(BlenderActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onLoadFailed(boolean failed) {
    }

    @Override
    public final void onLoadStarted(boolean started) {
    }

    @Override
    public final void onLoadCancelled(boolean cancelled) {
    }

    @Override
    public final void onLoadFinished(boolean finished) {
    }

    /**
     * Called by the background loader. A successful load means backgroundList has grown, so the
     * adapter is told to redraw.
     */
    @Override
    public final void onBackgroundsLoaded(boolean loaded) {
        if (loaded) {
            this.backgroundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackgroundSelected(int position) {
        if (this.loadingBackground) {
            return;
        }
        if (this.selectedBackground != position) {
            this.loadingBackground = true;
            this.progressBar.setVisibility(View.VISIBLE);
            // Puts both frames back to MATCH_PARENT, centred, undoing any earlier resize, then
            // clears the flag.
            if (this.layoutModified) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                this.mainFrame.setLayoutParams(layoutParams);
                this.stickerFrame.setLayoutParams(layoutParams);
                this.mainFrame.invalidate();
                this.stickerFrame.invalidate();
                this.layoutModified = false;
            }
            // The first backgrounds are bundled assets, the rest are loaded from their links.
            if (position <= 2) {
                com.bumptech.glide.Glide.with(this).load("file:///android_asset/" + backgroundList.get(position).link).transition(GlideOptionsHelper.fadeTransition()).into(this.backgroundImage);
                this.selectedBackground = position;
                BackgroundAdapter.selectedPosition = position;
                this.loadingBackground = false;
                this.backgroundAdapter.notifyDataSetChanged();
                this.progressBar.setVisibility(View.GONE);
                return;
            }
            // For remote items loadingBackground stays true and the spinner stays visible here.
            // Finishing the selection is left to the ImageLoadListener, which is given this
            // activity and the tapped position.
            com.bumptech.glide.Glide.with(this).load(backgroundList.get(position).link).diskCacheStrategy(CacheMode.DEFAULT).transition(GlideOptionsHelper.fadeTransition()).listener(new ImageLoadListener(this, position)).into(this.backgroundImage);
        }
    }

    /**
     * A null class closes this screen. Otherwise the intent is passed, with request code 0, to the
     * launch helper inherited from BaseActivity.
     */
    public final void openActivity(Class<?> cls) {
        if (cls == null) {
            finish();
        } else {
            openActivity(0, this, new Intent(this, cls));
        }
    }

    // Scrolls the background list so that the selected item and its neighbours stay visible.
    public static void smoothScrollToCurrent(BlenderActivity blenderActivity) {
        // Checks the selection against the first and last visible and completely visible
        // positions, in that order. The first check that matches picks a target one or two items
        // past the selection, toward the edge it sits on. Example: first visible 5, selected 6
        // matches the first-visible-plus-one case and targets 4. Last visible 10, selected 11
        // targets 12. Small indices are clamped to 0. If no case matches, the scroller keeps its
        // previous target.
        try {
            if (blenderActivity.layoutManager.findFirstVisibleItemPosition() == blenderActivity.selectedBackground) {
                if (blenderActivity.selectedBackground == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedBackground == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground - 1);
                }
            } else if (blenderActivity.layoutManager.findFirstVisibleItemPosition() + 1 == blenderActivity.selectedBackground) {
                if (blenderActivity.selectedBackground == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedBackground == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedBackground == 2) {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground - 1);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground - 2);
                }
            } else if (blenderActivity.layoutManager.findFirstCompletelyVisibleItemPosition() == blenderActivity.selectedBackground) {
                if (blenderActivity.selectedBackground == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedBackground == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground - 1);
                }
            } else if (blenderActivity.layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == blenderActivity.selectedBackground) {
                if (blenderActivity.selectedBackground == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedBackground == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedBackground == 2) {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground - 1);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground - 2);
                }
            } else if (blenderActivity.layoutManager.findLastVisibleItemPosition() + 1 == blenderActivity.selectedBackground) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground + 1);
            } else if (blenderActivity.layoutManager.findLastCompletelyVisibleItemPosition() + 1 == blenderActivity.selectedBackground) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground + 2);
            } else if (blenderActivity.layoutManager.findLastVisibleItemPosition() == blenderActivity.selectedBackground) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground + 1);
            } else if (blenderActivity.layoutManager.findLastCompletelyVisibleItemPosition() == blenderActivity.selectedBackground) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedBackground + 1);
            }
        } catch (NumberFormatException e) {
            return;
        }
        try {
            // Any exception from starting the scroll is swallowed, so a failed scroll leaves the
            // list where it is.
            blenderActivity.layoutManager.startSmoothScroll(blenderActivity.smoothScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Returns asset-relative paths such as "bgs/<name>", in the order AssetManager lists them. If
     * listing fails, the user is told and the activity finishes, but an empty list is still
     * returned to the caller.
     */
    public final ArrayList<String> listAssetFiles(String dir) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] names = getAssets().list(dir);
            if (names != null) {
                for (String name : names) {
                    paths.add(dir + File.separator + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Oppes.. Something Went Wrong Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        return paths;
    }

    /**
     * Pairs each full image in "bgs" with the thumbnail in "tbgs" at the same index. Both listings
     * must have equal length, otherwise null is returned. Items are named OBG-1, OBG-2 and so on,
     * by their 1-based index.
     */
    public final ArrayList<BackgroundItem> loadBackgrounds() {
        ArrayList<String> thumbPaths = listAssetFiles("tbgs");
        ArrayList<String> imagePaths = listAssetFiles("bgs");
        if (imagePaths.size() != thumbPaths.size()) {
            Toast.makeText(this, "Error On Background Loading!!", Toast.LENGTH_SHORT).show();
            return null;
        }
        ArrayList<BackgroundItem> items = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            items.add(new BackgroundItem("OBG-" + (i + 1), imagePaths.get(i), thumbPaths.get(i)));
        }
        return items;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void addLayer(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        float size = 200;
        int sizePx = (int) (Resources.getSystem().getDisplayMetrics().density * size);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(sizePx, (int) (size * Resources.getSystem().getDisplayMetrics().density), Gravity.CENTER));
        this.layerCounter++;
        imageView.setId(this.layerCounter);
        MoveScaleTouchListener touchListener = new MoveScaleTouchListener(this);
        touchListener.enabled = true;
        touchListener.minScale = 0.1f;
        imageView.setOnTouchListener(touchListener);
        // The same ImageTag object is kept as selectedLayer and set as the view's tag. This lets
        // callback later recover the layer's state from any tapped view.
        this.selectedLayer = new ImageTag(this.layerCounter, bitmap, bitmap, 1, 255);
        imageView.setTag(this.selectedLayer);
        this.stickerFrame.addView(imageView);
        refreshSelectedInfo();
        this.alphaLayout.setVisibility(View.VISIBLE);
        this.mainOptionLayout.setVisibility(View.VISIBLE);
        this.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        this.backgroundLayout.setVisibility(View.GONE);
    }

    @SuppressLint({"SetTextI18n"})
    public final void refreshSelectedInfo() {
        this.selectedStatusText.setText("Image No (" + this.selectedLayer.layerId + ") Is Selected !!");
        this.alphaBar.setProgress(this.selectedLayer.alpha);
        this.sideBlurBar.setProgress(this.selectedLayer.sideBlur);
    }

    @Override
    public void callback(View view) {
        this.selectedLayer = (ImageTag) view.getTag();
        refreshSelectedInfo();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 248 succeeds, this screen also reports RESULT_OK and closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 248) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the options panel. Only when it is already hidden does back ask to
        // exit.
        if (this.mainOptionLayout.getVisibility() == View.VISIBLE) {
            this.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            this.alphaLayout.setVisibility(View.GONE);
            this.backgroundLayout.setVisibility(View.GONE);
            this.mainOptionLayout.setVisibility(View.GONE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new ResetCancelListener(this, 0));
        builder.setNegativeButton("Cancel", new CancelDialogListener(1));
        try {
            // A BadTokenException from showing the dialog is ignored, so back then does nothing.
            builder.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blender);
        try {
            this.maxImageWidth = ScreenUtils.getScreenWidth(this);
            ScreenUtils.getScreenHeight(this);
        } catch (Exception e) {
            Toast.makeText(this, "Oops Something Went Wrong Dear Sorry !!", Toast.LENGTH_LONG).show();
            finish();
        }
        this.layerPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LayerPickResultCallback(this));
        this.shareResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ShareResultCallback(this));
        this.backgroundPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundPickResultCallback(this));
        this.layerCropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LayerCropResultCallback(this));
        this.backgroundPaths = new ArrayList<>();
        this.backgroundLayout = findViewById(R.id.backgroundLayout);
        this.backgroundRecycler = findViewById(R.id.gridBackground);
        try {
            this.backgroundPaths = listAssetFiles("bgs");
        } catch (NullPointerException e) {
            Toast.makeText(this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        if (this.backgroundPaths == null) {
            Toast.makeText(this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        this.backgroundDownloader = new AssetLoader(this);
        getSharedPreferences("mypref", 0);
        // With a non-empty AppConfig.versions, only bundled backgrounds are used locally and the
        // downloader adds more when online. Otherwise an encrypted JSON asset is tried first.
        if (AppConfig.versions.size() != 0) {
            if (backgroundList == null || backgroundList.size() < 3) {
                backgroundList = new ArrayList<>();
                backgroundList = loadBackgrounds();
                if (AppConfig.isNetworkAvailable(this)) {
                    this.backgroundDownloader.load();
                }
            }
        } else {
            if (backgroundList == null || backgroundList.size() < 3) {
                backgroundList = new ArrayList<>();
                backgroundList = loadBackgrounds();
                String json = null;
                try {
                    // The asset text is decrypted into JSON. A crypto failure leaves json null,
                    // which falls through to the downloader when a network is available.
                    String encrypted = AssetCipherReader.readEncryptedAsset(this, AppConfig.backgroundsFile);
                    if (encrypted != null) {
                        json = DecryptHelper.decrypt(encrypted);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    boolean parsed = false;
                    try {
                        JSONObject root = new JSONObject(json);
                        JSONObject data = root.getJSONObject("data");
                        JSONArray names = data.names();
                        if (names != null) {
                            int i = 0;
                            // Walks each category under "data" and adds its entries after the
                            // bundled items. Within a category the loop stops one short of the
                            // last key, so that key's entry is not added. parsed becomes true only
                            // when every category has been walked; a category without keys or a
                            // JSONException leaves it false.
                            while (true) {
                                if (i >= names.length()) {
                                    parsed = true;
                                    break;
                                }
                                JSONObject category = data.getJSONObject(names.getString(i));
                                JSONArray keys = category.names();
                                if (keys == null) {
                                    break;
                                }
                                for (int i2 = 0; i2 < keys.length() - 1; i2++) {
                                    String name = category.getJSONObject(keys.getString(i2)).getString("name");
                                    String link = category.getJSONObject(keys.getString(i2)).getString("bglink");
                                    String thumbLink = category.getJSONObject(keys.getString(i2)).getString("bgthumblink");
                                    category.getJSONObject(keys.getString(i2)).getString("id");
                                    backgroundList.add(new BackgroundItem(name, link, thumbLink));
                                }
                                i++;
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // A partial or failed parse falls back to the downloader, but only when
                    // online; entries already added stay in the list.
                    if (!parsed && AppConfig.isNetworkAvailable(this)) {
                        this.backgroundDownloader.load();
                    }
                } else if (AppConfig.isNetworkAvailable(this)) {
                    this.backgroundDownloader.load();
                }
            }
        }
        this.backgroundRecycler.setHasFixedSize(true);
        // The list is not reversed.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.backgroundRecycler.setLayoutManager(this.layoutManager);
        this.backgroundAdapter = new BackgroundAdapter(this, backgroundList);
        this.backgroundRecycler.setAdapter(this.backgroundAdapter);
        this.smoothScroller = new CenteredSmoothScroller(this);
        this.dialogText = findViewById(R.id.dialogText);
        this.progressBar = findViewById(R.id.progressBar);
        this.mainFrame = findViewById(R.id.mainRL);
        this.saveFrame = findViewById(R.id.savemainRL);
        this.doneButton = findViewById(R.id.done);
        this.saveText = findViewById(R.id.save);
        this.backButton = findViewById(R.id.back);
        this.stickerFrame = findViewById(R.id.flSticker);
        this.backgroundImage = findViewById(R.id.background_image_view);
        this.pictureLayout = findViewById(R.id.picimage);
        this.selectedStatusText = findViewById(R.id.selectedstatus_tv);
        LinearLayout bottomOptionsLayout = findViewById(R.id.bottumoptions);
        this.blenderLayout = findViewById(R.id.blender);
        this.backImageLayout = findViewById(R.id.backimg);
        this.picBackgroundLayout = findViewById(R.id.picbg);
        this.downButton = findViewById(R.id.downRL);
        try {
            // Shows the first bundled background directly. This matches the starting
            // selectedBackground of 0, so onBackgroundSelected(0) later skips it.
            com.bumptech.glide.Glide.with(this).load("file:///android_asset/" + this.backgroundPaths.get(0)).transition(GlideOptionsHelper.fadeTransition()).into(this.backgroundImage);
        } catch (NullPointerException e) {
            Toast.makeText(this, "Something Wasn't Right !! Sorry ", Toast.LENGTH_LONG).show();
            finish();
        }
        this.progressLayout = findViewById(R.id.progreebarLL);
        this.mainOptionLayout = findViewById(R.id.MainOptionLL);
        this.mainOptionLayout.setOnClickListener(new MainOptionClickListener());
        this.alphaLayout = findViewById(R.id.imageAlphaLayout);
        this.optionText = findViewById(R.id.optionTV);
        LinearLayout duplicateLayout = findViewById(R.id.imageDuplicate);
        this.deleteLayout = findViewById(R.id.imageDelete);
        this.alphaBar = findViewById(R.id.imageAlphaBar);
        this.sideBlurBar = findViewById(R.id.imageSideBlurBar);
        // Each view gets a shared listener class built with this activity and a numeric case. The
        // number picks which action that class performs for this button.
        this.doneButton.setOnClickListener(new ToolbarClickRouter(this, 2));
        this.saveText.setOnClickListener(new OptionsClickRouter(this, 3));
        this.backButton.setOnClickListener(new RateClickListener(this, 2));
        this.pictureLayout.setOnClickListener(new EditorClickListener(this, 2));
        this.picBackgroundLayout.setOnClickListener(new RandomGradientClickListener(this, 3));
        this.blenderLayout.setOnClickListener(new NavigationClickListener(this, 1));
        this.backImageLayout.setOnClickListener(new ToolClickListener(this, 1));
        this.downButton.setOnClickListener(new CancelClickListener(this, 3));
        this.alphaBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        this.sideBlurBar.setOnSeekBarChangeListener(new SideBlurSeekListener(this));
        duplicateLayout.setOnClickListener(new ActivityLaunchListener(this, 2));
        this.deleteLayout.setOnClickListener(new ActionClickListener(this, 4));
        if (SessionState.currentBitmap == null) {
            Toast.makeText(this, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_LONG).show();
            finish();
        }
        try {
            // Keeps the aspect ratio with integer math. For example, 2160×3840 on a 1080 px wide
            // screen becomes 1080×(3840×1080/2160) = 1080×1920. A scaling failure is ignored and
            // the original bitmap is used.
            if (SessionState.currentBitmap.getWidth() > this.maxImageWidth) {
                SessionState.currentBitmap = BitmapScaler.scale(SessionState.currentBitmap, this.maxImageWidth, (SessionState.currentBitmap.getHeight() * this.maxImageWidth) / SessionState.currentBitmap.getWidth());
            }
        } catch (Exception e) {
        }
        addLayer(SessionState.currentBitmap);
        // The layer view and its ImageTag now hold the bitmap. Clearing the static field keeps
        // SessionState from pinning it, and leaves the field free for CaptureBitmapTask to fill
        // later.
        SessionState.currentBitmap = null;
        System.gc();
        onBackgroundSelected(0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.firstResume) {
            if (this.progressLayout != null) {
                this.progressLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.firstResume = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
