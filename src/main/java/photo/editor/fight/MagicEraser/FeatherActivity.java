/*
 * Takes the eraser's cut-out and lets the user pick a feather amount on a seek bar and one of
 * three follow-ups, confirmed in a dialog. FeatherTask then fades the cut-out's edges by blurring
 * its alpha channel. It either writes a PNG into the app folder and records the path in
 * SessionState, or puts the bitmap in SessionState for the next screen, and then opens that
 * screen. The chosen follow-up reaches the task through the three option flags and the strength
 * through featherAmount, so both must be set before the task runs.
 */
package photo.editor.fight.MagicEraser;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.click.OptionsClickRouter;
import app.click.ToolbarClickRouter;
import base.BaseActivity;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.io.FileOutputStream;

import listeners.FeatherClearListener;
import listeners.FeatherDismissListener;
import listeners.FeatherEditorConfirmListener;
import listeners.FeatherSaveConfirmListener;
import listeners.FeatherSquareConfirmListener;
import listeners.FeatherThresholdListener;

import utils.SessionState;
import utils.StorageUtils;

import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * Softens the edges of the eraser's cut-out (EraserHandoff.cutOut), then hands it on: option A to
 * the photo editor, B to the square editor, C saves it as a transparent PNG.
 */
public class FeatherActivity extends BaseActivity {
    /**
     * Blur radius in pixels read by FeatherTask; 0 or less leaves the cut-out unchanged.
     */
    public int featherAmount;
    /**
     * The option buttons set these flags to true; FeatherTask checks the editor flag first, then
     * the square flag, and otherwise saves.
     */
    public boolean editorOptionChosen;
    public boolean squareOptionChosen;
    public boolean saveOptionChosen;
    public boolean isOptionsShown;
    public ImageView previewView;
    public ImageView actionView;
    /**
     * The cut-out as received; feathering builds a new bitmap and never alters this one.
     */
    public Bitmap originalBitmap;
    public Bitmap featheredBitmap;
    public LinearLayout enhanceLayout;
    public LinearLayout optionsLayout;
    public LinearLayout progressLayout;
    public TextView titleText;
    public SeekBar featherSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feather);
        previewView = findViewById(R.id.feather_preview);
        actionView = findViewById(R.id.feather_next);
        enhanceLayout = findViewById(R.id.feather_enhance_layout);
        optionsLayout = findViewById(R.id.feather_options_layout);
        progressLayout = findViewById(R.id.feather_progress);
        titleText = findViewById(R.id.feather_title);
        featherSeekBar = findViewById(R.id.feather_seekbar);
        originalBitmap = EraserHandoff.cutOut;
        // Until FeatherTask runs, the feathered result is simply the original.
        featheredBitmap = originalBitmap;
        previewView.setImageBitmap(originalBitmap);
        featherSeekBar.setOnSeekBarChangeListener(new FeatherThresholdListener(this));
        findViewById(R.id.feather_back).setOnClickListener(new ToolbarClickRouter(this, 4));
        actionView.setOnClickListener(new OptionsClickRouter(this, 5));
        // Each option records its flag before confirm, because FeatherTask picks the next screen
        // from the flags, not from the option number.
        findViewById(R.id.feather_option_a).setOnClickListener(v -> { editorOptionChosen = true; confirm(0); });
        findViewById(R.id.feather_option_b).setOnClickListener(v -> { squareOptionChosen = true; confirm(1); });
        findViewById(R.id.feather_option_c).setOnClickListener(v -> { saveOptionChosen = true; confirm(2); });
    }

    /** Asks to go on with the feather amount chosen on the bar. */
    public void confirm(int option) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.feather_dialog);
        ((TextView) dialog.findViewById(R.id.feather_dialog_text)).setText(getString(R.string.feather_confirm, featherSeekBar.getProgress()));
        View ok = dialog.findViewById(R.id.feather_dialog_ok);
        // Read when the dialog opens, so moving the bar afterwards does not change what the OK
        // listener receives.
        int amount = featherSeekBar.getProgress();
        // 0 goes to the editor, 1 to the square editor, and any other value to saving.
        if (option == 0) {
            ok.setOnClickListener(new FeatherEditorConfirmListener(this, dialog, amount, featherAmount));
        } else if (option == 1) {
            ok.setOnClickListener(new FeatherSquareConfirmListener(this, dialog, amount, featherAmount));
        } else {
            ok.setOnClickListener(new FeatherSaveConfirmListener(this, dialog, amount, featherAmount));
        }
        dialog.show();
    }

    /** The picture with its alpha blurred over radius amount, kept inside its outline. */
    public Bitmap applyFeather(Bitmap bitmap, int amount) {
        // The alpha is split out, blurred along rows and then columns, and each pixel keeps the
        // lower of its old and blurred alpha. Taking the minimum fades opaque edges inward while
        // clear pixels stay clear, so the outline never grows; colour bits are kept as they are.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = Color.alpha(pixels[i]);
        }
        int[] blurred = boxBlur(boxBlur(alpha, w, h, amount, 1), w, h, amount, w);
        for (int i = 0; i < pixels.length; i++) {
            // Example with radius 1 on a row 0, 255, 255: the blurred alpha is 85, 170, 170, so
            // the edge pixel drops from 255 to 170 and the clear pixel stays 0.
            pixels[i] = (Math.min(alpha[i], blurred[i]) << 24) | (pixels[i] & 0xFFFFFF);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A box blur along rows (step 1) or columns (step w); outside the picture counts as clear. */
    private static int[] boxBlur(int[] in, int w, int h, int radius, int step) {
        // Running window sum: it starts over indices 0 to radius of each line, and each step
        // writes the average, adds the pixel entering on the right and drops the one leaving on
        // the left. The divisor is always the full window width, so positions past either end
        // count as 0.
        int[] out = new int[in.length];
        int lines = step == 1 ? h : w, length = step == 1 ? w : h;
        for (int line = 0; line < lines; line++) {
            int start = step == 1 ? line * w : line;
            int sum = 0;
            for (int i = 0; i <= Math.min(radius, length - 1); i++) {
                sum += in[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds down. Trace for 0, 255, 255 with radius 1: sum starts at
                // 255 giving 85, adding 255 makes 510 giving 170, and the last position also gives
                // 170.
                out[start + i * step] = sum / (2 * radius + 1);
                if (i + radius + 1 < length) {
                    sum += in[start + (i + radius + 1) * step];
                }
                if (i - radius >= 0) {
                    sum -= in[start + (i - radius) * step];
                }
            }
        }
        return out;
    }

    /** null closes the screen; any other class opens with a plain intent. */
    public final void navigateTo(Class<?> targetClass) {
        // null means there is no next screen, so this one closes.
        if (targetClass == null) {
            finish();
        } else {
            openActivity(0, this, new Intent(this, targetClass));
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new FeatherClearListener(this));
        builder.setNegativeButton("Cancel", new FeatherDismissListener());
        builder.show();
    }

    /** Feathers the cut-out by featherAmount, then goes on to the option that started it. */
    public final class FeatherTask extends AsyncTask<String, String, Boolean> {
        private Class<?> next;

        @Override
        protected void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // Runs on the UI thread before the background work and fixes the destination from the
            // flags.
            next = editorOptionChosen ? ProPhotoEditing.class : squareOptionChosen ? SqurepicActivity.class : SaveActivity.class;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Runs off the UI thread; an amount of 0 or less skips the blur and passes the
                // original on.
                featheredBitmap = featherAmount > 0 ? applyFeather(originalBitmap, featherAmount) : originalBitmap;
                if (next == SaveActivity.class) {
                    // The millisecond timestamp in the name keeps successive saves from
                    // overwriting one another.
                    File file = new File(StorageUtils.getAppDirectory(FeatherActivity.this), "Cutout_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // PNG keeps the alpha channel and ignores the quality argument;
                        // try-with-resources closes the stream even if compress throws.
                        featheredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // The save screen gets the file path, while the other two screens take the
                    // bitmap from SessionState.currentBitmap.
                    SessionState.savedImagePath = file.getPath();
                } else {
                    SessionState.currentBitmap = featheredBitmap;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            progressLayout.setVisibility(View.GONE);
            // On success opens the chosen screen, otherwise stays here and shows the error toast.
            if (done) {
                navigateTo(next);
            } else {
                Toast.makeText(FeatherActivity.this, R.string.import_error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
