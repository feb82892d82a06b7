/*
 * Lets the user paint blur onto a photo, or paint it away, by erasing an editable top layer that
 * sits over either a blurred copy or the sharp copy of the image. onCreate takes the bitmap from
 * SessionState.currentBitmap, scales it to screen width, blurs it and copies it into
 * drawingBitmap. onTouch then clears pixels of drawingBitmap along finger strokes, so the bitmap
 * in lowerLayerView shows through. refreshBitmaps first bakes the visible result into a fresh
 * drawingBitmap and then switches the lower layer, so earlier strokes keep their look.
 * createResultBitmap flattens both layers for the save, done and share actions, which pass the
 * result on through SessionState.
 */
package photo.editor.fight.imageblur;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.click.ToolClickListener;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.io.FileOutputStream;

import utils.ScreenUtils;
import utils.SessionState;
import utils.StorageUtils;

import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.imageblur.blurdrawing.ImageViewTouchAndDraw;

import utils.BitmapScaler;
import editorlisteners.ResetDialogListener;
import touchview.RotatedBitmap;
import touchview.TouchDrawImageView;
import blur.BitmapBlurer;
import blender.ResetCancelListener;
import editorlisteners.ExitDialogListener;
import editorlisteners.CancelDialogListener;

public class BlurActivity extends BaseActivity implements OnClickListener, OnTouchListener, OnSeekBarChangeListener {
    public static final int DEFAULT_MODE = 0;
    public boolean blurHintShown;
    public Bitmap blurredBitmap = null;
    public BitmapBlurer blurHelper;
    /**
     * Updated live by the blur seek bar but used only when the drag ends, where a 0 is raised to 1
     * before blurring.
     */
    public int blurRadius = 0;
    public LinearLayout blurLayout;
    public ImageView blurImage;
    public RelativeLayout blurOptionsLayout;
    public TextView blurText;
    /**
     * Stroke width as progress plus 20, so with a maximum of 70 it ranges from 20 to 90.
     * drawCanvas scales it together with the path, so a stroke keeps the same on-screen width at
     * any zoom. It is copied into brushPaint only at ACTION_DOWN.
     */
    public int brushSize = 30;
    public LinearLayout brushLayout;
    public Paint brushPaint;
    public Canvas drawCanvas;
    /**
     * Editable top layer at source size: it starts as an opaque copy of sourceBitmap and loses
     * alpha wherever strokes pass.
     */
    public Bitmap drawingBitmap = null;
    /**
     * Lets onResume skip the first call, which comes right after onCreate.
     */
    public boolean firstResume = true;
    /**
     * Written on the worker thread by PrepareEditorImageTask and read in its onPostExecute on the
     * UI thread.
     */
    public boolean importFailed;
    public int imageHeight = 0;
    public LinearLayout intensityLayout;
    public int imageWidth = 0;
    public ImageView cancelButton;
    /**
     * Guards against building the composite twice; set by the share action and both tasks.
     */
    public boolean isSharing = false;
    /**
     * Last touch point in view coordinates, used as the control point of the next quadratic
     * segment.
     */
    public float lastX;
    public float lastY;
    public TouchDrawImageView topLayerView;
    public TouchDrawImageView lowerLayerView;
    /**
     * Scratch bitmap that refreshBitmaps draws both layers into before copying the result back
     * into drawingBitmap.
     */
    public Bitmap combinedBitmap = null;
    /**
     * Set only by setupBrush, so the first refreshBitmaps call shows the layers through
     * displayDrawable without flattening, then clears itself.
     */
    public boolean pendingReset = false;
    public LinearLayout progressLayout;
    public TextView progressText;
    public Path drawPath;
    public LinearLayout resetLayout;
    public ImageView resetImage;
    public TextView resetText;
    public TextView zoomText;
    public Bitmap resultBitmap = null;
    public Bitmap sourceBitmap = null;
    public TextView saveText;
    public LinearLayout shareLayout;
    public boolean undoHintShown;
    public ImageView undoImage;
    public LinearLayout undoLayout;
    public TextView undoText;
    /**
     * While true, touches pan and zoom both layer views instead of drawing.
     */
    public boolean zoomMode = false;
    public LinearLayout zoomLayout;
    public ImageView zoomImage;

    /**
     * Builds the composite off the UI thread, stores it in SessionState.currentBitmap and opens
     * ProPhotoEditing. On any error it shows a message and finishes this activity.
     */
    public final class PrepareEditorImageTask extends AsyncTask<String, String, Boolean> {

