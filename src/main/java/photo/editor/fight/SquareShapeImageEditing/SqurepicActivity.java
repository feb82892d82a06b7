/*
 * Places a photo inside a screen-width square and fills the space around it with a blurred copy, a
 * solid color, a gradient or a tiled pattern. onCreate takes the photo from shared session state,
 * wires the tabs and lists, and starts with a maximally blurred background. Selection callbacks
 * recolor the background or border and scroll their list with one shared slow scroller. showPanel
 * shows one sub-panel at a time, and back closes it before asking to exit. Two background tasks
 * render the square container: one hands the bitmap on through session state, the other writes a
 * PNG.
 */
package photo.editor.fight.SquareShapeImageEditing;

import static injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R.drawable.*;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.CloseClickListener;
import app.click.DialogClickRouter;
import app.click.EditorClickListener;
import app.click.MainClickRouter;
import app.click.MenuClickListener;
import app.click.NavigationClickListener;
import app.click.OptionTabClickListener;
import app.click.RouterClickListener;
import app.click.ToolClickListener;
import app.click.ToolbarClickRouter;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import adapters.BorderColorAdapter;
import adapters.PatternSelectionState;
import adapters.ColorAdapter;

import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SaveActivity;

/**
 * Receives the option-select callbacks; the color, border and pattern adapters are each given this
 * activity when they are built.
 */
public class SqurepicActivity extends BaseActivity implements callbacks.OptionSelectListener {

    public RelativeLayout optionLayout;
    public SeekBar paddingSeekBar;
    public LinearLayout addBgButton;
    public ImageView backButton;
    public ImageView closeAdjustButton;
    public LinearLayout progressLayout;
    public LinearLayout blurBgLayout;
    public ImageView originalIconView;
    public LinearLayout bgsTab;
    public TextView saveButton;
    public LinearLayout colorTab;
    public LinearLayout colorLayout;
    public LinearLayout blurTab;
    public LinearLayout borderColorLayout;
    public LinearLayout gradientLayout;
    public LinearLayout gradientTab;
    public LinearLayout enhanceTab;
    public LinearLayout cuteBgLayout;
    public LinearLayoutManager patternLayoutManager;
    public RecyclerView colorList;
    public ImageView squareImageView;
    public Animation slideUpAnimation;
    public adapters.PatternAdapter patternAdapter;
    public SlowSmoothScroller smoothScroller;
    public LinearLayoutManager colorLayoutManager;
    public LinearLayoutManager borderLayoutManager;
    public RecyclerView borderColorList;
    public RecyclerView patternList;
    public ColorAdapter colorAdapter;
    public LinearLayout patternTab;
    public LinearLayout patternLayout;
    public SeekBar blurSeekBar;
    /**
     * Palette loaded from the androidcolors array in onCreate; the color and border callbacks
     * index into it, and it stays null if loading fails.
     */
    public int[] colors;
    public FrameLayout squareContainer;
    public LinearLayout mainOptionLayout;
    /**
     * originalBitmap is the session photo, scaled down to screen width if wider, and is the source
     * for every blur; workingBitmap points at the same object and is what the square view shows.
     */
    public Bitmap originalBitmap, workingBitmap;
    public ImageView doneButton;
    /**
     * Selects one of eight gradient directions for applyGradient, each value turning the previous
     * one by 45 degrees clockwise, from 1 top-to-bottom to 8 top-left-to-bottom-right.
     */
    public int gradientType = 1;
    /**
     * Screen size in pixels, read in onCreate; the width caps the photo's width.
     */
    public int canvasMaxWidth;
    public int canvasMaxHeight;
    public GradientDrawable gradientDrawable;
    /**
     * Start and end colors of the gradient; applyGradient only reads them, so both must be set
     * before it runs or they stay 0, which is transparent.
     */
    public final int[] gradientColors = new int[2];
    public ImageView bgImageView;
    public ActivityResultLauncher<Intent> imagePickLauncher, cropResultLauncher;
    public TextView dialogText;
    /**
     * Drawable ids for the 81 background patterns, ptn0 to ptn80; onPatternSelected uses the list
     * position directly as an index here.
     */
    public final int[] patternResIds = {ptn0, ptn1, ptn2, ptn3, ptn4, ptn5, ptn6, ptn7, ptn8, ptn9, ptn10, ptn11, ptn12, ptn13, ptn14, ptn15, ptn16, ptn17, ptn18,
            ptn19, ptn20, ptn21, ptn22, ptn23, ptn24, ptn25, ptn26, ptn27, ptn28, ptn29, ptn30, ptn31, ptn32, ptn33, ptn34, ptn35, ptn36, ptn37, ptn38, ptn39, ptn40
            , ptn41, ptn42, ptn43, ptn44, ptn45, ptn46, ptn47, ptn48, ptn49, ptn50, ptn51, ptn52, ptn53, ptn54, ptn55, ptn56, ptn57, ptn58, ptn59, ptn60, ptn61,
            ptn62, ptn63, ptn64, ptn65, ptn66, ptn67, ptn68, ptn69, ptn70, ptn71, ptn72, ptn73, ptn74, ptn75, ptn76, ptn77, ptn78, ptn79, ptn80,};

