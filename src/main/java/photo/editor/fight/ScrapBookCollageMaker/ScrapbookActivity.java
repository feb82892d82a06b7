/*
 * Builds a scrapbook collage over a photo handed in through SessionState.currentBitmap. onCreate
 * must run first: it reads that bitmap, scales it to at most screen width and clears the shared
 * slot, wires the views, fills the color and pattern lists, and shows a blurred copy of the photo
 * behind squarePicFrame. The user can then replace that background with a palette tint, a tiled
 * pattern, a gradient or another blur radius, reshape the frame to an aspect ratio, and add
 * stickers on top. The mode field records which background is active, and static selection indices
 * in ColorAdapter, PatternAdapter and PatternSelectionState are reset whenever another background
 * kind takes over. ExportTask draws the frame to a PNG and opens SaveActivity, while
 * PrepareEditTask hands the same capture on to ProPhotoEditing through SessionState.
 */
package photo.editor.fight.ScrapBookCollageMaker;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActivityLaunchListener;
import app.click.DismissDialogClickListener;
import app.click.FinishDialogClickListener;
import app.click.ActivityClickRouter;
import app.click.NavigationClickListener;
import app.click.ToolClickListener;

import glidetransition.GlideOptionsHelper;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import sticker.StickerView;
import sticker.StickerInfo;

import app.click.ActionClickListener;

import callbacks.OptionSelectListener;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import adapters.PatternSelectionState;

import handlers.CancelClickListener;
import handlers.GradientTabClickListener;
import handlers.RandomGradientClickListener;

import utils.AspectRatio;
import utils.ScreenUtils;
import utils.SessionState;
import utils.StorageUtils;

import databinding.ActivityScapbookBinding;
import photo.editor.fight.Activities.CropImageActivitySqurePic;
import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.SquareShapeImageEditing.SlowSmoothScroller;

import pickers.ColorPickerListener;

import scrapbook.listeners.AlphaSeekBarListener;
import scrapbook.listeners.BitmapApplyCallback;
import scrapbook.listeners.ColorRandomizeListener;
import scrapbook.listeners.CropPickResultCallback;
import scrapbook.listeners.GalleryPickResultCallback;
import scrapbook.listeners.GradientApplyListener;
import scrapbook.listeners.GradientCycleListener;
import scrapbook.listeners.HueSeekBarListener;
import scrapbook.listeners.ImageLoadedCallback;
import scrapbook.listeners.ImagePickListener;
import listeners.ImageOptionClickListener;

import utils.BitmapScaler;

import requestoptions.RequestOptionsFactory;

import uz.shift.colorpicker.LineColorPicker;

import cache.CacheMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Receives the OptionSelectListener callbacks (onColorSelected, onPatternSelected,
 * onBackgroundSelected) and, as View.OnClickListener, the clicks of the ten aspect-ratio tabs
 * registered in onCreate.
 */
public class ScrapbookActivity extends BaseActivity implements OptionSelectListener, View.OnClickListener {

    /**
     * Request code that openActivity(Class) passes to the inherited three-argument openActivity.
     */
    public static final int defaultRequestCode = 0;
    public static int count;
    public TextView dialogText;
    public LinearLayout progressLayout;
    public Animation slideUpAnimation;
    /**
     * Registered in onCreate before the activity starts, as androidx requires for
     * registerForActivityResult. Each result callback is built with this activity.
     */
    public ActivityResultLauncher<Intent> backgroundLauncher, cropLauncher, patternLauncher, stickerLauncher;
    public ImageView backButton, clearColorButton, closeAdjustButton, doneButton, originalImageIcon;
    public LinearLayout aspectRatioLayout, borderColorLayout, cuteBgLayout, colorLayout, gradientLayout, patternLayout, blurBgLayout, bgOption, enhanceOption, colorOption, gradientOption, patternOption, blurOption, aspectRatioOption, addBgLayout;
    public RecyclerView colorRecycler, patternRecycler;
    public FrameLayout mainFrame, squarePicFrame;
    public ImageView bgSquareImage;
    public TextView saveButton;
    public SeekBar opacitySeekBar, hueSeekBar, blurSeekBar;
    public LineColorPicker colorPicker;
    public LinearLayout mainOptionPanel;
    public RelativeLayout optionPanel;
    public View selectedView;
    public Bitmap sourceBitmap;
    public LinearLayoutCompat newGradientButton, randomGradientButton;
    /**
     * Filled from R.array.androidcolors in onCreate and indexed directly by the position given to
     * onColorSelected. If reading the array throws, it stays null and ColorAdapter receives null.
     */
    public int[] paletteColors;
    /**
     * Colors for the line picker, from R.array.rainbow; onCreate preselects entry 0, so the array
     * must not be empty.
     */
    public int[] rainbowColors;
    public ColorAdapter colorAdapter;
    public PatternAdapter patternAdapter;
    public LinearLayoutManager colorLayoutManager, patternLayoutManager;
    public SlowSmoothScroller scroller;
    /**
     * Valid values are 1 to 8, and applyGradient maps each one to a direction. Any other value
     * keeps the previous gradientDrawable.
     */
    public int gradientType = 1;
    public GradientDrawable gradientDrawable;
    /**
     * Order matters: PatternAdapter lists these resources in this order, and onPatternSelected
     * uses the tapped position as an index into this array.
     */
    public final int[] patternIds = new int[]{R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39, R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80};
    /**
     * The two color stops that applyGradient passes to the GradientDrawable constructor, first
     * stop then second.
     */
    public final int[] gradientColors = new int[2];
    /**
     * mode is 3 while the blurred photo is the background, 0 after a palette tint and 2 after a
     * pattern; hideBackgroundPreview acts only when it is neither 3 nor 0. selectedPatternIndex
     * keeps the last position passed to onPatternSelected.
     */
    public int mode = 3, selectedPatternIndex = 0;
    /**
     * onResume uses this to skip hiding the progress layout on the first resume. On later resumes,
     * such as returning from SaveActivity, it hides the overlay that ExportTask left visible.
     */
    public boolean isFirstResume = true;
    /**
     * Screen size, set in onCreate. It caps the source bitmap's width and bounds the decode in
     * onActivityResult.
     */
    public int maxWidth, maxHeight;
    public ActivityScapbookBinding binding;
    /**
     * Tab containers. highlightAspectTab compares them by identity with the binding's lll* views;
     * these are the same objects because the content view is binding.getRoot().
     */
    public LinearLayout aspect1x1Layout, aspect2x3Layout, aspect3x2Layout;
    public LinearLayout aspect3x4Layout, aspect4x3Layout, aspect4x6Layout;
    public LinearLayout aspect6x4Layout, aspect9x16Layout, aspect16x9Layout, freeLayout;