        @Override
        public final Boolean doInBackground(String... params) {
            try {
                try {
                    // If isSharing is already set, the composite is not rebuilt, and whatever
                    // SessionState.currentBitmap already holds is passed on.
                    if (!BlurActivity.this.isSharing) {
                        BlurActivity.this.isSharing = true;
                        SessionState.currentBitmap = BlurActivity.this.createResultBitmap();
                    }
                    BlurActivity.this.importFailed = false;
                } catch (OutOfMemoryError e) {
                    BlurActivity.this.importFailed = true;
                    // doInBackground runs off the UI thread, so the toast has to be posted through
                    // runOnUiThread.
                    BlurActivity.this.runOnUiThread(() -> Toast.makeText(BlurActivity.this, "Low Memory Detected !", Toast.LENGTH_LONG).show());
                }
            } catch (Throwable t) {
                t.printStackTrace();
                BlurActivity.this.importFailed = true;
            }
            // The return value is ignored; onPostExecute decides by importFailed.
            return true;
        }

        @Override
        public final void onProgressUpdate(String... values) {
        }

        @Override
        public final void onPreExecute() {
            BlurActivity.this.progressLayout.setVisibility(View.VISIBLE);
            BlurActivity.this.progressText.setText(BlurActivity.this.getResources().getString(R.string.saving_image));
            // The window ignores touches while the image is built. Both exit paths of onPostExecute
            // clear it.
            BlurActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            if (BlurActivity.this.importFailed) {
                BlurActivity.this.progressLayout.setVisibility(View.GONE);
                BlurActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(BlurActivity.this, BlurActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                BlurActivity.this.finish();
                return;
            }
            // On success the progress layout stays visible; onResume hides it when the user later
            // returns to this activity.
            BlurActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            BlurActivity.this.isSharing = false;
            FaceActivity.returnedFromEditor = true;
            BlurActivity.this.launchActivity(ProPhotoEditing.class);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class SaveBlurredImageTask extends AsyncTask<String, String, Boolean> {
        public boolean saveFailed = true;

        @Override
        public final Boolean doInBackground(String... params) {
            try {
                if (!BlurActivity.this.isSharing) {
                    BlurActivity.this.isSharing = true;
                }
                Bitmap bitmap = BlurActivity.this.createResultBitmap();
                // The millisecond timestamp keeps file names distinct between saves.
                String fileName = "Saved_" + System.currentTimeMillis() + ".png";
                try {
                    File mediaStorageDir = StorageUtils.getAppDirectory(BlurActivity.this);
                    // If the directory neither exists nor can be created, nothing is written and
                    // saveFailed keeps its initial true.
                    if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                        SessionState.savedImagePath = mediaStorageDir.getPath() + File.separator + fileName;
                        File mediaFile = new File(SessionState.savedImagePath);
                        if (!mediaFile.exists()) {
                            mediaFile.createNewFile();
                        }
                        try (FileOutputStream fos = new FileOutputStream(mediaFile)) {
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            bitmap.compress(CompressFormat.PNG, 100, fos);
                            fos.flush();
                        }
                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        BlurActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(mediaFile)));
                        this.saveFailed = false;
                    }
                } catch (Exception e) {
                    this.saveFailed = true;
                } catch (OutOfMemoryError e) {
                    this.saveFailed = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                this.saveFailed = true;
            }
            return this.saveFailed;
        }

        @Override
        public final void onProgressUpdate(String... values) {
        }

        @Override
        public final void onPreExecute() {
            BlurActivity.this.progressLayout.setVisibility(View.VISIBLE);
            BlurActivity.this.progressText.setText(BlurActivity.this.getResources().getString(R.string.saving_image));
            BlurActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            System.gc();
            BlurActivity.this.progressLayout.setVisibility(View.GONE);
            BlurActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            BlurActivity.this.isSharing = false;
            // Reads the field rather than the result argument; both carry the same value.
            if (this.saveFailed) {
                Toast.makeText(BlurActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            } else {
                BlurActivity.this.launchActivity(SaveActivity.class);
            }
        }
    }

    /**
     * Requests a garbage collection only when the bitmap is non-null and not yet recycled; the
     * bitmap itself is not recycled here.
     */
    public static void collectBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            System.gc();
        }
    }

    /**
     * A null class ends this activity; otherwise the intent goes through
     * BaseActivity.openActivity.
     */
    public final void launchActivity(Class<?> cls) {
        if (cls == null) {
            finish();
        } else {
            openActivity(0, this, new Intent(this, cls));
        }
    }

