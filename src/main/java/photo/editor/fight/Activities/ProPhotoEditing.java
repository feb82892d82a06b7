/*
 * Runs the main photo editing screen. It takes the photo handed over in SessionState, shows it in
 * a GPU view, and rebuilds one chain of GPU filters from its state fields every time a control
 * changes. Each editing panel (beautify, filter, adjust, light fx) edits working fields that are
 * paired with *Backup copies: a done button copies working values into the backups, while close or
 * back copies the backups into the working values and re-applies. Stickers and text are child
 * views of stickerContainer laid over the photo, and saving renders captureLayout to a PNG in a
 * background task. onCreate must run its setup steps in order: setupContent loads the photo and
 * the lists, setupSlider sets the geometry that setupPreview and the adjust label use, and
 * slideUpAnimation must exist before hideAllPanels animates with it.
 */
package photo.editor.fight.Activities;

import downloadlisteners.StickerDownloadCancelListener;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import app.click.FinishDialogClickListener;
import app.click.DismissDialogClickListener;
import app.click.ResourceDownloadListener;
import app.click.ProPhotoScanListener;
import app.click.BitmapSaveCallback;
import app.click.HueSeekBarListener;
import app.click.AlphaSeekBarListener;
import app.click.FilterDownloadCallback;
import app.click.EffectLoadCallback;

import photo.editor.databinding.MainLayoutBinding;

import adapters.FilterAdapter;
import adapters.StickerAdapter;
import adapters.StickerPackAdapter;
import adapters.EffectAdapter;

import gpufilters.BaseFilter;
import gpufilters.AddBlendFilter;
import gpufilters.ContrastFilter;
import gpufilters.ExposureFilter;
import gpufilters.GpuFilterGroup;
import gpufilters.HighlightShadowFilter;
import gpufilters.OverlayBlendFilter;
import gpufilters.LutFilter;
import gpufilters.LightenBlendFilter;
import gpufilters.ScreenBlendFilter;
import gpufilters.SharpnessFilter;
import gpufilters.TemperatureFilter;
import gpufilters.VignetteFilter;

import gpurendering.DeleteImageRunnable;
import gpurendering.NotifyFilterRunnable;
import gpurendering.PixelBuffer;
import gpurendering.SetFilterRunnable;
import gpurendering.SetImageRunnable;

import jp.co.cyberagent.android.gpuimage.util.Rotation;
import glidetransition.GlideOptionsHelper;

import models.FilterItem;
import models.EffectItem;
import stickers.StickerItem;

import sticker.StickerView;
import sticker.StickerInfo;

import textsticker.TextStickerView;
import textsticker.TextStyleInfo;

import reader.AssetCipherReader;
import loader.AssetLoader;
import archives.ZipArchiver;
import textfiles.TextFileReader;
import preferences.PrefsHelper;
import utils.BitmapScaler;

import editorutils.EmptyFilter;
import utils.ScreenUtils;
import utils.SessionState;
import utils.StorageUtils;

import downloadrequest.DownloadBuilder;
import downloadrequest.DownloadRequest;
import downloadlisteners.EffectDownloadPauseListener;
import downloadlisteners.NoOpCancelListener;
import downloadlisteners.NoOpPauseListener;
import downloadlisteners.NoOpPauseProgressListener;
import downloadlisteners.NoOpProgressListener;
import downloadlisteners.NoOpStartCancelListener;
import downloadlisteners.NoOpStartListener;
import downloadlisteners.TaskCallback;
import downloadprogress.DownloadProgressListener;
import downloadhttp.DefaultDownloadHandler;
import downloadcore.DownloaderConfig;
import downloadcore.DownloadQueue;
import downloaddatabase.NoOpDownloadDatabase;

import itemlisteners.OnFilterListener;
import assetcallbacks.AssetLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.fight.MyImageView.CustomImageView;
import photo.editor.fight.MyImageView.GpuImage;
import photo.editor.fight.MyImageView.GpuImageRenderer;

import config.AppConfig;
import config.DecryptHelper;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Handles every panel button through the switch on view id in onClick. The overridden selection
 * callbacks (filters, effects, sticker packs, stickers) and asset-loading callbacks further down
 * come from these interfaces and BaseActivity.
 */
public class ProPhotoEditing extends BaseActivity implements View.OnClickListener, OnFilterListener, AssetLoadListener {

    /**
     * Text sticker that the text colour picker, the alpha slider and the text/background tabs act
     * on. It is set when the text screen returns a new text. clearSelection only hides its border
     * and leaves this reference in place, so later slider moves still reach the same view.
     */
    public View selectedText;
    public StickerAdapter stickerAdapter;
    /**
     * Colour pickers, found in setupColors. The overlay picker serves STICKER2 and STICKER3
     * stickers, the sticker picker serves any other sticker type, and the text picker serves text
     * stickers.
     */
    public LineColorPicker overlayColorPicker, stickerColorPicker, textColorPicker;

    /**
     * These lists are static, so they outlive this activity. setupContent rebuilds a list only
     * when it is null or shorter than its threshold: 33 filters, 33 effects or 7 sticker packs.
     * onDestroy resets only the adapters' selected positions, not these lists.
     */
    public static ArrayList<StickerItem> stickerList = new ArrayList<>();
    public static ArrayList<FilterItem> filterList = new ArrayList<>();
    public static ArrayList<EffectItem> effectList = new ArrayList<>();


    /**
     * Lookup image for the selected beautify option, set by loadOverlayImage. applyFilters adds it
     * only while beautifyIndex is not 0, so a bitmap left over after a reset has no effect on the
     * picture.
     */
    public Bitmap overlayBitmap;
    /**
     * Horizontal managers for the filter, effect and sticker-pack strips. Their first and last
     * visible positions drive the scroll-to-selection logic in applyFilters and
     * onStickerPackSelected.
     */
    public LinearLayoutManager filterLayoutManager, effectLayoutManager, stickerLayoutManager;

    
    /**
     * Inflated in onCreate. Every view access goes through it, so no method here may run before
     * onCreate has set it.
     */
    public MainLayoutBinding binding;


    /**
     * Filled by setupColors from the rainbow, rainbow2 and rainbow3 resource arrays, in that
     * order.
     */
    public int[] overlayColors;
    public int[] stickerColors;
    public int[] textColors;


    /**
     * Prepares the photo and the three content lists, then wires their adapters. For filters,
     * effects and sticker packs in turn, it compares the server version in AppConfig.versions with
     * the stored preference, which defaults to "1". On a mismatch it builds the list from bundled
     * asset folders only and asks assetLoader to fetch newer content when online. On a match it
     * also appends entries read from an encrypted bundled JSON asset. It falls back to assetLoader
     * when that asset is missing, cannot be decrypted or has an unexpected shape.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupContent() {
        // screenHeight is read only by the pick launchers, which decode picked images to at most
        // screen size.
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        loadImage();
        binding.toolbar.toolbarLayout.setOnTouchListener(new ShowOriginalTouchListener(this, 1));


        // The version checks below read their stored versions through this helper.
        prefs = new PrefsHelper(ProPhotoEditing.this);


        // Once AppConfig.versions is non-empty, the three checks in this method read indices 0, 1
        // and 2, so the list must then hold at least three entries. A differing stored version
        // skips the bundled encrypted JSON entirely and relies on the server instead.
        if (AppConfig.versions.size() != 0 && !AppConfig.versions.get(0).version.equals(prefs.preferences.getString("FilterVersion","1"))) {
            // 33 is the smallest size treated as already loaded. A static list kept from an
            // earlier run of this screen with 33 or more entries is reused as it is, including
            // entries that earlier remote loads added.
            if (filterList == null || filterList.size() < 33) {

                // Pairs the files of the filters and filterthumbs2 asset folders by position and
                // names them FL-1, FL-2 and so on. It returns null when the two folders hold
                // different numbers of files.
                filterList = buildFilterList();

                // Offline, the list stays asset-only until a later run of this screen finds it
                // short again.
                if (AppConfig.isNetworkAvailable(this)) {
                    assetLoader.loadFilters();
                }
            }
        }
        else {
            if (filterList == null || filterList.size() < 33) {

                filterList = buildFilterList();

                // output stays null when the asset reader returns null or decryption throws. Both
                // cases lead to the remote load further down when the device is online.
                String output = null;
                try {
                    String encData = AssetCipherReader.readEncryptedAsset(ProPhotoEditing.this, AppConfig.filtersAsset);
                    if (encData != null) {
                        output = DecryptHelper.decrypt(encData);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                    e.printStackTrace();
                }

                if (output != null) {
                    // Despite its name, error ends up true only on success. It turns true once the
                    // data object has group keys, and false again on a group without keys or on
                    // any JSONException. Only a false value triggers the remote load.
                    boolean error = false;
                    try {
                        // Expected shape: data holds groups, and each group holds keyed entries
                        // with name, filterlink, thumblink and id.
                        JSONObject object = new JSONObject(output).getJSONObject("data");

                        JSONArray groupNames = object.names();
                        if (groupNames != null) {
                            error = true;
                            for (int j = 0; j < groupNames.length(); j++) {
                                JSONObject items = object.getJSONObject(groupNames.getString(j));

                                JSONArray itemNames = items.names();

                                if (itemNames == null) {
                                    error = false;
                                    break;

                                } else {
                                    // the last key of each group is not a filter entry
                                    for (int i = 0; i < itemNames.length() - 1; i++) {

                                        String name = items.getJSONObject(itemNames.getString(i)).getString("name");

                                        String filterlink = items.getJSONObject(itemNames.getString(i)).getString("filterlink");
                                        String thumblink = items.getJSONObject(itemNames.getString(i)).getString("thumblink");
                                        String id = items.getJSONObject(itemNames.getString(i)).getString("id");

                                        // Entries appended here sit after the bundled ones.
                                        // loadFilter treats any position above 32 as a
                                        // downloadable filter: the filterlink becomes the URL and
                                        // the name becomes the cached file name under .filters.
                                        filterList.add(new FilterItem(name, filterlink, thumblink));

                                    }
                                }
                            }
                        }

                    } catch (JSONException ignored) {
                        error = false;
                    }

                    // Reached only after a failed or empty parse. A successful parse keeps the
                    // appended list and does not contact the server.
                    if (!error) {
                        if (AppConfig.isNetworkAvailable(this)) {
                            assetLoader.loadFilters();
                        }
                    }
                } else {
                    // No usable bundled file, so the filters are fetched from the server when
                    // online.
                    if (AppConfig.isNetworkAvailable(this)) {
                        assetLoader.loadFilters();
                    }
                }
            }
        }

        // The adapter receives the static list itself, so items added to it later appear once
        // onFiltersLoaded notifies the adapter.
        binding.filterPanel.filterRecycler.setHasFixedSize(true);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.filterPanel.filterRecycler.setLayoutManager(filterLayoutManager);
        filterAdapter = new FilterAdapter(this, filterList);
        binding.filterPanel.filterRecycler.setAdapter(filterAdapter);
        // One scroller is shared by the filter, effect and sticker-pack strips. The instance built
        // after the effect list replaces this one, and each use retargets it before the smooth
        // scroll starts.
        scroller = new DpiSpeedScroller(this);


        // Same scheme as the filters, using index 1 and the LightFXVersion preference. Every path
        // that starts a remote effect load sets lightFxPending first, and onEffectsLoaded clears
        // it whatever the outcome.
        if (AppConfig.versions.size() != 0 && !AppConfig.versions.get(1).version.equals(prefs.preferences.getString("LightFXVersion","1"))) {
            if (effectList == null || effectList.size() < 33) {

                // Builds one entry per file in the leaks asset folder, all with blend type 1 and
                // no thumbnail. It returns null when the folder is empty.
                effectList = buildEffectList();

                if (AppConfig.isNetworkAvailable(this)) {
                    lightFxPending=true;
                    assetLoader.loadEffects();
                }
            }
        }
        else {
            if (effectList == null || effectList.size() < 33) {

                effectList = buildEffectList();
                String output = null;
                try {
                    String encData = AssetCipherReader.readEncryptedAsset(ProPhotoEditing.this, AppConfig.effectsAsset);
                    if (encData != null) {
                        output = DecryptHelper.decrypt(encData);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }

                if (output != null) {
                    boolean error = false;
                    try {
                        JSONObject object = new JSONObject(output).getJSONObject("data");

                        JSONArray groupNames = object.names();
                        if (groupNames != null) {
                            error = true;
                            for (int j = 0; j < groupNames.length(); j++) {
                                JSONObject items = object.getJSONObject(groupNames.getString(j));

                                JSONArray itemNames = items.names();

                                if (itemNames == null) {
                                    error = false;
                                    break;

                                } else {
                                    for (int i = 0; i < itemNames.length() - 1; i++) {

                                        String name = items.getJSONObject(itemNames.getString(i)).getString("name");

                                        String effectlink = items.getJSONObject(itemNames.getString(i)).getString("effectlink");
                                        String thumblink = items.getJSONObject(itemNames.getString(i)).getString("thumblink");
                                        // blendertype becomes the item's blend type.
                                        // onEffectSelected copies it into leakBlend, where the
                                        // values 0 to 3 choose the blend filter in applyFilters.
                                        int blendertype = items.getJSONObject(itemNames.getString(i)).getInt("blendertype");
                                        String id = items.getJSONObject(itemNames.getString(i)).getString("id");

                                        // loadEffect treats positions up to 44 as bundled assets.
                                        // Any later position, such as these appended entries, is a
                                        // download from effectlink, cached under .leaks by name.
                                        effectList.add(new EffectItem(blendertype, name, effectlink, thumblink));

                                    }
                                }
                            }
                        }

                    } catch (JSONException ignored) {
                        error = false;
                    }

                    // As with filters, only a failed or empty parse falls back to the remote
                    // effect load.
                    if (!error) {
                        if (AppConfig.isNetworkAvailable(this)) {
                            lightFxPending=true;
                            assetLoader.loadEffects();
                        }
                    }
                } else {
                    if (AppConfig.isNetworkAvailable(this)) {
                        lightFxPending=true;
                        assetLoader.loadEffects();
                    }
                }
            }
        }


        binding.lightFxPanel.effectRecycler.setHasFixedSize(true);
        effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.lightFxPanel.effectRecycler.setLayoutManager(effectLayoutManager);
        effectAdapter = new EffectAdapter(this, effectList);
        binding.lightFxPanel.effectRecycler.setAdapter(effectAdapter);
        scroller = new DpiSpeedScroller(this);


        // Same scheme again with index 2 and the StickersVersion preference. Here the threshold is
        // 7 packs, and bundled packs come from the subfolders of stickers2 rather than from flat
        // files.
        if (AppConfig.versions.size() != 0 && !AppConfig.versions.get(2).version.equals(prefs.preferences.getString("StickersVersion","1"))) {
            if (stickerList == null || stickerList.size() < 7) {

                stickerList = new ArrayList<>();

                // Returns entries of the form stickers2/<folder>, one per pack folder.
                ArrayList<String> stickerpackpath = listAssetFiles("stickers2");


                for (int j = 0; j < stickerpackpath.size(); j++) {

                    // The next line's get(0) needs at least one file in every pack folder. An
                    // empty folder throws IndexOutOfBoundsException here.
                    ArrayList<String> packFiles = listAssetFiles(stickerpackpath.get(j));


                    stickerList.add(new StickerItem(stickerpackpath.get(j), null, packFiles.get(0), packFiles));
                }


                if (AppConfig.isNetworkAvailable(this)) {
                    assetLoader.loadStickers();
                }
            }
        }
        else {

            if (stickerList == null || stickerList.size() < 7) {

                stickerList = new ArrayList<>();

                ArrayList<String> stickerpackpath = listAssetFiles("stickers2");


                for (int j = 0; j < stickerpackpath.size(); j++) {

                    ArrayList<String> packFiles = listAssetFiles(stickerpackpath.get(j));


                    // Unlike the version-mismatch branch, the first file of the pack is also
                    // passed as the second argument.
                    stickerList.add(new StickerItem(stickerpackpath.get(j), packFiles.get(0), packFiles.get(0), packFiles));
                }


                // Pack entries from the encrypted stickers asset are appended after the folder
                // packs built above.
                String output = null;
                try {
                    String encData = AssetCipherReader.readEncryptedAsset(ProPhotoEditing.this, AppConfig.stickersAsset);
                    if (encData != null) {
                        output = DecryptHelper.decrypt(encData);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }

                if (output != null) {
                    boolean error = false;
                    try {
                        // Expected shape: data.main holds keyed entries with name, foldername,
                        // jsonlink and icon. Unlike the filter and effect files, every key here is
                        // read, and no trailing key is skipped.
                        JSONObject object = new JSONObject(output).getJSONObject("data").getJSONObject("main");
                        JSONArray itemNames = object.names();
                        if (itemNames != null) {
                            error = true;

                            for (int i = 0; i < itemNames.length(); i++) {
                                try {
                                    String name = object.getJSONObject(itemNames.getString(i)).getString("name");
                                    String foldername = object.getJSONObject(itemNames.getString(i)).getString("foldername");
                                    String jsonlink = object.getJSONObject(itemNames.getString(i)).getString("jsonlink");
                                    String icon = object.getJSONObject(itemNames.getString(i)).getString("icon");

                                    ArrayList<String> stickerPaths = new ArrayList<>();
                                    String data = AssetCipherReader.readPlainAsset(ProPhotoEditing.this, "stickers2/" + jsonlink);


                                    JSONArray stickerFiles = new JSONArray(data);
                                    for (int j = 0; j < stickerFiles.length(); j++) {
                                        stickerPaths.add("stickers2/" + foldername + "/" + stickerFiles.get(j).toString());
                                    }

                                    stickerList.add(new StickerItem(name, "stickers2/" + foldername + "/" + icon, jsonlink, stickerPaths));
                                } catch (JSONException e) {
                                    // A bad entry stops the loop and keeps the packs added so far.
                                    // It also marks the parse as failed, so the remote load runs.
                                    e.printStackTrace();
                                    error = false;
                                    break;
                                }
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = false;
                    }

                    if (!error) {
                        if (AppConfig.isNetworkAvailable(this)) {
                            assetLoader.loadStickers();
                        }
                    }
                } else {
                    if (AppConfig.isNetworkAvailable(this)) {
                        assetLoader.loadStickers();
                    }
                }
            }
        }

        // Both strips start on the first pack. These positions are static and shared by every
        // adapter instance.
        StickerAdapter.selectedPosition = 0;
        StickerPackAdapter.selectedPosition = 0;

        binding.stickerPanel.packRecycler.setHasFixedSize(true);
        stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        binding.stickerPanel.packRecycler.setLayoutManager(stickerLayoutManager);
        stickerAdapter = new StickerAdapter(this, stickerList);
        binding.stickerPanel.packRecycler.setAdapter(stickerAdapter);

        binding.stickerPanel.stickerRecycler.setHasFixedSize(true);
        // Stickers of the selected pack show in a three-column vertical grid.
        binding.stickerPanel.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        StickerPackAdapter packAdapter = new StickerPackAdapter(this, 0, stickerList);
        binding.stickerPanel.stickerRecycler.setAdapter(packAdapter);

        // These listeners adjust the hue and alpha of the selected sticker. syncStickerSliders
        // moves both sliders to a sticker's stored values when that sticker is selected.
        binding.stickerAdjustPanel.hueSeekBar.setOnSeekBarChangeListener(new HueSeekBarListener(ProPhotoEditing.this));
        binding.stickerAdjustPanel.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(ProPhotoEditing.this));

    }

    /**
     * Renders a laid-out view into a new ARGB bitmap sized from its layout params. Those params
     * must hold real pixel sizes. setupPreview replaces captureLayout's MATCH_PARENT params with
     * the measured photo size; before that the width is -1, which makes createBitmap throw. The
     * layout call reuses the view's current bounds, so its position does not change.
     */
    public static Bitmap createBitmapFromLayout(FrameLayout frameLayout) {
        int width = frameLayout.getLayoutParams().width;
        int height = frameLayout.getLayoutParams().height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        frameLayout.layout(frameLayout.getLeft(), frameLayout.getTop(), frameLayout.getRight(), frameLayout.getBottom());
        frameLayout.draw(canvas);
        return bitmap;
    }