    public ScrapbookActivity() {
    }

    /**
     * The bitmap takes the frame's laid-out size, so the free ratio (match_parent params) saves too.
     * The canvas origin is the frame's own top-left corner.
     */
    public static Bitmap captureLayout(FrameLayout layout) {
        // ARGB_8888 keeps the alpha channel, so areas the background does not cover stay
        // transparent in the PNG. A frame with zero width or height makes createBitmap throw,
        // which both tasks catch.
        Bitmap bitmap = Bitmap.createBitmap
                (layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Re-applying the current bounds runs any pending layout before drawing, so children are
        // drawn where they are now placed.
        layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Fits squarePicFrame to the ratio inside the display width and mainFrame's height, keeping
     * the ratio. It reads mainFrame.getHeight(), so it only gives a usable size after mainFrame
     * has been laid out, since the height is 0 before that.
     */
    public final void applyAspectRatio(AspectRatio ratio) {

        int width = 0, height = 0;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = 0;
        height = mainFrame.getHeight();
        // Portrait ratios start from full height. For 9:16 with height 1600 and display width
        // 1080, the width is 0.5625 × 1600 = 900, which fits, so the frame is 900×1600.
        if (ratio.heightRatio > ratio.widthRatio) {
            width = (int) ((((float) ratio.widthRatio / (float) ratio.heightRatio)) * (float) mainFrame.getHeight());
            // If the full-height width would not fit, the width is clamped to the display. For 2:3
            // with height 1800, the width 1200 exceeds 1080, so the frame becomes 1080 × (1080 /
            // 0.667) = 1620 high.
            if (width < size.x)
                height = mainFrame.getHeight();
            else {
                width = size.x;
                height = (int) (size.x / ((float) ratio.widthRatio / (float) ratio.heightRatio));
            }
        } else {
            // Square and landscape ratios start from full display width. For 16:9 on a 1080-wide
            // display the height is 1080 / 1.778 = 607. If the result is taller than mainFrame, as
            // with 1:1 when mainFrame is 900 high, it shrinks to 900×900.
            width = size.x;
            height = (int) (width / ((float) ratio.widthRatio / (float) ratio.heightRatio));
            if (height > mainFrame.getHeight()) {
                height = mainFrame.getHeight();
                width = (int) (((float) ratio.widthRatio / (float) ratio.heightRatio) * (float) height);
            } else {
                width = size.x;
            }
        }
        // Gravity.CENTER keeps the resized frame centered inside mainFrame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        squarePicFrame.setLayoutParams(params);

    }

    public final void applyGradient() {
        // Types 1 to 8 step around the directions: 1 is top to bottom, 3 right to left, 5 bottom
        // to top, 7 left to right, and the even values are the diagonals between them.
        if (gradientType == 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        } else if (gradientType == 2) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColors);
        } else if (gradientType == 3) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors);
        } else if (gradientType == 4) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColors);
        } else if (gradientType == 5) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        } else if (gradientType == 6) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        } else if (gradientType == 7) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        } else if (gradientType == 8) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);
        }

        // If gradientType has never been in 1 to 8, gradientDrawable is still null at this point.
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300.0f);
        gradientDrawable.setCornerRadius(0.0f);

        // Replaces bgSquareImage's content with the gradient and a fade. Any color filter already
        // set on the view stays in place.
        com.bumptech.glide.Glide.with(ScrapbookActivity.this).load(gradientDrawable).transition(GlideOptionsHelper.fadeTransition()).into(bgSquareImage);
    }

    /**
     * Hides all seven sub-panels first, so at most the one passed in is visible afterwards.
     */
    public final void showOptionPanel(View panel) {
        gradientLayout.setVisibility(View.GONE);
        borderColorLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        blurBgLayout.setVisibility(View.GONE);
        patternLayout.setVisibility(View.GONE);
        aspectRatioLayout.setVisibility(View.GONE);
        cuteBgLayout.setVisibility(View.GONE);
        // null returns to the main option row. Any other panel leaves that row INVISIBLE rather
        // than GONE, which onBackPressed reads as "a sub-panel is open".
        if (panel == null) {
            mainOptionPanel.setVisibility(View.VISIBLE);
            optionPanel.setVisibility(View.GONE);
        } else {
            mainOptionPanel.setVisibility(View.INVISIBLE);
            panel.setVisibility(View.VISIBLE);
            optionPanel.setVisibility(View.VISIBLE);
            optionPanel.startAnimation(slideUpAnimation);
        }
    }

    /**
     * A null class closes this screen instead of opening another one. ExportTask and
     * PrepareEditTask call it with real classes.
     */
    public final void openActivity(Class<?> activityClass) {
        if (activityClass == null) {
            finish();
        } else {
            openActivity(defaultRequestCode, ScrapbookActivity.this, new Intent(ScrapbookActivity.this, activityClass));
        }
    }

    /**
     * Wraps the bitmap in a new StickerView, makes it the selected view and opens the border-color
     * panel with its opacity and hue sliders synced to the sticker.
     */
    public final void addSticker(Bitmap bitmap) {
        deselectView();
        StickerView.sourceType = 1;
        StickerInfo info = new StickerInfo();
        // Centers a 200 dp square. At density 3 on a 1080 px wide frame, posX is 540 − 300 = 240
        // and the size is 600 px.
        info.posX = squarePicFrame.getWidth() / 2 - dpToPx(ScrapbookActivity.this, 100);
        info.posY = squarePicFrame.getHeight() / 2 - dpToPx(ScrapbookActivity.this, 100);
        info.width = dpToPx(ScrapbookActivity.this, 200);
        info.height = dpToPx(ScrapbookActivity.this, 200);
        info.rotation = 0.0f;
        info.bitmap = bitmap;
        info.type = "STICKER3";
        StickerView sticker = new StickerView(this);
        sticker.setComponentInfo(info);
        squarePicFrame.addView(sticker);

        // Each sticker gets its own listener. It reopens the border panel on edit, moves the
        // selection and slider values on select, and hides the panel while a touch is in progress.
        sticker.listener = new StickerView.StickerViewListener() {
            @Override
            public void onEdit() {
                if (optionPanel.getVisibility() != View.VISIBLE) {
                    showOptionPanel(borderColorLayout);
                }
            }

            @Override
            public void onSelected(View touched) {
                // Only a change of selection clears the old border and reloads the sliders, so
                // tapping the selected sticker again keeps the current slider values.
                if (touched != selectedView) {
                    deselectView();
                    selectedView = touched;
                    if (selectedView instanceof StickerView) {
                        opacitySeekBar.setProgress(((StickerView) selectedView).getAlphaProg());
                        hueSeekBar.setProgress(((StickerView) selectedView).getHueProg());
                    }
                }
                // This sets the border on the sticker this listener was created for.
                sticker.setBorderVisibility(true);
            }

            @Override
            public void onTouchEnded() {

            }

            @Override
            public void onTouchStarted() {
                if (optionPanel.getVisibility() == View.VISIBLE) {
                    optionPanel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDelete() {

            }
        };
        sticker.setBorderVisibility(true);
        selectedView = sticker;

        // The sliders show the new sticker's own alpha and hue progress, so later slider moves
        // start from those values.
        opacitySeekBar.setProgress(((StickerView) selectedView).getAlphaProg());
        hueSeekBar.setProgress(((StickerView) selectedView).getHueProg());
        showOptionPanel(borderColorLayout);

        // The sticker now holds the bitmap through its info, so the shared slot is cleared.
        SessionState.currentBitmap = null;
        System.gc();
    }

    /**
     * Chooses a scroll target so the tapped item ends up with a neighbor visible beside it. An
     * item at or next to the left edge scrolls one or two items back, and one at or just past the
     * right edge scrolls one or two forward. Requires scroller, which onCreate creates at its end.
     */
    public final void scrollToPosition(int position, LinearLayoutManager layoutManager) {
        try {
            // For example, with item 5 first visible, tapping 6 targets 4 and tapping 5 targets 4;
            // positions 0 and 1 always target 0.
            if (layoutManager.findFirstVisibleItemPosition() == position) {
                if (position != 0) {
                    if (position == 1) {
                        this.scroller.setTargetPosition(0);
                    } else {
                        this.scroller.setTargetPosition(position - 1);
                    }
                } else {
                    this.scroller.setTargetPosition(0);
                }
            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position != 0) {
                    if (position == 1) {
                        this.scroller.setTargetPosition(0);
                    } else if (position == 2) {
                        this.scroller.setTargetPosition(position - 1);
                    } else {
                        this.scroller.setTargetPosition(position - 2);
                    }
                } else {
                    this.scroller.setTargetPosition(0);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position != 0) {
                    if (position == 1) {
                        this.scroller.setTargetPosition(0);
                    } else {
                        this.scroller.setTargetPosition(position - 1);
                    }
                } else {
                    this.scroller.setTargetPosition(0);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position != 0) {
                    if (position == 1) {
                        this.scroller.setTargetPosition(0);
                    } else if (position == 2) {
                        this.scroller.setTargetPosition(position - 1);
                    } else {
                        this.scroller.setTargetPosition(position - 2);
                    }
                } else {
                    this.scroller.setTargetPosition(0);
                }
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                this.scroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                this.scroller.setTargetPosition(position + 2);
            } else if (layoutManager.findLastVisibleItemPosition() == position) {
                this.scroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == position) {
                this.scroller.setTargetPosition(position + 1);
            }
        } catch (NumberFormatException e) {
            return;
        }

        try {
            // Smooth-scroll failures are ignored, so a failed scroll leaves the list where it is.
            layoutManager.startSmoothScroll(this.scroller);
        } catch (Exception e) {
        }

    }

    /**
     * Returns a new, blurred bitmap at 40 % of the input size and leaves the input unchanged. For
     * example, a 1000×800 photo gives 400×320, and bgSquareImage scales it back up.
     * ScriptIntrinsicBlur accepts radii up to 25, the value onCreate uses.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap out = bitmap;
        float bff = 0.4f;
        int width = Math.round((float) bitmap.getWidth() * bff);
        int height = Math.round((float) bitmap.getHeight() * bff);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The output allocation needs a bitmap separate from the input allocation's, so the scaled
        // bitmap is copied.
        out = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, out);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(out);
        // Destroying the RenderScript context after copyTo releases it for each call. The blur
        // seek bar calls this on every progress change.
        rs.destroy();

        return out;
    }

    public final void hideBackgroundPreview() {
        // Acts only for backgrounds other than blur (3) and palette tint (0), for example after
        // onPatternSelected set mode 2. The view stays hidden until something makes it visible
        // again, as onPatternSelected does.
        if (mode != 3 && mode != 0) {
            this.bgSquareImage.setVisibility(View.INVISIBLE);
            (new Handler()).postDelayed(new PatternRefreshRunnable(this, 4), 10L);
        }

    }

    /**
     * Uses the system display density, not the given context's, and truncates. For example, 100 dp
     * at density 2.75 gives 275 px.
     */
    public final int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Always fully opaque; each channel is drawn uniformly from 0 to 255.
     */
    public final int randomColor() {
        Random rand = new Random();
        return Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
    }

    /**
     * Tiles the drawable with a REPEAT shader across the requested size. For example, a 64 px tile
     * repeats about 16.9 times along each 1080 px edge. On OutOfMemoryError it shows a toast,
     * finishes and returns null.
     */
    public final Bitmap createPatternBitmap(int resId, int width, int height) {
        Rect r = new Rect(0, 0, width, height);
        Paint p = new Paint();
        // Decoding happens outside the try, so failures here, and createBitmap's exception for
        // zero width or height, reach the caller. onPatternSelected catches both.
        p.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), resId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawRect(r, p);
        } catch (OutOfMemoryError e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return b;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScapbookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All four launchers are registered before any view work, while the activity is not yet
        // started.
        cropLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImageLoadedCallback(this)
        );
        backgroundLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new GalleryPickResultCallback(this)
        );
        patternLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BitmapApplyCallback(this)
        );
        stickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CropPickResultCallback(this)
        );

        this.dialogText = this.findViewById(R.id.dialogText);
        this.findViewById(R.id.addImage).setOnClickListener(new ImageOptionClickListener(this, 0));
        this.newGradientButton = this.findViewById(R.id.newgradient);
        this.randomGradientButton = this.findViewById(R.id.randomgradient);
        this.progressLayout = this.findViewById(R.id.progreebarLL);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        this.newGradientButton.setOnClickListener(new ColorRandomizeListener(this, 0));
        this.randomGradientButton.setOnClickListener(new GradientCycleListener(this, 0));
        this.opacitySeekBar = this.findViewById(R.id.opacity_seekbar);
        this.hueSeekBar = this.findViewById(R.id.hue_seekbar);
        this.hueSeekBar.setOnSeekBarChangeListener(new HueSeekBarListener(this));
        this.opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        ProgressBar progressBar = this.findViewById(R.id.progress_bar);
        this.aspectRatioLayout = this.findViewById(R.id.aspect_ratio_LL);
        this.blurBgLayout = this.findViewById(R.id.blurbg_LL);
        this.colorLayout = this.findViewById(R.id.color_LL);
        this.gradientLayout = this.findViewById(R.id.gradient_LL);
        this.patternLayout = this.findViewById(R.id.pattern_LL);
        this.cuteBgLayout = this.findViewById(R.id.cutebg_LL);
        this.borderColorLayout = this.findViewById(R.id.border_color_LL);
        this.blurSeekBar = this.findViewById(R.id.blurseekbar);
        this.optionPanel = this.findViewById(R.id.optionLL);
        this.mainOptionPanel = this.findViewById(R.id.main_optionLL);
        this.addBgLayout = this.findViewById(R.id.addbg);
        this.addBgLayout.setClipToOutline(true);
        this.addBgLayout.setOnClickListener(new ImagePickListener(this, 0));
        this.originalImageIcon = this.findViewById(R.id.original_img_icon);
        this.originalImageIcon.setClipToOutline(true);
        this.originalImageIcon.setOnClickListener(new GradientApplyListener(this, 0));
        this.enhanceOption = this.findViewById(R.id.OP_enhance);
        this.aspectRatioOption = this.findViewById(R.id.OP_aspectration);
        this.blurOption = this.findViewById(R.id.OP_blur);
        this.colorOption = this.findViewById(R.id.OP_color);
        this.gradientOption = this.findViewById(R.id.OP_gradient);
        this.patternOption = this.findViewById(R.id.OP_patturn);
        this.bgOption = this.findViewById(R.id.OP_bgs);
        this.backButton = this.findViewById(R.id.back);

        this.doneButton = this.findViewById(R.id.done);

        this.saveButton = this.findViewById(R.id.save);
        this.colorRecycler = this.findViewById(R.id.colorHV);
        this.patternRecycler = this.findViewById(R.id.patternHV);
        RecyclerView cuteBgRecycler = this.findViewById(R.id.cutebgHV);
        this.mainFrame = this.findViewById(R.id.mainLL);
        this.squarePicFrame = this.findViewById(R.id.squrepicRL);
        this.closeAdjustButton = this.findViewById(R.id.closesickeradjust);
        this.clearColorButton = this.findViewById(R.id.clearColorFilter);

        // Copies the typed array into an int array and recycles it, since the TypedArray must not
        // be used after recycle.
        TypedArray rainbowArray = this.getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] rainbow = new int[rainbowArray.length()];

        for (int index = 0; index < rainbowArray.length(); ++index) {
            rainbow[index] = rainbowArray.getColor(index, 0);
        }

        this.rainbowColors = rainbow;
        rainbowArray.recycle();

        this.colorPicker = this.findViewById(R.id.horizontalPicker2);
        this.colorPicker.setColors(this.rainbowColors);
        this.colorPicker.setSelectedColor(this.rainbowColors[0]);
        this.colorPicker.setOnColorChangedListener(new ColorPickerListener(this, 4));

        int width = this.getResources().getDisplayMetrics().widthPixels;
        // Starts as a full-width square.
        this.squarePicFrame.setLayoutParams(new FrameLayout.LayoutParams(width, width, Gravity.CENTER));
        this.bgSquareImage = this.findViewById(R.id.bgsqureimgview);
        this.bgSquareImage.setOnClickListener(new GradientTabClickListener(this, 4));

        //aspect ratio
        this.freeLayout = this.findViewById(R.id.lll_free);
        this.freeLayout.setOnClickListener(this);
        this.aspect1x1Layout = this.findViewById(R.id.lll_1_1);
        this.aspect1x1Layout.setOnClickListener(this);
        this.aspect3x4Layout = this.findViewById(R.id.lll_3_4);
        this.aspect3x4Layout.setOnClickListener(this);
        this.aspect2x3Layout = this.findViewById(R.id.lll_2_3);
        this.aspect2x3Layout.setOnClickListener(this);
        this.aspect3x2Layout = this.findViewById(R.id.lll_3_2);
        this.aspect3x2Layout.setOnClickListener(this);
        this.aspect4x3Layout = this.findViewById(R.id.lll_4_3);
        this.aspect4x3Layout.setOnClickListener(this);
        this.aspect4x6Layout = this.findViewById(R.id.lll_4_6);
        this.aspect4x6Layout.setOnClickListener(this);
        this.aspect6x4Layout = this.findViewById(R.id.lll_6_4);
        this.aspect6x4Layout.setOnClickListener(this);
        this.aspect9x16Layout = this.findViewById(R.id.lll_9_16);
        this.aspect9x16Layout.setOnClickListener(this);
        this.aspect16x9Layout = this.findViewById(R.id.lll_16_9);
        this.aspect16x9Layout.setOnClickListener(this);

        // Reads the bitmap that the previous screen left in the shared slot.
        try {
            this.sourceBitmap = SessionState.currentBitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Without a bitmap the screen closes. Only the listeners attached above are wired in that
        // case.
        if (this.sourceBitmap == null) {
            Toast.makeText(ScrapbookActivity.this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            maxWidth = ScreenUtils.getScreenWidth(this);
            maxHeight = ScreenUtils.getScreenHeight(this);
            // Proportional downscale in integer math. For example, 3000×2000 with maxWidth 1080
            // becomes 1080 × (1080 × 2000 / 3000) = 1080×720. Narrower images keep their size.
            if (sourceBitmap.getWidth() > maxWidth) {
                sourceBitmap = BitmapScaler.scale(sourceBitmap, maxWidth, maxWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth());
            }
            // Clears the shared slot so the bitmap is held only here. PrepareEditTask later reuses
            // the slot for its capture.
            SessionState.currentBitmap = null;
            System.gc();

            this.clearColorButton.setOnClickListener(new RandomGradientClickListener(this, 5));

            this.backButton.setOnClickListener(new CancelClickListener(this, 6));

            this.closeAdjustButton.setOnClickListener(new ActivityLaunchListener(this, 4));
            this.doneButton.setOnClickListener(new ActionClickListener(this, 6));

            this.saveButton.setOnClickListener(new ActivityClickRouter(this, 5));


            enhanceOption.setOnClickListener(new ImageOptionClickListener(this, 1));
            aspectRatioOption.setOnClickListener(new ColorRandomizeListener(this, 1));
            blurOption.setOnClickListener(new GradientCycleListener(this, 1));
            colorOption.setOnClickListener(new ImagePickListener(this, 1));
            gradientOption.setOnClickListener(new GradientApplyListener(this, 1));
            patternOption.setOnClickListener(new NavigationClickListener(this, 2));
            bgOption.setOnClickListener(new ToolClickListener(this, 2));


            // A failure here is swallowed, leaving paletteColors null for ColorAdapter and
            // onColorSelected.
            try {
                TypedArray androidColor = this.getApplication().getResources().obtainTypedArray(R.array.androidcolors);
                int[] colors = new int[androidColor.length()];

                for (int index = 0; index < androidColor.length(); ++index) {
                    colors[index] = androidColor.getColor(index, 0);
                }

                androidColor.recycle();
                this.paletteColors = colors;
            } catch (Exception e) {
            }

            // Both lists scroll sideways.
            this.colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            this.colorRecycler.setHasFixedSize(true);
            this.colorRecycler.setLayoutManager(this.colorLayoutManager);
            this.colorAdapter = new ColorAdapter(this, this.paletteColors);
            this.colorRecycler.setAdapter(this.colorAdapter);

            this.patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            this.patternRecycler.setHasFixedSize(true);
            this.patternRecycler.setLayoutManager(this.patternLayoutManager);
            this.patternAdapter = new PatternAdapter(this, this.patternIds);
            this.patternRecycler.setAdapter(this.patternAdapter);

            // Every progress change re-blurs the full source bitmap at radius 5 × (progress + 1),
            // so progress 0 to 4 gives 5 to 25. The color filter is cleared so the blur shows
            // untinted.
            this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    bgSquareImage.setColorFilter(Color.TRANSPARENT);
                    bgSquareImage.setImageBitmap(blurBitmap(sourceBitmap, 5 * (progress + 1)));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Releasing the slider switches back to blur mode and drops any color or
                    // pattern selection. PatternSelectionState has no adapter here to notify.
                    mode = 3;
                    if (ColorAdapter.selectedPosition != -1) {
                        ColorAdapter.selectedPosition = -1;
                        colorAdapter.notifyDataSetChanged();
                    }

                    if (PatternSelectionState.selectedPosition != -1) {
                        PatternSelectionState.selectedPosition = -1;
                    }

                    if (PatternAdapter.selectedPosition != -1) {
                        PatternAdapter.selectedPosition = -1;
                        patternAdapter.notifyDataSetChanged();
                    }

                }
            });

            // The first background uses the strongest blur, radius 25. A failure closes the screen
            // before any image is shown.
            Bitmap blurredBitmap;
            try {
                blurredBitmap = blurBitmap(sourceBitmap, 25);
            } catch (Exception e) {
                Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            com.bumptech.glide.Glide.with(ScrapbookActivity.this).load(blurredBitmap).transition(GlideOptionsHelper.fadeTransition()).into(this.bgSquareImage);
            // The same blurred bitmap also fills the small originalImageIcon, loaded with a 10 %
            // thumbnail first.
            com.bumptech.glide.Glide.with(ScrapbookActivity.this).load(blurredBitmap).thumbnail(0.1f).into(this.originalImageIcon);

            System.gc();

            this.bgSquareImage.setColorFilter(Color.TRANSPARENT);
            // Opens the screen on the main option row with every sub-panel hidden.
            this.showOptionPanel(null);

            // scrollToPosition depends on this scroller, so it must exist before the first color
            // or pattern tap.
            this.scroller = new SlowSmoothScroller(this);
            (new Handler()).postDelayed(new SquareRatioRunnable(this, 2), 500L);
            // Highlights the 1:1 tab to match the full-width square the frame was given above.
            highlightAspectTab(aspect1x1Layout);
        }
    }

    /**
     * Resets all ten tab icons and labels to textColorOnPdarkBg, then colors the matching one with
     * colorAccent. A tab that matches none leaves all ten in the default color.
     */
    public final void highlightAspectTab(LinearLayout tab) {

        binding.llFree.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tvFree);

        binding.ll11.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv11);

        binding.ll23.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv23);
        binding.ll32.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv32);
        binding.ll34.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv34);
        binding.ll43.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv43);
        binding.ll46.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv46);
        binding.ll64.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv64);
        binding.ll916.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv916);
        binding.ll169.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        TabLabelColor.set(ScrapbookActivity.this, R.color.textColorOnPdarkBg,
                binding.tv169);


        // Identity comparison against the binding's container views. The icons tinted are the
        // separate ll* views inside them.
        if (tab == binding.lllFree) {
            binding.llFree.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tvFree);
        } else if (tab == binding.lll11) {
            binding.ll11.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv11);
        } else if (tab == binding.lll23) {
            binding.ll23.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv23);
        } else if (tab == binding.lll32) {
            binding.ll32.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv32);
        } else if (tab == binding.lll34) {
            binding.ll34.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv34);
        } else if (tab == binding.lll43) {
            binding.ll43.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv43);
        } else if (tab == binding.lll46) {
            binding.ll46.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv46);
        } else if (tab == binding.lll64) {
            binding.ll64.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv64);
        } else if (tab == binding.lll916) {
            binding.ll916.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv916);
        } else if (tab == binding.lll169) {
            binding.ll169.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            TabLabelColor.set(ScrapbookActivity.this, R.color.colorAccent,
                    binding.tv169);
        }


    }

    /**
     * Only hides the border. selectedView keeps its reference, so onSelected still compares
     * against it.
     */
    public final void deselectView() {
        if (this.selectedView != null && this.selectedView instanceof StickerView) {
            (((StickerView) this.selectedView)).setBorderVisibility(false);

        }

    }

    /**
     * Runs in three steps. onPreExecute hides the panels, shows the progress overlay and blocks
     * touches. doInBackground captures squarePicFrame and writes it as a PNG. onPostExecute
     * restores touches and opens SaveActivity, or shows a toast on failure. The Boolean is true on
     * failure, and the field, not the parameter, drives onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public final class ExportTask extends AsyncTask<String, String, Boolean> {
        public Bitmap previewBitmap;
        /**
         * Starts as true, so any path that does not reach the end of the write reports failure.
         */
        public boolean saveFailed = true;

        public ExportTask() {
        }

        @Override
        public final Boolean doInBackground(String... args) {
            //initialize preview bitmap
            try {
                previewBitmap = captureLayout(squarePicFrame);
                try {
                    File storageDir = StorageUtils.getAppDirectory(ScrapbookActivity.this);

                    // If the directory is missing and cannot be created, the task reports failure
                    // before any file is touched.
                    if (!storageDir.exists()) {
                        if (!storageDir.mkdirs()) {
                            saveFailed = true;
                            return saveFailed;
                        }
                    }

                    // The millisecond timestamp makes each export a new file name.
                    String timeonly = "Baby_" + String.valueOf(System.currentTimeMillis());
                    String filepath = timeonly + ".png";
                    // The shared path is set before writing, so it is set even when the write then
                    // fails.
                    SessionState.savedImagePath = storageDir.getPath() + File.separator + filepath;
                    File imageFile = new File(SessionState.savedImagePath);

                    //create image if it doesn't exist
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }

                    //compress and output png
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                    }
                    //create media scanning request
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri fileUri = Uri.fromFile(imageFile);
                    mediaScanIntent.setData(fileUri);
                    sendBroadcast(mediaScanIntent);
                    saveFailed = false;
                } catch (Exception | OutOfMemoryError e) {
                    saveFailed = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                saveFailed = true;
            }

            return saveFailed;
        }

        @Override
        public final void onPreExecute() {
            showOptionPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            //open the save screen if the image was written
            previewBitmap = null;
            System.gc();
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // On success the progress overlay stays visible. onResume hides it when the user comes
            // back.
            if (!saveFailed) {
                openActivity(SaveActivity.class);
            } else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(ScrapbookActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public final void onProgressUpdate(String... values) {
        }
    }

    /**
     * Captures the collage only into SessionState.currentBitmap, for ProPhotoEditing to pick up. Like
     * ExportTask, it returns true on failure.
     */
    @SuppressLint("StaticFieldLeak")
    public final class PrepareEditTask extends AsyncTask<String, String, Boolean> {
        /**
         * Starts as true; only a completed capture clears it.
         */
        public boolean captureFailed = true;

        public PrepareEditTask() {
        }

        @Override
        public final Boolean doInBackground(String... args) {
            try {
                Bitmap captured = captureLayout(squarePicFrame);
                // The capture replaces whatever the shared slot held, and ProPhotoEditing reads it
                // from there.
                SessionState.currentBitmap = captured;
                captureFailed = false;
            } catch (Exception | OutOfMemoryError e) {
                captureFailed = true;
            } catch (Throwable e) {
                e.printStackTrace();
                captureFailed = true;
            }

            return captureFailed;
        }

        @Override
        public final void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            //open the editor if the collage was captured
            System.gc();
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (captureFailed) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(ScrapbookActivity.this, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
            } else {
                System.gc();
                // Sets FaceActivity's static flag before the editor opens.
                FaceActivity.returnedFromEditor = true;
                openActivity(ProPhotoEditing.class);
            }


        }

        @Override
        public final void onProgressUpdate(String... values) {
        }
    }

    /**
     * Tints the current background with the palette color. setColorFilter(int) uses SRC_ATOP, so
     * opaque pixels take that color. Any pattern selection is cleared first.
     */
    @Override
    public final void onColorSelected(int position) {
        this.mode = 0;
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }

        if (PatternSelectionState.selectedPosition != -1) {
            PatternSelectionState.selectedPosition = -1;
        }

        // position indexes paletteColors directly, so it must be within the palette loaded in
        // onCreate.
        this.bgSquareImage.setColorFilter(this.paletteColors[position]);
        this.scrollToPosition(position, this.colorLayoutManager);
    }

    /**
     * Required by OptionSelectListener; it does nothing here.
     */
    @Override
    public final void onBackgroundSelected(int position) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 111 with a returned URI decodes the picked image within the screen size into the
        // shared slot, then opens the crop screen through cropLauncher. A decode failure shows a
        // toast and does not open the crop screen.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            SessionState.imageUri = data.getData();
            SessionState.cropRequested = true;

            try {
                SessionState.currentBitmap = ScreenUtils.decodeScaledBitmap(this, SessionState.imageUri, maxWidth, maxHeight);
                if (SessionState.currentBitmap == null) {
                    Toast.makeText(ScrapbookActivity.this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ScrapbookActivity.this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (SessionState.imageUri != null) {
                Intent intent = new Intent(ScrapbookActivity.this, CropImageActivitySqurePic.class);
                this.cropLauncher.launch(intent);
            }
        } else if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            finish();
        }


    }

    /**
     * Switches the background to a tiled pattern. It clears color selections and the tint so the
     * pattern shows in its own colors.
     */
    @Override
    public final void onPatternSelected(int position) {
        this.selectedPatternIndex = position;
        this.mode = 2;
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1;
            this.colorAdapter.notifyDataSetChanged();
        }

        if (PatternSelectionState.selectedPosition != -1) {
            PatternSelectionState.selectedPosition = -1;
        }

        this.bgSquareImage.setColorFilter(Color.TRANSPARENT);

        try {
            // The pattern bitmap takes bgSquareImage's current size. A zero size makes
            // createPatternBitmap throw, and the catch below then shows a toast and closes the
            // screen.
            com.bumptech.glide.Glide.with(ScrapbookActivity.this)
                    .load(this.createPatternBitmap
                            (this.patternIds[position], this.bgSquareImage.getWidth(), this.bgSquareImage.getHeight()))
                    .transition(GlideOptionsHelper.fadeTransition())
                    .apply(RequestOptionsFactory.defaultOptions())
                    .apply(RequestOptionsFactory.cacheOptions(CacheMode.DEFAULT))
                    .into(this.bgSquareImage);
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }

        this.scrollToPosition(position, this.patternLayoutManager);
        // Undoes hideBackgroundPreview's hiding once a pattern has been applied.
        if (this.bgSquareImage.getVisibility() != View.VISIBLE) {
            this.bgSquareImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onBackPressed() {
        // INVISIBLE is the state showOptionPanel leaves when a sub-panel is open, so Back first
        // closes that panel. Otherwise it asks before leaving.
        if (this.mainOptionPanel.getVisibility() == View.INVISIBLE) {
            this.showOptionPanel(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("HoldUp!" + " " + "Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("I'm Sure", new FinishDialogClickListener(this, 1));
            builder.setNegativeButton("Cancel", new DismissDialogClickListener(1));
            builder.show();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Puts 4 into the shared currentAction on every resume.
        SessionState.currentAction = 4;
        if (!this.isFirstResume && this.progressLayout != null) {
            this.progressLayout.setVisibility(View.GONE);
        } else {
            this.isFirstResume = false;
        }
    }

    @Override
    public final void onDestroy() {
        // Resets the static pattern selection so the next instance starts with no pattern
        // highlighted.
        PatternAdapter.selectedPosition = -1;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each fixed ratio highlights its tab, resizes the frame and then calls
        // hideBackgroundPreview. The ratios arrive as width:height, for example 9:16 for portrait.
        if (view.getId() == R.id.lll_16_9) {
            highlightAspectTab(aspect16x9Layout);
            applyAspectRatio(new AspectRatio(16, 9));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_1_1) {
            highlightAspectTab(aspect1x1Layout);
            applyAspectRatio(new AspectRatio(1, 1));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_2_3) {
            highlightAspectTab(aspect2x3Layout);
            applyAspectRatio(new AspectRatio(2, 3));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_3_2) {
            highlightAspectTab(aspect3x2Layout);
            applyAspectRatio(new AspectRatio(3, 2));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_3_4) {
            highlightAspectTab(aspect3x4Layout);
            applyAspectRatio(new AspectRatio(3, 4));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_4_3) {
            highlightAspectTab(aspect4x3Layout);
            applyAspectRatio(new AspectRatio(4, 3));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_4_6) {
            highlightAspectTab(aspect4x6Layout);
            applyAspectRatio(new AspectRatio(4, 6));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_6_4) {
            highlightAspectTab(aspect6x4Layout);
            applyAspectRatio(new AspectRatio(6, 4));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_9_16) {
            highlightAspectTab(aspect9x16Layout);
            applyAspectRatio(new AspectRatio(9, 16));
            hideBackgroundPreview();

        } else if (view.getId() == R.id.lll_free) {
            // Free fills mainFrame with match_parent and skips hideBackgroundPreview.
            // captureLayout then uses whatever size the frame is laid out to.
            highlightAspectTab(freeLayout);

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            squarePicFrame.setLayoutParams(layoutParams);
        }
    }

}