    /**
     * Resets all four tab icons and labels to the dark-background colour, then accents the given
     * pair, so exactly one of these four tabs looks selected. The brush tab is not part of this
     * set.
     */
    public final void highlightTab(ImageView imageView, TextView textView) {
        this.blurImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.undoImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.zoomImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.resetImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.undoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.blurText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.resetText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Called for each of the five bitmaps this activity holds, after super.onDestroy.
        collectBitmap(this.resultBitmap);
        collectBitmap(this.drawingBitmap);
        collectBitmap(this.combinedBitmap);
        collectBitmap(this.blurredBitmap);
        collectBitmap(this.sourceBitmap);
    }

    @Override
    public final void onBackPressed() {
        // The first back press only closes an open options panel; the exit dialog appears only
        // when the panel is already hidden.
        if (this.blurOptionsLayout.getVisibility() == View.VISIBLE) {
            this.blurOptionsLayout.setVisibility(View.GONE);
            return;
        }
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle("HoldUp! Are You Sure ?");
        exitDialog.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        exitDialog.setPositiveButton("I'm Sure", new ExitDialogListener(this, 1));
        exitDialog.setNegativeButton("Cancel", new CancelDialogListener(1));
        // show throws BadTokenException when the window is no longer attached; the dialog is then
        // silently dropped.
        try {
            exitDialog.show();
        } catch (BadTokenException e) {
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            // The hint is shown once per activity instance. refreshBitmaps(1, 1) bakes the strokes
            // so far and puts the blurred image under the top layer, so new strokes add blur.
            case R.id.blurLayout:
                if (!this.blurHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do Apply Blur.", Toast.LENGTH_LONG).show();
                    this.blurHintShown = true;
                }
                highlightTab(this.blurImage, this.blurText);
                this.zoomMode = false;
                this.intensityLayout.setVisibility(View.VISIBLE);
                this.blurOptionsLayout.setVisibility(View.VISIBLE);
                refreshBitmaps(1, 1);
                return;
            case R.id.done:
                // The empty array only fills the varargs parameter; the task reads no parameters.
                new PrepareEditorImageTask().execute(new String[0]);
                return;
            case R.id.main_cancel:
                onBackPressed();
                return;
            case R.id.main_save:
                new SaveBlurredImageTask().execute(new String[0]);
                return;
            case R.id.resetLayout:
                // refreshBitmaps below runs as soon as show returns, before the user picks a
                // button. What "Do It" does is left to ResetDialogListener.
                highlightTab(this.resetImage, this.resetText);
                android.app.AlertDialog.Builder alertService = new android.app.AlertDialog.Builder(this);
                alertService.setTitle("Reset Alert !");
                alertService.setMessage("It Will Clear Your All Editing From The Image.");
                alertService.setPositiveButton("Do It", new ResetDialogListener(this, alertService));
                alertService.setNegativeButton("Cancel", new ResetCancelListener(alertService, 1));
                alertService.show();
                refreshBitmaps(1, 1);
                return;
            case R.id.shareLayout:
                // The composite is stored in SessionState.currentBitmap synchronously, before
                // BlurShareRunnable runs 1000 ms later. Further taps do nothing while isSharing is
                // set.
                if (!this.isSharing) {
                    this.isSharing = true;
                    v.postDelayed(new BlurShareRunnable(this, 1), 1000);
                    SessionState.currentBitmap = createResultBitmap();
                    return;
                }
                return;
            case R.id.undoLayout:
                // With the source below the top layer, strokes reveal sharp pixels. The intensity
                // bar is made INVISIBLE rather than GONE, so the panel keeps its height.
                if (!this.undoHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do remove Blur.", Toast.LENGTH_LONG).show();
                    this.undoHintShown = true;
                }
                highlightTab(this.undoImage, this.undoText);
                this.zoomMode = false;
                refreshBitmaps(1, 2);
                this.intensityLayout.setVisibility(View.INVISIBLE);
                this.blurOptionsLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.zoomLayout:
                // Only switches onTouch into pan and zoom; no flatten happens, so the strokes stay
                // in drawingBitmap over the current lower layer.
                highlightTab(this.zoomImage, this.zoomText);
                if (!this.zoomMode) {
                    this.zoomMode = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint({"WrongConstant", "ShowToast", "ClickableViewAccessibility"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_blurelayout);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.progressText = findViewById(R.id.dialogText);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        try {
            if (SessionState.currentBitmap != null) {
                // Wide images are scaled down to screen width, keeping the aspect ratio. For
                // example, 2160 by 3840 on a 1080-wide screen gives 1080 by 3840 times 1080 over
                // 2160, which is 1080 by 1920.
                if (SessionState.currentBitmap.getWidth() > screenWidth) {
                    SessionState.currentBitmap = BitmapScaler.scale(SessionState.currentBitmap, screenWidth, (screenWidth * SessionState.currentBitmap.getHeight()) / SessionState.currentBitmap.getWidth());
                }
                this.sourceBitmap = SessionState.currentBitmap;
            } else {
                // finish() does not return from onCreate; the sourceBitmap null check below is
                // what stops setup.
                Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected Please Delete Catch Data !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Clears the shared static so it no longer points at the image; sourceBitmap keeps its own
        // reference.
        SessionState.currentBitmap = null;
        System.gc();
        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);
        if (this.sourceBitmap == null) {
            Toast.makeText(this, "Image not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.imageWidth = this.sourceBitmap.getWidth();
        this.imageHeight = this.sourceBitmap.getHeight();
        this.progressLayout = findViewById(R.id.progreebarLL);
        ImageView blurCloseOptions = findViewById(R.id.closeblurOptions);
        blurCloseOptions.setOnClickListener(new ToolClickListener(this, 4));
        this.blurOptionsLayout = findViewById(R.id.blur_linearlayout);
        this.intensityLayout = findViewById(R.id.intensity_Seekbar_Option);
        this.zoomLayout = findViewById(R.id.zoomLayout);
        this.blurLayout = findViewById(R.id.blurLayout);
        this.undoLayout = findViewById(R.id.undoLayout);
        this.shareLayout = findViewById(R.id.shareLayout);
        this.resetLayout = findViewById(R.id.resetLayout);
        this.brushLayout = findViewById(R.id.brushLayout);
        this.lowerLayerView = findViewById(R.id.blur_image);
        this.topLayerView = findViewById(R.id.blur_image1);
        this.topLayerView.setOnTouchListener(this);
        this.zoomImage = findViewById(R.id.zoomimage);
        this.blurImage = findViewById(R.id.blurimage);
        this.undoImage = findViewById(R.id.undoimage);
        this.resetImage = findViewById(R.id.resetimage);
        this.cancelButton = findViewById(R.id.main_cancel);
        this.saveText = findViewById(R.id.main_save);
        findViewById(R.id.done).setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.saveText.setOnClickListener(this);
        this.zoomText = findViewById(R.id.zoomtext);
        this.blurText = findViewById(R.id.blurtext);
        this.undoText = findViewById(R.id.undotext);
        this.resetText = findViewById(R.id.resettext);
        this.blurHelper = new BitmapBlurer();
        this.zoomLayout.setOnClickListener(this);
        this.blurLayout.setOnClickListener(this);
        this.undoLayout.setOnClickListener(this);
        this.brushLayout.setOnClickListener(this);
        this.resetLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        SeekBar brushWidth = findViewById(R.id.brushsize_seekbar);
        // The listener is attached before setProgress, so setProgress(30) reports through
        // onProgressChanged and brushSize becomes 30 plus 20, which is 50.
        brushWidth.setOnSeekBarChangeListener(this);
        brushWidth.setProgress(30);
        brushWidth.setMax(70);
        SeekBar blurAmount = findViewById(R.id.blur_seekbar);
        blurAmount.setOnSeekBarChangeListener(this);
        // Likewise sets blurRadius to 50, matching the radius of the first blur below.
        blurAmount.setProgress(50);
        blurAmount.setMax(70);
        this.blurredBitmap = this.blurHelper.blur(this.sourceBitmap, 50);
        setupBrush();
        // The screen opens in zoom mode, so first touches pan and zoom until blur or undo is
        // chosen.
        highlightTab(this.zoomImage, this.zoomText);
        if (!this.zoomMode) {
            this.zoomMode = true;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.blur_seekbar:
                this.blurRadius = progress;
                return;
            case R.id.brushsize_seekbar:
                // An offset of 20 keeps the brush from shrinking below 20 even at progress 0.
                this.brushSize = progress + 20;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the progress layout left visible by the success path of PrepareEditorImageTask
        // once the user comes back from the next screen.
        if (!this.firstResume && this.progressLayout != null) {
            this.progressLayout.setVisibility(View.GONE);
        } else if (this.firstResume) {
            this.firstResume = false;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The blur is rebuilt from the sharp source at the new radius into a mutable copy.
        // refreshBitmaps(1, 1) first bakes the strokes so far, so areas blurred earlier keep their
        // old radius and only new strokes show the new one.
        if (seekBar.getId() == R.id.blur_seekbar) {
            if (this.blurRadius == 0) {
                this.blurRadius = 1;
            }
            if (this.sourceBitmap != null) {
                this.blurredBitmap = this.blurHelper.blur(this.sourceBitmap, this.blurRadius).copy(Config.ARGB_8888, true);
                refreshBitmaps(1, 1);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        // The listener is registered only on topLayerView, so v is always that view.
        ImageViewTouchAndDraw destinationView = (ImageViewTouchAndDraw) v;
        // Both views use the MATRIX scale type, so getImageMatrix carries the current pan and zoom
        // and both layers stay aligned.
        destinationView.setScaleType(ScaleType.MATRIX);
        this.lowerLayerView.setScaleType(ScaleType.MATRIX);
        if (!this.zoomMode) {
            // Map touch coordinates from view space into bitmap space
            Matrix canvasMatrix = new Matrix();
            Matrix inverse = new Matrix(destinationView.getImageMatrix());
            canvasMatrix.reset();
            float[] values = new float[9];
            inverse.getValues(values);
            inverse.invert(inverse);
            float[] inverseValues = new float[9];
            inverse.getValues(inverseValues);
            // Only the translation and diagonal scale entries are used. For example, with scale 2
            // and translation (100, 50), a touch at (300, 250) becomes (200, 200) and then (100,
            // 100) in bitmap pixels.
            canvasMatrix.postTranslate(-values[2], -values[5]);
            canvasMatrix.postScale(inverseValues[0], inverseValues[4]);
            this.drawCanvas.setMatrix(canvasMatrix);
            int action = event.getAction();
            // Other actions only reassign the bitmap below.
            if (action == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                float dx = Math.abs(x - this.lastX);
                float dy = Math.abs(y - this.lastY);
                // Moves under one pixel on both axes are ignored. Each segment curves from the
                // previous midpoint through the last point to the new midpoint, which smooths the
                // stroke.
                if (dx >= 1.0f || dy >= 1.0f) {
                    this.drawPath.quadTo(this.lastX, this.lastY, (this.lastX + x) / 2.0f, (this.lastY + y) / 2.0f);
                    this.drawCanvas.drawPath(this.drawPath, this.brushPaint);
                    // Resetting after each draw makes every drawPath call cover only the new
                    // segment, so the soft edge is not applied again over pixels already erased.
                    this.drawPath.reset();
                    this.drawPath.moveTo((this.lastX + x) / 2.0f, (this.lastY + y) / 2.0f);
                    this.lastX = x;
                    this.lastY = y;
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                float startX = event.getX();
                float startY = event.getY();
                this.drawPath.reset();
                this.drawPath.moveTo(startX, startY);
                this.lastX = startX;
                this.lastY = startY;
                // Stroke width is taken here, so a brush-size change takes effect from the next
                // stroke.
                this.brushPaint.setStrokeWidth(this.brushSize);
            } else if (action == MotionEvent.ACTION_UP) {
                this.drawPath.reset();
            }
            // Setting the bitmap again makes the view redraw the pixels just changed.
            destinationView.setImageBitmap(this.drawingBitmap);
            return true;
        }
        try {
            ((ImageViewTouchAndDraw) this.lowerLayerView).setDrawMode(ImageViewTouchAndDraw.DrawMode.IMAGE);
            ((ImageViewTouchAndDraw) this.topLayerView).setDrawMode(ImageViewTouchAndDraw.DrawMode.IMAGE);
            this.lowerLayerView.onTouchEvent(event);
            return destinationView.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * Builds the eraser paint and a fresh drawingBitmap copied from the source, then shows the
     * blurred image beneath it through the pendingReset path of refreshBitmaps.
     */
    public final void setupBrush() {
        this.brushPaint = new Paint();
        // Alpha 0 with DST_IN keeps the destination multiplied by the source alpha. Every stroke
        // therefore clears pixels of drawingBitmap and lets the layer in lowerLayerView show
        // through. The blur mask filter softens the stroke edge into a partial-alpha ramp instead
        // of a hard cut.
        this.brushPaint.setAlpha(0);
        this.brushPaint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setStyle(Style.STROKE);
        this.brushPaint.setStrokeWidth(this.brushSize);
        this.brushPaint.setStrokeJoin(Join.ROUND);
        this.brushPaint.setStrokeCap(Cap.ROUND);
        this.brushPaint.setMaskFilter(new BlurMaskFilter(15.0f, Blur.NORMAL));
        // Bitmap filtering is off for this paint; only the mask filter shapes the edge.
        this.brushPaint.setFilterBitmap(false);
        this.drawPath = new Path();
        // createBitmap returns a fully transparent bitmap; drawing the source makes it opaque, so
        // at first nothing of the lower layer shows.
        this.drawingBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
        this.drawCanvas = new Canvas();
        this.drawCanvas.setBitmap(this.drawingBitmap);
        this.drawCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        this.pendingReset = true;
        refreshBitmaps(0, 1);
    }

    /**
     * Composes the output at source size: whichever bitmap lowerLayerView shows, blur or source,
     * with the erased top layer over it. The previous result is only dropped, not recycled.
     */
    public final Bitmap createResultBitmap() {
        // The earlier result is only dropped from this field; any caller still holding it keeps a
        // usable bitmap.
        if (!(this.resultBitmap == null || this.resultBitmap.isRecycled())) {
            this.resultBitmap = null;
            System.gc();
        }
        this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Config.ARGB_8888);
        // Assumes lowerLayerView holds a BitmapDrawable, which refreshBitmaps sets through
        // setImageBitmap or displayDrawable.
        Bitmap lowerImage = ((BitmapDrawable) this.lowerLayerView.getDrawable()).getBitmap();
        Canvas canvas = new Canvas();
        canvas.setBitmap(this.resultBitmap);
        canvas.drawBitmap(lowerImage, 0.0f, 0.0f, null);
        canvas.drawBitmap(this.drawingBitmap, 0.0f, 0.0f, null);
        return this.resultBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void refreshBitmaps(int flattenEdits, int lowerLayer) {
        // This branch returns before any flatten, so the first call only shows the layers.
        if (this.pendingReset) {
            this.pendingReset = false;
            switch (lowerLayer) {
                case 1:
                    this.lowerLayerView.displayDrawable(new RotatedBitmap(this.blurredBitmap, 0), true, null);
                    this.topLayerView.displayDrawable(new RotatedBitmap(this.drawingBitmap, 0), true, null);
                    return;
                case 2:
                    this.lowerLayerView.displayDrawable(new RotatedBitmap(this.sourceBitmap, 0), true, null);
                    this.topLayerView.displayDrawable(new RotatedBitmap(this.drawingBitmap, 0), true, null);
                    return;
                default:
                    return;
            }
        }
        // Flattening freezes past strokes. For example, a stroke that revealed blur becomes
        // blurred pixels in the new top layer, so switching the lower layer to the source later
        // does not undo it.
        if (flattenEdits != 0) {
            Bitmap lowerBitmap = ((BitmapDrawable) this.lowerLayerView.getDrawable()).getBitmap();
            Bitmap topBitmap = ((BitmapDrawable) this.topLayerView.getDrawable()).getBitmap();
            if (this.combinedBitmap != null) {
                this.combinedBitmap = null;
                System.gc();
            }
            this.combinedBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(this.combinedBitmap);
            canvas.drawBitmap(lowerBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(topBitmap, 0.0f, 0.0f, null);
            // A new drawingBitmap is created only when one already existed; the old one is left to
            // the collector.
            if (this.drawingBitmap != null) {
                this.drawingBitmap = null;
                System.gc();
                this.drawingBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
            }
            // A new canvas is needed because the old one still draws into the replaced bitmap.
            // onTouch sets its matrix again before each stroke.
            this.drawCanvas = new Canvas();
            this.drawCanvas.setBitmap(this.drawingBitmap);
            this.drawCanvas.drawBitmap(this.combinedBitmap, 0.0f, 0.0f, null);
        }
        // lowerLayer 1 puts the blurred image under the top layer, so strokes reveal blur.
        // lowerLayer 2 puts the source under it, so strokes reveal sharp pixels and take blur away.
        switch (lowerLayer) {
            case 1:
                this.lowerLayerView.setImageBitmap(this.blurredBitmap);
                this.topLayerView.setImageBitmap(this.drawingBitmap);
                // Re-registers this activity as the touch listener so drawing keeps reaching
                // onTouch after the bitmaps change.
                this.topLayerView.setOnTouchListener(this);
                return;
            case 2:
                this.lowerLayerView.setImageBitmap(this.sourceBitmap);
                this.topLayerView.setImageBitmap(this.drawingBitmap);
                this.topLayerView.setOnTouchListener(this);
                return;
            default:
                return;
        }
    }
}