    /**
     * Sizes the capture area and the sticker container to the GPU view once that view has been
     * measured. Stickers are then placed over the photo area, and the saved image covers just that
     * area. The listener removes itself on its first call, so later layout passes do not resize
     * them.
     */
    public final void setupPreview() {

        // Until the first layout pass, the capture layout fills its parent.
        binding.editorArea.captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ViewTreeObserver vto = binding.editorArea.gpuImageView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    binding.editorArea.gpuImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The measured size of the GPU view is the displayed photo area, and both
                    // layouts take exactly that size.
                    int height = binding.editorArea.gpuImageView.getHeight();
                    int width = binding.editorArea.gpuImageView.getWidth();
                    FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(width, height, centerX);
                    RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(width, height);
                    binding.editorArea.captureLayout.setLayoutParams(captureParams);
                    binding.editorArea.stickerContainer.setLayoutParams(stickerParams);
                }
            });
        }
    }

    /**
     * Routes the adjust tabs to onClick and attaches the filter intensity and text alpha sliders.
     */
    public final void setupListeners() {

        binding.adjustPanel.contrastLayout.setOnClickListener(this);
        binding.adjustPanel.exposureLayout.setOnClickListener(this);
        binding.adjustPanel.highlightLayout.setOnClickListener(this);
        binding.adjustPanel.shadowLayout.setOnClickListener(this);
        binding.adjustPanel.sharpnessLayout.setOnClickListener(this);
        binding.adjustPanel.temperatureLayout.setOnClickListener(this);
        binding.adjustPanel.vignetteLayout.setOnClickListener(this);

        binding.filterPanel.intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // busy is true while a filter load is in flight, so slider moves are ignored then.
                // This includes the setProgress(10) in onFilterSelected, which would otherwise
                // apply a half-loaded filter.
                if (!busy) {
                    // Progress 7 gives intensity 0.7, and progress 10 gives 1.0, the value
                    // onFilterSelected resets to. userAdjusting keeps applyFilters from scrolling
                    // the filter strip under the user's finger.
                    filterIntensity = progress / 10f;
                    userAdjusting = true;
                    applyFilters();
                }
            }
        });


        binding.textPanel.textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // textMode decides whether the alpha goes to the text or to its background. With
                // no text sticker selected, the slider changes nothing.
                if (selectedText != null) {
                    if (selectedText instanceof TextStickerView) {
                        if (textMode) {
                            ((TextStickerView) selectedText).setTextAlpha(progress);
                        } else {
                            ((TextStickerView) selectedText).setBgAlpha(progress);
                        }
                    }
                }
            }

        });

    }
 
    /**
     * LUT image of the current filter. loadFilter sets it, and sets null for position 0.
     */
    public Bitmap filterBitmap = null;
    /**
     * True while a filter or effect is loading, and from showLoading at startup. While it is set,
     * taps on the filter and effect strips and moves of the intensity slider are ignored.
     * applyFilters and the offline branches of loadFilter and loadEffect clear it.
     */
    public boolean busy = false;
    /**
     * Set by direct manipulation (the intensity slider, blend, rotation and flips) so that the
     * next applyFilters skips scrolling the strips. Every applyFilters resets it.
     */
    public boolean userAdjusting = false;
    
    /**
     * When true, the next text screen result updates the last child of stickerContainer instead of
     * adding a new text sticker, and that child must then be a TextStickerView. The result
     * callback clears the flag on both the OK and the cancel path.
     */
    public boolean pendingTextEdit =false;
    
    /**
     * Builds a new filter group from the current state on every call and hands it to the GPU view.
     * Filters go in a fixed order: beautify LUT, chosen LUT, exposure, contrast, sharpness,
     * highlight and shadow, temperature, vignette, light leak. Each is left out while its value is
     * neutral (exposure and temperature at 6, the rest at 0, indices at 0). With none added, an
     * EmptyFilter is set instead. Every call ends by clearing busy and userAdjusting and hiding
     * the loading view.
     */
    public final void applyFilters() {
        GpuFilterGroup gpuImages = new GpuFilterGroup();

        boolean changes = false;

        // Both the index and the bitmap are checked, so a failed overlay load silently drops the
        // beautify step.
        if (beautifyIndex != 0 && overlayBitmap != null) {
            changes = true;
            BaseFilter lutOverlayFilter = new LutFilter();
            lutOverlayFilter.setBitmap(overlayBitmap);
            gpuImages.addFilter(lutOverlayFilter);
        }

        if (filterIndex != 0 && filterBitmap != null) {
            changes = true;

            LutFilter filter = new LutFilter();
            filter.setBitmap(filterBitmap);
            // The intensity is stored on the filter and also pushed to its shader uniform.
            filter.intensity = filterIntensity;
            filter.setFloat(filter.intensityLocation, filterIntensity);
            gpuImages.addFilter(filter);

            // Unless the user is dragging a control, the strip scrolls so the selected filter is
            // not left at an edge. Near the first visible item the target moves one or two items
            // back, clamped at 0; near the last it moves one or two forward. For example, with
            // items 5 to 10 visible, selecting 5 or 6 targets 4, and selecting 11 targets 12.
            if (!userAdjusting) {
                if (binding.filterPanel.filterLayout.getVisibility() == View.VISIBLE) {
                    try {
                        if (filterLayoutManager.findFirstVisibleItemPosition() == filterIndex) {
                            if (filterIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (filterIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else {
                                scroller.setTargetPosition(filterIndex - 1);
                            }
                        } else if (filterLayoutManager.findFirstVisibleItemPosition() + 1 == filterIndex) {
                            if (filterIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (filterIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else if (filterIndex == 2) {
                                scroller.setTargetPosition(filterIndex - 1);
                            } else {
                                scroller.setTargetPosition(filterIndex - 2);
                            }
                        } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() == filterIndex) {
                            if (filterIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (filterIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else {
                                scroller.setTargetPosition(filterIndex - 1);
                            }
                        } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == filterIndex) {
                            if (filterIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (filterIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else if (filterIndex == 2) {
                                scroller.setTargetPosition(filterIndex - 1);
                            } else {
                                scroller.setTargetPosition(filterIndex - 2);
                            }
                        } else if (filterLayoutManager.findLastVisibleItemPosition() + 1 == filterIndex) {
                            scroller.setTargetPosition(filterIndex + 1);
                        } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == filterIndex) {
                            scroller.setTargetPosition(filterIndex + 2);
                        } else if (filterLayoutManager.findLastVisibleItemPosition() == filterIndex) {
                            scroller.setTargetPosition(filterIndex + 1);
                        } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() == filterIndex) {
                            scroller.setTargetPosition(filterIndex + 1);
                        }
                        // Any exception from starting the scroll is swallowed; the filter is
                        // already in the group either way.
                        try {
                            filterLayoutManager.startSmoothScroll(scroller);
                        } catch (Exception ignored) {
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }

        // Exposure 6 is neutral, and the value becomes 1 - (exposure - 6) * 0.1. Slider 8 gives
        // 1.2, then 2 - 1.2 = 0.8. Slider 3 gives 0.7, then 1.3. Moving right therefore lowers the
        // filter value, and moving left raises it.
        if (exposure != 6) {
            changes = true;
            float exposureStep = (exposure - 6) * 0.1f;
            float exposureVal = exposureStep + 1.0f;
            exposureVal = 2.0f - exposureVal;
            ExposureFilter exposureFilter = new ExposureFilter();
            exposureFilter.exposure = exposureVal;
            exposureFilter.setFloat(exposureFilter.exposureLocation, exposureFilter.exposure);
            gpuImages.addFilter(exposureFilter);
        }

        // Contrast 0 is neutral and maps to 1.0, plus 0.1 per step; 3 gives 1.3.
        if (contrast != 0) {
            changes = true;
            float contrastStep = contrast * 0.1f;
            float contrastVal = contrastStep + 1.0f;
            ContrastFilter contrastFilter = new ContrastFilter();
            contrastFilter.contrast = contrastVal;
            contrastFilter.setFloat(contrastFilter.contrastLocation, contrastFilter.contrast);
            gpuImages.addFilter(contrastFilter);
        }

        // Sharpness rises by 0.1 per step, so 5 gives 0.5.
        if (sharpness != 0) {
            changes = true;
            float sharpnessVal = sharpness * 0.1f;
            SharpnessFilter sharpnessFilter = new SharpnessFilter();
            sharpnessFilter.sharpness = sharpnessVal;
            sharpnessFilter.setFloat(sharpnessFilter.sharpnessLocation, sharpnessFilter.sharpness);
            gpuImages.addFilter(sharpnessFilter);
        }

        // Both values share one filter, so moving either one adds it while the other stays
        // neutral. Highlight 5 gives highlights 1 - 0.4 = 0.6, shadow 5 gives shadows 0.4, and 0
        // for both gives 1.0 and 0.0.
        if (highlight != 0 || shadow != 0) {
            changes = true;

            final float highlightVal = 1.0f - (highlight * 0.08f);
            final float shadowVal = shadow * 0.08f;

            HighlightShadowFilter highlightShadowFilter = new HighlightShadowFilter();

            highlightShadowFilter.highlights = highlightVal;
            highlightShadowFilter.setFloat(highlightShadowFilter.highlightsLocation, highlightShadowFilter.highlights);

            highlightShadowFilter.shadows = shadowVal;
            highlightShadowFilter.setFloat(highlightShadowFilter.shadowsLocation, highlightShadowFilter.shadows);

            gpuImages.addFilter(highlightShadowFilter);
        }

        // Temperature 6 is neutral at 5000. Each step below 6 costs 200 and each step above adds
        // 400, so slider 4 gives 4600 and slider 9 gives 6200.
        if (temperature != 6) {
            changes = true;
            float temperatureStep = temperature - 6;
            float tempVal = 5000.0f + (temperatureStep * (temperatureStep < 0 ? 200 : 400));
            TemperatureFilter temperatureFilter = new TemperatureFilter();
            temperatureFilter.setTemperature(tempVal);
            gpuImages.addFilter(temperatureFilter);
        }


        // The vignette is black and centred. Its start moves inward by 0.01 per step, so 10 gives
        // a start of 0.9.
        if (vignette != 0) {
            changes = true;
            final float vignetteValue = vignette * 0.01f;
            PointF centerPoint = new PointF();
            centerPoint.x = 0.5f;
            centerPoint.y = 0.5f;
            float[] vignetteColor = {0.0f, 0.0f, 0.0f};
            float vignetteStart = 1.0f - vignetteValue;
            VignetteFilter vignetteFilter = new VignetteFilter(centerPoint, vignetteColor, vignetteStart);
            gpuImages.addFilter(vignetteFilter);
        }


        // Same rule as for the LUTs: the leak is added only with a non-zero index and a decoded
        // bitmap.
        if (leakIndex != 0 && leakBitmap != null) {
            changes = true;
            BaseFilter leakFilter = null;
            // leakBlend 0 to 3 picks ScreenBlendFilter, LightenBlendFilter, OverlayBlendFilter or
            // AddBlendFilter. leakRotation 1 to 4 picks 0, 90, 180 or 270 degrees together with the
            // flip flags. A rotation outside 1 to 4 leaves setRotation uncalled, and a blend
            // outside 0 to 3 leaves leakFilter null.
            switch (leakBlend) {
                case 0: {
                    leakFilter = new ScreenBlendFilter();
                    leakFilter.setBitmap(leakBitmap);
                    switch (leakRotation) {
                        case 1:
                            leakFilter.setRotation(Rotation.NORMAL, flipHorizontal, flipVertical);
                            break;
                        case 2:
                            leakFilter.setRotation(Rotation.ROTATION_90, flipHorizontal, flipVertical);
                            break;
                        case 3:
                            leakFilter.setRotation(Rotation.ROTATION_180, flipHorizontal, flipVertical);
                            break;
                        case 4:
                            leakFilter.setRotation(Rotation.ROTATION_270, flipHorizontal, flipVertical);
                            break;
                    }
                    break;
                }
                case 1: {
                    leakFilter = new LightenBlendFilter();
                    leakFilter.setBitmap(leakBitmap);
                    switch (leakRotation) {
                        case 1:
                            leakFilter.setRotation(Rotation.NORMAL, flipHorizontal, flipVertical);
                            break;
                        case 2:
                            leakFilter.setRotation(Rotation.ROTATION_90, flipHorizontal, flipVertical);
                            break;
                        case 3:
                            leakFilter.setRotation(Rotation.ROTATION_180, flipHorizontal, flipVertical);
                            break;
                        case 4:
                            leakFilter.setRotation(Rotation.ROTATION_270, flipHorizontal, flipVertical);
                            break;
                    }
                    break;
                }
                case 2: {
                    leakFilter = new OverlayBlendFilter();
                    leakFilter.setBitmap(leakBitmap);
                    switch (leakRotation) {
                        case 1:
                            leakFilter.setRotation(Rotation.NORMAL, flipHorizontal, flipVertical);
                            break;
                        case 2:
                            leakFilter.setRotation(Rotation.ROTATION_90, flipHorizontal, flipVertical);
                            break;
                        case 3:
                            leakFilter.setRotation(Rotation.ROTATION_180, flipHorizontal, flipVertical);
                            break;
                        case 4:
                            leakFilter.setRotation(Rotation.ROTATION_270, flipHorizontal, flipVertical);
                            break;
                    }
                    break;
                }
                case 3: {
                    leakFilter = new AddBlendFilter();
                    leakFilter.setBitmap(leakBitmap);
                    switch (leakRotation) {
                        case 1:
                            leakFilter.setRotation(Rotation.NORMAL, flipHorizontal, flipVertical);
                            break;
                        case 2:
                            leakFilter.setRotation(Rotation.ROTATION_90, flipHorizontal, flipVertical);
                            break;
                        case 3:
                            leakFilter.setRotation(Rotation.ROTATION_180, flipHorizontal, flipVertical);
                            break;
                        case 4:
                            leakFilter.setRotation(Rotation.ROTATION_270, flipHorizontal, flipVertical);
                            break;
                    }
                    break;
                }
            }

            gpuImages.addFilter(leakFilter);

            // Same edge-avoiding scroll as the filter strip, applied to the effect strip while the
            // light fx panel is visible.
            if (!userAdjusting) {
                if (binding.lightFxPanel.lightFxLayout.getVisibility() == View.VISIBLE) {
                    try {
                        if (effectLayoutManager.findFirstVisibleItemPosition() == leakIndex) {
                            if (leakIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (leakIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else {
                                scroller.setTargetPosition(leakIndex - 1);
                            }
                        } else if (effectLayoutManager.findFirstVisibleItemPosition() + 1 == leakIndex) {
                            if (leakIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (leakIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else if (leakIndex == 2) {
                                scroller.setTargetPosition(leakIndex - 1);
                            } else {
                                scroller.setTargetPosition(leakIndex - 2);
                            }
                        } else if (effectLayoutManager.findFirstCompletelyVisibleItemPosition() == leakIndex) {
                            if (leakIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (leakIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else {
                                scroller.setTargetPosition(leakIndex - 1);
                            }
                        } else if (effectLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == leakIndex) {
                            if (leakIndex == 0) {
                                scroller.setTargetPosition(0);
                            } else if (leakIndex == 1) {
                                scroller.setTargetPosition(0);
                            } else if (leakIndex == 2) {
                                scroller.setTargetPosition(leakIndex - 1);
                            } else {
                                scroller.setTargetPosition(leakIndex - 2);
                            }
                        } else if (effectLayoutManager.findLastVisibleItemPosition() + 1 == leakIndex) {
                            scroller.setTargetPosition(leakIndex + 1);
                        } else if (effectLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == leakIndex) {
                            scroller.setTargetPosition(leakIndex + 2);
                        } else if (effectLayoutManager.findLastVisibleItemPosition() == leakIndex) {
                            scroller.setTargetPosition(leakIndex + 1);
                        } else if (effectLayoutManager.findLastCompletelyVisibleItemPosition() == leakIndex) {
                            scroller.setTargetPosition(leakIndex + 1);
                        }
                        try {
                                effectLayoutManager.startSmoothScroll(scroller);
                        } catch (Exception ignored) {
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }

        // When nothing is active, an EmptyFilter replaces the previous group, so turning off the
        // last effect also clears the view.
        if (changes) {
            binding.editorArea.gpuImageView.setFilter(gpuImages);
        } else {
            binding.editorArea.gpuImageView.setFilter(new EmptyFilter());
        }

        // Reached after every branch above, so each selection flow that ends in applyFilters
        // releases busy here.
        busy = false;
        userAdjusting = false;
        binding.editorArea.loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the LUT for a filter position and re-applies. Positions up to 32 are read from assets
     * by the item's path, and 0 means no filter. Later positions are cached files under .filters
     * in the app directory, named after the item. An existing file is decoded directly, and a
     * missing one is downloaded when online. On the download path this method neither sets
     * filterBitmap nor calls applyFilters. Offline, it clears busy and the loading view and shows
     * a toast.
     */
    public final void loadFilter(int index) {
        // 32 is the last position read from the bundled filter assets.
        if (index <= 32) {
            Bitmap bitmap = null;
            if (index != 0) {
                String assetPath = filterList.get(index).path;
                InputStream stream;
                AssetManager assets = getAssets();
                try {
                    stream = assets.open(assetPath);
                    try {
                        // A collection runs before decoding, because the previous LUT may still be
                        // held. An OutOfMemoryError leaves bitmap null, which makes applyFilters
                        // skip the filter.
                        System.gc();
                        bitmap = BitmapFactory.decodeStream(stream);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                    }

                    // An IOException from open skips the decode and the close, leaving
                    // filterBitmap null.
                    stream.close();
                } catch (IOException ignored) {
                }
                filterBitmap = bitmap;
            } else {
                filterBitmap = null;
                System.gc();
            }
            applyFilters();
        } else {
            String filename = filterList.get(index).name;
            // Downloaded filters are cached by item name, so an existing file is decoded instead
            // of fetched again.
            File directory = new File(StorageUtils.getAppDirectory(ProPhotoEditing.this), ".filters/");
            directory.mkdirs();
            File file = new File(directory, filename);

            boolean success = file.exists();

            if (success) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

                    // decodeFile returns null for an unreadable file rather than throwing, so a
                    // damaged cache file also ends with the filter left out.
                    filterBitmap = BitmapFactory.decodeFile(file.getPath(), bitmapOptions);
                    applyFilters();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(ProPhotoEditing.this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (AppConfig.isNetworkAvailable(this)) {
                    String url = filterList.get(filterIndex).path;
                    DownloadRequest request = new DownloadRequest(url, directory.getPath(), filename);

                    DownloadBuilder builder = new DownloadBuilder(request);
                    builder.startListener = new NoOpStartListener(5);
                    builder.pauseListener = new NoOpPauseListener(9);
                    builder.cancelListener = new NoOpCancelListener(3);
                    builder.progressListener = new NoOpProgressListener(4);

                    builder.start(new FilterDownloadCallback(this, directory, filename));
                } else {
                    busy = false;
                    binding.editorArea.loadingView.setVisibility(View.INVISIBLE);

                    Toast.makeText(ProPhotoEditing.this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same flow as loadFilter, for light leaks and with leakBitmap as the target. Positions up to
     * 44 are bundled, 0 means none, and later positions are cached under .leaks and downloaded
     * when missing.
     */
    public final void loadEffect(int index) {
        if (index <= 44) {

            Bitmap bitmap = null;

            if (index != 0) {
                String assetPath = effectList.get(index).path;

                InputStream stream;
                AssetManager assets = getAssets();
                try {
                    stream = assets.open(assetPath);
                    try {
                        System.gc();
                        bitmap = BitmapFactory.decodeStream(stream);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                    }

                    stream.close();
                } catch (IOException ignored) {
                }
                leakBitmap = bitmap;
            } else {

                leakBitmap = null;
                System.gc();
            }
            applyFilters();
        } else {

            String filename = effectList.get(index).name;
            File directory = new File(StorageUtils.getAppDirectory(ProPhotoEditing.this), ".leaks/");
            directory.mkdirs();
            File file = new File(directory, filename);

            boolean success = file.exists();

            if (success) {

                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    leakBitmap = BitmapFactory.decodeFile(file.getPath(), bitmapOptions);
                    applyFilters();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(ProPhotoEditing.this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
                }
            } else {

                if (AppConfig.isNetworkAvailable(this)) {
                    String url = effectList.get(leakIndex).path;
                    DownloadRequest request = new DownloadRequest(url, directory.getPath(), filename);

                    DownloadBuilder builder = new DownloadBuilder(request);
                    builder.startListener = new NoOpStartListener(4);
                    builder.pauseListener = new EffectDownloadPauseListener();
                    builder.cancelListener = new NoOpStartCancelListener(8);
                    builder.progressListener = new NoOpPauseProgressListener(4);

                    builder.start(new EffectLoadCallback(this, directory, filename));

                } else {

                    busy = false;
                    binding.editorArea.loadingView.setVisibility(View.INVISIBLE);
                    Toast.makeText(ProPhotoEditing.this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Holds downloaded sticker packs as <pack name>/.zip plus the extracted files and info.json.
     * onCreate creates the folder after setupContent.
     */
    public File stickersDir;
    /**
     * Built with this activity as its listener before setupContent, which starts its remote loads.
     */
    public AssetLoader assetLoader;

    /**
     * Builds the 13-mark step slider for the adjust panel and keeps the geometry
     * updateAdjustProgress uses to place the value label. At density 3 the thumb is 90 px and each
     * mark 30 px; the first mark sits 75 px from the left and 120 px from the top. On a 1080 px
     * screen, stepWidth is (1080 - 180) / 12 = 75, so the marks sit at 75, 150 and so on up to
     * 975, and centerX is 540.
     */
    public final void setupSlider() {

        // The same small slider image serves as the thumb, scaled to thumbSize, and as every step
        // mark.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);

        final float scale = getResources().getDisplayMetrics().density;
        // 30 dp, rounded to the nearest pixel.
        thumbSize = (int) (30 * scale + 0.5f);
        BitmapDrawable drawableThumb = new BitmapDrawable(getResources(), BitmapScaler.scale(bmp, thumbSize, thumbSize));
        binding.adjustPanel.adjustSeekBar.setThumb(drawableThumb);

        int stepcursorsize = thumbSize / 3;
        int margin = thumbSize - stepcursorsize / 2;

        int topmargin = thumbSize + stepcursorsize;
        // Half the screen width; updateAdjustProgress measures label offsets from it, with a value
        // of 6 at the centre.
        centerX = screenWidth / 2;
        // Twelve steps span the width left after a thumb-width margin on each side.
        stepWidth = (screenWidth - (thumbSize * 2)) / 12;
        for (int i = 0; i < 13; i++) {


            RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(stepcursorsize, stepcursorsize);
            markParams.setMargins(margin, topmargin, 0, 0);

            ImageView mark = new ImageView(this);
            mark.setLayoutParams(markParams);

            // Each mark shows the same bitmap, drawn at the mark size set by its layout params.
            mark.setImageBitmap(bmp);
            binding.adjustPanel.sliderSteps.addView(mark);
            margin = margin + stepWidth;
        }
        // Keeps the seek bar above the marks that were added after it.
        binding.adjustPanel.adjustSeekBar.bringToFront();

        binding.adjustPanel.adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // adjustTarget picks the field: 1 exposure, 2 contrast, 3 sharpness, 4 highlight,
                // 5 shadow, 6 temperature, 7 vignette. The tab clicks in onClick and
                // updateAdjustProgress use the same mapping. With 0, no field changes, but the
                // label and filters still update.
                switch (adjustTarget) {
                    case 1: {
                        exposure = seekBar.getProgress();
                        break;
                    }
                    case 2: {
                        contrast = seekBar.getProgress();
                        break;
                    }
                    case 3: {
                        sharpness = seekBar.getProgress();
                        break;
                    }
                    case 4: {
                        highlight = seekBar.getProgress();
                        break;
                    }
                    case 5: {
                        shadow = seekBar.getProgress();
                        break;
                    }
                    case 6: {
                        temperature = seekBar.getProgress();
                        break;
                    }
                    case 7: {
                        vignette = seekBar.getProgress();
                        break;
                    }
                }
                // Moves the label. Calling setProgress with the bar's current value does not
                // report a change again, so this call does not loop back into the listener.
                updateAdjustProgress(seekBar.getProgress());

                // A failure while building or setting the filters only triggers a collection. busy
                // and userAdjusting then keep their values until the next applyFilters that
                // completes.
                try {
                    applyFilters();
                } catch (Exception e) {
                    System.gc();
                }

                if (fromUser) {
                    updateAdjustProgress(progress);
                }
            }
        });
    }


    /**
     * Closes the innermost open panel, checked in this order: effect info, sticker panels, adjust,
     * text, filter, light fx, beautify. Closing an editing panel this way discards its changes
     * just like its close button, restoring the *Backup values and re-applying. With no panel
     * open, it asks before leaving. The BadTokenException catch covers a window that is already
     * gone.
     */
    @Override
    public final void onBackPressed() {
        if (binding.effectInfoPanel.infoLayout.getVisibility() == View.VISIBLE) {
            hideAllPanels(null);
        } else {
            if (binding.stickerPanel.stickerLayout.getVisibility() == View.VISIBLE || binding.stickerAdjustPanel.stickerAdjustLayout.getVisibility() == View.VISIBLE) {
                clearSelection();
                hideAllPanels(null);
            } else {
                if (binding.adjustPanel.adjustLayout.getVisibility() == View.VISIBLE) {
                    hideAllPanels(null);

                    contrast = contrastBackup;
                    exposure = exposureBackup;
                    highlight = highlightBackup;
                    shadow = shadowBackup;
                    sharpness = sharpnessBackup;
                    temperature = temperatureBackup;
                    vignette = vignetteBackup;

                    applyFilters();
                    binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);

                } else {
                    if (binding.textPanel.textLayout.getVisibility() == View.VISIBLE) {
                        hideAllPanels(null);
                        clearSelection();
                    } else {
                        if (binding.filterPanel.filterLayout.getVisibility() == View.VISIBLE) {
                            hideAllPanels(null);

                            binding.filterPanel.intensitySeekBar.setVisibility(View.INVISIBLE);
                            filterIndex = filterIndexBackup;
                            filterIntensity = filterIntensityBackup;
                            binding.filterPanel.intensitySeekBar.setProgress((int) (filterIntensity * 10));
                            FilterAdapter.selectedPosition = filterIndex;
                            filterAdapter.notifyDataSetChanged();
                            // filterBitmap still holds the previewed LUT, so the backed-up filter
                            // is loaded again, which also re-applies.
                            loadFilter(filterIndex);
                            binding.editorArea.progressOverlay.setVisibility(View.GONE);
                            binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);

                        } else {
                            if (binding.lightFxPanel.lightFxLayout.getVisibility() == View.VISIBLE) {
                                hideAllPanels(null);
                                leakIndex = leakIndexBackup;
                                leakRotation = leakRotationBackup;
                                leakBlend = leakBlendBackup;

                                EffectAdapter.selectedPosition = leakIndex;
                                effectAdapter.notifyDataSetChanged();
                                // Cleared first because loadEffect leaves leakBitmap untouched on
                                // its download path. Without this, the previewed leak could stay
                                // on screen.
                                leakBitmap = null;
                                System.gc();
                                loadEffect(leakIndex);

                                binding.editorArea.progressOverlay.setVisibility(View.GONE);
                                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);

                            } else {
                                if (binding.beautifyPanel.beautifyLayout.getVisibility() == View.VISIBLE) {
                                    beautifyIndex = beautifyBackup;
                                    // Reloads the overlay that matches the restored index; index 0
                                    // leaves overlayBitmap null.
                                    loadOverlayImage(beautifyIndex);
                                    hideAllPanels(null);
                                    binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                                    applyFilters();

                                    binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setTitle("HoldUp! Are You Sure ?");
                                    builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
                                    builder.setPositiveButton("I'm Sure", new FinishDialogClickListener(this, 0));
                                    builder.setNegativeButton("Cancel", new DismissDialogClickListener(0));
                                    try {
                                        builder.show();
                                    } catch (WindowManager.BadTokenException ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * All launchers are registered in onCreate: cropLauncher directly and the rest in
     * registerLaunchers. The activity result API needs registration before the activity starts.
     */
    public ActivityResultLauncher<Intent> cropLauncher;
 
    public ActivityResultLauncher<Intent> buyLauncher;
    public ActivityResultLauncher<Intent> addImageLauncher;
    public ActivityResultLauncher<Intent> addImageCropLauncher;
    public ActivityResultLauncher<Intent> changeImageLauncher;
    public ActivityResultLauncher<Intent> textLauncher;

    /**
     * Dispatches every panel button by view id. The close and done pairs share one rule: close
     * copies each *Backup field back into its working field and re-applies, while done copies the
     * working fields into the backups.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backedit:
                onBackPressed();
                break;
            case R.id.stickerscount:
                buyLauncher.launch(new Intent(this, BuyActivity.class));
                break;
            case R.id.saveImage:
                // SavePhotoTask prepares the preview on the main thread, then captures and writes
                // the PNG in the background.
                new SavePhotoTask().execute();
                break;
            case R.id.Op_sticker:
            case R.id.addmorestickers:
                binding.toolbar.titleText.setText(getString(R.string.pro_stickers));
                clearSelection();
                binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.GONE);
                binding.textPanel.textLayout.setVisibility(View.GONE);
                binding.stickerPanel.stickerLayout.setVisibility(View.VISIBLE);
                binding.effectInfoPanel.infoLayout.setVisibility(View.GONE);
                binding.stickerPanel.stickerLayout.startAnimation(slideUpAnimation);
                binding.mainMenu.setVisibility(View.INVISIBLE);
                break;
            // Toggles the pack download. While a download runs, the click cancels the queued
            // request by downloadId and resets the button. Otherwise it starts a download and
            // turns the button into Cancel.
            case R.id.downloadstickers:

                if (downloading) {
                    DownloadQueue.cancel(downloadId);
                    downloading = false;
                    binding.stickerPanel.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    binding.stickerPanel.downloadButton.setText("Download");
                    binding.stickerPanel.downloadStatusText.setText(R.string._02);
                } else {
                    downloading = true;
                    try {
                        downloadStickerPack();
                        binding.stickerPanel.downloadButton.setBackgroundResource(R.drawable.gradientbg4);
                        binding.stickerPanel.downloadButton.setText("Cancel");
                    } catch (Exception e) {
                        Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.closesticker:
                binding.toolbar.titleText.setText(getString(R.string.photo_editor));
                hideAllPanels(null);
                clearSelection();
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;

            case R.id.Op_text:
                clearSelection();

                Intent intent = new Intent(this, TextActivity.class);

                Bundle extras = new Bundle();
                // The 200 dp text box is centred in the sticker container. On a container 1080 px
                // wide at density 3, X is 540 - 300 = 240.
                extras.putInt("X", (binding.editorArea.stickerContainer.getWidth() / 2) - dpToPx(ProPhotoEditing.this, 100));
                //by default showing sticker at center of image
                extras.putInt("Y", (binding.editorArea.stickerContainer.getHeight() / 2) - dpToPx(ProPhotoEditing.this, 100));

                extras.putInt("wi", dpToPx(ProPhotoEditing.this, 200));
                extras.putInt("he", dpToPx(ProPhotoEditing.this, 200));
                extras.putString("text", "");//default text
                extras.putString("fontName", "");
                extras.putInt("tColor", Color.WHITE);
                extras.putInt("tAlpha", 100);
                extras.putInt("shadowColor", Color.BLACK);
                extras.putInt("shadowProg", 5);
                extras.putInt("bgDrawable", 0);
                extras.putInt("bgColor", Color.BLACK);
                extras.putInt("bgAlpha", 0);
                extras.putFloat("rotation", 0);
                // These defaults give white text at full alpha with a black shadow and no
                // background. The text screen's result is read back in textLauncher.
                extras.putString("view", "mosaic");


                intent.putExtras(extras);
                textLauncher.launch(intent);

                break;
            case R.id.Op_filter:

                // Stickers are hidden while a filter is previewed, and the panel's close or done
                // action shows them again.
                binding.editorArea.stickerContainer.setVisibility(View.INVISIBLE);

                clearSelection();
                // The intensity slider only applies when a filter is chosen, so it stays hidden at
                // position 0.
                if (filterIndex == 0) {
                    binding.filterPanel.intensitySeekBar.setVisibility(View.INVISIBLE);
                } else {

                    binding.filterPanel.intensitySeekBar.setVisibility(View.VISIBLE);
                }
                hideAllPanels(binding.filterPanel.filterLayout);
                break;
            case R.id.Op_adjust:

                clearSelection();
                binding.editorArea.stickerContainer.setVisibility(View.INVISIBLE);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.exposer));
                hideAllPanels(binding.adjustPanel.adjustLayout);
                // The panel always opens on exposure, with the slider and label moved to its
                // current value.
                adjustTarget = 1;

                highlightAdjustLabel(binding.adjustPanel.exposureIcon);

                updateAdjustProgress(exposure);
                binding.adjustPanel.exposureLayout.setFocusable(true);
                break;
            case R.id.Op_lightfx:
                clearSelection();
                binding.editorArea.stickerContainer.setVisibility(View.INVISIBLE);
                // Only sets lightFxPending, and only when the effect list holds exactly 45 items,
                // no load is pending and the device is online. No load is started from here.
                if(!lightFxPending){
                    if(effectList != null && effectList.size()==45 ){
                        if(AppConfig.isNetworkAvailable(this)){
                            lightFxPending=true;
                        }
                        }
                }
                hideAllPanels(binding.lightFxPanel.lightFxLayout);
                break;

            case R.id.Op_beautify:
                binding.editorArea.stickerContainer.setVisibility(View.INVISIBLE);
                clearSelection();
                hideAllPanels(binding.beautifyPanel.beautifyLayout);
                break;
            case R.id.Op_crop:
                clearSelection();
                // The crop screen takes the current photo through SessionState. Its result is
                // handled by the callback given to cropLauncher in onCreate.
                SessionState.cropRequested = true;
                SessionState.currentBitmap = photoBitmap;
                Intent cropIntent = new Intent(this, CropImageActivitySqurePic.class);
                cropLauncher.launch(cropIntent);
                break;
            // ACTION_PICK is used when some app can handle it, with ACTION_GET_CONTENT as the
            // fallback. The picked image then goes through changeImageLauncher and on to the crop
            // screen.
            case R.id.Op_changeimage:
                clearSelection();
                Intent changeImageIntent = new Intent();
                changeImageIntent.setType("image/*");
                changeImageIntent.setAction(Intent.ACTION_PICK);
                changeImageIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                changeImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (changeImageIntent.resolveActivity(getPackageManager()) != null) {

                    changeImageLauncher.launch(changeImageIntent);
                    AppConfig.isExternalActivityOpen = true;
                } else {
                    Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentIntent.setType("image/*");
                    changeImageLauncher.launch(contentIntent);
                    AppConfig.isExternalActivityOpen = true;
                }
                break;
            // Same picker as Op_changeimage, but the result goes through addImageLauncher and ends
            // as a new image sticker instead of a new photo.
            case R.id.Op_addimage:
                clearSelection();
                Intent addImageIntent = new Intent();
                addImageIntent.setType("image/*");
                addImageIntent.setAction(Intent.ACTION_PICK);
                addImageIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                addImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (addImageIntent.resolveActivity(getPackageManager()) != null) {
                    addImageLauncher.launch(addImageIntent);
                    AppConfig.isExternalActivityOpen = true;
                } else {
                    Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentIntent.setType("image/*");
                    addImageLauncher.launch(contentIntent);
                    AppConfig.isExternalActivityOpen = true;
                }
                break;

            // Each tab sets adjustTarget, accents its icon, and moves the slider and label to that
            // adjustment's stored value. The exposure and temperature labels show the value minus
            // 6.
            case R.id.ivchangeexposureLL:
                adjustTarget = 1;
                highlightAdjustLabel(binding.adjustPanel.exposureIcon);
                updateAdjustProgress(exposure);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.exposer));
                break;

            case R.id.ivchangecontrastLL:
                adjustTarget = 2;
                highlightAdjustLabel(binding.adjustPanel.contrastIcon);
                updateAdjustProgress(contrast);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.contrast));
                break;

            case R.id.ivchangesharpenLL:
                adjustTarget = 3;
                highlightAdjustLabel(binding.adjustPanel.sharpnessIcon);
                updateAdjustProgress(sharpness);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.sharpness));
                break;

            case R.id.ivchangehighlightLL:
                adjustTarget = 4;
                highlightAdjustLabel(binding.adjustPanel.highlightIcon);
                updateAdjustProgress(highlight);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.highlight));
                break;

            case R.id.iveditshadowLL:
                adjustTarget = 5;
                highlightAdjustLabel(binding.adjustPanel.shadowIcon);
                updateAdjustProgress(shadow);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.shadow));
                break;

            case R.id.ivchangetemperatureLL:
                adjustTarget = 6;
                highlightAdjustLabel(binding.adjustPanel.temperatureIcon);
                updateAdjustProgress(temperature);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.temperature));
                break;

            case R.id.ivchangevignetteLL:
                highlightAdjustLabel(binding.adjustPanel.vignetteIcon);
                adjustTarget = 7;
                updateAdjustProgress(vignette);
                binding.adjustPanel.adjustTitle.setText(getString(R.string.vignette));
                break;

            // Restores all seven adjustments from their backups, so changes made on every tab
            // since the last done are dropped together.
            case R.id.closeadjust:

                hideAllPanels(null);
                contrast = contrastBackup;
                exposure = exposureBackup;
                highlight = highlightBackup;
                shadow = shadowBackup;
                sharpness = sharpnessBackup;
                temperature = temperatureBackup;
                vignette = vignetteBackup;
                applyFilters();
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);

                break;
            // Commits all seven adjustments; a later close or back returns only to these values.
            case R.id.doneadjust:
                hideAllPanels(null);
                contrastBackup = contrast;
                exposureBackup = exposure;
                highlightBackup = highlight;
                shadowBackup = shadow;
                sharpnessBackup = sharpness;
                temperatureBackup = temperature;
                vignetteBackup = vignette;
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;
            // Restores the filter and intensity saved at the last done. The slider is set back
            // before loadFilter re-applies.
            case R.id.closefilter:

                hideAllPanels(null);
                binding.filterPanel.intensitySeekBar.setVisibility(View.INVISIBLE);
                filterIndex = filterIndexBackup;
                filterIntensity = filterIntensityBackup;
                binding.filterPanel.intensitySeekBar.setProgress((int) (filterIntensity * 10));
                FilterAdapter.selectedPosition = filterIndex;
                filterAdapter.notifyDataSetChanged();
                loadFilter(filterIndex);
                binding.editorArea.progressOverlay.setVisibility(View.GONE);
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;
            // Commits the chosen filter and intensity as the values that close and back return to.
            case R.id.donefilter:

                binding.filterPanel.intensitySeekBar.setVisibility(View.INVISIBLE);
                hideAllPanels(null);
                filterIndexBackup = filterIndex;
                filterIntensityBackup = filterIntensity;
                binding.editorArea.progressOverlay.setVisibility(View.GONE);
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;

            // Restores the committed beautify option, reloads its overlay and re-applies.
            case R.id.closebeautify:
                beautifyIndex = beautifyBackup;

                loadOverlayImage(beautifyIndex);
                hideAllPanels(null);
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                applyFilters();
                break;
            case R.id.donebeautify:
                hideAllPanels(null);
                beautifyBackup = beautifyIndex;
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;

            // Restores index, rotation and blend from their backups. The flip flags have no backup
            // and keep their current values.
            case R.id.closelightleaks:
                leakIndex = leakIndexBackup;
                leakRotation = leakRotationBackup;
                leakBlend = leakBlendBackup;
                EffectAdapter.selectedPosition = leakIndex;
                effectAdapter.notifyDataSetChanged();
                leakBitmap = null;
                System.gc();
                loadEffect(leakIndex);

                hideAllPanels(null);
                binding.editorArea.progressOverlay.setVisibility(View.GONE);
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;
            // Commits index, blend and rotation; the flips are not part of the backup.
            case R.id.donelightleaks:

                hideAllPanels(null);
                leakBlendBackup = leakBlend;
                leakIndexBackup = leakIndex;
                leakRotationBackup = leakRotation;
                binding.editorArea.progressOverlay.setVisibility(View.GONE);
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;

            // Cycles 0, 1, 2, 3 and back to 0; a value outside that range is left unchanged.
            // userAdjusting keeps the effect strip from scrolling on this re-apply.
            case R.id.blendertype:
                userAdjusting = true;
                if (leakBlend == 0) {
                    leakBlend = 1;
                } else if (leakBlend == 1) {
                    leakBlend = 2;
                } else if (leakBlend == 2) {
                    leakBlend = 3;
                } else if (leakBlend == 3) {
                    leakBlend = 0;
                }
                applyFilters();
                break;
            // Cycles the rotation 1, 2, 3, 4 and back to 1; a value outside that range is left
            // unchanged.
            case R.id.rotateLeaks:
                userAdjusting = true;

                if (leakRotation == 1) {
                    leakRotation = 2;
                } else if (leakRotation == 2) {
                    leakRotation = 3;
                } else if (leakRotation == 3) {
                    leakRotation = 4;
                } else if (leakRotation == 4) {
                    leakRotation = 1;
                }
                applyFilters();
                break;
            // The flips are passed to the leak filter's setRotation, so they only show while a
            // light leak is active.
            case R.id.fliphorizontal:
                userAdjusting = true;

                flipHorizontal = !flipHorizontal;
                applyFilters();
                break;
            case R.id.flipvertical:
                userAdjusting = true;
                flipVertical = !flipVertical;
                applyFilters();
                break;
            case R.id.clearColorFilter:

                // STICKER2 (pack sticker) and STICKER3 (added image) use the overlay picker; any
                // other type uses the sticker picker. Both branches move their picker to position
                // 0 and apply colour 0. The cast needs selectedSticker to be a StickerView.
                if (((StickerView) selectedSticker).getComponentInfo().type.equals("STICKER2") || ((StickerView) selectedSticker).getComponentInfo().type.equals("STICKER3")) {

                    overlayColorPicker.setSelectedColor(0);
                    overlayColorPicker.setSelectedColorPosition(0);
                    applyStickerColor(0);
                } else {

                    stickerColorPicker.setSelectedColor(0);
                    stickerColorPicker.setSelectedColorPosition(0);
                    applyStickerColor(0);
                }

                break;
            // Only the picker moves back to the first text colour here; this case writes no colour
            // to the selected text itself.
            case R.id.cleartextColorFilter:

                textColorPicker.setSelectedColor(textColors[0]);
                textColorPicker.setSelectedColorPosition(0);

                break;

            // Beautify indices are 1 auto, 2 food, 3 landscape, 4 portrait and 0 none. The overlay
            // is decoded only when the option changes. On failure the case stops before
            // beautifyIndex changes. loadOverlayImage has already cleared overlayBitmap by then,
            // so the next applyFilters drops the beautify step while the old index remains.
            case R.id.OP_auto:
                if (beautifyIndex != 1) {
                    if (!loadOverlayImage(1)) {
                        Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                System.gc();
                beautifyIndex = 1;
                applyFilters();

                break;
            case R.id.OP_landscape:
                if (beautifyIndex != 3) {
                    if (!loadOverlayImage(3)) {
                        Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                System.gc();
                beautifyIndex = 3;
                applyFilters();

                break;
            case R.id.OP_portrait:
                if (beautifyIndex != 4) {
                    if (!loadOverlayImage(4)) {
                        Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                System.gc();
                beautifyIndex = 4;
                applyFilters();

                break;
            case R.id.OP_food:
                if (beautifyIndex != 2) {
                    if (!loadOverlayImage(2)) {
                        Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                System.gc();
                beautifyIndex = 2;
                applyFilters();

                break;
            case R.id.OP_none:

                // Clearing the bitmap is enough, since applyFilters also ignores the overlay at
                // index 0.
                if (beautifyIndex != 0) {
                    overlayBitmap = null;
                }
                System.gc();
                beautifyIndex = 0;

                applyFilters();
                highlightBeautifyOption(binding.beautifyPanel.noneLayout);
                break;
            // Each reset sets both the working value and its backup to neutral, so a later close
            // of the adjust panel cannot bring the old value back. Exposure and temperature are
            // neutral at 6, shown as 0.
            case R.id.infoexposerReset:
                if (exposure != 6 ) {
                    exposure=6;
                    exposureBackup=6;
                    applyFilters();
                    binding.effectInfoPanel.exposureValue.setText("0");
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Exposer !!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.infocontrastReset:
                if(contrast != 0 ) {
                    contrast=0;
                    contrastBackup=0;
                    applyFilters();
                    binding.effectInfoPanel.contrastValue.setText("0");
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Contrast !!", Toast.LENGTH_SHORT).show();
                        }

                break;

            case R.id.infosharpnessReset:
                if(sharpness != 0) {
                    sharpness=0;
                    sharpnessBackup=0;
                    applyFilters();
                    binding.effectInfoPanel.sharpnessValue.setText("0");
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Sharpness !!", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.infohighReset:
                if (highlight != 0) {
                    highlight=0;
                    highlightBackup=0;
                    applyFilters();
                    binding.effectInfoPanel.highlightValue.setText("0");
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Highlight !!", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.infoshadowReset:
                if (shadow != 0) {
                    binding.effectInfoPanel.shadowValue.setText("0");
                    shadow=0;
                    shadowBackup=0;
                    applyFilters();
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Shadow !!", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.infotempReset:
                if(temperature != 6) {
                    temperature=6;
                    temperatureBackup=6;
                    applyFilters();
                    binding.effectInfoPanel.temperatureValue.setText("0");
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Temperature !!", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.infovignetteReset:
                if (vignette != 0 ) {
                    vignette=0;
                    vignetteBackup=0;
                    applyFilters();
                    binding.effectInfoPanel.vignetteValue.setText("0");
                }
                else {

                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Vignette !!", Toast.LENGTH_SHORT).show();
                }

                break;
            // The intensity stored here is 10. applyFilters ignores it while filterIndex is 0, and
            // onFilterSelected sets 1.0 on the next choice.
            case R.id.infofilterReset:
                if (filterIndex != 0 ) {
                    filterIndex = 0;
                    filterIndexBackup = 0;
                    filterIntensity = 10;
                    filterIntensityBackup = 10;
                    applyFilters();
                    binding.effectInfoPanel.filterValue.setText("None");
                    FilterAdapter.selectedPosition = 0;
                    filterAdapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();

                }

                break;
            // Resets index, rotation and blend together with their backups and drops the leak
            // bitmap; the flip flags keep their values.
            case R.id.infoflightfxReset:
                if (leakIndex != 0 ) {
                    leakIndex = 0;
                    leakIndexBackup = 0;
                    leakRotation = 1;
                    leakRotationBackup = 1;
                    leakBlendBackup=0;
                    leakBlend=0;
                    leakBitmap = null;
                    System.gc();
                    applyFilters();
                    binding.effectInfoPanel.lightFxValue.setText("None");
                    EffectAdapter.selectedPosition = 0;
                    effectAdapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();

                }


                break;
            // overlayBitmap is kept, but applyFilters ignores it at index 0.
            case R.id.infobeautyReset:
                if (beautifyIndex != 0 ) {
                    beautifyIndex = 0;
                    beautifyBackup = 0;
                    binding.effectInfoPanel.beautyValue.setText(getResources().getString(R.string.none));
                    highlightBeautifyOption(binding.beautifyPanel.noneLayout);
                    applyFilters();
                }
                else {
                    Toast.makeText(ProPhotoEditing.this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.closetextediting:

                clearSelection();
                hideAllPanels(null);
                break;
            case R.id.texteditorTV:
                setTextMode(true);
                break;
            case R.id.textBGeditorTV:
                setTextMode(false);
                break;
            case R.id.closeeffectinfo:
            case R.id.closesickeradjust:
                binding.toolbar.titleText.setText(getString(R.string.photo_editor));
                hideAllPanels(null);
                clearSelection();
                binding.editorArea.stickerContainer.setVisibility(View.VISIBLE);
                break;
            // Fills the info panel from the current working values. Exposure and temperature are
            // shown relative to their neutral 6, so exposure 8 reads 2. Filter and light fx names
            // come from the static lists at the current index.
            case R.id.effectinfo:
                clearSelection();
                binding.toolbar.titleText.setText(getString(R.string.effects_info));
                if (beautifyIndex == 0) {
                    binding.effectInfoPanel.beautyValue.setText(getResources().getString(R.string.none));
                } else if (beautifyIndex == 1) {
                    binding.effectInfoPanel.beautyValue.setText(getResources().getString(R.string.auto));
                } else if (beautifyIndex == 2) {
                    binding.effectInfoPanel.beautyValue.setText(getResources().getString(R.string.food));
                } else if (beautifyIndex == 3) {
                    binding.effectInfoPanel.beautyValue.setText(getResources().getString(R.string.landscape));
                } else if (beautifyIndex == 4) {
                    binding.effectInfoPanel.beautyValue.setText(getResources().getString(R.string.portrait));
                }

                if (filterIndex == 0) {
                    binding.effectInfoPanel.filterValue.setText("None");
                } else {
                    binding.effectInfoPanel.filterValue.setText(filterList.get(filterIndex).name);
                }

                if (leakIndex == 0) {
                    binding.effectInfoPanel.lightFxValue.setText("None");
                } else {
                    binding.effectInfoPanel.lightFxValue.setText(effectList.get(leakIndex).name);
                }

                if (exposure == 6) {
                    binding.effectInfoPanel.exposureValue.setText("0");
                } else {
                    binding.effectInfoPanel.exposureValue.setText("" + (exposure - 6));
                }
                binding.effectInfoPanel.contrastValue.setText("" + contrast);
                binding.effectInfoPanel.sharpnessValue.setText("" + sharpness);
                if (temperature == 6) {
                    binding.effectInfoPanel.temperatureValue.setText("0");
                } else {
                    binding.effectInfoPanel.temperatureValue.setText("" + (temperature - 6));
                }
                binding.effectInfoPanel.highlightValue.setText("" + highlight);
                binding.effectInfoPanel.shadowValue.setText("" + shadow);
                binding.effectInfoPanel.vignetteValue.setText("" + vignette);
                binding.effectInfoPanel.infoLayout.setVisibility(View.VISIBLE);
                binding.stickerPanel.stickerLayout.setVisibility(View.GONE);
                binding.effectInfoPanel.infoLayout.startAnimation(slideUpAnimation);
                binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.GONE);

                break;

        }
    }

    /**
     * Adds a sticker view over the photo, selects it and opens the sticker adjust panel; it
     * refuses while a pack download or unzip runs. Pack stickers are 140 dp boxes centred in the
     * container. For bundled packs the path is an asset URI; for downloaded packs it is the
     * extracted file. A missing file is recovered by unzipping the cached .zip; without one, the
     * download layout is shown and no sticker is added. Any exception ends the call silently.
     */
    @Override
    public final void addSticker(int pos) {
        try {
            clearSelection();
            hideAllPanels(null);

            if (downloading) {
                Toast.makeText(ProPhotoEditing.this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            } else {
                StickerInfo stickerInfo = new StickerInfo();
                // -2 adds the picked and cropped image instead of a pack sticker
                if (pos == -2) {
                    StickerView.sourceType = 1;
                    stickerInfo.posX = (binding.editorArea.stickerContainer.getWidth() / 2) - dpToPx(this, 100);
                    stickerInfo.posY = (binding.editorArea.stickerContainer.getHeight() / 2) - dpToPx(this, 100);
                    stickerInfo.width = dpToPx(this, 200);
                    stickerInfo.height = dpToPx(this, 200);
                    stickerInfo.rotation = 0;
                    stickerInfo.bitmap = SessionState.currentBitmap;
                    stickerInfo.type = "STICKER3";
                    // SessionState.currentBitmap is cleared once the sticker holds it, so the session
                    // keeps no second reference.
                    SessionState.currentBitmap = null;
                    System.gc();
                } else {
                    StickerView.sourceType = 0;
                    stickerInfo.posX = (binding.editorArea.stickerContainer.getWidth() / 2) - dpToPx(this, 70);
                    stickerInfo.posY = (binding.editorArea.stickerContainer.getHeight() / 2) - dpToPx(this, 70);
                    stickerInfo.width = dpToPx(this, 140);
                    stickerInfo.height = dpToPx(this, 140);
                    stickerInfo.rotation = 0;
                    // Packs below SessionState.assetPackCount are the bundled ones, whose paths
                    // are relative to the assets folder.
                    if (StickerPackAdapter.selectedPosition <= SessionState.assetPackCount - 1) {
                        stickerInfo.path = "file:///android_asset/" + stickerList.get(StickerPackAdapter.selectedPosition).stickers.get(pos);
                    } else {
                        File sticker = null;
                        try {
                            sticker = new File(stickerList.get(StickerPackAdapter.selectedPosition).stickers.get(pos));
                        } catch (Exception ignored) {
                        }
                        boolean success = sticker != null && sticker.exists();

                        if (success) {
                            stickerInfo.path = sticker.getPath();
                        } else {
                            // The same location that downloadStickerPack writes to:
                            // <stickersDir>/<pack name>/.zip.
                            File zipfile = new File(stickersDir, stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip");
                            File output = new File(stickersDir, stickerList.get(StickerPackAdapter.selectedPosition).name);
                            if (!zipfile.exists()) {
                                binding.stickerPanel.downloadLayout.setVisibility(View.VISIBLE);
                                binding.stickerPanel.stickerRecycler.setVisibility(View.GONE);
                                return;
                            }
                            // Unzipping also rereads info.json and rebuilds the pack's sticker
                            // list and grid. The path then comes from the file built before.
                            unzipStickerPack(zipfile, output);

                            if (sticker != null) {
                                stickerInfo.path = sticker.getPath();
                            }
                        }
                    }
                    stickerInfo.type = "STICKER2";
                }
                StickerView stickerView = new StickerView(ProPhotoEditing.this);
                stickerView.setComponentInfo(stickerInfo);
                binding.editorArea.stickerContainer.addView(stickerView);
                // Selection callbacks for this sticker. Selecting a different sticker moves the
                // border and slider values to it and picks the colour picker by type. A touch
                // hides the adjust panel as INVISIBLE, and the end of the touch shows it again.
                stickerView.listener = new StickerView.StickerViewListener() {
                    @Override
                    public void onDelete() {
                        hideAllPanels(null);
                    }

                    @Override
                    public void onSelected(View view) {

                        if (selectedSticker != view) {
                            clearSelection();
                            selectedSticker = view;
                            stickerView.setBorderVisibility(true);
                            syncStickerSliders();

                            // Type STICKER uses the sticker picker without the colour row.
                            // STICKER2 and STICKER3 use the overlay picker with the row, matching
                            // the clearColorFilter case in onClick.
                            if (((StickerView) selectedSticker).getComponentInfo().type.equals("STICKER")) {
                                binding.stickerAdjustPanel.colorPickerRow.setVisibility(View.GONE);
                                overlayColorPicker.setVisibility(View.GONE);
                                stickerColorPicker.setVisibility(View.VISIBLE);
                            } else {
                                binding.stickerAdjustPanel.colorPickerRow.setVisibility(View.VISIBLE);
                                overlayColorPicker.setVisibility(View.VISIBLE);
                                stickerColorPicker.setVisibility(View.GONE);
                            }
                        }
                        if (binding.stickerAdjustPanel.stickerAdjustLayout.getVisibility() == View.GONE) {
                            showPanel(0);

                            // When the sticker adjust panel opens, the border comes off the
                            // selected text, so only one item looks selected.
                            if (selectedText != null) {
                                if (selectedText instanceof TextStickerView) {
                                    ((TextStickerView) selectedText).setBorderVisibility(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onTouchEnded() {
                        if (binding.stickerAdjustPanel.stickerAdjustLayout.getVisibility() != View.VISIBLE) {
                            binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onEdit() {

                    }

                    @Override
                    public void onTouchStarted() {
                        if (binding.stickerAdjustPanel.stickerAdjustLayout.getVisibility() == View.VISIBLE) {
                            binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                // The new sticker becomes the selection straight away, without waiting for a
                // touch.
                selectedSticker = stickerView;
                stickerView.setBorderVisibility(true);
                syncStickerSliders();

                if (binding.stickerAdjustPanel.stickerAdjustLayout.getVisibility() == View.GONE) {
                    showPanel(0);
                    binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.VISIBLE);
                }

                if (stickerView.getComponentInfo().type.equals("STICKER")) {
                    binding.stickerAdjustPanel.colorPickerRow.setVisibility(View.GONE);
                    overlayColorPicker.setVisibility(View.GONE);
                    stickerColorPicker.setVisibility(View.VISIBLE);
                } else {
                    binding.stickerAdjustPanel.colorPickerRow.setVisibility(View.VISIBLE);
                    overlayColorPicker.setVisibility(View.VISIBLE);
                    stickerColorPicker.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies a picked colour to the selected sticker, after setting its hue back to 0 on both the
     * sticker and the hue slider. The clear button passes colour 0. Nothing happens unless a
     * StickerView is selected.
     */
    public final void applyStickerColor(int color) {
        try {
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerView) {
                    ((StickerView) selectedSticker).setHueProg(0);
                    binding.stickerAdjustPanel.hueSeekBar.setProgress(0);
                    ((StickerView) selectedSticker).setStickerColorFilter(color);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the picked colour to the selected text's text or background, following textMode.
     */
    public final void updateTextColor(int color) {
        try {
            if (selectedText != null) {
                if (selectedText instanceof TextStickerView) {
                    if (textMode) {
                        ((TextStickerView) selectedText).setTextColor(color);
                    } else {
                        ((TextStickerView) selectedText).setBgColor(color);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public FilterAdapter filterAdapter;
    public EffectAdapter effectAdapter;
    public LinearSmoothScroller scroller;


    /**
     * Uses the system display density and truncates the result, so 100 dp at density 2.625 gives
     * 262 px. The context argument is not read.
     */
    public final int dpToPx(Context context, int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Decodes the overlay for a beautify index, accents its option and returns whether that
     * worked. It always clears overlayBitmap first, so a failed decode or an index outside 0 to 4
     * leaves no overlay. Index 0 succeeds with no bitmap. Decode errors, including
     * OutOfMemoryError, return false.
     */
    public final boolean loadOverlayImage(int beautyIndex) {
        boolean success = false;

        overlayBitmap = null;
        System.gc();

        if (beautyIndex == 0) {

            try {

                highlightBeautifyOption(binding.beautifyPanel.noneLayout);


                success = true;
            } catch (Exception | OutOfMemoryError e) {
                success = false;
            }
        } else if (beautyIndex == 1) {


            try {
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_auto);

                highlightBeautifyOption(binding.beautifyPanel.autoLayout);
                success = true;
            } catch (Exception | OutOfMemoryError e) {

                success = false;
            }

        } else if (beautyIndex == 2) {
            try {
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_food);

                highlightBeautifyOption(binding.beautifyPanel.foodLayout);
                success = true;
            } catch (Exception | OutOfMemoryError e) {
                success = false;
            }
        } else if (beautyIndex == 3) {
            try {
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_scene);

                highlightBeautifyOption(binding.beautifyPanel.landscapeLayout);
                success = true;
            } catch (Exception | OutOfMemoryError e) {
                success = false;
            }

        } else if (beautyIndex == 4) {
            try {
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_portrait);

                highlightBeautifyOption(binding.beautifyPanel.portraitLayout);
                success = true;
            } catch (Exception | OutOfMemoryError e) {
                success = false;
            }

        }
        return success;
    }


    /**
     * Slider geometry from setupSlider, in pixels; updateAdjustProgress places the value label
     * with it.
     */
    public int stepWidth;
    public int centerX;
    public int thumbSize;


    /**
     * Registers the launchers for the buy screen, image picking, cropping of an added image, photo
     * replacement and the text screen. It must run from onCreate, before the activity starts.
     */
    public final void registerLaunchers(){
        // The pro badge is hidden only on RESULT_OK while AppConfig.isPremium is set.
        buyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (AppConfig.isPremium) {
                        binding.stickerPanel.proBadge.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });


        // The picked image is decoded to screen size into SessionState.currentBitmap and passed to the
        // crop screen. An OK result there reaches addImageCropLauncher, which adds it through
        // addSticker(-2). AppConfig.isExternalActivityOpen is cleared only when a URI comes back.
        addImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == Activity.RESULT_OK) {

                    Intent data = result.getData();


                    if (data != null) {
                        if (data.getData() != null) {

                            AppConfig.isExternalActivityOpen = false;
                            SessionState.savedImagePath = data.getData().toString();
                            try {

                                SessionState.currentBitmap = ScreenUtils.decodeScaledBitmap(ProPhotoEditing.this, Uri.parse(SessionState.savedImagePath), screenWidth, screenHeight);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (SessionState.currentBitmap != null) {
                                SessionState.cropRequested = true;
                                Intent intent = new Intent(ProPhotoEditing.this, CropImageActivitySqurePic.class);
                                addImageCropLauncher.launch(intent);
                            } else {
                                Toast.makeText(ProPhotoEditing.this, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });

        addImageCropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                if (resultCode == Activity.RESULT_OK) {

                    // The crop result comes back through SessionState.currentBitmap.
                    // addSticker(-2) moves it into the new sticker and clears it.
                    if (SessionState.currentBitmap != null) {
                        addSticker(-2);
                    } else {

                        Toast.makeText(ProPhotoEditing.this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Replaces the photo. The picked image is decoded to at most screen size into
        // SessionState.currentBitmap and passed to the crop screen through cropLauncher, whose
        // callback handles the result. A null decode or any exception stops with a toast before
        // cropping.
        changeImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (data.getData() != null) {
                            AppConfig.isExternalActivityOpen = false;
                            SessionState.imageUri = data.getData();
                            if (SessionState.imageUri != null) {
                                try {

                                    SessionState.currentBitmap = ScreenUtils.decodeScaledBitmap(ProPhotoEditing.this, SessionState.imageUri, screenWidth, screenHeight);

                                    if (SessionState.currentBitmap == null) {
                                        Toast.makeText(ProPhotoEditing.this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(ProPhotoEditing.this, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                SessionState.cropRequested = true;
                                Intent intent = new Intent(ProPhotoEditing.this, CropImageActivitySqurePic.class);
                                cropLauncher.launch(intent);
                            }
                        }
                    }
                }
            }
        });

        // Rebuilds a TextStyleInfo from the text screen's extras, using the listed defaults for
        // missing keys. It then either updates the last text view or adds a new, selected one, and
        // opens the text panel in text mode. A cancelled result clears pendingTextEdit and the
        // selection.
        textLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    if (data != null) {
                        Bundle bundle = data.getExtras();

                        TextStyleInfo textInfo = new TextStyleInfo();
                        textInfo.posX = bundle.getInt("X", 0);
                        textInfo.posY = bundle.getInt("Y", 0);

                        textInfo.width = bundle.getInt("wi", dpToPx(ProPhotoEditing.this, 200));
                        textInfo.height = bundle.getInt("he", dpToPx(ProPhotoEditing.this, 200));

                        textInfo.text = bundle.getString("text", "");
                        textInfo.fontName = bundle.getString("fontName", "");
                        textInfo.textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                        textInfo.textAlpha = bundle.getInt("tAlpha", 100);
                        textInfo.shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                        textInfo.shadowProg = bundle.getInt("shadowProg", 5);

                        textInfo.bgColor = bundle.getInt("bgColor", 0);
                        textInfo.bgDrawable = bundle.getString("bgDrawable", "0");
                        textInfo.bgAlpha = bundle.getInt("bgAlpha", 255);

                        textInfo.rotation = bundle.getFloat("rotation", 0);

                        textInfo.fontPosition = bundle.getInt("fontPosition", 0);

                            TextStickerView textStickerView = new TextStickerView(ProPhotoEditing.this);

                            // The edit path treats the last child of the container as the text
                            // being edited; the view built just above is then not added.
                            if (pendingTextEdit) {
                                pendingTextEdit = false;
                                ((TextStickerView) binding.editorArea.stickerContainer.getChildAt(binding.editorArea.stickerContainer.getChildCount() - 1)).setTextInfo(textInfo);
                            } else {
                                clearSelection();
                                binding.editorArea.stickerContainer.addView(textStickerView);
                                textStickerView.setTextInfo(textInfo);
                                textStickerView.listener = new TextStickerTouchListener(this, textStickerView);

                                // The new text becomes the target of the colour picker and the
                                // alpha slider.
                                selectedText = textStickerView;

                                textStickerView.setBorderVisibility(true);
                            }

                            // showPanel(1) hides the sticker adjust panel before the text panel is
                            // shown.
                            showPanel(1);
                            binding.textPanel.textLayout.setVisibility(View.VISIBLE);
                            setTextMode(true);
                    }
                } else {
                    pendingTextEdit = false;
                    clearSelection();
                }
            }
        });

    }

    @Override
    public final void onOptionSelected(int drawableIndex) {
    }

    @Override
    public final void onOtherAssetsLoaded(boolean success) {

    }

    /**
     * Each load callback refreshes its adapter only on success; the adapters hold the static lists
     * themselves.
     */
    @Override
    public final void onStickersLoaded(boolean success) {
        if (success) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * lightFxPending is cleared whatever the outcome, so Op_lightfx can mark a pending load again.
     */
    @Override
    public final void onEffectsLoaded(boolean success) {

        if(success){
            effectAdapter.notifyDataSetChanged();
        }
        lightFxPending=false;
    }

    @Override
    public final void onFiltersLoaded(boolean success) {
        if (success) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Working indices and their committed backups. 0 means none for beautify, filter and light
     * leak alike.
     */
    public int beautifyIndex = 0;
    public int beautifyBackup = 0;

    public int filterIndex = 0;
    public int filterIndexBackup = 0;

    public int leakIndex = 0;
    public int leakIndexBackup = 0;

    /**
     * true sends colour and alpha to the text, and false sends them to its background.
     */
    public boolean textMode = true;


    /**
     * Switches the text panel between text and background editing. It reads the selected text's
     * current colour and alpha for the chosen part. The colour goes back through updateTextColor,
     * and the alpha goes into the slider, whose listener writes it to the same part again. It then
     * swaps the tab backgrounds, so the active tab gets the black text colour and the other gets
     * the accent colour.
     */
    public final void setTextMode(boolean textMode) {
        if (textMode) {
            this.textMode = true;

            if (selectedText != null) {
                if (selectedText instanceof TextStickerView) {
                    try {
                        int color = ((TextStickerView) selectedText).getTextColor();
                        updateTextColor(color);

                        binding.textPanel.textAlphaSeekBar.setProgress(((TextStickerView) selectedText).getTextAlpha());
                    } catch (Exception ignored) {
                    }
                }
            }

            binding.textPanel.textTab.setBackgroundResource(R.drawable.ripple_effect_text);
            binding.textPanel.bgTab.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);


            try {
                binding.textPanel.textTab.setTextColor(getResources().getColor(R.color.black));
                binding.textPanel.bgTab.setTextColor(getResources().getColor(R.color.colorAccent));

            } catch (Exception ignored) {
            }
        } else {
            this.textMode = false;

            if (selectedText != null) {
                try {
                    if (selectedText instanceof TextStickerView) {
                        int color = ((TextStickerView) selectedText).getBgColor();
                        updateTextColor(color);

                        int alpha = ((TextStickerView) selectedText).getBgAlpha();
                        binding.textPanel.textAlphaSeekBar.setProgress(alpha);
                    }
                } catch (Exception ignored) {
                }
            }


            binding.textPanel.bgTab.setBackgroundResource(R.drawable.ripple_effect_text);
            binding.textPanel.textTab.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);

            try {
                binding.textPanel.bgTab.setTextColor(getResources().getColor(R.color.black));
                binding.textPanel.textTab.setTextColor(getResources().getColor(R.color.colorAccent));

            } catch (Exception ignored) {
            }
        }

    }


    /**
     * Takes the photo from SessionState.currentBitmap and scales it down to screen width, keeping the
     * aspect ratio, then clears SessionState.currentBitmap. screenWidth must already be set, which
     * setupContent does just before calling this.
     */
    public final void loadImage() {
        try {

            Bitmap tempBitmap = SessionState.currentBitmap;
            if (tempBitmap != null) {

                photoBitmap = tempBitmap;
            } else {
                Toast.makeText(ProPhotoEditing.this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_LONG).show();
                // finish() only schedules closing; execution continues, and the null check below
                // returns early.
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(ProPhotoEditing.this, "Your Device Has Low Memory Please Clear The Catch Data !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        try {

            if (photoBitmap == null) {

                Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
                finish();
                return;
            } else {
                if (photoBitmap.getWidth() > screenWidth) {
                    // Keeps the aspect ratio: a 4000 x 3000 photo on a 1080 px screen becomes 1080
                    // x 810, since 3000 * 1080 / 4000 = 810.
                    int ySize = photoBitmap.getHeight() * screenWidth / photoBitmap.getWidth();


                    photoBitmap = BitmapScaler.scale(photoBitmap, screenWidth, ySize);
                    // currentBitmap briefly points at the scaled copy before it is cleared below.
                    SessionState.currentBitmap = photoBitmap;
                }
            }

        } catch (Exception e) {

            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
            finish();
        }

        SessionState.currentBitmap = null;
        System.gc();
        if (photoBitmap == null || binding.editorArea.gpuImageView == null) {
            Toast.makeText(ProPhotoEditing.this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            CustomImageView imageView = binding.editorArea.gpuImageView;
            // The view's ratio is width over height, 1080 / 810 = 1.33 for the example above. The
            // layout request lets the surface resize to it.
            imageView.ratio = (float) photoBitmap.getWidth() / photoBitmap.getHeight();
            imageView.surfaceView.requestLayout();
            GpuImage gpuImage = imageView.gpuImage;
            GpuImageRenderer renderer = gpuImage.renderer;
            // The previous image is deleted on the GL thread, and the GpuImage's bitmap is dropped
            // before the new photo is set.
            renderer.runOnDraw(new DeleteImageRunnable(renderer));
            gpuImage.bitmap = null;
            gpuImage.requestRender();
            binding.editorArea.gpuImageView.setImageBitmap(photoBitmap);
        } catch (NullPointerException e) {
            Toast.makeText(ProPhotoEditing.this, "Can Not Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // previewImage holds a plain copy of the photo, which SavePhotoTask swaps in for the GPU
        // view while saving.
        com.bumptech.glide.Glide.with(this).load(photoBitmap).into(binding.editorArea.previewImage);
    }

    /**
     * True while a sticker pack is being downloaded or unpacked. addSticker and
     * onStickerPackSelected refuse to act while it is set, which keeps
     * StickerPackAdapter.selectedPosition fixed until the download completes.
     */
    public boolean downloading = false;
    /**
     * Identifier returned by the download builder; the Cancel click passes it to
     * DownloadQueue.cancel.
     */
    public int downloadId;

    /**
     * Extracts a downloaded pack, then reads its info.json, a JSON array of file names, into full
     * paths for the pack at StickerPackAdapter.selectedPosition. It installs those paths and shows
     * the sticker grid. The pack is found through the current selection, not through the file
     * arguments, so the selection must not change between the download and this call. Every
     * outcome clears downloading.
     */
    public final void unzipStickerPack(File zipFile, File location) {
        boolean unzip = true;

        try {
            zipArchiver.unzip(zipFile.getPath(), location.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            downloading = false;

            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            binding.stickerPanel.downloadStatusText.setText(getResources().getString(R.string._02));

            unzip = false;
        }

        if (unzip) {

            ArrayList<String> stickerspath = readStickerPaths(stickersDir.getPath() + "/" + stickerList.get(StickerPackAdapter.selectedPosition).name + "/info.json");

            // An empty or unreadable info.json keeps the pack's old list and reports the failure.
            if (stickerspath.size() >= 1) {
                stickerList.get(StickerPackAdapter.selectedPosition).stickers = stickerspath;
                StickerPackAdapter packAdapter = new StickerPackAdapter(ProPhotoEditing.this, StickerPackAdapter.selectedPosition, stickerList);
                binding.stickerPanel.stickerRecycler.setAdapter(packAdapter);
                binding.stickerPanel.downloadLayout.setVisibility(View.GONE);
                binding.stickerPanel.stickerRecycler.setVisibility(View.VISIBLE);
                binding.editorArea.loadingView.setVisibility(View.GONE);
                downloading = false;
                binding.stickerPanel.downloadStatusText.setText(getResources().getString(R.string._02));
            } else {
                downloading = false;
                Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                binding.stickerPanel.downloadStatusText.setText(getResources().getString(R.string._02));
            }
        }
    }

    /**
     * Downloads the selected pack's zip from the pack's path to <stickersDir>/<pack name>/.zip and
     * unpacks it on completion. The returned id is kept for cancelling.
     */
    public final void downloadStickerPack() {


        String url = stickerList.get(StickerPackAdapter.selectedPosition).path;
        String dirPath = stickersDir.getPath() + "/" + stickerList.get(StickerPackAdapter.selectedPosition).name;
        String fileName = ".zip";
        DownloadRequest request = new DownloadRequest(url, dirPath, fileName);
        DownloadBuilder builder = new DownloadBuilder(request);

        builder.startListener = new NoOpStartCancelListener(7);
        builder.pauseListener = new NoOpPauseProgressListener(3);
        builder.cancelListener = new StickerDownloadCancelListener();
        builder.progressListener = new DownloadProgressListener(this);
        // onError and onComplete both end with downloading cleared, either on the toast path or
        // through unzipStickerPack.
        downloadId = builder.start(new TaskCallback() {
            @Override
            public void onError() {
                downloading = false;
                Toast.makeText(ProPhotoEditing.this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
                binding.stickerPanel.downloadStatusText.setText(getResources().getString(R.string._02));
            }

            @Override
            public void onComplete() {

                try {
                    unzipStickerPack(new File(stickersDir, stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip"), new File(stickersDir, stickerList.get(StickerPackAdapter.selectedPosition).name));
                } catch (Exception e) {
                    e.printStackTrace();
                    downloading = false;

                    Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    binding.stickerPanel.downloadStatusText.setText(getResources().getString(R.string._02));
                }
            }
        });
    }

    /**
     * Resets all five beautify options to the default colour, then accents the one whose layout
     * matches. Any other layout leaves none accented.
     */
    public final void highlightBeautifyOption(LinearLayout option) {

        binding.beautifyPanel.noneIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.beautifyPanel.noneText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.beautifyPanel.autoIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.beautifyPanel.autoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.beautifyPanel.foodIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.beautifyPanel.foodText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.beautifyPanel.landscapeIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.beautifyPanel.landscapeText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.beautifyPanel.portraitIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.beautifyPanel.portraitText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        if (option == binding.beautifyPanel.noneLayout) {

            binding.beautifyPanel.noneIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.beautifyPanel.noneText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (option == binding.beautifyPanel.autoLayout) {

            binding.beautifyPanel.autoIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.beautifyPanel.autoText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (option == binding.beautifyPanel.foodLayout) {

            binding.beautifyPanel.foodIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.beautifyPanel.foodText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (option == binding.beautifyPanel.landscapeLayout) {

            binding.beautifyPanel.landscapeIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.beautifyPanel.landscapeText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (option == binding.beautifyPanel.portraitLayout) {

            binding.beautifyPanel.portraitIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.beautifyPanel.portraitText.setTextColor(getResources().getColor(R.color.colorAccent));

        }
    }

    /**
     * Only hides the borders; selectedText and selectedSticker still point at their views
     * afterwards.
     */
    public final void clearSelection() {
        if (selectedText != null) {
            if (selectedText instanceof TextStickerView) {
                ((TextStickerView) selectedText).setBorderVisibility(false);
            }
        }

        if (selectedSticker != null) {
            if (selectedSticker instanceof StickerView) {
                ((StickerView) selectedSticker).setBorderVisibility(false);
            }
        }
    }

    /**
     * Writes the bitmap as PNG, where the quality value is ignored, then asks the media scanner to
     * index the file. On a failure after the stream opens, it shows a toast, closes the stream and
     * throws a new IOException. An exception from opening the stream reaches the caller directly.
     */
    public final void saveBitmap(Bitmap bitmap, File outputFile) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(outputFile);

        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            MediaScannerConnection.scanFile(this, new String[]{outputFile.getAbsolutePath()}, null, new ProPhotoScanListener());

        } catch (Exception e) {

            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            outputStream.close();
            throw new IOException();
        }
    }

    /**
     * Moves the slider and the value label. The label reads progress minus 6 for exposure and
     * temperature, and the raw progress otherwise. Its left margin is centerX - thumbSize +
     * (progress - 6) * stepWidth. With centerX 540, thumb 90 and step 75, progress 8 gives 600 and
     * progress 0 gives 0.
     */
    public final void updateAdjustProgress(int progress) {
        try {
            binding.adjustPanel.adjustSeekBar.setProgress(progress);

            if (adjustTarget == 1) {
                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress - 6));
            } else if (adjustTarget == 2) {

                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress));
            } else if (adjustTarget == 3) {

                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress));
            } else if (adjustTarget == 4) {

                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress));
            } else if (adjustTarget == 5) {

                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress));
            } else if (adjustTarget == 6) {


                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress - 6));
            } else if (adjustTarget == 7) {

                binding.adjustPanel.adjustValueText.setText(String.valueOf(progress));
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.adjustPanel.adjustValueText.getLayoutParams();
            int leftMargin = centerX - thumbSize + (progress - 6) * stepWidth;

            // 5 dp rounded to pixels, which is 15 at density 3.
            int topMargin = (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);
            int right = 0;
            int bottom = 0;
            lp.setMargins(leftMargin, topMargin, right, bottom);
            binding.adjustPanel.adjustValueText.setLayoutParams(lp);
        } catch (Exception e) {
            System.gc();
            Toast.makeText(ProPhotoEditing.this, "Low Memory Detected Please Clear Catch Data !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets all seven adjust icons to the default colour, then accents the target.
     */
    public final void highlightAdjustLabel(ImageView target) {

        binding.adjustPanel.contrastIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.adjustPanel.exposureIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.adjustPanel.highlightIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.adjustPanel.shadowIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.adjustPanel.sharpnessIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.adjustPanel.temperatureIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.adjustPanel.vignetteIcon.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);

        target.setColorFilter(ContextCompat.getColor(ProPhotoEditing.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Working adjustment values set from the step slider. Exposure and temperature are neutral at
     * 6, and the others at 0; applyFilters leaves a filter out while its value is neutral.
     */
    public int contrast = 0;
    public int exposure = 6;

    public int sharpness = 0;
    public int highlight = 0;
    public int shadow = 0;
    public int temperature = 6;

    public int adjustTarget = 0;
    public int vignette = 0;

    /**
     * Committed adjustment values. doneadjust copies the working values into them, and closeadjust
     * or the back key copies them back.
     */
    public int contrastBackup = 0;
    public int exposureBackup = 6;

    public int highlightBackup = 0;
    public int shadowBackup = 0;
    public int sharpnessBackup = 0;
    public int temperatureBackup = 6;
    public int vignetteBackup = 0;


    /**
     * LUT intensity, 0.1 per intensity-slider step; 1.0 matches slider progress 10.
     */
    public float filterIntensity = 1.0f;
    public float filterIntensityBackup = 1.0f;

    /**
     * Leak orientation: rotation 1 to 4 plus the two flips. Only rotation has a backup.
     */
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    public int leakRotation = 1;
    public int leakRotationBackup = 1;

    /**
     * Blend mode of the light leak, 0 to 3. It is set from the effect item on selection and cycled
     * by the blend button.
     */
    public int leakBlend = 0;
    public int leakBlendBackup = 0;


    /**
     * Hides every panel, the main menu, the options and tools panels, and the toolbar. With null,
     * it brings back the main menu and toolbar with the slide animation. Otherwise it shows only
     * the given panel and leaves the toolbar hidden. slideUpAnimation must be loaded before the
     * first call, which onCreate does.
     */
    public final void hideAllPanels(LinearLayout newPanel) {

        binding.mainMenu.setVisibility(View.GONE);
        binding.beautifyPanel.beautifyLayout.setVisibility(View.GONE);
        binding.textPanel.textLayout.setVisibility(View.GONE);
        binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.GONE);
        binding.toolbar.toolbarPanel.setVisibility(View.GONE);
        binding.stickerPanel.stickerLayout.setVisibility(View.GONE);
        binding.effectInfoPanel.infoLayout.setVisibility(View.GONE);
        binding.adjustPanel.adjustLayout.setVisibility(View.GONE);
        binding.filterPanel.filterLayout.setVisibility(View.GONE);
        binding.optionsPanel.setVisibility(View.GONE);
        binding.toolsPanel.setVisibility(View.GONE);
        binding.lightFxPanel.lightFxLayout.setVisibility(View.GONE);
        if (newPanel == null) {
            binding.mainMenu.setVisibility(View.VISIBLE);
            binding.toolbar.toolbarPanel.setVisibility(View.VISIBLE);
            binding.mainMenu.startAnimation(slideUpAnimation);
        } else {
            newPanel.startAnimation(slideUpAnimation);
            newPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the effect info, adjust, filter and light fx panels and the main menu, and keeps the
     * toolbar visible. It also hides the panel of the other kind: type 0 hides the text panel, and
     * any other type hides the sticker adjust panel. Showing the wanted panel is left to the
     * caller.
     */
    public final void showPanel(int type) {
        binding.effectInfoPanel.infoLayout.setVisibility(View.GONE);
        binding.mainMenu.setVisibility(View.INVISIBLE);
        binding.toolbar.toolbarPanel.setVisibility(View.VISIBLE);
        binding.adjustPanel.adjustLayout.setVisibility(View.GONE);
        binding.filterPanel.filterLayout.setVisibility(View.GONE);
        binding.lightFxPanel.lightFxLayout.setVisibility(View.GONE);

        if (type == 0) {
            binding.textPanel.textLayout.setVisibility(View.GONE);
        } else {
            binding.stickerAdjustPanel.stickerAdjustLayout.setVisibility(View.GONE);
        }

    }

    public int screenWidth;
    public int screenHeight;
    /**
     * Set while a remote effect load runs, and cleared by onEffectsLoaded.
     */
    public boolean lightFxPending=false;

    /**
     * Moves the alpha and hue sliders to the selected sticker's stored values, so their listeners
     * start from what the sticker already has.
     */
    public final void syncStickerSliders() {
        if (selectedSticker instanceof StickerView) {

            binding.stickerAdjustPanel.alphaSeekBar.setProgress(((StickerView) selectedSticker).getAlphaProg());
            binding.stickerAdjustPanel.hueSeekBar.setProgress(((StickerView) selectedSticker).getHueProg());


        }
    }

    /**
     * Reads a JSON array of file names and joins each name with the directory of the pack at
     * StickerPackAdapter.selectedPosition, not with the file's own directory. A parse failure
     * yields an empty list, which callers treat as an error.
     */
    public final ArrayList<String> readStickerPaths(String fileName) {
        ArrayList<String> arrayList = new ArrayList<>();
        String jsonString = TextFileReader.readFile(fileName);
        try {
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(stickersDir.getPath() + "/" + stickerList.get(StickerPackAdapter.selectedPosition).name + "/" + jsonArray.get(i).toString());
            }

            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Lists an asset folder as paths of the form <path>/<name>. An IOException or a null listing
     * gives an empty list.
     */
    public final ArrayList<String> listAssetFiles(String path) {
        ArrayList<String> filelist = new ArrayList<>();
        String[] items;
        try {

            items = getAssets().list(path);
            if (items != null) {
                for (String item : items) {
                    filelist.add(path + File.separator + item);
                }
                return filelist;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return filelist;
    }

    /**
     * Builds the bundled filter list by pairing the two asset listings by position, named FL-1
     * onward. It returns null with a toast when the counts differ.
     */
    public final ArrayList<FilterItem> buildFilterList() {
        ArrayList<FilterItem> filterList = null;

        ArrayList<String> thumblist = listAssetFiles("filterthumbs2");
        ArrayList<String> filterslist = listAssetFiles("filters");

        if (filterslist.size() == thumblist.size()) {

            filterList = new ArrayList<>();

            for (int j = 0; j < filterslist.size(); j++) {
                filterList.add(new FilterItem("FL-" + (j + 1), filterslist.get(j), thumblist.get(j)));
            }

        } else {
            Toast.makeText(ProPhotoEditing.this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
        }

        return filterList;
    }

    /**
     * Builds one light leak per asset file, named Leak-1 onward, each with blend type 1 and no
     * thumbnail. It returns null with a toast when the folder is empty.
     */
    public final ArrayList<EffectItem> buildEffectList() {
        ArrayList<EffectItem> effectList = null;

        ArrayList<String> leakslist = listAssetFiles("leaks");

        if (leakslist.size() > 0) {

            effectList = new ArrayList<>();

            for (int j = 0; j < leakslist.size(); j++) {
                effectList.add(new EffectItem(1, "Leak-" + (j + 1), leakslist.get(j), null));
            }

        } else {
            Toast.makeText(ProPhotoEditing.this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
        }

        return effectList;
    }


    /**
     * Switches to another filter unless a load is in flight or that filter is already chosen. busy
     * is set before the slider is reset to 10, so the slider listener skips its own apply;
     * loadFilter then applies once with intensity 1.0.
     */
    @Override
    public final void onFilterSelected(int position) {
        if (!busy) {
            if (filterIndex != position) {
                busy = true;
                if (position == 0) {
                    binding.filterPanel.intensitySeekBar.setVisibility(View.INVISIBLE);
                } else {
                    binding.filterPanel.intensitySeekBar.setVisibility(View.VISIBLE);
                }
                binding.editorArea.loadingView.setVisibility(View.VISIBLE);
                filterIntensity = 1.0f;

                binding.filterPanel.intensitySeekBar.setProgress(10);
                filterIndex = position;
                filterAdapter.notifyDataSetChanged();
                loadFilter(filterIndex);

            }
        }
    }


    /**
     * Same guard as onFilterSelected. The blend mode comes from the chosen item, while rotation
     * and flips carry over from the previous leak.
     */
    @Override
    public final void onEffectSelected(int position) {
        if (!busy) {
            if (leakIndex != position) {
                busy = true;

                binding.editorArea.loadingView.setVisibility(View.VISIBLE);
                leakBlend = effectList.get(position).blendType;
                leakIndex = position;
                effectAdapter.notifyDataSetChanged();
                loadEffect(leakIndex);

            }
        }
    }

    /**
     * Scrolls the pack strip like the filter strip, then shows the chosen pack; it refuses while a
     * download runs. Bundled packs show their grid at once. A downloaded pack with both info.json
     * and .zip present is read from disk. Otherwise the download layout appears with the pack's
     * name and a preview. The preview comes from a cached a (1).png when present, or else is
     * loaded from the pack's preview with BitmapSaveCallback given that file.
     */
    @Override
    public final void onStickerPackSelected(int position) {
        if (downloading) {
            Toast.makeText(ProPhotoEditing.this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (stickerLayoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    scroller.setTargetPosition(0);
                } else if (position == 1) {
                    scroller.setTargetPosition(0);
                } else {
                    scroller.setTargetPosition(position - 1);
                }
            } else if (stickerLayoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    scroller.setTargetPosition(0);
                } else if (position == 1) {
                    scroller.setTargetPosition(0);
                } else if (position == 2) {
                    scroller.setTargetPosition(position - 1);
                } else {
                    scroller.setTargetPosition(position - 2);
                }
            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    scroller.setTargetPosition(0);
                } else if (position == 1) {
                    scroller.setTargetPosition(0);
                } else {
                    scroller.setTargetPosition(position - 1);
                }
            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    scroller.setTargetPosition(0);
                } else if (position == 1) {
                    scroller.setTargetPosition(0);
                } else if (position == 2) {
                    scroller.setTargetPosition(position - 1);
                } else {
                    scroller.setTargetPosition(position - 2);
                }
            } else if (stickerLayoutManager.findLastVisibleItemPosition() + 1 == position) {
                scroller.setTargetPosition(position + 1);
            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                scroller.setTargetPosition(position + 2);
            } else if (stickerLayoutManager.findLastVisibleItemPosition() == position) {
                scroller.setTargetPosition(position + 1);
            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() == position) {
                scroller.setTargetPosition(position + 1);
            }
            try {
                stickerLayoutManager.startSmoothScroll(scroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(ProPhotoEditing.this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }

        // packs bundled in the assets come first, the rest are downloaded
        if (position <= SessionState.assetPackCount - 1) {
            StickerPackAdapter.selectedPosition = position;
            binding.stickerPanel.downloadLayout.setVisibility(View.GONE);
            binding.stickerPanel.stickerRecycler.setVisibility(View.VISIBLE);
            StickerPackAdapter packAdapter = new StickerPackAdapter(ProPhotoEditing.this, position, stickerList);
            binding.stickerPanel.stickerRecycler.setAdapter(packAdapter);
            StickerAdapter.selectedPosition = position;
            stickerAdapter.notifyDataSetChanged();
        } else {
            binding.stickerPanel.previewProgress.setVisibility(View.VISIBLE);
            StickerAdapter.selectedPosition = position;
            stickerAdapter.notifyDataSetChanged();
            StickerPackAdapter.selectedPosition = position;
            StickerAdapter.selectedPosition = position;
            File infoFile = new File(stickersDir, stickerList.get(StickerPackAdapter.selectedPosition).name + "/info.json");
            File zipFile = new File(stickersDir, stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip");
            if (infoFile.exists() && zipFile.exists()) {
                // downloading is held only while the cached list is read, which blocks other
                // sticker actions meanwhile.
                downloading = true;
                binding.stickerPanel.downloadLayout.setVisibility(View.GONE);
                binding.stickerPanel.stickerRecycler.setVisibility(View.VISIBLE);
                ArrayList<String> stickerspath = readStickerPaths(infoFile.getPath());
                if (stickerspath.size() >= 1) {
                    stickerList.get(position).stickers = stickerspath;
                    StickerPackAdapter packAdapter = new StickerPackAdapter(ProPhotoEditing.this, position, stickerList);
                    binding.stickerPanel.stickerRecycler.setAdapter(packAdapter);
                } else {
                    Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }
                binding.stickerPanel.downloadStatusText.setText(getResources().getString(R.string._02));
                downloading = false;
            } else {
                binding.stickerPanel.downloadStatusText.setVisibility(View.VISIBLE);
                binding.stickerPanel.downloadLayout.setVisibility(View.VISIBLE);
                binding.stickerPanel.stickerRecycler.setVisibility(View.GONE);
                int packIndex = StickerPackAdapter.selectedPosition;
                binding.stickerPanel.packNameText.setText(stickerList.get(packIndex).name);
                binding.stickerPanel.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                binding.stickerPanel.downloadButton.setText(getResources().getString(R.string.download));
                // The pack folder is created before the preview file inside it is checked or
                // handed on.
                new File(stickersDir.getPath(), stickerList.get(packIndex).name).mkdir();
                File previewFile = new File(stickersDir.getPath() + "/" + stickerList.get(packIndex).name + "/a (1).png");
                if (previewFile.exists()) {
                    com.bumptech.glide.Glide.with(this).load(previewFile.getPath()).transition(GlideOptionsHelper.fadeTransition()).into(binding.stickerPanel.packPreview);
                    binding.stickerPanel.previewProgress.setVisibility(View.GONE);
                } else {
                    com.bumptech.glide.Glide.with(this).asBitmap().load(stickerList.get(packIndex).preview).listener(new BitmapSaveCallback(this, previewFile)).into(binding.stickerPanel.packPreview);
                }
            }
        }
    }

    /**
     * Saves the edited image in three steps. onPreExecute renders the filtered photo off screen
     * into a still bitmap, shows it in place of the GPU view and blocks touches. doInBackground
     * captures captureLayout and writes it as a PNG. onPostExecute restores the views and touches,
     * and opens SaveActivity on success.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SavePhotoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Starts true and is cleared only after a complete write, so any early exit counts as a
         * failure.
         */
        public boolean saveFailed = true;

        @Override
        protected void onPostExecute(Boolean success) {

            // Reads saveFailed rather than its argument, which carries the same value.
            binding.editorArea.gpuImageView.setVisibility(View.VISIBLE);
            binding.toolbar.toolbarLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(ProPhotoEditing.this).load(photoBitmap).into(binding.editorArea.previewImage);
            savedBitmap = null;
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            if (!saveFailed) {
                Intent intent = new Intent(ProPhotoEditing.this, SaveActivity.class);
                openActivity(0, ProPhotoEditing.this, intent);
            } else {
                Toast.makeText(ProPhotoEditing.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            clearSelection();
            binding.toolbar.toolbarLayout.setVisibility(View.GONE);
            binding.filterPanel.intensitySeekBar.setVisibility(View.INVISIBLE);

            // render the filtered photo off screen so it can stand in for the live view while saving
            GpuImage gpuImage = binding.editorArea.gpuImageView.getGPUImage();
            Bitmap currentBitmap = gpuImage.bitmap;
            // The live view is redrawn first only when the GpuImage is attached to a surface view
            // or a texture view.
            if (gpuImage.surfaceView != null || gpuImage.textureView != null) {
                GpuImageRenderer renderer = gpuImage.renderer;
                renderer.runOnDraw(new DeleteImageRunnable(renderer));
                gpuImage.renderer.runOnDraw(new NotifyFilterRunnable(gpuImage));
                // The main thread blocks here until the filter object is notified.
                synchronized (gpuImage.filter) {
                    gpuImage.requestRender();
                    try {
                        gpuImage.filter.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The offscreen renderer copies the live flip settings and scale type, uses normal
            // rotation, and draws at the size of the current photo bitmap.
            GpuImageRenderer offscreenRenderer = new GpuImageRenderer(gpuImage.filter);
            offscreenRenderer.flipHorizontal = gpuImage.renderer.flipHorizontal;
            offscreenRenderer.flipVertical = gpuImage.renderer.flipVertical;
            offscreenRenderer.rotation = Rotation.NORMAL;
            offscreenRenderer.adjustImageScaling();
            offscreenRenderer.scaleType = gpuImage.scaleType;
            int width = currentBitmap.getWidth();
            int height = currentBitmap.getHeight();
            PixelBuffer buffer = new PixelBuffer(width, height);
            buffer.renderer = offscreenRenderer;
            // The offscreen renderer is set up and drawn only when the current thread's name
            // equals the buffer's thread name. Otherwise bitmap stays null, and the preview below
            // receives null.
            if (Thread.currentThread().getName().equals(buffer.threadName)) {
                buffer.renderer.onSurfaceCreated(buffer.gl, buffer.eglConfig);
                buffer.renderer.onSurfaceChanged(buffer.gl, width, height);
            }
            offscreenRenderer.runOnDraw(new SetImageRunnable(offscreenRenderer, currentBitmap));
            Bitmap bitmap;
            if (buffer.renderer == null || !Thread.currentThread().getName().equals(buffer.threadName)) {
                bitmap = null;
            } else {
                // Two draws run before the frame is copied into buffer.bitmap.
                buffer.renderer.onDrawFrame(buffer.gl);
                buffer.renderer.onDrawFrame(buffer.gl);
                buffer.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                GPUImageNativeLibrary.adjustBitmap(buffer.bitmap);
                bitmap = buffer.bitmap;
            }
            // After the capture, the filter is destroyed, the offscreen image is deleted, and the
            // EGL surface, context and display are released.
            gpuImage.filter.destroy();
            offscreenRenderer.runOnDraw(new DeleteImageRunnable(offscreenRenderer));
            buffer.renderer.onDrawFrame(buffer.gl);
            buffer.renderer.onDrawFrame(buffer.gl);
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            EGLContext noContext = EGL10.EGL_NO_CONTEXT;
            EGL10 egl = buffer.egl;
            EGLDisplay display = buffer.eglDisplay;
            egl.eglMakeCurrent(display, noSurface, noSurface, noContext);
            egl.eglDestroySurface(display, buffer.eglSurface);
            egl.eglDestroyContext(display, buffer.eglContext);
            egl.eglTerminate(display);
            GpuImageRenderer restoreRenderer = gpuImage.renderer;
            // The destroyed filter is set on the live renderer again, together with its bitmap, so
            // the on-screen view keeps working after the save.
            restoreRenderer.runOnDraw(new SetFilterRunnable(restoreRenderer, gpuImage.filter));
            Bitmap restoreBitmap = gpuImage.bitmap;
            if (restoreBitmap != null) {
                restoreRenderer.runOnDraw(new SetImageRunnable(restoreRenderer, restoreBitmap));
            }
            gpuImage.requestRender();

            binding.editorArea.gpuImageView.setVisibility(View.GONE);
            binding.savingText.setText(getResources().getString(R.string.saving_image));
            binding.savingOverlay.setVisibility(View.VISIBLE);
            // Touches stay blocked until onPostExecute clears this flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            try {
                binding.editorArea.previewImage.setImageBitmap(bitmap);
            } catch (Exception ignored) {
            }
        }

        /**
         * Captures captureLayout into a bitmap and writes it as Saved_<milliseconds>.png in the
         * app directory. SessionState.savedImagePath is set before the write, and saveFailed becomes
         * false only after the file is written and the scan is requested.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                savedBitmap = createBitmapFromLayout(binding.editorArea.captureLayout);
                // The millisecond timestamp gives each save its own file name.
                final String fileName = "Saved_" + System.currentTimeMillis() + ".png";

                try {
                    File appDir = StorageUtils.getAppDirectory(ProPhotoEditing.this);
                    // The app directory is created if missing; if that fails, the save counts as
                    // failed.
                    if (appDir.exists() || appDir.mkdirs()) {
                        SessionState.savedImagePath = appDir.getPath() + File.separator + fileName;
                        File outputFile = new File(SessionState.savedImagePath);
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        // try-with-resources closes the stream even when compress throws.
                        try (FileOutputStream out = new FileOutputStream(outputFile)) {
                            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        }
                        // The broadcast asks the media scanner to index the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
                        saveFailed = false;

                    } else {
                        saveFailed = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    saveFailed = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                saveFailed = true;
            }
            // Returns saveFailed, so true means failure.
            return saveFailed;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }
    }

    /**
     * savedBitmap holds the captured output only during a save, and onPostExecute clears it.
     * leakBitmap is the current light leak image.
     */
    public Bitmap savedBitmap, leakBitmap;
    /**
     * The working photo, scaled to screen width by loadImage. The crop action and the save preview
     * read it.
     */
    public Bitmap photoBitmap;
    public final ZipArchiver zipArchiver = new ZipArchiver();
    public PrefsHelper prefs;
    /**
     * Most recently selected sticker; like selectedText, clearSelection leaves it set. The
     * clearColorFilter case casts it to StickerView, so it must be set before that button is used.
     */
    public View selectedSticker;
    public Animation slideUpAnimation;

    /**
     * Inflates the layout and registers every result launcher first, then configures the shared
     * downloader and runs the setup steps. The order matters: setupListeners and assetLoader come
     * before setupContent, setupSlider sets centerX before setupPreview reads it, and
     * slideUpAnimation is loaded before hideAllPanels runs. Any exception during setup closes the
     * screen with a toast.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            binding = MainLayoutBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));


            registerLaunchers();
        } catch (Exception ignored){
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();

        }
        DefaultDownloadHandler httpClient = new DefaultDownloadHandler();
        // DownloaderConfig is a single shared instance. Its 30 s read and connect timeouts, HTTP
        // handler and database apply to every download queued afterwards, including filter, effect
        // and sticker downloads.
        DownloaderConfig downloaderConfig = DownloaderConfig.instance;
        downloaderConfig.readTimeout = 30_000;
        downloaderConfig.connectTimeout = 30_000;
        downloaderConfig.userAgent = "PRDownloader";
        downloaderConfig.httpClient = httpClient;
        downloaderConfig.database = new NoOpDownloadDatabase();
        // Initialises the download queue after the shared config is filled in.
        DownloadQueue.initialize();



        try {

            // showLoading runs first, so busy is set before the strips can receive taps.
            showLoading();


            setupListeners();
            assetLoader = new AssetLoader(this);

            setupContent();
            setupSlider();
            slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            setupPreview();
            hideAllPanels(null);
            stickersDir = new File(StorageUtils.getAppDirectory(ProPhotoEditing.this), ".stickers");
            stickersDir.mkdir();
            setupColors();
            highlightBeautifyOption(binding.beautifyPanel.noneLayout);

           
            // A static one-shot flag. When set, it is cleared, and the header, footer and info
            // actions are hidden for this instance of the screen.
            if (FaceActivity.returnedFromEditor) {
                FaceActivity.returnedFromEditor = false;
                binding.headerView.setVisibility(View.GONE);
                binding.footerView.setVisibility(View.GONE);
                binding.effectInfoPanel.infoActions.setVisibility(View.GONE);

            }

        } catch (Exception e) {

            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!! Sorry!!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Fills the three pickers from the rainbow colour arrays, each starting on its first colour.
     * textColors[0] is also the colour cleartextColorFilter restores.
     */
    public final void setupColors() {
        TypedArray rainbow = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        overlayColors = new int[rainbow.length()];
        for (int i = 0; i < rainbow.length(); i++) {
            // Entries that are not colours read as 0.
            overlayColors[i] = rainbow.getColor(i, 0);
        }
        rainbow.recycle();

        TypedArray rainbow2 = getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        stickerColors = new int[rainbow2.length()];
        for (int i = 0; i < rainbow2.length(); i++) {
            stickerColors[i] = rainbow2.getColor(i, 0);
        }
        rainbow2.recycle();

        TypedArray rainbow3 = getApplication().getResources().obtainTypedArray(R.array.rainbow3);
        textColors = new int[rainbow3.length()];
        for (int i = 0; i < rainbow3.length(); i++) {
            textColors[i] = rainbow3.getColor(i, 0);
        }
        rainbow3.recycle();


        overlayColorPicker = findViewById(R.id.horizontalPicker);
        stickerColorPicker = findViewById(R.id.horizontalPicker2);
        textColorPicker = findViewById(R.id.horizontalPicker_text);


        overlayColorPicker.setColors(overlayColors);
        overlayColorPicker.setSelectedColor(overlayColors[0]);
        overlayColorPicker.setOnColorChangedListener(new ResourceDownloadListener(this));

        stickerColorPicker.setColors(stickerColors);
        stickerColorPicker.setSelectedColor(stickerColors[0]);
        stickerColorPicker.setOnColorChangedListener(new StickerColorListener(this));

        textColorPicker.setColors(textColors);
        textColorPicker.setSelectedColor(textColors[0]);
        textColorPicker.setOnColorChangedListener(new com.applovin.exoplayer2.a.EditorTextColorListener(this));


    }

    /**
     * Only forwards to the superclass; results reach this screen through the registered launchers.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the static selected positions so the next editor starts on the first item of each
     * strip; the static lists themselves are kept.
     */
    @Override
    public final void onDestroy() {

        photoBitmap = null;
        System.gc();
        FilterAdapter.selectedPosition = 0;
        EffectAdapter.selectedPosition = 0;
        StickerAdapter.selectedPosition = 0;
        StickerPackAdapter.selectedPosition = 0;

        super.onDestroy();
    }

    @Override
    public final void onPause() {

        super.onPause();
    }

    /**
     * SessionState.currentAction is set to 2 each time the screen resumes. The saving overlay left
     * by SavePhotoTask is hidden on return, for example from SaveActivity.
     */
    @Override
    public final void onResume() {

        super.onResume();
        SessionState.currentAction = 2;
        binding.savingOverlay.setVisibility(View.GONE);
    }

    /**
     * Shows the loading view and sets busy, which blocks filter and effect selection, then posts a
     * LoadingDoneRunnable to run after 1000 ms. The sticker panel starts on its grid, and premium
     * users don't see the pro badge.
     */
    public final void showLoading() {
        binding.editorArea.loadingView.setVisibility(View.VISIBLE);
        try {
            busy = true;
            final Handler handler = new Handler();
            handler.postDelayed(new app.click.LoadingDoneRunnable(this, 2), 1000L);
        } catch (Exception ignore) {
        }


        binding.stickerPanel.downloadLayout.setVisibility(View.GONE);
        binding.stickerPanel.stickerRecycler.setVisibility(View.VISIBLE);
        if (AppConfig.isPremium) {
            binding.stickerPanel.proBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPackListLoaded(boolean success) {

    }

  
}
