/*
 * Hosts the screen where stickers are laid over an image that arrives through
 * SessionState.currentBitmap. onCreate sets up the shared downloader and the views, then calls
 * loadStickerPacks, initColorPickers and showPanel(null) in that order. All packs live in the
 * static ProPhotoEditing.stickerList. Packs below SessionState.assetPackCount are read from
 * assets; later ones are downloaded as a zip into stickersDir, extracted by unzipStickerPack and
 * listed by readStickerPaths. The chosen pack index is kept here and in two static adapter fields;
 * onPause zeroes the static ones and onResume restores them. addSticker adds StickerViews, and
 * ediMore or SaveImageTask render mainFrame to a bitmap.
 */
package photo.editor.fight.Activities;

import reader.AssetCipherReader;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActivityResultHandler;
import app.click.BitmapLoadCallback;
import app.click.CenterLayoutListener;
import app.click.DismissDialogListener;
import app.click.FinishActivityClickListener;
import app.click.MediaScanListener;

import adapters.StickerAdapter;
import adapters.StickerPackAdapter;

import com.applovin.exoplayer2.a.CallbackRouter;

import downloaddatabase.NoOpDownloadDatabase;

import downloadcore.DownloadQueue;
import downloadcore.DownloaderConfig;

import textfiles.TextFileReader;

import downloadhttp.DefaultDownloadHandler;

import glidetransition.GlideOptionsHelper;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import sticker.StickerView;
import sticker.StickerInfo;

import preferences.PrefsHelper;

import stickers.PackLoaderListener;

import app.click.ActionClickListener;

import stickers.StickerItem;

import loader.AssetLoader;

import archives.ZipArchiver;

import utils.SessionState;
import utils.StorageUtils;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import downloadlisteners.NoOpCancelListener;
import downloadlisteners.NoOpPauseListener;
import downloadlisteners.NoOpStartListener;
import downloadlisteners.TaskCallback;

import config.AppConfig;
import config.DecryptHelper;

import filters.StickerListListener;

import uz.shift.colorpicker.LineColorPicker;

import downloadrequest.DownloadBuilder;
import downloadrequest.DownloadRequest;

/**
 * Acts as the click listener for every button wired in onCreate. It also takes the pack and
 * sticker-list callbacks of its two interfaces. Of those callbacks only addSticker,
 * selectStickerPack and onDataRefreshed do any work.
 */
