/*
 * Each test opens the editor through the crop screen with a 300 × 200 red photo. It then checks
 * the editor's state through the GPU filter chain and the editor's fields. stages() unwraps the
 * filter set on the GPUImageView: a GpuFilterGroup yields its list, and any other filter yields an
 * empty list. stage() returns the first entry of a given class, or null. Before each test the
 * static filter, effect and sticker lists and AppConfig.versions are reset and the content server
 * is started on 8765, because the editor fills those lists from bundled assets and appends server
 * entries in the background. Tests wait for that with waitFor.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import assetcallbacks.AssetLoadListener;
import com.applovin.exoplayer2.a.ResponseRouter;
import config.AppConfig;
import contentserver.ContentServer;
import gpufilters.ContrastFilter;
import gpufilters.ExposureFilter;
import gpufilters.GpuFilterGroup;
import gpufilters.HighlightShadowFilter;
import gpufilters.OverlayBlendFilter;
import gpufilters.LutFilter;
import gpufilters.LightenBlendFilter;
import gpufilters.SharpnessFilter;
import gpufilters.TemperatureFilter;
import gpufilters.VignetteFilter;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import network.FilterRequest;
import utils.SessionState;
import utils.StorageUtils;
import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.fight.ResourceApiData.ResourceDownload;
import sticker.StickerView;
import textsticker.TextStickerView;

/** The photo editor's jobs, each from the screen opened the way the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProPhotoEditingTest {
    /**
     * Set by open() and read by the helpers, so every test calls open() before using them.
     */
    private ProPhotoEditing editor;

    @Before
    public void setUp() throws Exception {
        ContentServer.start(8765);
        // Replaced with new empty lists so that entries loaded in an earlier test don't carry
        // over.
        ProPhotoEditing.filterList = new ArrayList<>();
        ProPhotoEditing.effectList = new ArrayList<>();
        ProPhotoEditing.stickerList = new ArrayList<>();
        AppConfig.versions.clear();
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each round and stops early once it holds. Up to 500 rounds
        // drain the looper and sleep 10 ms; if the condition is still false at the end, the final
        // assertTrue fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Bitmap solid(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Home's action 2: the picked photo goes through the crop screen, which opens the editor. */
    private ProPhotoEditing open() {
        // Action 2 makes the crop screen's done button open ProPhotoEditing.
        SessionState.currentAction = 2;
        SessionState.currentBitmap = solid(Color.RED, 300, 200);
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        // Done without any drag keeps the whole picture.
        crop.findViewById(R.id.crop_done).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ProPhotoEditing.class.getName(), next.getComponent().getClassName());
        editor = Robolectric.buildActivity(ProPhotoEditing.class, next).setup().get();
        // Two seconds of looper time lets delayed setup tasks run before a test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return editor;
    }

    private List<GPUImageFilter> stages() {
        Object filter = editor.binding.editorArea.gpuImageView.getFilter();
        // For example, a beautify mode puts a group whose first entry is a LutFilter; with no
        // group set, every stage() lookup returns null.
        return filter instanceof GpuFilterGroup ? ((GpuFilterGroup) filter).getFilters() : new ArrayList<>();
    }

    private <T> T stage(Class<T> type) {
        for (GPUImageFilter f : stages()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    private void tapItem(RecyclerView list, int position) {
        // Measures and lays out the list at 1000 × 300 px so its holders exist without a window.
        // Sticker holders are tapped on their image view, and other holders on their item view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View target = holder instanceof adapters.StickerPackAdapter.StickerHolder
                ? ((adapters.StickerPackAdapter.StickerHolder) holder).image : holder.itemView;
        target.performClick();
    }

    @Test
    public void filtersApplyWithIntensityAndDownloadFromServer() throws Exception {
        open();
        // Bundled filter paths are numbered from 1, so index 32 is filter33.png.
        assertEquals("filters/filter33.png", ProPhotoEditing.filterList.get(32).path);
        click(R.id.Op_filter);
        tapItem(editor.binding.filterPanel.filterRecycler, 2);
        assertEquals(2, editor.filterIndex);
        // A newly chosen filter applies its LUT at full intensity; seek progress 4 gives 0.4, that
        // is progress / 10.
        assertEquals(1.0f, stage(LutFilter.class).intensity, 0.001f);
        editor.binding.filterPanel.intensitySeekBar.setProgress(4);
        assertEquals(0.4f, stage(LutFilter.class).intensity, 0.001f);
        // the list from the content server is appended; its filters download on first use
        waitFor(() -> ProPhotoEditing.filterList.size() == 36);
        // Entry 34 comes from the server list. Choosing it downloads the filter into .filters
        // under the app directory and sets filterBitmap; busy clears when that is done.
        editor.onFilterSelected(34);
        waitFor(() -> !editor.busy);
        assertTrue(new File(StorageUtils.getAppDirectory(editor), ".filters/filter2.png").exists());
        assertNotNull(editor.filterBitmap);
        assertNotNull(stage(LutFilter.class));

        // a list answer with another flag is told to the listener as a failed load
        List<String> told = new ArrayList<>();
        // A dynamic proxy records each listener call as the method name followed by its first
        // argument, so the test can assert exactly which callback was made.
        AssetLoadListener listener = (AssetLoadListener) Proxy.newProxyInstance(AssetLoadListener.class.getClassLoader(),
                new Class<?>[]{AssetLoadListener.class}, (proxy, method, args) -> {
                    told.add(method.getName() + args[0]);
                    return null;
                });
        // A response whose flag is "0" must reach the listener only as onFiltersLoaded(false).
        new ResponseRouter(new FilterRequest(editor, listener), 0).onResponse("{\"flag\":\"0\"}");
        assertEquals(Collections.singletonList("onFiltersLoadedfalse"), told);
    }

    @Test
    public void adjustSlidersDoneKeepsCloseRestores() {
        open();
        click(R.id.Op_adjust);
        SeekBar slider = editor.binding.adjustPanel.adjustSeekBar;
        // Seven tool layouts, each paired with the filter class it adds; highlight and shadow both
        // add a HighlightShadowFilter.
        int[] layouts = {R.id.ivchangeexposureLL, R.id.ivchangecontrastLL, R.id.ivchangesharpenLL,
                R.id.ivchangehighlightLL, R.id.iveditshadowLL, R.id.ivchangetemperatureLL, R.id.ivchangevignetteLL};
        Class<?>[] stages = {ExposureFilter.class, ContrastFilter.class, SharpnessFilter.class,
                HighlightShadowFilter.class, HighlightShadowFilter.class, TemperatureFilter.class, VignetteFilter.class};
        for (int i = 0; i < layouts.length; i++) {
            click(layouts[i]);
            // At progress 9, exposure becomes 0.7 and contrast 1.9, the values asserted below.
            slider.setProgress(9);
            assertNotNull(stage(stages[i]));
        }
        assertEquals(0.7f, stage(ExposureFilter.class).exposure, 0.001f);
        assertEquals(1.9f, stage(ContrastFilter.class).contrast, 0.001f);
        assertEquals("9", ((TextView) editor.binding.adjustPanel.adjustValueText).getText().toString());
        // Done keeps the current values, so they become what close goes back to.
        click(R.id.doneadjust);
        click(R.id.Op_adjust);
        // Reopening the panel ties the slider to exposure again, which follows it live.
        slider.setProgress(2);
        assertEquals(2, editor.exposure);
        // Close restores the values kept by done: exposure goes back to 9, and vignette stays 9.
        click(R.id.closeadjust);
        assertEquals(9, editor.exposure);
        assertEquals(9, editor.vignette);
    }

    @Test
    public void lightEffectsBlendRotateFlipAndDownload() throws Exception {
        open();
        // Bundled light-leak paths are also numbered from 1, so index 44 is leak45.png.
        assertEquals("leaks/leak45.png", ProPhotoEditing.effectList.get(44).path);
        click(R.id.Op_lightfx);
        // Choosing an effect adds a lighten blend, and the blend-type button swaps it for an
        // overlay blend.
        tapItem(editor.binding.lightFxPanel.effectRecycler, 3);
        assertEquals(3, editor.leakIndex);
        assertNotNull(stage(LightenBlendFilter.class));
        click(R.id.blendertype);
        assertNotNull(stage(OverlayBlendFilter.class));
        click(R.id.rotateLeaks);
        click(R.id.fliphorizontal);
        // After one rotate tap leakRotation reads 2, and the flip tap sets flipHorizontal.
        assertEquals(2, editor.leakRotation);
        assertTrue(editor.flipHorizontal);
        waitFor(() -> ProPhotoEditing.effectList.size() == 48);
        // Entry 46 comes from the server; choosing it downloads the leak, and the blend chosen
        // earlier (leakBlend 2) is kept.
        editor.onEffectSelected(46);
        waitFor(() -> !editor.busy);
        assertNotNull(editor.leakBitmap);
        assertEquals(2, editor.leakBlend);
    }

    @Test
    public void beautifyModes() {
        open();
        click(R.id.Op_beautify);
        int[] modes = {R.id.OP_auto, R.id.OP_food, R.id.OP_landscape, R.id.OP_portrait};
        // The modes are numbered 1 to 4 in button order; each sets overlayBitmap and puts a
        // LutFilter first in the chain.
        for (int i = 0; i < modes.length; i++) {
            click(modes[i]);
            assertEquals(i + 1, editor.beautifyIndex);
            assertNotNull(editor.overlayBitmap);
            assertTrue(stages().get(0) instanceof LutFilter);
        }
        // None sets index 0 and leaves the chain empty.
        click(R.id.OP_none);
        assertEquals(0, editor.beautifyIndex);
        assertTrue(stages().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickersBundledAndDownloadedAreAddedTintedAndDeleted() throws Exception {
        open();
        click(R.id.Op_sticker);
        RecyclerView stickers = editor.binding.stickerPanel.stickerRecycler;
        // The first bundled pack holds two stickers.
        assertEquals(2, stickers.getAdapter().getItemCount());
        tapItem(stickers, 0);
        StickerView sticker = (StickerView) editor.selectedSticker;
        assertEquals(sticker, editor.binding.editorArea.stickerContainer.getChildAt(0));
        editor.binding.stickerAdjustPanel.hueSeekBar.setProgress(90);
        editor.binding.stickerAdjustPanel.alphaSeekBar.setProgress(120);
        // Hue and alpha progress are stored on the selected sticker.
        assertEquals(90, sticker.getHueProg());
        assertEquals(120, sticker.getAlphaProg());
        editor.applyStickerColor(Color.BLUE);
        // A solid colour replaces the hue turn, so hue progress goes back to 0.
        assertEquals(0, sticker.getHueProg());
        // Draws the sticker at its layout-param size and checks that its centre is not fully
        // transparent after tint and alpha.
        Bitmap drawn = Bitmap.createBitmap(sticker.getLayoutParams().width, sticker.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        sticker.layout(0, 0, drawn.getWidth(), drawn.getHeight());
        sticker.draw(new Canvas(drawn));
        assertTrue(Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)) > 0);
        sticker.delete();
        assertEquals(0, editor.binding.editorArea.stickerContainer.getChildCount());
        // a pack from the content server downloads as a zip, unzips and shows
        waitFor(() -> ProPhotoEditing.stickerList.size() == 9);
        editor.onStickerPackSelected(7);
        assertEquals(View.VISIBLE, editor.binding.stickerPanel.downloadLayout.getVisibility());
        click(R.id.downloadstickers);
        waitFor(() -> !editor.downloading);
        assertEquals(2, stickers.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, stickers.getVisibility());
    }

    @Test
    public void addImageChangeImageAndCrop() throws Exception {
        open();
        // A 120 × 80 green PNG in the cache directory serves as the pick result for both add and
        // change.
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            solid(Color.GREEN, 120, 80).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pickResult = new Intent().setData(Uri.fromFile(picked));
        click(R.id.Op_addimage);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // no app here answers the pick action, so the editor asks for content instead
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, pickResult);
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        // A RESULT_OK from crop with no data adds the picked image as a sticker of type STICKER3.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("STICKER3", ((StickerView) editor.selectedSticker).getComponentInfo().type);

        click(R.id.Op_changeimage);
        Intent change = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, change.getAction());
        shadowOf(editor).receiveResult(change, Activity.RESULT_OK, pickResult);
        // The crop that follows the change pick is answered at once, after which the photo is the
        // green picture.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, editor.photoBitmap.getPixel(5, 5));

        click(R.id.Op_crop);
        Intent toCrop = shadowOf(editor).getNextStartedActivity();
        CropImageActivitySqurePic cropper = Robolectric.buildActivity(CropImageActivitySqurePic.class, toCrop).setup().get();
        // A calling activity makes the crop screen return a result, whose code is passed on to the
        // editor.
        shadowOf(cropper).setCallingActivity(new ComponentName(cropper, ProPhotoEditing.class));
        CropImageActivitySqurePicTest.dragCorner(cropper.cropView, 0.5f);
        cropper.findViewById(R.id.crop_done).performClick();
        shadowOf(editor).receiveResult(toCrop, shadowOf(cropper).getResultCode(), null);
        // Halving the 120 px width gives about 60, within 2 px, and the shared bitmap is left null
        // afterwards.
        assertEquals(60, editor.photoBitmap.getWidth(), 2);
        assertEquals(Color.GREEN, editor.photoBitmap.getPixel(5, 5));
        assertNull(SessionState.currentBitmap);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textComesBackPlacedStyledAndEditable() {
        open();
        click(R.id.Op_text);
        Intent toText = shadowOf(editor).getNextStartedActivity();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, toText).setup().get();
        text.textInput.setText("Fight");
        text.findViewById(R.id.textColorBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The colour is set on the field directly; the dialog is only checked for showing.
        text.textColor = Color.YELLOW;
        text.findViewById(R.id.doneText).performClick();
        Intent result = shadowOf(text).getResultIntent();
        assertEquals("Fight", result.getStringExtra("text"));
        // The returned text is placed as a new TextStickerView and becomes the selected text.
        shadowOf(editor).receiveResult(toText, Activity.RESULT_OK, result);
        TextStickerView placed = (TextStickerView) editor.selectedText;
        assertEquals("Fight", placed.info.text);
        assertEquals(Color.YELLOW, placed.getTextColor());
        // After this tap, colour changes go to the text background; with alpha progress 100, pixel
        // (4, 4) of the drawn text is plain blue.
        click(R.id.textBGeditorTV);
        editor.updateTextColor(Color.BLUE);
        editor.binding.textPanel.textAlphaSeekBar.setProgress(100);
        assertEquals(Color.BLUE, placed.getBgColor());
        Bitmap drawn = Bitmap.createBitmap(placed.getLayoutParams().width, placed.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        placed.layout(0, 0, drawn.getWidth(), drawn.getHeight());
        placed.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(4, 4));
        // a tap on the selected text opens the text screen on it again; its result updates it
        placed.listener.onEdit(placed);
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertEquals("Fight", again.getStringExtra("text"));
        // The result copies the outgoing extras and replaces the text with "KO"; the same view
        // updates, so the container still holds one child.
        shadowOf(editor).receiveResult(again, Activity.RESULT_OK, new Intent().putExtras(again).putExtra("text", "KO"));
        assertEquals("KO", placed.info.text);
        assertEquals(1, editor.binding.editorArea.stickerContainer.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textInDownloadedFontIsDrawnInThatFont() throws Exception {
        open();
        click(R.id.Op_text);
        Intent toText = shadowOf(editor).getNextStartedActivity();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, toText).setup().get();
        // More fonts opens the resource screen; once its download returns RESULT_OK, the text
        // screen is notified and the new font is the last entry in fontList.
        text.findViewById(R.id.moreFonts).performClick();
        Intent toDownload = shadowOf(text).getNextStartedActivity();
        ResourceDownload download = Robolectric.buildActivity(ResourceDownload.class, toDownload).setup().get();
        download.findViewById(R.id.downloadResource).performClick();
        waitFor(() -> shadowOf(download).getResultCode() == Activity.RESULT_OK);
        shadowOf(text).receiveResult(toDownload, Activity.RESULT_OK, null);
        LinearLayout fonts = text.findViewById(R.id.fontList);
        fonts.getChildAt(fonts.getChildCount() - 1).performClick();
        text.textInput.setText("Fight");
        text.findViewById(R.id.doneText).performClick();
        shadowOf(editor).receiveResult(toText, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        TextStickerView placed = (TextStickerView) editor.selectedText;
        Bitmap inFont = Bitmap.createBitmap(placed.getLayoutParams().width, placed.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        placed.layout(0, 0, inFont.getWidth(), inFont.getHeight());
        placed.draw(new Canvas(inFont));
        // Redraws after the font name is replaced and reapplied, into a bitmap of the same size;
        // the images must differ, which shows the downloaded font was used.
        placed.info.fontName = "";
        placed.setTextInfo(placed.info);
        Bitmap inDefault = Bitmap.createBitmap(inFont.getWidth(), inFont.getHeight(), Bitmap.Config.ARGB_8888);
        placed.draw(new Canvas(inDefault));
        assertFalse(inFont.sameAs(inDefault));
    }

    @Test
    public void infoPanelShowsAndResetsValues() {
        open();
        click(R.id.Op_adjust);
        // The info panel shows progress 8 as "2", and after a reset shows 6 as "0".
        editor.binding.adjustPanel.adjustSeekBar.setProgress(8);
        click(R.id.doneadjust);
        click(R.id.effectinfo);
        assertEquals(View.VISIBLE, editor.binding.effectInfoPanel.infoLayout.getVisibility());
        assertEquals("2", editor.binding.effectInfoPanel.exposureValue.getText().toString());
        click(R.id.infoexposerReset);
        // Reset sets exposure and its backup to 6, so a later close of the adjust panel keeps the
        // reset value.
        assertEquals(6, editor.exposure);
        assertEquals(6, editor.exposureBackup);
        assertEquals("0", editor.binding.effectInfoPanel.exposureValue.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesPictureAndOpensAfterSaveScreen() throws Exception {
        open();
        click(R.id.Op_sticker);
        tapItem(editor.binding.stickerPanel.stickerRecycler, 0);
        idle();
        click(R.id.saveImage);
        // Saving finishes in the background; peek waits without consuming the intent that the next
        // line reads.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(SaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved;
        try (java.io.InputStream in = new java.io.FileInputStream(SessionState.savedImagePath)) {
            saved = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertNotNull(saved);
        // Five pixels down at the top centre is uncovered red photo, while the centre holds the
        // sticker added above.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, 5));
        int stickerPixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(stickerPixel != Color.RED);
    }

    @Test
    public void backAsksBeforeLeavingAndProBadgeOpensPurchase() {
        open();
        // The pro badge starts BuyActivity at once. Back then shows a dialog, and its positive
        // button finishes the editor once the looper runs.
        click(R.id.stickerscount);
        assertEquals(BuyActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