    /**
     * True until the first onResume, which directly follows onCreate and must not hide the
     * progress overlay.
     */
    public boolean firstResume = true;
    public LinearLayoutCompat newGradientButton, randomGradientButton;

    /**
     * Draws the container into a new ARGB_8888 bitmap sized from its layout params rather than its
     * measured size; onCreate sets them to screen width by screen width, e.g. 1080 x 1080, and a
     * non-positive value such as MATCH_PARENT would make createBitmap throw. The layout call
     * reapplies the current bounds before drawing.
     */
    public static Bitmap captureLayout(final FrameLayout layout) {
        int width = layout.getLayoutParams().width;
        int height = layout.getLayoutParams().height;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
        layout.draw(c);
        return b;
    }

    /**
     * Builds a linear gradient from gradientColors in the direction chosen by gradientType and
     * fades it into the background view with Glide. Values outside 1 to 8 leave the previously
     * built drawable in place.
     */
    public final void applyGradient() {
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
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300f);
        gradientDrawable.setCornerRadius(0f);
        com.bumptech.glide.Glide.with(this).load(gradientDrawable).transition(glidetransition.GlideOptionsHelper.fadeTransition()).into(bgImageView);
    }

    /**
     * Hiding all six sub-panels first keeps at most one of them open. Null returns to the main
     * option row and hides the option area.
     */
    public final void showPanel(final View expandedView) {
        colorLayout.setVisibility(View.GONE);
        patternLayout.setVisibility(View.GONE);
        gradientLayout.setVisibility(View.GONE);
        blurBgLayout.setVisibility(View.GONE);
        borderColorLayout.setVisibility(View.GONE);
        cuteBgLayout.setVisibility(View.GONE);

        if (expandedView == null) {
            mainOptionLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the main row's layout space, and it is the marker
            // onBackPressed checks to know a sub-panel is open.
            mainOptionLayout.setVisibility(View.INVISIBLE);

            expandedView.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.VISIBLE);
            optionLayout.startAnimation(slideUpAnimation);
        }
    }

    /**
     * Null finishes this activity instead of starting another; any other class goes to the
     * inherited overload with this activity and a plain intent.
     */
    public final void openActivity(final Class cls) {
        if (cls == null) {
            finish();
        } else {
            openActivity(0, this, new Intent(this, cls));
        }
    }

    /**
     * Picks a scroll target so the chosen item is not left at an edge of the list. The checks run
     * in order and the first match wins: at the first visible slot it aims one item earlier, at
     * the second two earlier, with small indexes cut short near 0; at or just past the last
     * visible slot it aims one or two later. Example: first visible is 4 and item 5 is chosen, so
     * the target is 3. If no case matches, the scroller keeps the target from its previous use.
     */
    public final void smoothScrollToItem(final int index, final LinearLayoutManager layoutManager) {
        try {
            if (layoutManager.findFirstVisibleItemPosition() == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    if (index == 1) {
                        smoothScroller.setTargetPosition(0);

                    } else {
                        smoothScroller.setTargetPosition(index - 1);

                    }
                }


            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    if (index == 1) {
                        smoothScroller.setTargetPosition(0);

                    } else {
                        if (index == 2) {
                            smoothScroller.setTargetPosition(index - 1);

                        } else {
                            smoothScroller.setTargetPosition(index - 2);

                        }
                    }
                }


            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    if (index == 1) {
                        smoothScroller.setTargetPosition(0);

                    } else {
                        smoothScroller.setTargetPosition(index - 1);

                    }
                }


            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    if (index == 1) {
                        smoothScroller.setTargetPosition(0);

                    } else {
                        if (index == 2) {
                            smoothScroller.setTargetPosition(index - 1);

                        } else {
                            smoothScroller.setTargetPosition(index - 2);

                        }
                    }
                }


            } else if (layoutManager.findLastVisibleItemPosition() + 1 == index) {
                // Item just past the partly visible end: aiming one beyond it brings it fully into
                // view.
                smoothScroller.setTargetPosition(index + 1);

            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == index) {
                smoothScroller.setTargetPosition(index + 2);

            } else if (layoutManager.findLastVisibleItemPosition() == index) {
                smoothScroller.setTargetPosition(index + 1);

            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == index) {
                smoothScroller.setTargetPosition(index + 1);

            }

        } catch (NumberFormatException ignored) {
            return;
        }

        try {
            // Starts the scroll on the shared scroller; any failure is ignored and the list stays
            // where it is.
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception ignore) {
        }
    }

    /**
     * Shrinks the bitmap to 40 percent of each side, e.g. 1080 x 1350 to 432 x 540, then blurs
     * that copy with the RenderScript blur intrinsic. Working at 40 percent cuts the pixel count
     * to 16 percent and makes a given radius cover more of the picture. The intrinsic accepts
     * radii only above 0 and up to 25.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, int blurRadius) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4f), Math.round(bitmap.getHeight() * 0.4f), false);
        Bitmap finalBitmap = Bitmap.createBitmap(resizedBitmap);
        // A RenderScript context is created and destroyed on every call, so each blur pays its
        // full setup cost.
        RenderScript rs = RenderScript.create(this);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, resizedBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, finalBitmap);
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(finalBitmap);
        rs.destroy();
        return finalBitmap;
    }

    /**
     * Returns an opaque color with each of red, green and blue drawn uniformly from 0 to 255.
     */
    public final int randomColor() {
        Random r = new Random();
        return Color.argb(255, r.nextInt(256), r.nextInt(256), r.nextInt(256));
    }

    /**
     * Fills a width by height bitmap by repeating the pattern drawable in both directions from the
     * top-left corner. On OutOfMemoryError it shows a toast, finishes the activity and returns
     * null.
     */
    public final Bitmap createTiledBitmap(final int res, final int width, final int height) {
        final Rect rect = new Rect(0, 0, width, height);
        final Paint paint = new Paint();

        Shader.TileMode tm = Shader.TileMode.REPEAT;
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), res, new BitmapFactory.Options()), tm, tm));

        Bitmap btm = null;
        try {
            btm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(btm);
            canvas.drawRect(rect, paint);
        } catch (OutOfMemoryError e) {
            Toast.makeText(SqurepicActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return btm;
    }

    /**
     * A solid color and a pattern are exclusive, so any highlighted pattern is cleared before the
     * background is tinted.
     */
    @Override
    public final void onColorSelected(final int index) {

        if (adapters.PatternAdapter.selectedPosition != -1) {
            adapters.PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }
        if (PatternSelectionState.selectedPosition != -1) {
            PatternSelectionState.selectedPosition = -1;
            // raises a NullPointerException
            throw null;
        }

        // setColorFilter with a plain color uses SRC_ATOP, so the opaque background image shows as
        // that solid color while its drawable is kept for when the tint is cleared.
        bgImageView.setColorFilter(colors[index]);
        smoothScrollToItem(index, colorLayoutManager);
    }

    /**
     * Sets the photo view's own background, which shows through the padding set by the padding
     * seek bar; the background layer is untouched.
     */
    @Override
    public final void onBorderColorSelected(final int index) {
        squareImageView.setBackgroundColor(colors[index]);
        smoothScrollToItem(index, borderLayoutManager);
    }

    /**
     * Clears any color highlight, removes the color tint, then tiles the chosen pattern at the
     * background view's current size. The view must already be laid out: a zero width or height
     * makes createBitmap throw, which lands in the catch and finishes the activity.
     */
    @Override
    public final void onPatternSelected(final int index) {
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }
        if (PatternSelectionState.selectedPosition != -1) {
            PatternSelectionState.selectedPosition = -1;
            // raises a NullPointerException
            throw null;
        }
        // A filter color of 0 is fully transparent, so the pattern shows without the last solid
        // color over it.
        bgImageView.setColorFilter(0);
        try {
            Bitmap b = createTiledBitmap(patternResIds[index], bgImageView.getWidth(), bgImageView.getHeight());
            com.bumptech.glide.Glide.with(this).load(b).transition(glidetransition.GlideOptionsHelper.fadeTransition()).into(bgImageView);
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        smoothScrollToItem(index, patternLayoutManager);
    }

    /**
     * When a sub-panel is open, shown by the main row being INVISIBLE, back only closes it;
     * otherwise a dialog asks before leaving without saving.
     */
    @Override
    public final void onBackPressed() {
        if (mainOptionLayout.getVisibility() == View.INVISIBLE) showPanel(null);
        else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(SqurepicActivity.this);
            dialog.setTitle("HoldUp! Are You Sure ?");
            dialog.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            dialog.setPositiveButton("I'm Sure", new editorlisteners.ExitDialogListener(this, 0));

            dialog.setNegativeButton("Cancel", new editorlisteners.CancelDialogListener(0));
            dialog.show();
        }
    }

    public static final int defaultFlag = 0;
    public static int count;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squrepic);


        // Both launchers are registered here because registerForActivityResult must be called
        // before the activity reaches STARTED.
        imagePickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new editorlisteners.ImageResultHandler(this));

        cropResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new editorlisteners.CropResultHandler(this));
        newGradientButton = findViewById(R.id.newgradient);
        randomGradientButton = findViewById(R.id.randomgradient);

        dialogText = findViewById(R.id.dialogText);
        progressLayout = findViewById(R.id.progreebarLL);

        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        newGradientButton.setOnClickListener(new EditorClickListener(this, 4));

        randomGradientButton.setOnClickListener(new handlers.RandomGradientClickListener(this, 6));

        closeAdjustButton = findViewById(R.id.closesickeradjust);
        final ProgressBar progressBar = findViewById(R.id.progress_bar);

        blurBgLayout = findViewById(R.id.blurbg_LL);
        colorLayout = findViewById(R.id.color_LL);
        gradientLayout = findViewById(R.id.gradient_LL);
        patternLayout = findViewById(R.id.pattern_LL);
        cuteBgLayout = findViewById(R.id.cutebg_LL);
        borderColorLayout = findViewById(R.id.border_color_LL);
        paddingSeekBar = findViewById(R.id.padding_seekbar);
        blurSeekBar = findViewById(R.id.blurseekbar);
        optionLayout = findViewById(R.id.optionLL);
        mainOptionLayout = findViewById(R.id.main_optionLL);

        addBgButton = findViewById(R.id.addbg);
        addBgButton.setClipToOutline(true);
        addBgButton.setOnClickListener(new NavigationClickListener(this, 3));
        originalIconView = findViewById(R.id.original_img_icon);
        originalIconView.setClipToOutline(true);
        originalIconView.setOnClickListener(new ToolClickListener(this, 3));
        enhanceTab = findViewById(R.id.OP_enhance);

        blurTab = findViewById(R.id.OP_blur);

        colorTab = findViewById(R.id.OP_color);

        gradientTab = findViewById(R.id.OP_gradient);

        bgsTab = findViewById(R.id.OP_bgs);

        patternTab = findViewById(R.id.OP_patturn);

        backButton = findViewById(R.id.back);

        doneButton = findViewById(R.id.done);

        saveButton = findViewById(R.id.save);

        colorList = findViewById(R.id.colorHV);

        borderColorList = findViewById(R.id.border_colorHV);

        patternList = findViewById(R.id.patternHV);

        RecyclerView cuteBgList = findViewById(R.id.cutebgHV);

        squareContainer = findViewById(R.id.squrepicRL);
        // The square's side equals the screen width in pixels; captureLayout reads these params,
        // so exported images have that size too.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, Gravity.CENTER);
        squareContainer.setLayoutParams(params);

        bgImageView = findViewById(R.id.bgsqureimgview);

        squareImageView = findViewById(R.id.squreimgview);
        squareImageView.setOnTouchListener(new touch.ImageTouchListener());
        try {
            // The photo arrives through static session state; the slot is cleared below once the
            // view holds it.
            originalBitmap = utils.SessionState.currentBitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(SqurepicActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // No photo in session state means nothing to edit, so the screen closes.
        if (originalBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        canvasMaxWidth = utils.ScreenUtils.getScreenWidth(this);
        canvasMaxHeight = utils.ScreenUtils.getScreenHeight(this);
        // Wider photos are scaled to screen width with the aspect ratio kept, e.g. 2160 x 2880 on
        // a 1080-pixel screen becomes 1080 x 1440. Multiplying before dividing keeps the integer
        // height from losing precision.
        if (originalBitmap.getWidth() > canvasMaxWidth) {
            originalBitmap = utils.BitmapScaler.scale(originalBitmap, canvasMaxWidth, originalBitmap.getHeight() * canvasMaxWidth / originalBitmap.getWidth());
        }
        workingBitmap = originalBitmap;

        squareImageView.setImageBitmap(workingBitmap);
        // Clearing the static slot drops its reference so this activity is the bitmap's only
        // holder.
        utils.SessionState.currentBitmap = null;

        System.gc();
        saveButton.setOnClickListener(new app.click.ActionClickListener(this, 7));
        closeAdjustButton.setOnClickListener(new CloseClickListener(this, 6));
        backButton.setOnClickListener(new MenuClickListener(this, 3));
        doneButton.setOnClickListener(new app.click.RateOrSaveClickListener(this, 4));
        enhanceTab.setOnClickListener(new RouterClickListener(this, 3));
        blurTab.setOnClickListener(new MainClickRouter(this, 2));
        colorTab.setOnClickListener(new DialogClickRouter(this, 3));

        gradientTab.setOnClickListener(new handlers.GradientTabClickListener(this, 5));

        patternTab.setOnClickListener(new OptionTabClickListener(this, 2));
        bgsTab.setOnClickListener(new ToolbarClickRouter(this, 5));

        // Reads the palette from resources; if this fails, colors stays null and the color and
        // border adapters receive null.
        try {
            TypedArray array = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] colors = new int[array.length()];
            for (int i = 0; i < array.length(); i++) colors[i] = array.getColor(i, 0);
            array.recycle();
            this.colors = colors;
        } catch (Exception ignore) {
        }
        colorLayoutManager = new LinearLayoutManager(SqurepicActivity.this, LinearLayoutManager.HORIZONTAL, false);
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(colorLayoutManager);
        colorAdapter = new ColorAdapter(this, colors);
        colorList.setAdapter(colorAdapter);
        // Padding in pixels on all four sides shrinks the photo inside the square, e.g. progress
        // 40 leaves a 40-pixel frame showing the border color.
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                squareImageView.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });

        borderLayoutManager = new LinearLayoutManager(SqurepicActivity.this, LinearLayoutManager.HORIZONTAL, false);
        borderColorList.setHasFixedSize(true);
        borderColorList.setLayoutManager(borderLayoutManager);
        BorderColorAdapter borderColorAdapter = new BorderColorAdapter(this, colors);
        borderColorList.setAdapter(borderColorAdapter);
        patternLayoutManager = new LinearLayoutManager(SqurepicActivity.this, LinearLayoutManager.HORIZONTAL, false);
        patternList.setHasFixedSize(true);
        patternList.setLayoutManager(patternLayoutManager);
        patternAdapter = new adapters.PatternAdapter(this, patternResIds);
        patternList.setAdapter(patternAdapter);

        // Each move reblurs the full original at radius (progress + 1) * 5, so progress 0 gives 5
        // and 4 gives 25, the intrinsic's upper limit. The tint is cleared first so the blur is
        // not hidden under a solid color.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                bgImageView.setColorFilter(0);
                bgImageView.setImageBitmap(blurBitmap(originalBitmap, (progress + 1) * 5));
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        // The default background is the photo blurred at radius 25; the same bitmap also fills the
        // original-image thumbnail.
        Bitmap bmp;
        try {
            bmp = blurBitmap(originalBitmap, 25);
        } catch (Exception e) {
            Toast.makeText(SqurepicActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        com.bumptech.glide.Glide.with(this).load(bmp).transition(glidetransition.GlideOptionsHelper.fadeTransition()).into(bgImageView);
        com.bumptech.glide.Glide.with(this).load(bmp).into(originalIconView);
        System.gc();
        // Clears any tint so the blurred background is visible from the start.
        bgImageView.setColorFilter(0);

        // Starts with only the main option row visible.
        showPanel(null);
        // The scroller is created last, so callbacks that scroll their lists rely on onCreate
        // having finished.
        smoothScroller = new SlowSmoothScroller(SqurepicActivity.this);
    }

    /**
     * Pattern selection is static and outlives this activity, so it is reset for the next
     * instance.
     */
    @Override
    public final void onDestroy() {
        adapters.PatternAdapter.selectedPosition = -1;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        utils.SessionState.currentAction = 3;
        // The first resume directly follows onCreate and only clears the flag; later resumes, such
        // as returning from the screen a save task opened, hide the progress overlay that task
        // left showing.
        if (!firstResume) {
            if (progressLayout != null) progressLayout.setVisibility(View.GONE);
        } else {
            firstResume = false;
        }
    }

    /**
     * Only forwards to the superclass; picked and cropped images arrive through the two launchers
     * registered in onCreate.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders the square into shared session state and, on success, opens ProPhotoEditing.
     * onPreExecute shows the progress overlay and blocks touches so the square cannot change
     * during capture; onPostExecute restores touch and reads the saveFailed field rather than its
     * argument.
     */
    @SuppressLint("StaticFieldLeak")
    public final class CaptureBitmapTask extends AsyncTask<String, String, Boolean> {

        /**
         * Starts true, so the task counts as failed unless the capture line completes.
         */
        public boolean saveFailed = true;

        @Override
        public final void onPreExecute() {

            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onPostExecute(final Boolean result) {
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // On failure the overlay is hidden so the user can try again; on success it stays
            // until onResume hides it on return.
            if (saveFailed) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(SqurepicActivity.this, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
            } else {
                System.gc();
                FaceActivity.returnedFromEditor = true;
                openActivity(ProPhotoEditing.class);
            }
        }

        @Override
        public final Boolean doInBackground(final String... paths) {
            try {
                // The captured bitmap goes into the same static slot that onCreate read its input
                // from.
                utils.SessionState.currentBitmap = captureLayout(squareContainer);
                saveFailed = false;
            } catch (Exception | OutOfMemoryError e) {
                saveFailed = true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                saveFailed = true;
            }
            return saveFailed;
        }

        @Override
        public final void onProgressUpdate(final String... paths) {
        }
    }

    /**
     * Renders the square and writes it as a PNG file, then opens SaveActivity; on failure it shows
     * a toast and leaves the editor open. Sub-panels are collapsed and touches blocked while it
     * runs.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SaveSquareTask extends AsyncTask<String, String, Boolean> {

        /**
         * Stays true unless every step of doInBackground completes.
         */
        public boolean saveFailed = true;
        public Bitmap bitmap;

        @Override
        public final void onPreExecute() {
            showPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onPostExecute(final Boolean result) {
            // Drops the captured bitmap reference so it can be collected once the file is written.
            bitmap = null;
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!saveFailed) {
                openActivity(SaveActivity.class);
            } else {
                Toast.makeText(SqurepicActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();

                progressLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public final Boolean doInBackground(final String... paths) {
            try {
                bitmap = captureLayout(squareContainer);
                try {
                    final File saveDir = utils.StorageUtils.getAppDirectory(SqurepicActivity.this);

                    // A missing folder is created; if mkdirs fails, the task stops and reports
                    // failure.
                    if (!saveDir.exists()) {
                        saveFailed = !saveDir.mkdirs();
                        if (saveFailed) return saveFailed;
                    }
                    // The millisecond time gives each save a new file name unless two saves land
                    // in the same millisecond.
                    final String newFileName = "Baby_" + System.currentTimeMillis() + ".png";
                    // The full path goes into static session state, which outlives this activity.
                    utils.SessionState.savedImagePath = saveDir.getPath() + File.separator + newFileName;

                    final File destination = new File(utils.SessionState.savedImagePath);
                    if (!destination.exists()) destination.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(destination)) {
                        // PNG is lossless, so compress ignores the quality value 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                    // The media scanner broadcast lets gallery apps index the new file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                    saveFailed = false;
                } catch (Exception | OutOfMemoryError e) {
                    saveFailed = true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                saveFailed = true;
            }
            // Returns the same flag that onPostExecute reads from the field.
            return saveFailed;
        }

        @Override
        public final void onProgressUpdate(final String... paths) {
        }
    }


}
