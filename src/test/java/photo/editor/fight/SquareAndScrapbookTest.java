/*
 * Drives the square editor and the scrapbook screen end to end under Robolectric with native
 * graphics, so bitmap pixels are real and can be sampled. Each test seeds
 * SessionState.currentBitmap with a drawn picture, waits for the background view to get a
 * drawable, then clicks through the background options, answers the gallery and crop launches
 * through the shadow activity, saves, taps done, and backs out through the confirmation dialog.
 * The helpers advance the main looper, poll for the next started activity, lay out RecyclerViews
 * so their view holders exist before a tap, and write a PNG whose Uri is returned as the gallery
 * result.
 */
package photo.editor.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareAndScrapbookTest {

    /** The picture the crop screen hands on: red with a white square in its middle. */
    private static Bitmap picture() {
        // The picture is 200 by 120, wider than tall, so the equal width and height asserted for
        // the square container come from the screen and not from the input.
        Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        // The white rectangle spans x 80 to 120 and y 40 to 80, centred in the 200 by 120 picture;
        // its left edge sits at 40% of the width, just right of the 38% point that the blur check
        // samples.
        new Canvas(b).drawRect(80, 40, 120, 80, p);
        return b;
    }

    private static void idle() {
        // Moves the paused main looper one second of fake time ahead, running every posted or
        // delayed task that falls due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitForNext(Activity activity) throws InterruptedException {
        // Polls at most 100 times with a real 50 ms sleep each, about 5 seconds in all, so work
        // not driven by the main looper also gets wall-clock time; if no start appears, the
        // caller's getComponent call fails on a null intent.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void tapItem(RecyclerView list, int position) {
        // RecyclerView binds view holders only after measure and layout, so the list is given an
        // exact 1000 by 100 size first; findViewHolderForAdapterPosition returns null for a
        // position that was not laid out, and the click then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Uri galleryPicture() throws Exception {
        // The same file name is reused on every call, so a later pick overwrites the earlier PNG.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Answers the gallery, then the crop screen, the way they answer the screen's launchers. */
    private static void pickThroughCrop(Activity activity, Uri picked) {
        // getNextStartedActivity also removes the intent from the queue; answering the gallery
        // intent with the picked Uri is what makes the screen start the crop screen, which the
        // next call then finds.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        // The crop reply is RESULT_OK with an empty Intent, so it carries no data of its own.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void squareEditorBackgroundsBorderSaveDoneAndBack() throws Exception {
        // Seeded before the activity is built, since the screen reads it during setup; the wait
        // then covers the background being drawn later than setup returns.
        SessionState.currentBitmap = picture();
        SqurepicActivity square = Robolectric.buildActivity(SqurepicActivity.class).setup().get();
        EraserActivityTest.waitFor(() -> square.bgImageView.getDrawable() != null);
        assertEquals(square.squareContainer.getLayoutParams().width, square.squareContainer.getLayoutParams().height);

        square.blurSeekBar.setProgress(2);
        Bitmap blurred = ((android.graphics.drawable.BitmapDrawable) square.bgImageView.getDrawable()).getBitmap();
        // The white square bleeds into the red around it.
        int edge = blurred.getPixel(Math.round(blurred.getWidth() * 0.38f), blurred.getHeight() / 2);
        assertTrue(Color.green(edge) > 0 && Color.green(edge) < 255);

        square.findViewById(R.id.OP_color).performClick();
        assertEquals(View.VISIBLE, square.colorLayout.getVisibility());
        tapItem(square.colorList, 2);
        // A colour choice shows up as a colour filter on the background view.
        assertNotNull(square.bgImageView.getColorFilter());
        square.findViewById(R.id.OP_patturn).performClick();
        tapItem(square.patternList, 3);
        square.findViewById(R.id.OP_gradient).performClick();
        assertNotNull(square.gradientDrawable);
        int type = square.gradientType;
        square.randomGradientButton.performClick();
        // The random gradient button steps gradientType through 1 to 8: from 3 it goes to 4, and
        // from 8 it wraps round to 1, which is type % 8 + 1.
        assertEquals(type % 8 + 1, square.gradientType);

        square.findViewById(R.id.OP_bgs).performClick();
        square.addBgButton.performClick();
        Bitmap original = square.originalBitmap;
        pickThroughCrop(square, galleryPicture());
        // Bitmap does not override equals, so this compares identity: it proves only that a
        // different bitmap object was installed after the crop.
        assertNotEquals(original, square.originalBitmap);
        square.originalIconView.performClick();
        // Tapping the original icon makes the working bitmap the same as the original one.
        assertEquals(square.workingBitmap, square.originalBitmap);

        square.findViewById(R.id.OP_enhance).performClick();
        ((android.widget.SeekBar) square.findViewById(R.id.padding_seekbar)).setProgress(12);
        // Padding follows the seekbar progress one to one, in pixels: progress 12 gives left
        // padding 12.
        assertEquals(12, square.squareImageView.getPaddingLeft());
        tapItem(square.borderColorList, 1);
        // Border colour item 1 becomes the solid background of the image view, equal to colors[1].
        assertEquals(square.colors[1], ((ColorDrawable) square.squareImageView.getBackground()).getColor());

        square.saveButton.performClick();
        waitForNext(square);
        assertEquals(SaveActivity.class.getName(), shadowOf(square).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(SessionState.savedImagePath);
        // The saved file's width equals the square container's layout width, so the export is
        // drawn at the container's size and not at the picture's 200.
        assertEquals(square.squareContainer.getLayoutParams().width, saved.getWidth());

        square.doneButton.performClick();
        waitForNext(square);
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(square).getNextStartedActivity().getComponent().getClassName());
        // Done hands the result on through SessionState.currentBitmap before starting the photo
        // editor.
        assertNotNull(SessionState.currentBitmap);

        square.showPanel(null);
        square.onBackPressed();
        // With no panel passed to showPanel, the back press brings up the confirmation
        // AlertDialog; its positive button finishes the screen once the looper runs.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(square.isFinishing());
    }

    @Test
    public void scrapbookRatiosBackgroundsStickersSaveAndDone() throws Exception {
        SessionState.currentBitmap = picture();
        ScrapbookActivity scrap = Robolectric.buildActivity(ScrapbookActivity.class).setup().get();
        // Same seeding as the square test; the scrapbook shows its background in bgSquareImage.
        EraserActivityTest.waitFor(() -> scrap.bgSquareImage.getDrawable() != null);

        scrap.aspectRatioOption.performClick();
        scrap.findViewById(R.id.lll_16_9).performClick();
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) scrap.squarePicFrame.getLayoutParams();
        // Ratios are checked on the frame's layout params within 0.05: 16/9 is about 1.78 and 3/4
        // is 0.75, so each tap must resize the frame.
        assertEquals(16f / 9f, frame.width / (float) frame.height, 0.05f);
        scrap.findViewById(R.id.lll_3_4).performClick();
        frame = (FrameLayout.LayoutParams) scrap.squarePicFrame.getLayoutParams();
        assertEquals(3f / 4f, frame.width / (float) frame.height, 0.05f);

        scrap.blurOption.performClick();
        scrap.blurSeekBar.setProgress(1);
        scrap.colorOption.performClick();
        tapItem(scrap.colorRecycler, 0);
        // mode records the background kind: a colour tap gives 0, a pattern tap gives 2, and a
        // picked background gives 3 below.
        assertEquals(0, scrap.mode);
        scrap.patternOption.performClick();
        tapItem(scrap.patternRecycler, 5);
        assertEquals(2, scrap.mode);
        // The stored pattern index follows the tapped adapter position.
        assertEquals(5, scrap.selectedPatternIndex);
        scrap.gradientOption.performClick();
        assertTrue(scrap.gradientDrawable instanceof GradientDrawable);

        scrap.bgOption.performClick();
        scrap.addBgLayout.performClick();
        Bitmap before = scrap.sourceBitmap;
        pickThroughCrop(scrap, galleryPicture());
        assertNotEquals(before, scrap.sourceBitmap);
        assertEquals(3, scrap.mode);

        scrap.findViewById(R.id.addImage).performClick();
        SessionState.currentBitmap = null;
        pickThroughCrop(scrap, galleryPicture());
        // The add image button runs the same gallery and crop flow, but here the result becomes a
        // StickerView that is left selected.
        assertTrue(scrap.selectedView instanceof StickerView);
        StickerView sticker = (StickerView) scrap.selectedView;
        scrap.opacitySeekBar.setProgress(100);
        assertEquals(100, sticker.getAlphaProg());
        scrap.hueSeekBar.setProgress(90);
        // The opacity and hue seekbars act on the selected sticker, and its getters return the
        // same progress values.
        assertEquals(90, sticker.getHueProg());

        scrap.findViewById(R.id.lll_free).performClick();
        scrap.saveButton.performClick();
        waitForNext(scrap);
        assertEquals(SaveActivity.class.getName(), shadowOf(scrap).getNextStartedActivity().getComponent().getClassName());
        // The free ratio is chosen before saving; this only checks that a non-empty file was
        // written.
        assertTrue(new File(SessionState.savedImagePath).length() > 0);

        scrap.doneButton.performClick();
        waitForNext(scrap);
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(scrap).getNextStartedActivity().getComponent().getClassName());

        scrap.showOptionPanel(null);
        scrap.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button of the back dialog finishes the scrapbook after the looper runs.
        assertTrue(scrap.isFinishing());
    }
}
