/*
 * Hosts a background-eraser screen: it loads the image at EraserHandoff.imageUri into a bitmap
 * sized to the screen, builds an EraserView over a green-tinted restore overlay, and lets the user
 * switch between zoom, auto, erase, restore and lasso modes. Loading and saving run in AsyncTasks
 * that show the progress layout and make the window untouchable until they finish. hasError
 * carries failure from each task's background thread to its onPostExecute. eraserView and
 * overlayImage exist only after LoadImageTask.onPostExecute, so the mode tabs depend on that load
 * having finished. A successful save stores the cut-out in EraserHandoff.cutOut and opens
 * FeatherActivity with the same URI.
 */
package photo.editor.fight.MagicEraser;

import base.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.click.ActivityLaunchListener;
import app.click.ActivityClickRouter;

import handlers.CancelClickListener;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import listeners.EraserClearListener;
import listeners.EraserDismissListener;
import listeners.EraserOffsetListener;
import listeners.EraserRadiusListener;
import listeners.EraserThresholdListener;

import utils.SessionState;

import touch.MoveScaleTouchListener;

import utils.BitmapUtils;

public class EraserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it and it outlives activity recreation, though init resets
     * it to 1. It holds the background the next cycleBackground call will show: 1 to 5 select tbg1
     * to tbg5, and 6 selects tbg.
     */
    public static int backgroundIndex = 6;
    public ImageView eraseButton;
    public EraserView eraserView;
    public LinearLayout eraseLayout;
    public LinearLayout eraseOffsetLayout;
    public LinearLayout autoLayout;
    public LinearLayout restoreLayout;
    public LinearLayout lassoLayout;
    public LinearLayout zoomLayout;
    public LinearLayout progressLayout;
    public LinearLayout thresholdLayout;
    public LinearLayout lassoCutLayout;
    public TextView dialogText;
    public ImageView closeButton;
    public RelativeLayout mainLayout;
    public RelativeLayout seekContainer;
    public ImageView restoreButton;
    public ImageView overlayImage;
    public ImageView backgroundButton;
    public ImageView backgroundImage;
    public ImageView lassoButton;
    public ImageView zoomButton;
    public ImageView autoButton;
    public ImageView cancelButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView saveButton;
    public SeekBar eraseOffsetSeekBar;
    public SeekBar autoOffsetSeekBar;
    public SeekBar lassoOffsetSeekBar;
    public SeekBar radiusSeekBar;
    public SeekBar thresholdSeekBar;
    public TextView insideCutText;
    public TextView outsideCutText;
    public TextView autoText;
    public TextView eraseText;
    public TextView lassoText;
    public TextView restoreText;
    public TextView zoomText;
    /**
     * Written on the load task's background thread and recycled at the end of onPostExecute, after
     * the view and the tinted overlay have been built from it.
     */
    public Bitmap sourceBitmap = null;
    public int screenWidth;
    /**
     * Screen height minus 120 dp. For example, 2000 px at density 3 gives 2000 - 360 = 1640.
     * Together with screenWidth it bounds both the loaded image and the background bitmaps.
     */
    public int canvasHeight;
    /**
     * Set on the background thread of whichever task is running and read in that task's
     * onPostExecute. init clears it before loading, and SaveTask sets it either way.
     */
    public boolean hasError = false;
    /**
     * Lets onResume tell the resume that follows onCreate apart from later ones.
     */
    public boolean firstResume = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        dialogText = findViewById(R.id.dialogText);
        autoLayout = findViewById(R.id.auto_btn_lay);
        eraseLayout = findViewById(R.id.erase_btn_rel);
        restoreLayout = findViewById(R.id.restore_btn_lay);
        lassoLayout = findViewById(R.id.lasso_btn_lay);
        zoomLayout = findViewById(R.id.zoom_btn_lay);
        progressLayout = findViewById(R.id.progreebarLL);
        closeButton = findViewById(R.id.closeeraseoptions);
        seekContainer = findViewById(R.id.rel_seek_container);
        mainLayout = findViewById(R.id.main_rel);
        thresholdLayout = findViewById(R.id.lay_threshold_seek);
        eraseOffsetLayout = findViewById(R.id.lay_offset_seek);
        lassoCutLayout = findViewById(R.id.lay_lasso_cut);
        insideCutText = findViewById(R.id.inside_cut_lay);
        outsideCutText = findViewById(R.id.outside_cut_lay);
        autoButton = findViewById(R.id.auto_btn);
        eraseButton = findViewById(R.id.erase_btn);
        restoreButton = findViewById(R.id.restore_btn);
        lassoButton = findViewById(R.id.lasso_btn);
        zoomButton = findViewById(R.id.zoom_btn);
        backgroundButton = findViewById(R.id.btn_bg);
        backgroundButton.setClipToOutline(true);
        backgroundImage = findViewById(R.id.tbg_img);
        eraseOffsetSeekBar = findViewById(R.id.offset_seekbar);
        autoOffsetSeekBar = findViewById(R.id.offset_seekbar1);
        lassoOffsetSeekBar = findViewById(R.id.offset_seekbar2);
        radiusSeekBar = findViewById(R.id.radius_seekbar);
        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        autoText = findViewById(R.id.txt_auto);
        eraseText = findViewById(R.id.txt_erase);
        restoreText = findViewById(R.id.txt_restore);
        lassoText = findViewById(R.id.txt_lasso);
        zoomText = findViewById(R.id.txt_zoom);
        cancelButton = findViewById(R.id.main_cancel);
        undoButton = findViewById(R.id.undo_eraser);
        redoButton = findViewById(R.id.redo_eraser);
        saveButton = findViewById(R.id.main_save);
        // Shown before init starts loading. onResume leaves it up on the first resume, and
        // LoadImageTask hides it when done.
        progressLayout.setVisibility(View.VISIBLE);
        // Computes the screen sizes, shows the first background and starts the load task. The
        // listeners below are attached afterwards, while the load task keeps the window
        // untouchable.
        init();
        autoLayout.setOnClickListener(this);
        eraseLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        lassoLayout.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        insideCutText.setOnClickListener(this);
        outsideCutText.setOnClickListener(this);

        // One listener instance serves all three offset bars. The mode tabs seed each bar with the
        // view's offset plus 150.
        EraserOffsetListener offsetListener = new EraserOffsetListener(EraserActivity.this);
        eraseOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        autoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        lassoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        radiusSeekBar.setOnSeekBarChangeListener(new EraserRadiusListener(EraserActivity.this));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraserThresholdListener(EraserActivity.this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The loading overlay is hidden on every resume except the first one
        if (!firstResume) {
            // On a later resume, such as returning from FeatherActivity after a save, this clears
            // the progress layout that SaveTask leaves visible on success.
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            // On the first resume the overlay stays up, so it covers the screen until
            // LoadImageTask.onPostExecute hides it.
            firstResume = false;
        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

    /**
     * null closes the editor. FeatherActivity gets the EraserHandoff.imageUri URI as its data. Any
     * other class opens with a plain intent.
     */
    public final void navigateTo(Class<?> targetClass) {
        if (targetClass == null) {
            finish();
        } else if (targetClass == FeatherActivity.class) {
            Intent intent = new Intent(EraserActivity.this, FeatherActivity.class);
            intent.setData(EraserHandoff.imageUri);
            openActivity(0, EraserActivity.this, intent);
        } else {
            openActivity(0, EraserActivity.this, new Intent(EraserActivity.this, targetClass));
        }
    }

    @Override
    public final void onBackPressed() {
        // A visible options container is hidden first; otherwise the exit dialog opens.
        if (seekContainer.getVisibility() == View.VISIBLE) {
            hideEraseOptions();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(EraserActivity.this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("I'm Sure", new EraserClearListener(EraserActivity.this));
            builder.setNegativeButton("Cancel", new EraserDismissListener());
            // show throws BadTokenException when the activity's window token is no longer valid,
            // for example while it is finishing. The dialog is then not shown, and the back press
            // has no further effect.
            try {
                builder.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * Zoom mode with touch off is the resting state used by the zoom tab and after loading. Touches
     * on the main layout are routed to MoveScaleTouchListener instead of null, unlike the editing
     * modes.
     */
    public final void hideEraseOptions() {
        highlightTab(zoomButton, zoomText);
        // Reads eraserView and overlayImage, so this works only after LoadImageTask.onPostExecute
        // has created them.
        eraserView.enableTouchMode(false);
        overlayImage.setVisibility(View.GONE);
        this.mainLayout.setOnTouchListener(new MoveScaleTouchListener());
        eraserView.setMode(EraserView.MODE_ZOOM);
        eraserView.invalidate();
        // Hides the panel and all three option rows. A later mode tab therefore starts from a
        // clean panel, and the next back press goes to the exit dialog.
        seekContainer.setVisibility(View.GONE);
        eraseOffsetLayout.setVisibility(View.GONE);
        thresholdLayout.setVisibility(View.GONE);
        lassoCutLayout.setVisibility(View.GONE);
    }

    // Shows the current background and puts the next one on the button, cycling through six
    public final void cycleBackground() {
        // Each branch clears the ImageView, loads the current background scaled to screenWidth by
        // canvasHeight, puts the next one's thumbnail on the button and advances the index. For
        // example, index 3 shows tbg3, puts tbg4 on the button and stores 4. Index 6 shows tbg and
        // wraps to 1, so the cycle runs tbg, tbg1 … tbg5. A value outside 1 to 6 changes nothing.
        if (backgroundIndex == 1) {
            backgroundIndex = 2;
            // Clearing first drops the view's reference to the old bitmap before the new one is
            // decoded.
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg1, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg2);
        } else if (backgroundIndex == 2) {
            backgroundIndex = 3;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg2, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg3);
        } else if (backgroundIndex == 3) {
            backgroundIndex = 4;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg3, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg4);
        } else if (backgroundIndex == 4) {
            backgroundIndex = 5;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg4, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg5);
        } else if (backgroundIndex == 5) {
            backgroundIndex = 6;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg5, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg);
        } else if (backgroundIndex == 6) {
            backgroundIndex = 1;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg1);
        }
    }

    @Override
    public void onClick(View v) {
        // Only restore shows the green overlay; every other mode hides it.
        switch (v.getId()) {
            // Each mode tab follows the same recipe: show the panel, highlight its tab and turn
            // touch editing on. It then detaches the layout's MoveScaleTouchListener so touches
            // reach the EraserView, sets the mode and shows only its own option row.
            case R.id.auto_btn_lay:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTab(autoButton, autoText);
                eraserView.enableTouchMode(true);
                overlayImage.setVisibility(View.GONE);
                // The bar's progress is the offset plus 150, so an offset of 0 shows as 150 and an
                // offset of 75 shows as 225.
                autoOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
                eraseOffsetLayout.setVisibility(View.GONE);
                thresholdLayout.setVisibility(View.VISIBLE);
                lassoCutLayout.setVisibility(View.GONE);
                mainLayout.setOnTouchListener(null);
                eraserView.setMode(EraserView.MODE_AUTO);
                eraserView.invalidate();
                return;
            case R.id.btn_bg:
                cycleBackground();
                return;
            case R.id.closeeraseoptions:
            // The close icon and the zoom tab both return to the resting zoom state.
            case R.id.zoom_btn_lay:
                hideEraseOptions();
                return;
            case R.id.erase_btn_rel:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTab(eraseButton, eraseText);
                eraserView.enableTouchMode(true);
                mainLayout.setOnTouchListener(null);
                overlayImage.setVisibility(View.GONE);
                eraserView.setMode(EraserView.MODE_ERASE);
                eraserView.invalidate();
                eraseOffsetSeekBar.setProgress(eraserView.getOffset()+150);
                eraseOffsetLayout.setVisibility(View.VISIBLE);
                thresholdLayout.setVisibility(View.GONE);
                lassoCutLayout.setVisibility(View.GONE);
                return;
            case R.id.inside_cut_lay:
                // inside_cut_lay passes true to lassoCut and outside_cut_lay passes false. Both
                // then stop any animation running on the two cut labels.
                eraserView.lassoCut(true);
                insideCutText.clearAnimation();
                outsideCutText.clearAnimation();
                return;
            case R.id.lasso_btn_lay:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTab(lassoButton, lassoText);
                overlayImage.setVisibility(View.GONE);
                eraserView.enableTouchMode(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMode(EraserView.MODE_LASSO);
                eraserView.invalidate();
                lassoOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
                eraseOffsetLayout.setVisibility(View.GONE);
                thresholdLayout.setVisibility(View.GONE);
                lassoCutLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.outside_cut_lay:
                eraserView.lassoCut(false);
                insideCutText.clearAnimation();
                outsideCutText.clearAnimation();
                return;
            case R.id.restore_btn_lay:
                // Restore reuses the erase offset row but does not reseed its progress from the
                // view's offset, so the bar keeps whatever value it last had.
                seekContainer.setVisibility(View.VISIBLE);
                highlightTab(restoreButton, restoreText);
                eraserView.enableTouchMode(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMode(EraserView.MODE_RESTORE);
                eraserView.invalidate();
                overlayImage.setVisibility(View.VISIBLE);
                eraseOffsetLayout.setVisibility(View.VISIBLE);
                lassoCutLayout.setVisibility(View.GONE);
                thresholdLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Resets all five tab icons and labels to the default color, then paints the chosen pair with
     * colorAccent. The accent calls must stay last, because every caller passes one of those five
     * pairs and the reset would otherwise overwrite it.
     */
    public final void highlightTab(ImageView imageView, TextView textView) {
        autoButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        lassoButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        restoreButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        eraseButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        zoomButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        autoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        lassoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        restoreText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        eraseText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    public final void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // Reserves 120 dp of the screen height, converted to pixels for this display, leaving the
        // rest as the canvas.
        this.canvasHeight = height - BitmapUtils.dpToPx(this, 120);
        // Setting 1 before cycleBackground makes it show tbg1, put tbg2 on the button and leave
        // the index at 2.
        backgroundIndex = 1;
        cycleBackground();
        // Sets tbg1 again, the same image cycleBackground just showed, as a second decoded bitmap.
        backgroundImage.setImageBitmap(BitmapUtils.getResourceBitmap(EraserActivity.this, R.drawable.tbg1, this.screenWidth, this.canvasHeight));
        // Must be set before the load task starts, since doInBackground reads
        // EraserHandoff.imageUri. navigateTo later passes it on as the intent data.
        EraserHandoff.imageUri = SessionState.imageUri;
        hasError = false;
        // AsyncTask.execute runs onPreExecute immediately on this thread, so the window is already
        // untouchable before the listeners below are attached.
        new LoadImageTask().execute(new String[0]);
        cancelButton.setOnClickListener(new CancelClickListener(EraserActivity.this, 4));
        undoButton.setOnClickListener(new ActivityLaunchListener(EraserActivity.this, 3));
        redoButton.setOnClickListener(new app.click.ActionClickListener(EraserActivity.this, 5));
        saveButton.setOnClickListener(new ActivityClickRouter(EraserActivity.this, 4));
    }

    /**
     * Decodes and scales the image off the main thread, then builds the editor views on the main
     * thread. doInBackground always returns true, so failure is signalled only through hasError.
     */
    public final class LoadImageTask extends AsyncTask<String, String, Boolean> {

        @Override
        public final void onPreExecute() {
            EraserActivity.this.progressLayout.setVisibility(View.VISIBLE);
            // Block touches on the window while the image loads
            EraserActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final Boolean doInBackground(String... params) {
            try {
                // The larger of screenWidth and canvasHeight is passed as the decode bound. If
                // this returns null, the getWidth call below throws and the catch records the
                // error.
                EraserActivity.this.sourceBitmap = BitmapUtils.loadBitmapFromUri(EraserHandoff.imageUri, EraserActivity.this, Math.max(EraserActivity.this.screenWidth, EraserActivity.this.canvasHeight));
                // Resizes when either side exceeds the canvas, or when both sides fall short of
                // it. With a 1080 by 1640 canvas: 1200 by 900 is resized because the width is
                // over, 800 by 1200 is resized because both sides are under, and 1080 by 1200 is
                // kept because only the height is short.
                if (EraserActivity.this.sourceBitmap.getWidth() > EraserActivity.this.screenWidth || EraserActivity.this.sourceBitmap.getHeight() > EraserActivity.this.canvasHeight || (EraserActivity.this.sourceBitmap.getWidth() < EraserActivity.this.screenWidth && EraserActivity.this.sourceBitmap.getHeight() < EraserActivity.this.canvasHeight)) {
                    EraserActivity.this.sourceBitmap = BitmapUtils.resizeBitmap(EraserActivity.this.sourceBitmap, EraserActivity.this.screenWidth, EraserActivity.this.canvasHeight);
                }
                // Catches a null returned by resizeBitmap, which would otherwise reach the view
                // builder.
                if (EraserActivity.this.sourceBitmap == null) {
                    EraserActivity.this.hasError = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                EraserActivity.this.hasError = true;
            }
            // Always true; onPostExecute ignores the result and checks hasError instead.
            return true;
        }

        @Override
        public final void onProgressUpdate(String... progress) {
        }

        @Override
        public final void onPostExecute(Boolean result) {
            if (EraserActivity.this.hasError) {
                Toast.makeText(EraserActivity.this, EraserActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                EraserActivity.this.finish();
                return;
            }
            // Restores touch input that onPreExecute blocked.
            EraserActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            EraserActivity.this.eraserView = new EraserView(EraserActivity.this);
            EraserActivity.this.overlayImage = new ImageView(EraserActivity.this);
            EraserActivity.this.eraserView.setImageBitmap(EraserActivity.this.sourceBitmap);
            // Green-tinted copy of the source, shown under the eraser view in restore mode
            Bitmap tintedBitmap = Bitmap.createBitmap(EraserActivity.this.sourceBitmap.getWidth(), EraserActivity.this.sourceBitmap.getHeight(), EraserActivity.this.sourceBitmap.getConfig());
            Canvas canvas = new Canvas(tintedBitmap);
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            // Alpha 80 out of 255, about 31%. drawPaint fills the whole copy using the default
            // source-over blend, so transparent pixels turn faintly green as well.
            paint.setAlpha(80);
            canvas.drawBitmap(EraserActivity.this.sourceBitmap, 0.0f, 0.0f, null);
            canvas.drawPaint(paint);
            EraserActivity.this.overlayImage.setImageBitmap(tintedBitmap);
            EraserActivity.this.eraserView.enableTouchMode(false);
            EraserActivity.this.eraserView.setMode(EraserView.MODE_ZOOM);
            EraserActivity.this.eraserView.invalidate();
            // Initial slider values. 225 matches an offset of 75 in the offset plus 150 scheme
            // used by the mode tabs.
            EraserActivity.this.eraseOffsetSeekBar.setProgress(225);
            EraserActivity.this.radiusSeekBar.setProgress(18);
            EraserActivity.this.thresholdSeekBar.setProgress(20);
            RelativeLayout parentLayout = EraserActivity.this.findViewById(R.id.main_rel_parent);
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
            // Empties the container and resets its scale to 1, so the new views start unzoomed.
            EraserActivity.this.mainLayout.removeAllViews();
            EraserActivity.this.mainLayout.setScaleX(1.0f);
            EraserActivity.this.mainLayout.setScaleY(1.0f);
            // Added before eraserView, so the overlay sits beneath it in drawing order.
            EraserActivity.this.mainLayout.addView(EraserActivity.this.overlayImage);
            EraserActivity.this.mainLayout.addView(EraserActivity.this.eraserView);
            // Reapplying the parent's own params requests a fresh layout pass for the rebuilt
            // content.
            parentLayout.setLayoutParams(parentParams);
            EraserActivity.this.eraserView.invalidate();
            EraserActivity.this.overlayImage.setVisibility(View.GONE);
            // sourceBitmap is recycled here and must not be drawn or read after this point.
            EraserActivity.this.sourceBitmap.recycle();
            EraserActivity.this.eraserView.setActionListener(new EraserActionListener(EraserActivity.this));
            // Leaves the editor in the zoom tab with options hidden, matching the zoom mode set above.
            EraserActivity.this.hideEraseOptions();
            EraserActivity.this.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the final cut-out with eraserView.getFinalBitmap on a background thread. On success
     * it opens FeatherActivity, and on failure it returns control to the editor.
     */
    public final class SaveTask extends AsyncTask<String, String, Boolean> {
        @Override
        public final void onPreExecute() {
            EraserActivity.this.progressLayout.setVisibility(View.VISIBLE);
            EraserActivity.this.dialogText.setText(EraserActivity.this.getResources().getString(R.string.saving_image));
            EraserActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final Boolean doInBackground(String... params) {
            try {
                // On success the result is handed on through EraserHandoff.cutOut before moving on.
                Bitmap finalBitmap = EraserActivity.this.eraserView.getFinalBitmap();
                if (finalBitmap != null) {
                    EraserActivity.this.hasError = false;
                    EraserHandoff.cutOut = finalBitmap;
                } else {
                    // A null result counts as a failure, just like a thrown error.
                    EraserActivity.this.hasError = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                EraserActivity.this.hasError = true;
            }
            return true;
        }

        @Override
        public final void onProgressUpdate(String... progress) {
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // On failure the overlay and the touch block are undone, so the user can keep editing
            // after the toast.
            if (EraserActivity.this.hasError) {
                EraserActivity.this.progressLayout.setVisibility(View.GONE);
                EraserActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(EraserActivity.this, EraserActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                return;
            }
            // On success the progress layout stays visible; onResume hides it when the user comes
            // back to this screen.
            EraserActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            EraserActivity.this.navigateTo(FeatherActivity.class);
        }
    }
}