public class FaceActivity extends BaseActivity
        implements View.OnClickListener, PackLoaderListener, StickerListListener {

    /**
     * Set to true when a composed image is handed to ProPhotoEditing, here from the ediMore
     * button. ProPhotoEditing clears it.
     */
    public static boolean returnedFromEditor;

    /**
     * Opacity control for the selected StickerView. Its progress is copied back from getAlphaProg
     * whenever a sticker is selected.
     */
    public SeekBar alphaBar;
    /**
     * Row holding the hue bar. It is hidden for stickers typed STICKER and shown for every other
     * type.
     */
    public LinearLayout hueLayout;
    /**
     * Layout whose rendered content becomes the output bitmap in ediMore and in SaveImageTask.
     * onCreate gives it MATCH_PARENT in both directions.
     */
    public FrameLayout mainFrame;
    /**
     * Shows the handed-over bitmap. After layout, its view tree gets a CenterLayoutListener built
     * with half the screen width.
     */
    public ImageView mainImage;

    /**
     * Fills ProPhotoEditing.stickerList, binds both sticker lists and attaches the hue and alpha
     * listeners. The list is rebuilt only when it is null or holds fewer than 7 packs, so a loaded
     * list is reused on later calls. Asset folders under stickers2 always come first.
     * JSON-described packs are appended only when AppConfig.versions is empty or its third entry
     * matches the stored StickersVersion. Otherwise, or when reading fails, stickerManager.load is
     * started if the network is up.
     */
    public final void loadStickerPacks() {
        String result = null;

        // Index 2 is read, so a non-empty versions list must hold at least three entries. The
        // stored version defaults to "1" when it was never written.
        if (AppConfig.versions.size() != 0 &&
                !AppConfig.versions.get(2).version.equals(preferences.preferences.getString("StickersVersion", "1"))) {

            // With fewer than 7 packs the list counts as incomplete and is rebuilt from an empty
            // list.
            if (ProPhotoEditing.stickerList == null || ProPhotoEditing.stickerList.size() < 7) {
                ProPhotoEditing.stickerList = new ArrayList<>();
                ArrayList<String> list = listAssetFiles("stickers2");

                for (int i = 0; i < list.size(); i++) {
                    ArrayList<ArrayList<String>> packFiles = new ArrayList<>();
                    packFiles.add(listAssetFiles(list.get(i)));
                    // Each asset folder becomes a pack named by its path, with null as the second
                    // argument and its first file as the third. Each folder must therefore hold at
                    // least one file, since get(0) is read.
                    ProPhotoEditing.stickerList.add(new StickerItem(list.get(i), null, packFiles.get(0).get(0), packFiles.get(0)));
                }


                // Without network no further packs are requested, and the list keeps only the
                // asset folders.
                if (AppConfig.isNetworkAvailable(this))
                    stickerManager.load();

            }
        } else {

            if (ProPhotoEditing.stickerList == null || ProPhotoEditing.stickerList.size() < 7) {
                ProPhotoEditing.stickerList = new ArrayList<>();
                ArrayList<String> folders = listAssetFiles("stickers2");

                for (int i = 0; i < folders.size(); i++) {
                    ArrayList<ArrayList<String>> packFiles = new ArrayList<>();
                    packFiles.add(listAssetFiles(folders.get(i)));
                    ProPhotoEditing.stickerList.add(new StickerItem(folders.get(i), null, packFiles.get(0).get(0), packFiles.get(0)));
                }


                try {
                    // The stickers asset is read as ciphertext and decrypted into JSON text. A
                    // null read or any of the caught crypto exceptions leaves result null, which
                    // leads to the network load below.
                    String encText = AssetCipherReader.readEncryptedAsset(this, AppConfig.stickersAsset);
                    if (encText != null) {
                        result = DecryptHelper.decrypt(encText);
                    }
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }


                // stays 0 unless every pack of the list was read
                int packsRead = 0;

                if (result != null) {

                    try {
                        // Expected shape: data.main is an object whose keys each map to a pack
                        // with string fields name, foldername, jsonlink and icon.
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        JSONObject main = data.getJSONObject("main");


                        // names() is null for an empty object. In that case packsRead stays 0 and
                        // the network load runs.
                        JSONArray packKeys = main.names();
                        if (packKeys != null) {
                            packsRead = 1;
                            for (int k = 0; k < packKeys.length(); k++) {
                                String name = main.getJSONObject(packKeys.getString(k)).getString("name");
                                String foldername = main.getJSONObject(packKeys.getString(k)).getString("foldername");
                                String jsonlink = main.getJSONObject(packKeys.getString(k)).getString("jsonlink");
                                String icon = main.getJSONObject(packKeys.getString(k)).getString("icon");

                                ArrayList<String> stickerPaths = new ArrayList<>();
                                try {
                                    // jsonlink names a plain asset under stickers2 that holds a
                                    // JSON array of image file names. Each name gets the prefix
                                    // stickers2/<foldername>/; for example, foldername "cats" and
                                    // entry "a.png" give "stickers2/cats/a.png".
                                    String jsonPath = "stickers2/" + jsonlink;
                                    String jsonData = AssetCipherReader.readPlainAsset(this, jsonPath);
                                    JSONArray fileNames = new JSONArray(jsonData);

                                    for (int l = 0; l < fileNames.length(); l++) {


                                        stickerPaths.add("stickers2" + "/" + foldername + "/" + fileNames.get(l).toString());
                                    }
                                    // Unlike the folder packs, these pass an icon path as the
                                    // second argument and jsonlink as the third.
                                    ProPhotoEditing.stickerList.add(new StickerItem(name, "stickers2" + "/" + foldername + "/" + icon, jsonlink, stickerPaths));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed pack ends the loop. Packs appended before it
                                    // stay in the list, and the network load still runs.
                                    packsRead = 0;
                                    break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        packsRead = 0;
                    }


                    if (packsRead == 0) {
                        if (AppConfig.isNetworkAvailable(this))
                            stickerManager.load();

                    }
                } else {
                    if (AppConfig.isNetworkAvailable(this))
                        stickerManager.load();
                }


            }

        }

        // Binding runs after either branch, even when the list was reused, so the adapters get the
        // current static list each time.
        this.stickerListView.setHasFixedSize(true);
        // The pack strip scrolls sideways.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.stickerListView.setLayoutManager(this.layoutManager);
        // packAdapter drives the pack strip. selectStickerPack and onDataRefreshed refresh it with
        // notifyDataSetChanged.
        this.packAdapter = new StickerAdapter(this, ProPhotoEditing.stickerList);
        this.stickerListView.setAdapter(this.packAdapter);
        this.stickerItemsView.setHasFixedSize(true);
        // Three columns, vertical, not reversed.
        this.stickerItemsView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The grid starts on pack 0. selectStickerPack and unzipStickerPack later swap in an
        // adapter for the chosen pack.
        StickerPackAdapter itemsAdapter = new StickerPackAdapter(this, 0, ProPhotoEditing.stickerList);
        this.stickerItemsView.setAdapter(itemsAdapter);

        // Hue changes apply to the selected StickerView. Any non-zero hue also moves the picker
        // for that sticker's type back to the first color of its palette. Exceptions are
        // swallowed, so a failed update leaves the bar moved with no message.
        this.hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (selectedView != null && selectedView instanceof StickerView) {

                        ((StickerView) selectedView).setHueProg(progress);

                        if (progress != 0) {


                            // Stickers typed "STICKER2" use the sticker picker here. Every other
                            // type uses the frame picker.
                            if (((StickerView) selectedView).getComponentInfo().type.equals("STICKER2")) {

                                stickerColorPicker.setSelectedColor(primaryColors[0]);
                            } else {

                                frameColorPicker.setSelectedColor(secondaryColors[0]);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Exceptions from setAlphaProg are swallowed, as they are for the hue bar.
        this.alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // The alpha value is stored on the selected StickerView and read back through
                    // getAlphaProg when that view is selected again.
                    if (selectedView != null && selectedView instanceof StickerView) {

                        ((StickerView) selectedView).setAlphaProg(progress);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * Toggles between starting and cancelling a pack download. Its label and background are
     * switched in onClick.
     */
    public TextView downloadButton;
    /**
     * Id returned by builder.start. DownloadQueue.cancel uses it when the button is pressed during
     * a download.
     */
    public int downloadId;
    /**
     * While true, addSticker and selectStickerPack only show a wait toast. It is set by the
     * download button and around the disk read in selectStickerPack. The download callbacks and
     * the cancel path clear it.
     */
    public boolean isDownloading = false;
    public TextView infoText;
    public RelativeLayout adLayout;
    /**
     * Made INVISIBLE for premium users, keeping its space. Its click goes to ActionClickListener
     * with argument 1.
     */
    public TextView stickerCountView;
    /**
     * One scroller is reused for every scroll; selectStickerPack sets its target before each
     * startSmoothScroll.
     */
    public StickerScroller scroller;
    /**
     * The sticker that the hue, alpha, color and clear actions act on. It is set by addSticker and
     * by a sticker's onSelected, and never set back to null in this class.
     */
    public View selectedView;
    public RecyclerView stickerListView;
    public RecyclerView stickerItemsView;
    public ImageView packIcon;
    /**
     * Spinner over packIcon, shown while a downloadable pack's preview loads. It is hidden at once
     * when a cached preview file exists.
     */
    public ProgressBar packIconProgress;
    public LinearLayoutManager layoutManager;
    public TextView progressText;
    public StickerAdapter packAdapter;
    public FrameLayout stickerContainer;
    public RelativeLayout frameEditPanel;
    public Animation slideUpAnimation;
    public RelativeLayout stickerPanel;
    /**
     * This activity's copy of the chosen pack index. onPause zeroes the adapters' static copies,
     * but this one keeps the choice; onResume and the download callback restore the static copies
     * from it.
     */
    public int selectedPosition = 0;
    public LineColorPicker stickerColorPicker;
    /**
     * Palette from R.array.rainbow for stickerColorPicker. Its first entry is the color the hue
     * bar resets that picker to.
     */
    public int[] primaryColors;
    public LineColorPicker frameColorPicker;
    public LineColorPicker overlayColorPicker;
    public SeekBar hueBar;
    /**
     * Palette from R.array.rainbow2, shared by frameColorPicker and overlayColorPicker.
     */
    public int[] secondaryColors;
    public RelativeLayout editStickersPanel;
    public LinearLayout downloadLayout;
    public LinearLayout footer;
    /**
     * Asked to load pack data when the bundled data is outdated or unreadable and the network is
     * available.
     */
    public AssetLoader stickerManager;
    public ProgressBar loadingBar;
    /**
     * Source of the stored StickersVersion. It must exist before loadStickerPacks runs, because
     * that method reads it.
     */
    public PrefsHelper preferences;
    /**
     * Overlay shown while saving or while handing off to ProPhotoEditing. onResume hides it on
     * every resume except the first.
     */
    public LinearLayout progressLayout;
    public TextView dialogText;
    /**
     * Root of downloaded packs. Each pack gets a folder named after it, holding <name>/.zip, its
     * extracted images and the info.json that readStickerPaths reads.
     */
    public File stickersDir;
    public final ZipArchiver unzipper = new ZipArchiver();
    /**
     * Registered in onCreate, since registerForActivityResult must be called before the activity
     * is started.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * True only until the first onResume. That first resume leaves the progress overlay alone, and
     * later ones hide it, for example after returning from ProPhotoEditing.
     */
    public boolean skipNextResumeHide = true;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // finish() only requests closing, so the code below still runs if inflation fails.
            setContentView(R.layout.activity_face);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }


        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this)
        );
        DefaultDownloadHandler httpClient = new DefaultDownloadHandler();
        // instance is a single static object, so these settings apply to every download started
        // after DownloadQueue.initialize below. They are set before that call.
        DownloaderConfig downloaderConfig = DownloaderConfig.instance;
        downloaderConfig.readTimeout = 30000;
        downloaderConfig.connectTimeout = 30000;
        downloaderConfig.userAgent = "PRDownloader";
        downloaderConfig.httpClient = httpClient;
        downloaderConfig.database = new NoOpDownloadDatabase();
        DownloadQueue.initialize();

        // Created before loadStickerPacks, which may call its load.
        stickerManager = new AssetLoader(this);

        try {
            this.dialogText = findViewById(R.id.dialogText);
            adLayout = findViewById(R.id.AdRL);
            this.adLayout.setVisibility(View.GONE);
            this.progressLayout = findViewById(R.id.progreebarLL);
            this.loadingBar = findViewById(R.id.progressBar);
            this.loadingBar.setVisibility(View.VISIBLE);
            // After 1000 ms, HideProgressOrLoadPhotosRunnable runs with argument 2 on the handler
            // of the thread that created it. The loading bar stays visible until then.
            new Handler().postDelayed(new app.click.HideProgressOrLoadPhotosRunnable(this, 2), 1000L);

            Bitmap bm = null;

            try {
                // The image arrives through the static SessionState.currentBitmap. A null value
                // means nothing was handed over, and the screen closes.
                bm = SessionState.currentBitmap;
            } catch (OutOfMemoryError e) {
                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (bm == null) {
                Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // The static slot is cleared once it has been read. ediMore fills it again with a
            // fresh render before opening ProPhotoEditing.
            SessionState.currentBitmap = null;
            System.gc();
            this.stickerContainer = findViewById(R.id.RL_stickerview);
            this.mainFrame = findViewById(R.id.mainFramLayout);
            this.stickerItemsView = findViewById(R.id.stickerRecyclerview);
            this.stickerListView = findViewById(R.id.stickerListRecyclerview);
            this.packIconProgress = findViewById(R.id.stickerpackiconProgressbar);
            this.packIcon = findViewById(R.id.stickerpackiconIV);
            this.downloadLayout = findViewById(R.id.downloadstickersLL);
            this.progressText = findViewById(R.id.stickerProgressTextv);
            this.infoText = findViewById(R.id.stickerinfoTextv);
            this.downloadButton = findViewById(R.id.downloadstickers);
            this.downloadButton.setOnClickListener(this);
            findViewById(R.id.backedit).setOnClickListener(this);
            findViewById(R.id.ediMore).setOnClickListener(this);
            findViewById(R.id.saveimage).setOnClickListener(this);
            this.mainImage = findViewById(R.id.mainIV);
            this.mainImage.setImageBitmap(bm);
            findViewById(R.id.frameIV).setVisibility(View.GONE);
            findViewById(R.id.Op_sticker_cuteframes).setOnClickListener(this);
            findViewById(R.id.Op_sticker_frames).setOnClickListener(this);
            findViewById(R.id.Op_sticker_face).setOnClickListener(this);
            findViewById(R.id.addmorestickers).setOnClickListener(this);
            findViewById(R.id.clearColorFilter).setOnClickListener(this);
            findViewById(R.id.closesickeradjust).setOnClickListener(this);
            findViewById(R.id.closesticker).setOnClickListener(this);
            this.editStickersPanel = findViewById(R.id.edistickers);
            this.hueLayout = findViewById(R.id.hueLL);
            this.hueLayout.setVisibility(View.VISIBLE);
            this.stickerPanel = findViewById(R.id.stickerLL);
            this.footer = findViewById(R.id.mainfooter);
            this.hueBar = findViewById(R.id.stickerHueBar);
            this.alphaBar = findViewById(R.id.stickerAlphaBar);
            this.stickerColorPicker = findViewById(R.id.horizontalPicker);
            this.frameColorPicker = findViewById(R.id.horizontalPicker2);
            this.overlayColorPicker = findViewById(R.id.horizontalPicker3);
            this.frameEditPanel = findViewById(R.id.frameeditingRL);
            findViewById(R.id.closeframeediting).setOnClickListener(this);
            this.scroller = new StickerScroller(this);
            this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            this.stickerCountView = findViewById(R.id.stickerscount);
            if (AppConfig.isPremium)
                stickerCountView.setVisibility(View.INVISIBLE);

            this.stickerCountView.setOnClickListener(new ActionClickListener(this, 1));
            this.preferences = new PrefsHelper(this);
            // Set before loadStickerPacks and before any download, since every pack path is built
            // from it. The folder name starts with a dot.
            this.stickersDir = new File(StorageUtils.getAppDirectory(FaceActivity.this), ".stickers/");
            RecyclerView framesView = findViewById(R.id.framesRecyclerview);

            // loadStickerPacks needs preferences, stickerManager and the two RecyclerViews found
            // above. showPanel(null) needs all three panels, the footer and slideUpAnimation.
            loadStickerPacks();
            initColorPickers();
            showPanel(null);

            // Integer division, so a 1080 px wide screen gives 540 and a 1081 px one also gives
            // 540.
            int halfWidth = (getResources().getDisplayMetrics().widthPixels / 2);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.mainFrame.setLayoutParams(params);

            ViewTreeObserver observer = this.mainImage.getViewTreeObserver();
            // The listener fires after layout, when mainImage has its measured size. Without a
            // live observer no listener is added.
            if (observer.isAlive()) observer.addOnGlobalLayoutListener(new CenterLayoutListener(this, halfWidth));
        } catch (Exception ex) {
            finish();
            Toast.makeText(this, "Something Went Wrong !! Sorry!", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Downloads the selected pack's archive to stickersDir/<name>/.zip. onDownloaded,
     * addSticker and selectStickerPack all look for this exact path.
     * StickerPackAdapter.selectedPosition must point at a pack with a path and name.
     */
    public final void downloadStickerPack() {
        String url = ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).path;
        String dstPath = this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name;
        // The third argument is the file name inside dstPath, giving <stickersDir>/<name>/.zip.
        DownloadRequest request = new DownloadRequest(url, dstPath, ".zip");


        DownloadBuilder builder = new DownloadBuilder(request);
        builder.startListener = new NoOpStartListener(4);
        builder.pauseListener = new NoOpPauseListener(8);
        builder.cancelListener = new NoOpCancelListener(2);
        // Progress updates go to StickerDownloadProgressListener, which is given this activity.
        builder.progressListener = new StickerDownloadProgressListener(this);
        // The returned id is what the download button later passes to DownloadQueue.cancel.
        this.downloadId = builder.start(new TaskCallback() {
            @Override
            public final void onComplete() {
                try {
                    // onPause resets the shared pack index, so the downloading pack is selected
                    // again first. Extraction goes into the pack's own folder next to the archive.
                    // Any exception from it is reported here and clears isDownloading.
                    StickerPackAdapter.selectedPosition = selectedPosition;
                    unzipStickerPack(new File(stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip"), new File(stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name));
                } catch (Exception e) {
                    e.printStackTrace();
                    isDownloading = false;
                    Toast.makeText(FaceActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    progressText.setText(getResources().getString(R.string._02));
                }
            }

            @Override
            public final void onError() {
                // A failed download clears isDownloading, so the user can switch packs or tap the
                // button again.
                isDownloading = false;
                Toast.makeText(FaceActivity.this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
                progressText.setText(getResources().getString(R.string._02));
            }
        });
    }

    /**
     * Hides all three panels first, so at most one panel is visible at a time. With null the
     * footer comes back. It animates only if it was hidden, so repeated calls do not replay the
     * slide. With a panel, the footer is made INVISIBLE, keeping its space.
     */
    public final void showPanel(View view) {
        this.editStickersPanel.setVisibility(View.GONE);
        this.stickerPanel.setVisibility(View.GONE);
        this.frameEditPanel.setVisibility(View.GONE);
        if (view == null) {
            if (this.footer.getVisibility() != View.VISIBLE) {
                this.footer.setVisibility(View.VISIBLE);
                this.footer.startAnimation(this.slideUpAnimation);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(this.slideUpAnimation);
            this.footer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies both palette arrays into int arrays and gives each picker its palette, starting on
     * the first color. Both arrays must be non-empty, since index 0 is read. Runs once from
     * onCreate, before any hue change can reset a picker.
     */
    public final void initColorPickers(){
        TypedArray colorArray = this.getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] primary = new int[colorArray.length()];
        for(int index = 0; index < colorArray.length(); ++index) {
            // An entry with no value yields the default 0.
            primary[index] = colorArray.getColor(index, 0);
        }

        this.primaryColors = primary;
        // recycle releases the TypedArray before colorArray is reused for the second palette.
        colorArray.recycle();
        colorArray = this.getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        int[] secondary = new int[colorArray.length()];
        for(int index = 0; index < colorArray.length(); ++index) {
            secondary[index] = colorArray.getColor(index, 0);
        }

        this.secondaryColors = secondary;
        colorArray.recycle();

        this.stickerColorPicker.setColors(this.primaryColors);
        this.stickerColorPicker.setSelectedColor(this.primaryColors[0]);
        this.stickerColorPicker.setOnColorChangedListener(new CallbackRouter(this, 5));
        this.frameColorPicker.setColors(secondaryColors);
        this.frameColorPicker.setSelectedColor(secondaryColors[0]);
        this.frameColorPicker.setOnColorChangedListener(new FrameColorListener(this));
        this.overlayColorPicker.setColors(secondaryColors);
        this.overlayColorPicker.setSelectedColor(secondaryColors[0]);
        this.overlayColorPicker.setOnColorChangedListener(new OverlayColorListener(this));
    }


    /**
     * Extracts a pack archive, then rebuilds that pack's image list from info.json. The list comes
     * from the folder of StickerPackAdapter.selectedPosition, not from destDir, so destDir must
     * be the selected pack's folder. Only IOException is caught here. Other exceptions reach the
     * caller.
     */
    public final void unzipStickerPack(File zipFile, File destDir) {

        boolean isExtracted;
        try {
            String sourcePath = zipFile.getPath();
            String targetPath = destDir.getPath();
            // isExtracted is set true before the call, so only an IOException from unzip turns it
            // false.
            isExtracted = true;
            ZipArchiver.unzip(sourcePath, targetPath);
        } catch (IOException e) {
            e.printStackTrace();
            isExtracted = false;
            isDownloading = false;
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            progressText.setText(getResources().getString(R.string._02));
        }

        if (isExtracted) {

            ArrayList<String> paths = readStickerPaths(this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/info.json");
            // If info.json yields no paths, the extraction counts as failed. The pack then keeps
            // its previous sticker list, and the grid and download panel are left as they were.
            if (paths.size() >= 1) {
                ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).stickers = paths;
                // A new adapter replaces the grid's current one so the freshly read paths are
                // shown.
                StickerPackAdapter adapter = new StickerPackAdapter(this, StickerPackAdapter.selectedPosition, ProPhotoEditing.stickerList);
                this.stickerItemsView.setAdapter(adapter);
                this.downloadLayout.setVisibility(View.GONE);
                this.stickerItemsView.setVisibility(View.VISIBLE);
                this.loadingBar.setVisibility(View.GONE);
                isDownloading = false;
                this.progressText.setText(this.getResources().getString(R.string._02));
            } else {
                isDownloading = false;
                Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                this.progressText.setText(this.getResources().getString(R.string._02));
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // Back first closes whichever panel is open. Only when all three are closed does it ask
        // before leaving.
        if (this.editStickersPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE || this.frameEditPanel.getVisibility() == View.VISIBLE) {
            this.showPanel(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("I'm Sure", new FinishActivityClickListener(this));
            builder.setNegativeButton("Cancel", new DismissDialogListener());
            try {
                // show throws BadTokenException when the window is no longer valid. The exception
                // is logged and no dialog appears.
                builder.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns each entry of an assets folder joined to the folder with File.separator; for
     * example, "stickers2" with entry "cats" gives "stickers2/cats". A listing failure shows a
     * toast and returns an empty list.
     */
    public final ArrayList<String> listAssetFiles(String folder) {
        ArrayList<String> files = new ArrayList<>();
        String[] names = null;

        try {
            names = getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }

        if (names != null) {
            int count = names.length;

            for(int index = 0; index < count; ++index) {
                files.add((new StringBuilder()).append(folder).append(File.separator).append(names[index]).toString());
            }
        }

        return files;
    }



    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        // Handles every button registered with this activity in onCreate. Unknown ids do nothing.
        switch(view.getId()) {
            case R.id.Op_sticker_cuteframes:
                // Both frame buttons open the same panel. Only Op_sticker_frames shows the overlay
                // picker.
                this.overlayColorPicker.setVisibility(View.INVISIBLE);
                this.showPanel(this.frameEditPanel);
                break;
            case R.id.Op_sticker_face:
            // The face option and the add-more button both open the sticker picker panel.
            case R.id.addmorestickers:
                this.editStickersPanel.setVisibility(View.GONE);
                this.showPanel(this.stickerPanel);
                break;
            case R.id.Op_sticker_frames:
                this.overlayColorPicker.setVisibility(View.VISIBLE);
                this.showPanel(this.frameEditPanel);
                break;
            case R.id.backedit:
                this.onBackPressed();
                break;
            case R.id.clearColorFilter:
                // selectedView must be a non-null StickerView here. The cast is not guarded.
                if (((StickerView) this.selectedView).getComponentInfo().type.equals("STICKER2")) {
                    this.stickerColorPicker.setSelectedColor(0);
                    this.stickerColorPicker.setSelectedColorPosition(0);
                } else {
                    this.frameColorPicker.setSelectedColor(0);
                    this.frameColorPicker.setSelectedColorPosition(0);
                }

                this.applyColorFilter(0);
                break;
            case R.id.closeframeediting:
            case R.id.closesickeradjust:
            case R.id.closesticker:
                // Closing any panel also removes the border from the current sticker.
                this.hideSelectionBorder();
                this.showPanel(null);
                break;
            case R.id.downloadstickers:
                if (this.isDownloading) {
                    // While a download runs, the same button cancels it by downloadId and restores
                    // the Download label and background.
                    DownloadQueue.cancel(this.downloadId);
                    this.isDownloading = false;
                    this.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    this.downloadButton.setText("Download");
                    this.progressText.setText(R.string._02);
                } else {
                    // isDownloading is set before the call. If downloadStickerPack throws, the
                    // flag is reset and the label stays unchanged.
                    this.isDownloading = true;

                    try {
                        this.downloadStickerPack();
                        this.downloadButton.setBackgroundResource(R.drawable.gradientbg4);
                        this.downloadButton.setText("Cancel");
                    } catch (Exception e) {
                        this.isDownloading = false;
                        Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ediMore:
                this.hideSelectionBorder();
                this.showPanel(null);
                // The overlay stays up until onResume hides it when this screen comes back.
                this.progressLayout.setVisibility(View.VISIBLE);
                // The border is hidden before rendering, so it is not drawn into the bitmap that
                // ProPhotoEditing reads from SessionState.currentBitmap.
                SessionState.currentBitmap = ProPhotoEditing.createBitmapFromLayout(this.mainFrame);
                returnedFromEditor = true;
                this.openActivity(0, this, new Intent(this, ProPhotoEditing.class));
                break;
            case R.id.saveimage:
                (new SaveImageTask()).execute(new String[0]);
                break;
            default:
                break;
        }

    }

    /**
     * Converts dp to px with the system display density and truncates the result. For example, 70
     * dp at density 2.75 gives 192.5, stored as 192.
     */
    public final int dpToPx(Context context, int dpSize) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dpSize * metrics.density);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void addSticker(int position) {
        this.hideSelectionBorder();
        this.showPanel(null);
        if (this.isDownloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
        } else {

            StickerInfo componentInfo = new StickerInfo();
            StickerView.sourceType = 0;

            // These are the top-left corner of a 140 dp box centered in the
            // container. For example, at width 1080 and density 3.0: 540 − 210 = 330, and 330 +
            // 420 = 750, which leaves 330 px on each side.
            componentInfo.posX = stickerContainer.getWidth() / 2 - dpToPx(this, 70);
            componentInfo.posY = stickerContainer.getHeight() / 2 - dpToPx(this, 70);
            componentInfo.height = dpToPx(this, 140);
            componentInfo.width = dpToPx(this, 140);
            componentInfo.rotation = 0.0f;


            // Packs up to assetPackCount − 1 are bundled assets; later packs point at extracted
            // files. For example, with assetPackCount 7, pack 6 is read from assets and pack 7
            // from disk.
            if (StickerPackAdapter.selectedPosition <= SessionState.assetPackCount - 1) {

                try {
                    // The stored path is relative to assets, for example stickers2/cats/a.png, so
                    // the asset URI prefix is added. A bad index shows a toast and adds nothing.
                    componentInfo.path = "file:///android_asset/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).stickers.get(position);
                } catch (Exception e) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {

                File stickerFile;
                try {
                    // A bad index leaves stickerFile null, which is then handled like a missing
                    // file.
                    stickerFile = new File(ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).stickers.get(position));
                } catch (Exception e) {
                    stickerFile = null;
                }

                if (stickerFile != null && stickerFile.exists()) {
                    componentInfo.path = stickerFile.getPath();
                } else {
                    // With no image file on disk, an existing archive is extracted again. With no
                    // archive, the download panel is shown instead.
                    File sourceFile = new File(this.stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip");
                    File extractDir = new File(this.stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name);
                    if (!sourceFile.exists()) {
                        this.downloadLayout.setVisibility(View.VISIBLE);
                        this.stickerItemsView.setVisibility(View.GONE);
                        return;
                    }

                    // The sticker is placed at the path computed before extraction.
                    this.unzipStickerPack(sourceFile, extractDir);
                    if (stickerFile != null) {
                        componentInfo.path = stickerFile.getPath();
                    }
                }
            }

            // Every sticker added here is typed STICKER2, so the hue row and sticker picker are
            // shown for it below.
            componentInfo.type = "STICKER2";
            StickerView sticker = new StickerView(this);
            sticker.setComponentInfo(componentInfo);
            this.stickerContainer.addView(sticker);
            // A tapped sticker becomes the selection, its alpha and hue are loaded into the bars,
            // and the controls for its type are shown. The touch, edit and delete callbacks do
            // nothing.
            sticker.listener = new StickerView.StickerViewListener() {
                @Override
                public final void onSelected(View view) {
                    hideSelectionBorder();
                    selectedView = view;
                    if (view instanceof StickerView) {
                        alphaBar.setProgress(((StickerView) view).getAlphaProg());
                        hueBar.setProgress(((StickerView) selectedView).getHueProg());
                    }
                    if (editStickersPanel.getVisibility() == View.GONE) {
                        showPanel(editStickersPanel);
                    }
                    // STICKER items get the frame picker without a hue row. Every other type gets
                    // the hue row and the sticker picker.
                    if (((StickerView) selectedView).getComponentInfo().type.equals("STICKER")) {
                        hueLayout.setVisibility(View.GONE);
                        stickerColorPicker.setVisibility(View.GONE);
                        frameColorPicker.setVisibility(View.VISIBLE);
                    } else {
                        hueLayout.setVisibility(View.VISIBLE);
                        stickerColorPicker.setVisibility(View.VISIBLE);
                        frameColorPicker.setVisibility(View.GONE);
                    }
                }

                @Override
                public final void onTouchStarted() {
                }

                @Override
                public final void onTouchEnded() {
                }

                @Override
                public final void onEdit() {
                }

                @Override
                public final void onDelete() {
                }
            };
            // The new sticker is selected at once with its border shown, as a tap would do.
            this.selectedView = sticker;
            sticker.setBorderVisibility(true);

            if (editStickersPanel.getVisibility() == View.GONE) {
                showPanel(editStickersPanel);
            }

            if (((StickerView) selectedView).getComponentInfo().type.equals("STICKER")) {
                hueLayout.setVisibility(View.GONE);
                stickerColorPicker.setVisibility(View.GONE);
                frameColorPicker.setVisibility(View.VISIBLE);
            } else {
                hueLayout.setVisibility(View.VISIBLE);
                stickerColorPicker.setVisibility(View.VISIBLE);
                frameColorPicker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tints the selected sticker with color after zeroing its hue and the hue bar;
     * clearColorFilter passes 0. hueBar.setProgress(0) can fire the hue listener with 0, which
     * leaves the pickers alone because only non-zero progress resets them. Exceptions are
     * swallowed.
     */
    public final void applyColorFilter(int color) {
        try {
            if (this.selectedView != null && this.selectedView instanceof StickerView) {

                ((StickerView) this.selectedView).setHueProg(0);
                this.hueBar.setProgress(0);
                ((StickerView) this.selectedView).setStickerColorFilter(color);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void selectStickerPack(int index) {
        if (this.isDownloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
        } else {

            try {
                // keep the chosen pack in view together with a neighbour
                int visiblePosition = this.layoutManager.findFirstVisibleItemPosition();
                if (visiblePosition != index) {

                    visiblePosition = this.layoutManager.findFirstVisibleItemPosition();
                    if (visiblePosition + 1 != index) {

                        visiblePosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (visiblePosition != index) {

                            visiblePosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
                            // When the first fully visible item sits just before the chosen pack,
                            // the target moves back two, floored at 0 for the first two packs. For
                            // example, first fully visible 3 and index 4 target 2.
                            if (visiblePosition + 1 != index) {

                                visiblePosition = this.layoutManager.findLastVisibleItemPosition();
                                // Near the right edge, the target moves one past the chosen pack.
                                // For example, last visible 5 and index 6 target 7.
                                if (visiblePosition + 1 != index) {

                                    visiblePosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
                                    // When the chosen pack is one past the last fully visible
                                    // item, two items to its right are brought in; when it is the
                                    // last visible one, one item is brought in.
                                    if (visiblePosition + 1 != index) {
                                        visiblePosition = this.layoutManager.findLastVisibleItemPosition();
                                        if (visiblePosition == index) {
                                            this.scroller.setTargetPosition(index + 1);
                                        } else {
                                            visiblePosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
                                            if (visiblePosition == index) {
                                                this.scroller.setTargetPosition(index + 1);
                                            }
                                        }
                                    } else {
                                        this.scroller.setTargetPosition(index + 2);
                                    }
                                } else {
                                    this.scroller.setTargetPosition(index + 1);
                                }
                            } else if (index == 0) {
                                this.scroller.setTargetPosition(0);
                            } else if (index == 1) {
                                this.scroller.setTargetPosition(0);
                            } else if (index == 2) {
                                this.scroller.setTargetPosition(index - 1);
                            } else {
                                this.scroller.setTargetPosition(index - 2);
                            }
                        } else {
                            if (index == 0) {
                                this.scroller.setTargetPosition(0);
                            } else if (index == 1) {
                                this.scroller.setTargetPosition(0);
                            } else {
                                this.scroller.setTargetPosition(index - 1);
                            }
                        }
                    } else {
                        if (index == 0) {
                            this.scroller.setTargetPosition(0);
                        } else if (index == 1) {
                            this.scroller.setTargetPosition(0);
                        } else if (index == 2) {
                            this.scroller.setTargetPosition(index - 1);
                        } else {
                            this.scroller.setTargetPosition(index - 2);
                        }
                    }
                } else {
                    // When the chosen pack is the first visible item, the target is its left
                    // neighbour, floored at 0.
                    if (index == 0) {
                        this.scroller.setTargetPosition(0);
                    } else if (index == 1) {
                        this.scroller.setTargetPosition(0);
                    } else {
                        this.scroller.setTargetPosition(index - 1);
                    }
                }

                try {
                    // A failed smooth scroll is ignored, and the selection below still runs.
                    this.layoutManager.startSmoothScroll(this.scroller);
                } catch (Exception ex) {

                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
            }

            // Bundled packs need no files. The grid gets a new adapter and the download panel is
            // hidden.
            if (index <= SessionState.assetPackCount - 1) {

                StickerPackAdapter.selectedPosition = index;
                this.downloadLayout.setVisibility(View.GONE);
                this.stickerItemsView.setVisibility(View.VISIBLE);
                StickerPackAdapter adapter = new StickerPackAdapter(this, index, ProPhotoEditing.stickerList);
                this.stickerItemsView.setAdapter(adapter);
                // All three index fields get the same value before the strip is refreshed.
                StickerAdapter.selectedPosition = index;
                this.selectedPosition = index;
                this.packAdapter.notifyDataSetChanged();
            } else {
                StickerPackAdapter.selectedPosition = index;
                this.packIconProgress.setVisibility(View.VISIBLE);
                StickerAdapter.selectedPosition = index;
                this.selectedPosition = index;
                this.packAdapter.notifyDataSetChanged();
                File infoFile = new File(this.stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/info.json");
                File zipFile = new File(this.stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip");
                // Loading from disk requires both info.json and the archive. With either one
                // missing, the download panel is shown instead.
                if (infoFile.exists() && zipFile.exists()) {
                    this.isDownloading = true;
                    this.downloadLayout.setVisibility(View.GONE);
                    this.stickerItemsView.setVisibility(View.VISIBLE);
                    ArrayList<String> paths = this.readStickerPaths(infoFile.getPath());
                    if (paths.size() >= 1) {
                        ProPhotoEditing.stickerList.get(index).stickers = paths;
                        StickerPackAdapter adapter = new StickerPackAdapter(this, index, ProPhotoEditing.stickerList);
                        this.stickerItemsView.setAdapter(adapter);
                    } else {

                        Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    }

                    this.progressText.setText(this.getResources().getString(R.string._02));
                    this.isDownloading = false;
                } else {
                    progressText.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    stickerItemsView.setVisibility(View.GONE);
                    int selectedPackIdx = StickerPackAdapter.selectedPosition;
                    infoText.setText(ProPhotoEditing.stickerList.get(selectedPackIdx).name);
                    downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    downloadButton.setText(getResources().getString(R.string.download));
                    (new File(stickersDir.getPath(), ProPhotoEditing.stickerList.get(selectedPackIdx).name)).mkdir();
                    // A local "a (1).png" in the pack folder is used as the preview. Otherwise
                    // Glide loads the pack's remote preview, and BitmapLoadCallback is given the
                    // target file.
                    File previewFile = new File(stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(selectedPackIdx).name + "/" + "a (1).png");
                    if (previewFile.exists()) {

                        com.bumptech.glide.Glide.with(FaceActivity.this).load(previewFile.getPath()).transition(GlideOptionsHelper.fadeTransition()).into(packIcon);
                        packIconProgress.setVisibility(View.GONE);
                    } else {
                        com.bumptech.glide.Glide.with(FaceActivity.this).asBitmap().load(ProPhotoEditing.stickerList.get(selectedPackIdx).preview).listener(new BitmapLoadCallback(FaceActivity.this, previewFile)).into(packIcon);
                    }
                }
            }
        }
    }

    public final void hideSelectionBorder() {
        // instanceof is false for null, so an empty selection needs no separate check.
        if (this.selectedView instanceof StickerView) {
            ((StickerView) this.selectedView).setBorderVisibility(false);
        }

    }

    /**
     * Reads a JSON array of file names and maps each one into the selected pack's folder. For
     * example, "a.png" becomes "<stickersDir>/<name>/a.png".
     * StickerPackAdapter.selectedPosition must already be set. Invalid JSON returns the entries
     * read so far, possibly none.
     */
    public final ArrayList<String> readStickerPaths(String source) {
        ArrayList<String> result = new ArrayList<>();

        String jsonString = TextFileReader.readFile(source);

        try {
            JSONArray local = new JSONArray(jsonString);
            for (int index = 0; index < local.length(); index++) {
                String url = this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/" + local.get(index).toString();
                result.add(url);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes bitmap as PNG into file, then asks the media scanner to index it. PNG is lossless, so
     * the quality value 100 has no effect. A createNewFile failure is only logged, and opening the
     * stream can then throw. A failure while compressing shows a toast, closes the stream and
     * throws a new IOException.
     */
    public final void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream stream = new FileOutputStream(file);

        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            stream.close();
            throw new IOException();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionState.currentAction = 1;
        // The first resume only clears the flag. Later resumes hide the overlay left from ediMore
        // or a save.
        if (!this.skipNextResumeHide && this.progressLayout != null) {
            this.progressLayout.setVisibility(View.GONE);
        } else {
            this.skipNextResumeHide = false;
        }

        // Reselecting the remembered pack restores the static indices that onPause zeroed and
        // rebuilds the grid. While a download runs, this shows the wait toast instead.
        selectStickerPack(this.selectedPosition);
        StickerAdapter.selectedPosition = selectedPosition;
        if (AppConfig.isPremium && adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadingStateChanged(boolean loading) {
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
    }

    @Override
    public final void onPremiumChanged(boolean isPremium) {
    }

    @Override
    public final void onDataRefreshed(boolean refreshed) {
        // Only the pack strip is refreshed; the sticker grid keeps its adapter.
        if (refreshed)
            packAdapter.notifyDataSetChanged();
    }


    @Override
    public final void selectSticker(int position) {


    }

    @Override
    public final void onItemRemoved(int position) {

    }

    @Override
    public final void onSwipeProgress(int holder) {

    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean isOpen) {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both static pack indices are zeroed here. selectedPosition keeps the real choice for
        // onResume and the download callback.
        StickerAdapter.selectedPosition = 0;
        StickerPackAdapter.selectedPosition = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint("StaticFieldLeak")
    public final class SaveImageTask extends AsyncTask<String, String, Boolean> {

        public Bitmap bitmap;
        /**
         * Starts true, and only a finished write clears it.
         */
        public boolean failed = true;


        public SaveImageTask() {

        }

        @Override
        public final void onPreExecute() {
            hideSelectionBorder();
            showPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            // The window ignores touches while saving, and onPostExecute clears the flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final Boolean doInBackground(String... background) {
            try {
                // The render runs on the background thread. onPreExecute has already hidden the
                // border, so it is not drawn.
                bitmap = ProPhotoEditing.createBitmapFromLayout(mainFrame);

                try {
                    File file = StorageUtils.getAppDirectory(FaceActivity.this);
                    if (file.exists() || file.mkdirs()) {
                        // Timestamped name, Baby_<millis>.png, so each save creates a new file.
                        String fileName = "Baby_" + System.currentTimeMillis() + ".png";
                        // The path is stored in the static SessionState.savedImagePath before writing,
                        // whether or not the write succeeds.
                        SessionState.savedImagePath = file.getPath() + File.separator + fileName;
                        file = new File(SessionState.savedImagePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                        }
                        // The broadcast asks the media scanner to index the new file.
                        FaceActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        failed = false;
                    } else {
                        failed = true;
                    }
                } catch (OutOfMemoryError e) {
                    failed = true;
                } catch (Exception e) {
                    failed = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed = true;
            }

            // onPostExecute decides from the failed field, which holds the same value as this
            // return.
            return failed;
        }

        @Override
        public final void onProgressUpdate(String... progress) {
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // The bitmap reference is dropped before the next screen opens.
            bitmap = null;
            System.gc();
            progressLayout.setVisibility(View.GONE);
            // Touch input comes back however the save ended.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!failed) {
                FaceActivity.this.openActivity(0, FaceActivity.this, new Intent(FaceActivity.this, SaveActivity.class));
            } else {
                Toast.makeText(FaceActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
