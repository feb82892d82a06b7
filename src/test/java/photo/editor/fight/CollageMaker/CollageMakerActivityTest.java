/*
 * Robolectric tests that open CollageMakerActivity with generated one-colour pictures and check
 * what the collage draws after layout changes, piece edits, border, corner and padding settings,
 * background fills, saving and leaving. Each test starts from open, which writes the pictures,
 * sets the activity's static inputs and waits on the main looper until one piece per layout area
 * has loaded. Drawing is checked by exporting the collage view with CollageViewExporter.toBitmap
 * and sampling pixels, mostly at area centres, against the picture colours. Because the inputs are
 * static fields on the activity, they are set again before every build.
 */
package photo.editor.fight.CollageMaker;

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
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.handlers.CollageViewExporter;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import utils.SessionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.CustomCollage.CollageLayout;
import photo.editor.fight.CustomCollage.CollageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMakerActivityTest {
    /**
     * Nine distinct opaque colours, one per picture; open(n) indexes this array by picture, so n
     * above nine would run past its end, and the distinctness is what lets a set of sampled
     * colours prove each picture shows exactly once.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            0xFF800000, 0xFF008000, 0xFF000080};

    /**
     * Polls the condition up to 200 times; each round sleeps 20 ms of real time for background
     * work and advances the paused main looper by 50 ms so posted results get delivered. The final
     * assert fails the test if the condition is still false after about 4 seconds of wall time and
     * 10 seconds of looper time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a 60 by 40 PNG filled with one colour into the app cache and returns its path; the
     * name carries the colour in hex, so Color.BLACK gives photoff000000.png, which the replace
     * test matches on.
     */
    static String photo(int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + Integer.toHexString(color) + ".png");
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Opens the collage as the home screen's collage button does with n pictures picked. */
    static CollageMakerActivity open(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            paths.add(photo(COLORS[i]));
        }
        // The activity reads its pictures, layout type and count from these static fields, so they
        // are set before it is built; more than three pictures select layout type 1, otherwise 0.
        CollageMakerActivity.photoPaths = paths;
        CollageMakerActivity.layoutType = n > 3 ? 1 : 0;
        CollageMakerActivity.photoCount = n;
        CollageMakerActivity a = Robolectric.buildActivity(CollageMakerActivity.class).setup().get();
        // Pieces load asynchronously, so the helper waits until there is one per area of the
        // chosen layout before handing the activity back.
        waitFor(() -> a.puzzleView.pieces.size() == a.puzzleLayout.getAreaCount());
        return a;
    }

    /** The colours at the centre of each area, as the collage is drawn. */
    static Set<Integer> centres(Bitmap b, CollageLayout layout) {
        Set<Integer> colors = new HashSet<>();
        // Sampling at each area's centre keeps clear of lines and rounded corners, and collecting
        // into a set makes the order of areas irrelevant.
        for (CollageLayout.Area area : layout.areas) {
            colors.add(b.getPixel((int) area.centerX(), (int) area.centerY()));
        }
        return colors;
    }

    /**
     * The first n entries of COLORS as a set, which is what centres returns when each picture
     * fills one area.
     */
    static Set<Integer> colors(int n) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < n; i++) {
            set.add(COLORS[i]);
        }
        return set;
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, which the collage view handles as a
     * tap on the piece under that point.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensOnePiecePerPictureAndLayoutsRearrange() throws Exception {
        // For 2, 4 and 9 pictures: n areas and eight layout choices each with n areas; since
        // colors(n) holds n distinct colours and there are only n areas, set equality means every
        // picture shows in exactly one area.
        for (int n : new int[]{2, 4, 9}) {
            CollageMakerActivity a = open(n);
            assertEquals(n, a.puzzleLayout.getAreaCount());
            CollageAdapter adapter = (CollageAdapter) ((RecyclerView) a.findViewById(R.id.puzzle_list)).getAdapter();
            assertEquals(8, adapter.getItemCount());
            for (Object layout : adapter.getItems()) {
                assertEquals(n, ((CollageLayout) layout).getAreaCount());
            }
            assertEquals(colors(n), centres(CollageViewExporter.toBitmap(a.puzzleView), a.puzzleLayout));
        }
        CollageMakerActivity a = open(4);
        // Opening the layout options and idling lets the list bind its rows, so
        // findViewHolderForAdapterPosition can return the row at position 1.
        a.findViewById(R.id.Op_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.puzzle_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> a.puzzleView.pieces.size() == 4);
        // Theme 1 of four pieces is four columns, each the collage's full height.
        CollageLayout.Area first = a.puzzleLayout.areas.get(0);
        // Within one pixel, the first area spans the full height and a quarter of the width; a 400
        // pixel wide view, for example, gives columns about 100 wide.
        assertEquals(a.puzzleView.getHeight(), first.areaRect().height(), 1);
        assertEquals(a.puzzleView.getWidth() / 4f, first.areaRect().width(), 1);
        assertEquals(colors(4), centres(CollageViewExporter.toBitmap(a.puzzleView), a.puzzleLayout));
        // The adapter keeps the chosen row in a static field, and choosing a layout must still
        // place all four pictures.
        assertEquals(1, CollageAdapter.lastClickedPosition);
    }

    @Test
    public void tappedPieceRotatesFlipsAndIsReplaced() throws Exception {
        CollageMakerActivity a = open(2);
        CollageLayout.Area area = a.puzzleLayout.areas.get(1);
        // Tapping the centre of area 1 makes its piece the handling piece, records position 1 and
        // shows the editing options row.
        tap(a.puzzleView, area.centerX(), area.centerY());
        CollageView.Piece piece = a.puzzleView.getHandlingPiece();
        assertEquals(area, piece.area);
        assertEquals(1, a.selectedPosition);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editingoptionLL).getVisibility());
        a.findViewById(R.id.btn_rotate).performClick();
        // Rotate turns the selected piece by 90 degrees, allowing half a degree either way.
        assertEquals(90, piece.matrixAngle(), 0.5);
        // The matrix values are copied after the rotation, so the two flips below are compared
        // against the rotated state.
        float[] v = new float[9];
        piece.matrix.getValues(v);
        a.findViewById(R.id.btn_flip_horizontal).performClick();
        a.findViewById(R.id.btn_flip_vertical).performClick();
        float[] flipped = new float[9];
        piece.matrix.getValues(flipped);
        // Both flips about the centre turn the picture half round: every axis term changes sign.
        assertEquals(-v[Matrix.MSKEW_X], flipped[Matrix.MSKEW_X], 1e-4);
        assertEquals(-v[Matrix.MSKEW_Y], flipped[Matrix.MSKEW_Y], 1e-4);

        // Robolectric's own media provider answers content://media, so the cursor stands under another authority.
        Uri uri = Uri.parse("content://picker.test/picked/1");
        // The cursor serves the picked picture's file path in a _data column for the uri below;
        // the final assert shows the activity takes that path into photoPaths.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("_data"));
        cursor.setResults(new Object[][]{{photo(Color.BLACK)}});
        shadowOf(a.getContentResolver()).setCursor(uri, cursor);
        a.findViewById(R.id.btn_replace).performClick();
        // Replace launches the system photo picker for a result; the test answers it directly with
        // the uri the cursor is registered under.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.provider.action.PICK_IMAGES", pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // toBitmap clears the selection that the replacement goes to, so it is drawn only once the load is in.
        waitFor(() -> !a.puzzleView.pieces.contains(piece));
        assertEquals(Color.BLACK, CollageViewExporter.toBitmap(a.puzzleView).getPixel((int) area.centerX(), (int) area.centerY()));
        // Entry 1 of the shared path list now names the black picture, since Color.BLACK in hex is
        // ff000000.
        assertTrue(CollageMakerActivity.photoPaths.get(1).endsWith("photoff000000.png"));
    }

    @Test
    public void borderLinesCornersAndPadding() throws Exception {
        CollageMakerActivity a = open(2);
        // The border button shows the degree seek bar with a maximum of 30 for line width;
        // progress 20 becomes a line size of 20.
        a.findViewById(R.id.Op_border).performClick();
        a.findViewById(R.id.btn_border).performClick();
        SeekBar degree = a.findViewById(R.id.degree_seek_bar);
        assertEquals(View.VISIBLE, degree.getVisibility());
        assertEquals(30, degree.getMax());
        degree.setProgress(20);
        assertEquals(20, a.puzzleView.getLineSize());
        // Idling lets the layout recompute its lines before the first line is read.
        shadowOf(Looper.getMainLooper()).idle();
        CollageLayout.Line line = a.puzzleLayout.lines.get(0);
        // Midpoint of the first dividing line; with lines on the pixel there must read 0xFF00FF00,
        // and after the border button is pressed again the seek bar hides and the same pixel must
        // read something else.
        int mx = (int) ((line.start.x + line.end.x) / 2), my = (int) ((line.start.y + line.end.y) / 2);
        assertEquals(0xFF00FF00, CollageViewExporter.toBitmap(a.puzzleView).getPixel(mx, my));
        a.findViewById(R.id.btn_border).performClick();
        assertEquals(View.INVISIBLE, degree.getVisibility());
        assertNotEquals(0xFF00FF00, CollageViewExporter.toBitmap(a.puzzleView).getPixel(mx, my));

        // Corner mode keeps the line size of 20 and reuses the same seek bar with a maximum of
        // 100, where progress 40 becomes a piece corner radius of 40.
        a.findViewById(R.id.btn_corner).performClick();
        assertEquals(20, a.puzzleView.getLineSize());
        assertEquals(100, degree.getMax());
        degree.setProgress(40);
        assertEquals(40f, a.puzzleView.getPieceRadian(), 0);
        ((SeekBar) a.findViewById(R.id.seekbarpadding)).setProgress(30);
        CollageLayout.Area area = a.puzzleLayout.areas.get(0);
        Bitmap b = CollageViewExporter.toBitmap(a.puzzleView);
        // The corner is left out by the rounding and the edge by the padding: the white shows.
        int left = (int) area.areaRect().left, top = (int) area.areaRect().top;
        // The sample points are set against the rounding and padding: 35 in from the corner and 20
        // in from the left edge fall outside the drawn picture, 40 in from the left edge falls
        // inside it.
        assertEquals(Color.WHITE, b.getPixel(left + 35, top + 35));
        assertEquals(Color.WHITE, b.getPixel(left + 20, (int) area.centerY()));
        assertTrue(colors(2).contains(b.getPixel(left + 40, (int) area.centerY())));
    }

    @Test
    public void backgroundColourPatternAndGradient() throws Exception {
        CollageMakerActivity a = open(2);
        // Idling after opening the colour tab binds the swatch rows so position 2 can be clicked;
        // the corner pixel at (3,3) must then equal the third entry of getAndroidColors.
        a.findViewById(R.id.OP_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colors = a.findViewById(R.id.colorHV);
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(a.getAndroidColors()[2], CollageViewExporter.toBitmap(a.puzzleView).getPixel(3, 3));

        a.findViewById(R.id.OP_patturn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView patterns = a.findViewById(R.id.patternHV);
        patterns.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The expected pixel is read from the ptn0 drawable itself and held in an array so the
        // lambda below can read it.
        int[] ptn = new int[1];
        ptn[0] = BitmapFactory.decodeResource(a.getResources(), R.drawable.ptn0).getPixel(6, 6);
        // The pattern is applied asynchronously, so the pixel at (6,6) is polled until it matches.
        waitFor(() -> CollageViewExporter.toBitmap(a.puzzleView).getPixel(6, 6) == ptn[0]);

        a.findViewById(R.id.OP_gradient).performClick();
        // Opening the gradient tab applies a gradient whose first colour must show near the top
        // middle; near allows for interpolation between the two colours.
        int start = a.gradientColors[0];
        waitFor(() -> near(CollageViewExporter.toBitmap(a.puzzleView).getPixel(a.puzzleView.getWidth() / 2, 1), start));
        // newgradient must pick a different first colour, and randomgradient must leave
        // gradientType at 2.
        a.findViewById(R.id.newgradient).performClick();
        assertNotEquals(start, a.gradientColors[0]);
        a.findViewById(R.id.randomgradient).performClick();
        assertEquals(2, a.gradientType);
        int end = a.gradientColors[1];
        // Direction 2 runs from the top right corner to the bottom left one.
        waitFor(() -> near(CollageViewExporter.toBitmap(a.puzzleView).getPixel(1, a.puzzleView.getHeight() - 2), end));
    }

    /**
     * True when red, green and blue each differ by less than 12, with alpha ignored; 0xFF0A0A0A
     * against black passes at 10 per channel, 0xFF0C0000 fails on red at 12.
     */
    static boolean near(int c1, int c2) {
        return Math.abs(Color.red(c1) - Color.red(c2)) < 12 && Math.abs(Color.green(c1) - Color.green(c2)) < 12
                && Math.abs(Color.blue(c1) - Color.blue(c2)) < 12;
    }

    @Test
    public void saveDoneAndBack() throws Exception {
        CollageMakerActivity a = open(4);
        // Save writes the export to disk and starts SaveActivity; the file at
        // SessionState.savedImagePath must decode with the four picture colours at the area
        // centres.
        a.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(SessionState.savedImagePath);
        assertEquals(colors(4), centres(saved, a.puzzleLayout));

        // Done hands the collage to ProPhotoEditing through SessionState.currentBitmap, which must
        // be set.
        a.findViewById(R.id.done).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(SessionState.currentBitmap);

        // Back asks for confirmation in an AlertDialog, and the activity finishes once its
        // positive button is pressed.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
