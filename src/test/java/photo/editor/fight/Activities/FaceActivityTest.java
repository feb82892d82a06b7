/*
 * Tests the face and sticker editor with native graphics. It covers bundled and server sticker
 * packs, adding, moving, scaling, tinting and deleting a sticker by touch, the frame panels and
 * back confirmation, handing the composed picture on and saving it, and the pro badge's purchase
 * flow. Results are checked by drawing the main frame into a bitmap and comparing pixels with
 * PHOTO, the photo's fill, and STICKER, the first bundled sticker's colour. Static state outlives
 * each activity, so setUp and tearDown reset it. waitFor advances the main looper while background
 * loading runs in real time.
 */
package photo.editor.fight.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import contentserver.ContentServer;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import utils.StorageUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.android.billingclient.api.BillingClientImpl;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import sticker.StickerView;
import sticker.StickerInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceActivityTest {
    /**
     * Fill colour of the test photo; a pixel equal to it shows photo that no sticker covers.
     */
    static final int PHOTO = 0xFF00C853;
    static final int STICKER = 0xFFE53935; // assets/stickers2/pack1/a1.png

    @Before
    public void setUp() {
        // Cleared so the activity builds its pack list again instead of reusing one left by an
        // earlier test.
        ProPhotoEditing.stickerList = null;
        FaceActivity.returnedFromEditor = false;
        AppConfig.isPremium = false;
    }

    @After
    public void tearDown() {
        AppConfig.isPremium = false;
        // Stops the local content server that the pack-download test starts.
        ContentServer.stop();
    }

    /** Opens the face editor with a 200 px photo the way the home screen does. */
    static FaceActivity open() throws InterruptedException {
        // 200 px square, so (100, 100) is the picture's centre in the save test.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        SessionState.currentBitmap = photo;
        FaceActivity a = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // Returns only once the progress overlay has gone, so tests start after the screen's
        // initial loading.
        waitFor(() -> a.progressLayout.getVisibility() == View.GONE);
        return a;
    }

    /**
     * Up to 500 rounds, each advancing the looper clock by 20 ms and then sleeping 10 ms of real
     * time so background threads can progress. That is about 10 s of looper time, after which it
     * throws "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same for every event, and the meta state is 0; views
        // here only use the positions.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * When start and end points are equal, the drag acts as a tap, which the sticker test uses to
     * reselect and to hit the delete handle.
     */
    static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Taps the stripe of colour index in a picker of count colours. */
    static void pick(View picker, int index, int count) {
        // Taps the middle of the stripe; with a 700 px picker and 7 colours, index 6 gives x = 6.5
        // × 700 / 7 = 650.
        float x = (index + 0.5f) * picker.getWidth() / count;
        touch(picker, MotionEvent.ACTION_DOWN, x, picker.getHeight() / 2f);
    }

    static int pixel(View view, float x, float y) {
        // Draws the view into a new bitmap of its own size, so x and y are view coordinates and
        // the result is the composed colour, with tint and alpha applied.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    static void click(RecyclerView list, int position) throws InterruptedException {
        // A RecyclerView only has holders for attached items, so it scrolls first and waits until
        // the holder for the position exists before clicking it.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bundledPacksShowAtOnceAndServerPacksDownload() throws Exception {
        // Serves files from stubs/content on port 8765, the same setup MainActivityTest uses.
        ContentServer.root = new File("stubs/content");
        ContentServer.start(8765);
        SessionState.currentBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ActivityController<FaceActivity> screen = Robolectric.buildActivity(FaceActivity.class).setup();
        FaceActivity a = screen.get();
        RecyclerView packs = a.findViewById(R.id.stickerListRecyclerview);
        RecyclerView grid = a.findViewById(R.id.stickerRecyclerview);
        // the seven bundled packs come first, and the first one's stickers show at once
        assertEquals("stickers2/pack7", ProPhotoEditing.stickerList.get(6).name);
        // The first bundled pack holds two stickers and its grid fills without any download.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Nine packs means the seven bundled ones plus two from the server list, reached below at
        // positions 7 and 8.
        waitFor(() -> packs.getAdapter().getItemCount() == 9);
        a.findViewById(R.id.Op_sticker_face).performClick();
        click(packs, 7);
        // A server pack that is not yet on disk shows the download layout with the pack's name in
        // place of the grid.
        assertEquals(View.VISIBLE, a.downloadLayout.getVisibility());
        assertEquals("pack1", a.infoText.getText().toString());
        a.downloadButton.performClick();
        // While a download runs, the same button reads Cancel.
        assertEquals("Cancel", a.downloadButton.getText().toString());
        // leaving and coming back while it downloads keeps the pack
        screen.pause().resume();
        // isDownloading clears once the download ends; the pause and resume above must not drop
        // it.
        waitFor(() -> !a.isDownloading);
        assertEquals(View.GONE, a.downloadLayout.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        click(grid, 1);
        // Tapping a sticker of the downloaded pack adds exactly one view to the container.
        assertEquals(1, a.stickerContainer.getChildCount());

        // a second tap cancels a running download
        click(packs, 8);
        a.downloadButton.performClick();
        // Checked right after the first tap, before the looper runs again, so the download is
        // still running when the second tap cancels it.
        assertTrue(a.isDownloading);
        a.downloadButton.performClick();
        assertFalse(a.isDownloading);
        assertEquals("Download", a.downloadButton.getText().toString());
    }

    @Test
    public void stickerIsAddedMovedScaledColouredAndDeleted() throws Exception {
        FaceActivity a = open();
        a.findViewById(R.id.Op_sticker_face).performClick();
        // Position 0 of the first bundled pack is the sticker whose colour is STICKER.
        click(a.findViewById(R.id.stickerRecyclerview), 0);
        assertEquals(1, a.stickerContainer.getChildCount());
        StickerView sticker = (StickerView) a.stickerContainer.getChildAt(0);
        StickerInfo info = sticker.getComponentInfo();
        assertEquals(View.VISIBLE, a.editStickersPanel.getVisibility());
        // Pixel reads are only meaningful once the new sticker has a size, so it waits for layout
        // first.
        waitFor(() -> sticker.getWidth() > 0);
        View frame = a.mainFrame;
        // The sticker's centre shows STICKER while the corner at (2, 2) still shows the photo.
        assertEquals(STICKER, pixel(frame, info.posX + info.width / 2f, info.posY + info.height / 2f));
        assertEquals(PHOTO, pixel(frame, 2, 2));

        // moved by its body
        float x = info.posX, y = info.posY;
        float cx = x + info.width / 2f, cy = y + info.height / 2f;
        // A drag from the centre by (20, 10) must move posX and posY by the same amount, within
        // half a pixel.
        drag(a.stickerContainer, cx, cy, cx + 20, cy + 10);
        assertEquals(x + 20, info.posX, 0.5f);
        assertEquals(y + 10, info.posY, 0.5f);

        // scaled by its corner handle, about its centre
        int width = info.width;
        cx = info.posX + info.width / 2f;
        cy = info.posY + info.height / 2f;
        // Drags the bottom-right corner from half a width past the centre to a full width past it,
        // doubling the distance. For example, with width 100 and posX 0, the centre is at 50 and
        // the corner moves from 100 to 150, so the width becomes 200 and the centre stays at 50.
        drag(a.stickerContainer, info.posX + info.width, info.posY + info.height, cx + info.width, cy + info.height);
        assertEquals(2 * width, info.width, 2);
        assertEquals(cx, info.posX + info.width / 2f, 1);
        // The view's own size follows info only after layout, so it waits before sampling pixels.
        waitFor(() -> sticker.getWidth() > 2 * width);
        float sx = info.posX + info.width / 2f, sy = info.posY + info.height / 2f;

        // tinted from the sticker picker, then from the overlay picker of the frame panel
        pick(a.stickerColorPicker, 6, a.primaryColors.length);
        // The tint must replace the sticker's colour exactly with the picked colour at the centre.
        assertEquals(a.primaryColors[6], pixel(frame, sx, sy));
        a.findViewById(R.id.Op_sticker_frames).performClick();
        waitFor(() -> a.overlayColorPicker.getWidth() > 0);
        // The overlay picker in the frame panel tints the selected sticker as well, overriding the
        // earlier colour.
        pick(a.overlayColorPicker, 4, a.secondaryColors.length);
        assertEquals(a.secondaryColors[4], pixel(frame, sx, sy));
        a.findViewById(R.id.closeframeediting).performClick();

        // hue turns the sticker's colours; the tint is cleared first
        a.findViewById(R.id.clearColorFilter).performClick();
        assertEquals(STICKER, pixel(frame, sx, sy));
        // At progress 180 the red-dominant sticker colour turns so that blue exceeds red.
        a.hueBar.setProgress(180);
        int turned = pixel(frame, sx, sy);
        assertTrue(Color.blue(turned) > Color.red(turned));

        // full transparency shows the photo through it
        a.alphaBar.setProgress(255);
        assertEquals(PHOTO, pixel(frame, sx, sy));

        // a tap selects it again; then its delete handle at the top-left corner removes it
        drag(a.stickerContainer, sx, sy, sx, sy);
        // (posX, posY) is exactly the sticker's top-left corner, where the delete handle sits.
        drag(a.stickerContainer, info.posX, info.posY, info.posX, info.posY);
        assertEquals(0, a.stickerContainer.getChildCount());
    }

    @Test
    public void framePanelsOpenAndCloseAndBackAsksFirst() throws Exception {
        FaceActivity a = open();
        a.findViewById(R.id.Op_sticker_frames).performClick();
        // The plain frames button shows both the panel and the overlay colour picker, and hides
        // the footer while it is open.
        assertEquals(View.VISIBLE, a.frameEditPanel.getVisibility());
        assertEquals(View.VISIBLE, a.overlayColorPicker.getVisibility());
        assertEquals(View.INVISIBLE, a.footer.getVisibility());
        a.findViewById(R.id.closeframeediting).performClick();
        assertEquals(View.GONE, a.frameEditPanel.getVisibility());
        assertEquals(View.VISIBLE, a.footer.getVisibility());

        a.findViewById(R.id.Op_sticker_cuteframes).performClick();
        assertEquals(View.VISIBLE, a.frameEditPanel.getVisibility());
        // The cute-frames panel opens without the overlay picker (INVISIBLE rather than GONE).
        assertEquals(View.INVISIBLE, a.overlayColorPicker.getVisibility());
        // back first closes the open panel
        a.findViewById(R.id.backedit).performClick();
        assertEquals(View.GONE, a.frameEditPanel.getVisibility());
        assertFalse(a.isFinishing());

        // With no panel open, back shows a confirmation dialog instead of finishing; the positive
        // button finishes once the looper runs.
        a.findViewById(R.id.backedit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void editMoreHandsThePictureOnAndSaveWritesIt() throws Exception {
        FaceActivity a = open();
        // Adds the first sticker directly, without opening the sticker panel.
        a.addSticker(0);
        waitFor(() -> a.stickerContainer.getChildAt(0).getWidth() > 0);

        // Edit-more composes photo and sticker into SessionState.currentBitmap, sets
        // returnedFromEditor and starts ProPhotoEditing.
        a.findViewById(R.id.ediMore).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProPhotoEditing.class.getName(), next.getComponent().getClassName());
        assertTrue(FaceActivity.returnedFromEditor);
        Bitmap handed = SessionState.currentBitmap;
        assertEquals(200, handed.getWidth());
        // The composed bitmap keeps the photo's 200 px width, and its centre is covered by the
        // sticker.
        assertEquals(STICKER, handed.getPixel(100, 100));

        a.findViewById(R.id.saveimage).performClick();
        // Saving finishes off the main thread; peek waits without consuming the intent, so the
        // next line can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(SessionState.savedImagePath);
        // The file goes straight into the app directory, not into a subfolder of it.
        assertEquals(StorageUtils.getAppDirectory(a).getPath(), saved.getParent());
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, picture.getWidth());
        assertEquals(STICKER, picture.getPixel(100, 100));
        assertEquals(PHOTO, picture.getPixel(2, 2));
        // the border of the selected sticker is not saved
        assertNotEquals(Color.WHITE, picture.getPixel(100, (int) ((StickerView) a.stickerContainer.getChildAt(0)).getComponentInfo().posY));
    }

    @Test
    public void proBadgeOpensPurchaseAndHidesOnlyWithPremium() throws Exception {
        FaceActivity a = open();
        // The sticker count view is the pro badge that these taps open the purchase screen from.
        TextView badge = a.stickerCountView;
        badge.performClick();
        Intent buy = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // A RESULT_OK while isPremium is still false leaves the badge visible.
        shadowOf(a).receiveResult(buy, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, badge.getVisibility());

        badge.performClick();
        buy = shadowOf(a).getNextStartedActivityForResult().intent;
        // A confirmed purchase on the purchase screen (the billing stand-in set to paid).
        BillingClientImpl.paidForTests = true;
        // Runs the purchase screen with the same intent while paidForTests is set, which sets
        // AppConfig.isPremium; the flag is then cleared so no later screen sees a paid state.
        Robolectric.buildActivity(BuyActivity.class, buy).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BillingClientImpl.paidForTests = false;
        shadowOf(a).receiveResult(buy, Activity.RESULT_OK, null);
        // With isPremium now set, the returned result hides the badge (INVISIBLE).
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
