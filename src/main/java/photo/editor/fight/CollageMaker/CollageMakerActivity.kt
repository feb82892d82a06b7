/*
 * Builds and edits a photo collage on screen, then exports it. onCreate reads the static
 * layoutType and photoCount to create a CollageLayout, wires the panels, lists and seek bars, and
 * posts a LoadPhotosRunnable to fill the CollageView. Background options replace the view's image
 * or tint: color, pattern and gradient. Piece tools change the matrix of the selected handling
 * piece: flip, rotate and replace. Replacement returns through onActivityResult, which rewrites
 * the static photoPaths. Two AsyncTasks render the view to a bitmap: one hands it to
 * ProPhotoEditing through SessionState, and the other writes a PNG and opens SaveActivity.
 */
package photo.editor.fight.CollageMaker

import adapters.BackgroundAdapter
import adapters.ColorAdapter
import adapters.PatternAdapter
import altlayouts.OnePieceAltLayout
import altlayouts.ThreePieceAltLayout
import altlayouts.TwoPieceAltLayout
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.click.EditorClickListener
import app.click.ScreenClickRouter
import app.click.OptionsClickRouter
import app.click.ProgressDoneRunnable
import app.click.ToolbarClickRouter
import app.collage.handlers.CollageBitmapTarget
import app.collage.handlers.CollageResetListener
import app.collage.handlers.CollageViewExporter
import app.collage.handlers.DismissDialogListener
import app.collage.handlers.ImagePickResultCallback
import app.collage.handlers.PieceAdjustListener
import app.collage.handlers.PiecePaddingListener
import app.collage.handlers.SizedCollageBitmapTarget
import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.safedk.android.utils.Logger
import factory.PuzzleLayoutFactory
import glidetransition.GlideOptionsHelper
import glidetarget.SizedTarget
import glidetransition.ImageTransition
import handlers.GradientTabClickListener
import handlers.RandomGradientClickListener
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Random
import utils.BitmapUtils
import photo.editor.fight.Activities.FaceActivity
import photo.editor.fight.Activities.ProPhotoEditing
import photo.editor.fight.Activities.SaveActivity
import photo.editor.fight.CustomCollage.CollageLayout
import photo.editor.fight.CustomCollage.CollageView
import piecelayouts.EightPieceLayout
import piecelayouts.FivePieceLayout
import piecelayouts.FourPieceLayout
import piecelayouts.NinePieceLayout
import piecelayouts.OnePieceLayout
import piecelayouts.SevenPieceLayout
import piecelayouts.SixPieceLayout
import piecelayouts.ThreePieceLayout
import piecelayouts.TwoPieceLayout
import pieceselection.PieceSelectedListener
import callbacks.OptionSelectListener
import transform.MatrixUtils
import utils.ScreenUtils
import utils.SessionState
import utils.StorageUtils

/**
 * Clicks on the option tabs and piece tools all arrive in onClick. Picks from the color, pattern
 * and background lists arrive in the three on...Selected overrides.
 */
open class CollageMakerActivity : BaseActivity(), View.OnClickListener,
    OptionSelectListener {

    // ── Fields ───────────────────────────────────────────────────────────────
    lateinit var gradientOptions: LinearLayout
    lateinit var patternOptions: LinearLayout
    lateinit var mainFooter: LinearLayout
    lateinit var optionPanel: RelativeLayout
    lateinit var colorList: RecyclerView
    lateinit var patternList: RecyclerView
    lateinit var puzzleListManager: LinearLayoutManager
    lateinit var colorLayoutManager: LinearLayoutManager
    lateinit var patternLayoutManager: LinearLayoutManager
    lateinit var colorAdapter: ColorAdapter
    lateinit var patternAdapter: PatternAdapter
    /**
     * Filled in onCreate from R.array.androidcolors and indexed by the position onColorSelected
     * receives. It stays null if reading the array fails.
     */
    var androidColors: IntArray? = null
    lateinit var newGradient: LinearLayoutCompat
    lateinit var randomGradient: LinearLayoutCompat

    /**
     * PatternAdapter positions index this array directly, so its 81 entries (ptn0 to ptn80) set
     * the valid position range 0..80 for onPatternSelected.
     */
    val patternDrawables = intArrayOf(
        R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3,
        R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7,
        R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11,
        R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15,
        R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19,
        R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23,
        R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27,
        R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31,
        R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35,
        R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
        R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43,
        R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47,
        R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51,
        R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55,
        R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59,
        R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63,
        R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67,
        R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71,
        R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75,
        R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79,
        R.drawable.ptn80
    )

    var layoutOption: LinearLayout? = null
    /**
     * 1 means the degree seek bar is showing border line size, and 2 means it is showing corner
     * radius. It starts at 2, and btn_corner reads it to decide whether a tap shows or hides the
     * bar.
     */
    @JvmField var editMode = 2
    /**
     * Starts at -1. When the collage has more than one photo, onActivityResult uses it as the
     * photoPaths index to overwrite.
     */
    @JvmField var selectedPosition = -1
    /**
     * Width of the display in pixels. It is used as both width and height of every Glide target,
     * so loaded photos are sized for a square of screenWidth by screenWidth.
     */
    @JvmField var screenWidth = 0
    @JvmField var puzzleLayout: CollageLayout? = null
    @JvmField var puzzleView: CollageView? = null
    var degreeSeekBar: SeekBar? = null
    var paddingSeekBar: SeekBar? = null

    var borderOption: LinearLayout? = null
    var blurOption: LinearLayout? = null
    var colorOption: LinearLayout? = null
    var gradientOption: LinearLayout? = null
    var patternOption: LinearLayout? = null

    var borderPanel: LinearLayout? = null
    var layoutPanel: LinearLayout? = null
    var editingPanel: LinearLayout? = null
    var blurPanel: LinearLayout? = null
    var colorPanel: LinearLayout? = null
    @JvmField var progressLayout: LinearLayout? = null
    lateinit var loaderText: TextView
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>

    /**
     * Lets onResume leave the progress layout alone on the first resume, so the loader shown in
     * onCreate stays up then. Every later resume hides it.
     */
    var firstResume = true
    /**
     * Values 1 to 8 pick one of eight directions in applyGradientBackground. Any other value
     * reuses the previous gradientDrawable.
     */
    @JvmField var gradientType = 1
    /**
     * Start and end colours of the gradient. The OP_gradient click fills both with randomColor
     * before the gradient is applied.
     */
    @JvmField val gradientColors = IntArray(2)
    lateinit var gradientDrawable: GradientDrawable
    lateinit var smoothScroller: SpeedScroller

    /**
     * Needs gradientType in 1..8 on its first call. The else branch reads the lateinit
     * gradientDrawable, which throws UninitializedPropertyAccessException if nothing was built
     * yet.
     */
    fun applyGradientBackground() {
        gradientDrawable = when (gradientType) {
            1 -> GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            2 -> GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColors)
            3 -> GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors)
            4 -> GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColors)
            5 -> GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors)
            6 -> GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors)
            7 -> GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
            8 -> GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors)
            else -> gradientDrawable
        }
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        gradientDrawable.setGradientRadius(300f)
        gradientDrawable.setCornerRadius(0f)
        // A white background and a colour filter of 0 undo the background colour and tint that
        // onColorSelected sets, so the gradient shows in its own colours.
        puzzleView!!.setBackgroundColor(Color.WHITE)
        puzzleView!!.setColorFilter(0)
        // The gradient is drawn as the view's image content through Glide with a fade, not set as
        // a view background.
        Glide.with(this).load(gradientDrawable).transition(GlideOptionsHelper.fadeTransition()).into(puzzleView!!)
    }

    /**
     * Hides all seven sub panels, then shows the option panel over the footer. INVISIBLE keeps the
     * footer's space in the layout. Only one panel ends up visible.
     */
    fun showPanel(panel: LinearLayout?) {
        borderPanel!!.setVisibility(View.GONE)
        layoutPanel!!.setVisibility(View.GONE)
        editingPanel!!.setVisibility(View.GONE)
        patternOptions.setVisibility(View.GONE)
        gradientOptions.setVisibility(View.GONE)
        colorPanel!!.setVisibility(View.GONE)
        blurPanel!!.setVisibility(View.GONE)
        optionPanel.setVisibility(View.VISIBLE)
        mainFooter.setVisibility(View.INVISIBLE)
        // Opening any real panel also drops the current piece selection. A null panel falls back
        // to the piece editing tools and keeps the selection.
        if (panel != null) {
            panel.setVisibility(View.VISIBLE)
            puzzleView!!.clearHandlingPiece()
        } else {
            editingPanel!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A null class finishes this activity instead of starting anything. Otherwise the intent goes
     * to the three-argument openActivity overload with 0 as its first argument.
     */
    fun openActivity(activityClass: Class<*>?) {
        if (activityClass == null) {
            finish()
        } else {
            openActivity(0, this, Intent(this, activityClass))
        }
    }

    // Picks a scroll target so the chosen item and its neighbours stay in view
    fun scrollToPosition(position: Int, manager: LinearLayoutManager?) {
        try {
            val firstVisibleItemPosition = manager!!.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            val firstCompletelyVisibleItemPosition =
                manager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
            // Near the left edge the target is one or two items before position, never below 0, so
            // the left neighbour comes into view. Example: first visible 5 and position 6 give
            // target 4.
            if (firstVisibleItemPosition == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0)
                } else {
                    smoothScroller.setTargetPosition(position - 1)
                }
            } else if (manager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0)
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1)
                } else {
                    smoothScroller.setTargetPosition(position - 2)
                }
            } else if (firstCompletelyVisibleItemPosition == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0)
                } else {
                    smoothScroller.setTargetPosition(position - 1)
                }
            } else if (manager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0)
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0)
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1)
                } else {
                    smoothScroller.setTargetPosition(position - 2)
                }
            } else if (lastVisibleItemPosition + 1 == position) {
                // Near the right edge the target is one or two items past position, so the next
                // items scroll in. It is not clamped to the item count.
                smoothScroller.setTargetPosition(position + 1)
            } else if (lastCompletelyVisibleItemPosition + 1 == position) {
                smoothScroller.setTargetPosition(position + 2)
            } else if (lastVisibleItemPosition == position) {
                smoothScroller.setTargetPosition(position + 1)
            } else if (lastCompletelyVisibleItemPosition == position) {
                smoothScroller.setTargetPosition(position + 1)
            }
        } catch (e: NumberFormatException) {
            return
        }
        // If position matched none of the cases above, the target from the previous call is kept
        // and that scroll starts again.
        try {
            // The same SpeedScroller instance is reused for every call, and any failure to start
            // the scroll is ignored.
            manager!!.startSmoothScroll(smoothScroller)
        } catch (e2: Exception) {
        }
    }

    /**
     * Gives a fully opaque colour. nextInt(256) returns 0..255, so each channel covers the whole
     * byte range. A new Random is created on each call.
     */
    fun randomColor(): Int {
        val random = Random()
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }

    /**
     * Tiles drawable resId (REPEAT on both axes) across a width by height bitmap. On
     * OutOfMemoryError it shows a toast, finishes the activity and returns null.
     */
    fun createPatternBitmap(resId: Int, width: Int, height: Int): Bitmap? {
        // The rect covers the whole output bitmap, so a single drawRect fills it with the
        // repeating tile.
        val rect = Rect(0, 0, width, height)
        val paint = Paint()
        paint.setShader(
            BitmapShader(
                BitmapFactory.decodeResource(
                    getResources(),
                    resId,
                    BitmapFactory.Options()
                ),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        )

        val result = try {
            // ARGB_8888 takes 4 bytes per pixel: a 1080 by 1080 view needs 1080 × 1080 × 4 =
            // 4,665,600 bytes. If the view is not laid out yet, width or height is 0 and
            // createBitmap throws IllegalArgumentException, which onPatternSelected catches.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawRect(rect, paint)
            bitmap
        } catch (oomError: OutOfMemoryError) {
            Toast.makeText(
                this,
                "Low Memory Detected !! Please DELETE Catch Data",
                Toast.LENGTH_SHORT
            ).show()
            finish()
            null
        }

        return result
    }

    fun getRealPathFromUri(uri: Uri?): String? {
        // Reads the "_data" column of the first row. When the resolver returns no cursor,
        // BitmapUtils.getPathFromUri is tried instead.
        val projection = arrayOf("_data")
        // uri!! throws on null. In onActivityResult that exception is caught and the BitmapUtils
        // fallback is used instead.
        val query = getContentResolver().query(uri!!, projection, null, null, null)
        if (query != null) {
            // use closes the cursor even when the return inside the block leaves the method.
            query.use {
                val columnIndex = query.getColumnIndexOrThrow("_data")
                // The moveToFirst result is not checked. On an empty cursor getString throws, and
                // the caller's catch then switches to the fallback.
                query.moveToFirst()
                return query.getString(columnIndex)
            }
        }
        return BitmapUtils.getPathFromUri(this, uri)
    }

    /**
     * Only one background source stays highlighted: the pattern and background selections are
     * reset to -1. Only patternAdapter is refreshed, since no BackgroundAdapter instance is held
     * here.
     */
    override fun onColorSelected(position: Int) {
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1
            patternAdapter.notifyDataSetChanged()
        }
        if (BackgroundAdapter.selectedPosition != -1) {
            BackgroundAdapter.selectedPosition = -1
        }
        // The colour is set both as the view background and as a tint on its current image
        // content, such as a gradient or pattern drawn earlier.
        puzzleView!!.setBackgroundColor(androidColors!![position])
        puzzleView!!.setColorFilter(androidColors!![position])
        scrollToPosition(position, colorLayoutManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 100 is the code config.requestCode sets in the btn_replace branch. 2222 is also accepted.
        if (requestCode != 100 && requestCode != 2222) {
            return
        }
        // A null intent, for example after the user cancels, leaves the collage and photoPaths
        // unchanged.
        if (intent != null) {
            val evaluatingImagePath: String?
            if (Build.VERSION.SDK_INT >= 33) {
                val data = intent.getData()

                evaluatingImagePath = try {
                    getRealPathFromUri(data)
                } catch (e: java.lang.Exception) {
                    BitmapUtils.getPathFromUri(this, data)
                }
            } else {
                val arrayList: ArrayList<Image>? =
                    intent.getParcelableArrayListExtra("ImagePickerImages")

                // A missing or empty image list throws here, and the user gets a toast with no
                // change to the collage.
                evaluatingImagePath = try {
                    (arrayList!![0] as Image).path
                } catch (e: java.lang.Exception) {
                    Toast.makeText(this, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            val imagePath = evaluatingImagePath

            val requestBuilder = Glide.with(this).asBitmap().load(imagePath)

            // The chosen photo is decoded for a screenWidth square target, the same size
            // loadPhotos uses for the first pieces.
            requestBuilder.into(object : SizedTarget(screenWidth, screenWidth) {

                override fun onResourceReady(resource: Any, imageTransition: ImageTransition?) {
                    val bitmap = resource as Bitmap
                    // A null photoPaths throws inside the try, and the loaded bitmap is then
                    // dropped.
                    val size = try {
                        photoPaths!!.size
                    } catch (e: Exception) {
                        return
                    }
                    val path = imagePath ?: return
                    try {
                        // A one-photo collage always replaces index 0 whatever selectedPosition
                        // holds. With more photos, selectedPosition -1 makes removeAt throw. The
                        // empty catch then skips replacePiece, and photoPaths is left unchanged.
                        if (size == 1) {
                            photoPaths!!.removeAt(0)
                            photoPaths!!.add(0, path)
                        } else {
                            photoPaths!!.removeAt(selectedPosition)
                            photoPaths!!.add(selectedPosition, path)
                        }
                        // Runs only after photoPaths has been rewritten, so the list and the
                        // on-screen piece refer to the same path.
                        puzzleView!!.replacePiece(bitmap, path)
                    } catch (e: Exception) {
                    }
                }

                // Nothing is held from the bitmap once it has been passed to replacePiece, so
                // there is nothing to release here.
                override fun onLoadCleared(drawable: Drawable?) {}

            })
        }
    }

    /**
     * The first back press only closes the option panel and brings the footer back. Only when no
     * panel is open does it ask before leaving.
     */
    override fun onBackPressed() {
        if (optionPanel.getVisibility() == View.VISIBLE) {
            optionPanel.setVisibility(View.GONE)
            mainFooter.setVisibility(View.VISIBLE)
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("HoldUp! Are You Sure ?")
        builder.setCancelable(true)
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?")
        builder.setPositiveButton(
            "I'm Sure",
            CollageResetListener(this)
        )
        builder.setNegativeButton(
            "Cancel",
            DismissDialogListener()
        )
        // show throws BadTokenException if the activity window is already gone. That exception is
        // ignored, so back does nothing then.
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    override fun onClick(view: View) {
        // Default request code for the picker launch in the btn_replace branch. It changes only if
        // config.requestCode differs from 100.
        var requestCode = 100
        when (view.getId()) {
            R.id.OP_blur -> showPanel(blurPanel)
            R.id.OP_color -> showPanel(colorPanel)

            R.id.OP_gradient -> {
                gradientColors[0] = randomColor()
                gradientColors[1] = randomColor()
                applyGradientBackground()

                showPanel(gradientOptions)
            }
            R.id.OP_patturn -> showPanel(patternOptions)
            R.id.Op_border -> showPanel(borderPanel)
            R.id.Op_layout -> showPanel(layoutPanel)
            // Toggles border lines. When they turn on, the seek bar shows the current line size on
            // a 0..30 scale, and the early return keeps it visible.
            R.id.btn_border -> {
                editMode = 1
                puzzleView!!.setNeedDrawLine(!puzzleView!!.needDrawLine)
                if (puzzleView!!.needDrawLine) {
                    degreeSeekBar!!.setVisibility(View.VISIBLE)
                    degreeSeekBar!!.setProgress(puzzleView!!.getLineSize())
                    degreeSeekBar!!.setMax(30)
                    return
                }
                degreeSeekBar!!.setVisibility(View.INVISIBLE)
            }
            // A second tap while already in corner mode with the bar showing hides the bar. Any
            // other state switches to corner mode, with the radius truncated to an Int on a 0..100
            // scale.
            R.id.btn_corner -> {
                if (editMode != 2 || degreeSeekBar!!.getVisibility() != View.VISIBLE) {
                    editMode = 2
                    degreeSeekBar!!.setMax(100)
                    degreeSeekBar!!.setProgress(puzzleView!!.getPieceRadian().toInt())
                    degreeSeekBar!!.setVisibility(View.VISIBLE)
                    return
                }
                degreeSeekBar!!.setVisibility(View.INVISIBLE)
            }
            // A scale of -1 on x about the area centre mirrors the piece in place. With no
            // selected piece the tap does nothing. record() stores the new matrix before the
            // redraw.
            R.id.btn_flip_horizontal -> {
                val piece = puzzleView!!.handlingPiece ?: return
                val centerX = piece.area.centerX()
                val centerY = piece.area.centerY()
                piece.matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                puzzleView!!.handlingPiece!!.record()
                puzzleView!!.invalidate()
            }
            // Same as the horizontal flip, with y mirrored instead of x.
            R.id.btn_flip_vertical -> {
                val piece = puzzleView!!.handlingPiece ?: return
                val centerX = piece.area.centerX()
                val centerY = piece.area.centerY()
                piece.matrix.postScale(1.0f, -1.0f, centerX, centerY)
                puzzleView!!.handlingPiece!!.record()
                puzzleView!!.invalidate()
            }
            // API 33 and up use the system photo picker through pickImageLauncher. Older versions
            // configure and start the picker library's activity.
            R.id.btn_replace ->
                if (Build.VERSION.SDK_INT >= 33) {
                    val intent = Intent("android.provider.action.PICK_IMAGES")
                    intent.setType("image/*")
                    pickImageLauncher.launch(intent)
                } else {
                    val selectedImages = ArrayList<Image>()
                    val config = Config()
                    val resources: Resources = getResources()
                    config.toolbarColor = "#212121"
                    config.statusBarColor = "#000000"
                    config.toolbarTextColor = "#FFFFFF"
                    config.toolbarIconColor = "#FFFFFF"
                    config.progressBarColor = "#4CAF50"
                    config.backgroundColor = "#424242"
                    config.indicatorColor = "#1976D2"
                    // Several fields are set twice below, and the later values win: showCamera
                    // false, maxSize 1, backgroundColor "#212121", alwaysShowDoneButton true, and
                    // selectedImages set to the empty selectedImages list.
                    config.cameraOnly = false
                    config.multipleMode = true
                    config.folderMode = true
                    config.showNumberIndicator = false
                    config.showCamera = true
                    config.maxSize = Int.MAX_VALUE
                    config.doneTitle = resources.getString(R.string.imagepicker_action_done)
                    config.folderTitle = resources.getString(R.string.imagepicker_title_folder)
                    config.imageTitle = resources.getString(R.string.imagepicker_title_image)
                    config.saveFolder = Config.defaultSaveFolder
                    val packageManager: PackageManager = getPackageManager()
                    var applicationInfo: ApplicationInfo? = null
                    try {
                        val applicationContext: Context = getApplicationContext()
                        applicationInfo = packageManager.getApplicationInfo(
                            applicationContext.getPackageName() ?: "",
                            0
                        )
                    } catch (e2: PackageManager.NameNotFoundException) {
                    }
                    // The camera folder takes the app's label, or "Camera" when the package lookup
                    // fails. The label is then cast to String.
                    val applicationLabel: CharSequence = if (applicationInfo != null) {
                        packageManager.getApplicationLabel(applicationInfo)
                    } else {
                        "Camera"
                    }
                    config.cameraFolderName = applicationLabel as String
                    config.alwaysShowDoneButton = false
                    config.selectedImages = ArrayList<Image>()
                    config.folderMode = true
                    config.cameraOnly = false
                    config.showCamera = false
                    config.folderTitle = "Album"
                    config.multipleMode = true
                    config.selectedImages = selectedImages
                    config.maxSize = 1
                    config.backgroundColor = "#212121"
                    config.alwaysShowDoneButton = true
                    config.requestCode = 100
                    val intent: Intent
                    // cameraOnly was set to false a few lines above, so this branch always opens
                    // ImagePickerActivity rather than CameraActivity.
                    if (!config.cameraOnly) {
                        intent = Intent(this, ImagePickerActivity::class.java)
                        intent.putExtra("ImagePickerConfig", config)
                    } else {
                        intent = Intent(this, CameraActivity::class.java)
                        intent.putExtra("ImagePickerConfig", config)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                    // requestCode ends up as config.requestCode, which is 100 here and is accepted by
                    // onActivityResult.
                    val configRequestCode = config.requestCode
                    if (configRequestCode != 100) {
                        requestCode = configRequestCode
                    }
                    if (!config.cameraOnly) {
                        safeStartActivityForResult(this, intent, requestCode)
                    } else {
                        overridePendingTransition(0, 0)
                        safeStartActivityForResult(
                            this,
                            intent,
                            requestCode
                        )
                    }
                }
            // Turns the selected piece by 90 degrees about the centre of its area. It then
            // corrects scale and position so the piece still covers that area.
            R.id.btn_rotate -> {
                val piece = puzzleView!!.handlingPiece ?: return
                val centerX = piece.area.centerX()
                val centerY = piece.area.centerY()
                val transformMatrix: Matrix = piece.matrix
                transformMatrix.postRotate(90.0f, centerX, centerY)
                // Scales the piece back up when the rotation leaves part of its area uncovered
                val minimumScaleForScreenFill = MatrixUtils.minScale(piece)
                if (MatrixUtils.matrixScale(transformMatrix) < minimumScaleForScreenFill) {
                    val pointF = PointF()
                    // mapBound refreshes mappedBound for the rotated matrix. Scaling about its
                    // centre by minScale over the current scale brings the scale to minScale: a
                    // current scale of 0.8 and a minimum of 1.0 give a factor of 1.25.
                    piece.mapBound()
                    val centerPoint: PointF = piece.mappedCenterPoint
                    val mappedBound: RectF = piece.mappedBound
                    centerPoint.x = mappedBound.centerX()
                    centerPoint.y = mappedBound.centerY()
                    pointF.set(centerPoint)
                    transformMatrix.postScale(
                        minimumScaleForScreenFill / MatrixUtils.matrixScale(
                            transformMatrix
                        ),
                        minimumScaleForScreenFill / MatrixUtils.matrixScale(transformMatrix),
                        pointF.x,
                        pointF.y
                    )
                }
                // To test coverage in the piece's own frame, the piece corners and the area
                // corners are both rotated back by -angle. Their axis-aligned bounds can then be
                // compared directly.
                val angle = piece.matrixAngle()
                val matrix = MatrixUtils.tempMatrix
                matrix.reset()
                matrix.setRotate(-angle)
                val rotatedPiecePoints = FloatArray(8)
                val rotatedAreaPoints = FloatArray(8)
                val sourcePoints: FloatArray = piece.sourcePoints
                val mappedPoints: FloatArray = piece.mappedPoints
                transformMatrix.mapPoints(mappedPoints, sourcePoints)
                matrix.mapPoints(rotatedPiecePoints, mappedPoints)
                matrix.mapPoints(rotatedAreaPoints, MatrixUtils.cornersOf(piece.area.areaRect()))
                // The piece no longer covers its area, so the piece corners and area corners are
                // recomputed and their bounds compared edge by edge.
                if (!MatrixUtils.boundsOf(rotatedPiecePoints).contains(MatrixUtils.boundsOf(rotatedAreaPoints))) {
                    matrix.reset()
                    matrix.setRotate(-piece.matrixAngle())
                    transformMatrix.mapPoints(mappedPoints, piece.sourcePoints)
                    val copyOf: FloatArray = Arrays.copyOf(mappedPoints, mappedPoints.size)
                    val areaCorners = MatrixUtils.cornersOf(piece.area.areaRect())
                    matrix.mapPoints(copyOf)
                    matrix.mapPoints(areaCorners)
                    val pieceBounds = MatrixUtils.boundsOf(copyOf)
                    val areaBounds = MatrixUtils.boundsOf(areaCorners)
                    // A positive left or top gap means the piece starts inside the area. A
                    // negative right or bottom gap means it ends short. Any other value is clamped
                    // to 0.
                    val leftGap = pieceBounds.left - areaBounds.left
                    val topGap = pieceBounds.top - areaBounds.top
                    val rightGap = pieceBounds.right - areaBounds.right
                    val bottomGap = pieceBounds.bottom - areaBounds.bottom
                    // Example: a piece left edge at 10 against an area left edge at 0 gives a
                    // leftGap of 10. moveBy then shifts the piece 10 to the left.
                    val offsets = floatArrayOf(
                        if (leftGap > 0.0f) leftGap else 0.0f,
                        if (topGap > 0.0f) topGap else 0.0f,
                        if (rightGap < 0.0f) rightGap else 0.0f,
                        if (bottomGap < 0.0f) bottomGap else 0.0f
                    )
                    matrix.reset()
                    matrix.setRotate(piece.matrixAngle())
                    // mapPoints reads the four floats as two points, (left, top) and (right,
                    // bottom), and rotates each back into screen orientation. The x values and the
                    // y values are then summed.
                    matrix.mapPoints(offsets)
                    piece.moveBy(
                        -(offsets[0] + offsets[2]),
                        -(offsets[1] + offsets[3])
                    )
                }
                // The corrected matrix is recorded as the piece's new state before the view
                // redraws.
                puzzleView!!.handlingPiece!!.record()
                puzzleView!!.invalidate()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process)
        // Registration has to happen here, before the activity is started. The Activity Result API
        // does not allow registering later, and btn_replace launches this on API 33+.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ImagePickResultCallback(this)
        )
        screenWidth = getResources().getDisplayMetrics().widthPixels
        // photoCount and layoutType are static and read here, so they need their values before
        // onCreate runs.
        puzzleLayout = PuzzleLayoutFactory.createLayout(
            layoutType,
            photoCount,
            0
        )
        ScreenUtils.getScreenWidth(this)
        ScreenUtils.getScreenHeight(this)
        progressLayout = findViewById(R.id.progreebarLL)
        loaderText = findViewById(R.id.loadertext)
        loaderText.setText("Loading...")
        // The loader is shown right away, and ProgressDoneRunnable is posted to run one second
        // later on the main thread's looper.
        progressLayout!!.setVisibility(View.VISIBLE)
        Handler().postDelayed(ProgressDoneRunnable(this, 2), 1000)
        blurOption = findViewById(R.id.OP_blur)
        colorOption = findViewById(R.id.OP_color)
        gradientOption = findViewById(R.id.OP_gradient)
        patternOption = findViewById(R.id.OP_patturn)
        layoutOption = findViewById(R.id.Op_layout)
        borderOption = findViewById(R.id.Op_border)
        blurPanel = findViewById(R.id.blurbg_LL)
        colorPanel = findViewById(R.id.color_LL)
        gradientOptions = findViewById(R.id.gradient_LL)
        patternOptions = findViewById(R.id.pattern_LL)
        optionPanel = findViewById(R.id.optionLL)
        // Starting state: the option panel is hidden and the main footer of tabs is visible.
        optionPanel.setVisibility(View.GONE)
        mainFooter = findViewById(R.id.mainfooter)
        mainFooter.setVisibility(View.VISIBLE)
        borderPanel = findViewById(R.id.border_LL)
        layoutPanel = findViewById(R.id.layout_LL)
        editingPanel = findViewById(R.id.editingoptionLL)
        findViewById<ImageView>(R.id.closesickeradjust)
            .setOnClickListener(GradientTabClickListener(this, 2))
        blurOption!!.setOnClickListener(this)
        colorOption!!.setOnClickListener(this)
        gradientOption!!.setOnClickListener(this)
        patternOption!!.setOnClickListener(this)
        layoutOption!!.setOnClickListener(this)
        borderOption!!.setOnClickListener(this)
        colorList = findViewById(R.id.colorHV)
        patternList = findViewById(R.id.patternHV)
        val backgroundList: RecyclerView = findViewById(R.id.cutebgHV)
        try {
            val colorArray: TypedArray =
                getApplication().getResources().obtainTypedArray(R.array.androidcolors)
            val colors = IntArray(colorArray.length())
            for (i in 0 until colorArray.length()) {
                // An entry that is not a colour reads as 0 (transparent). If anything throws,
                // androidColors stays null and ColorAdapter receives null.
                colors[i] = colorArray.getColor(i, 0)
            }
            colorArray.recycle()
            androidColors = colors
        } catch (e2: Exception) {
        }
        // All three lists scroll sideways.
        colorLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colorList.setHasFixedSize(true)
        colorList.setLayoutManager(colorLayoutManager)
        colorAdapter = ColorAdapter(this, androidColors)
        colorList.setAdapter(colorAdapter)
        patternLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        patternList.setHasFixedSize(true)
        patternList.setLayoutManager(patternLayoutManager)
        patternAdapter = PatternAdapter(this, patternDrawables)
        patternList.setAdapter(patternAdapter)
        newGradient = findViewById(R.id.newgradient)
        randomGradient = findViewById(R.id.randomgradient)
        newGradient.setOnClickListener(ScreenClickRouter(this, 1))
        randomGradient.setOnClickListener(ToolbarClickRouter(this, 3))
        findViewById<ImageView>(R.id.back).setOnClickListener(OptionsClickRouter(this, 4))
        puzzleView = findViewById(R.id.puzzle_view)
        degreeSeekBar = findViewById(R.id.degree_seek_bar)
        paddingSeekBar = findViewById(R.id.seekbarpadding)
        puzzleView!!.setPuzzleLayout(puzzleLayout)
        puzzleView!!.setTouchEnable(true)
        puzzleView!!.setNeedDrawLine(false)
        puzzleView!!.setNeedDrawOuterLine(false)
        // Line size 10 and piece padding 10 are the starting values. degreeSeekBar shows the line
        // size at first, on a 0..100 scale.
        puzzleView!!.setLineSize(10)
        puzzleView!!.setLineColor(Color.GREEN)
        puzzleView!!.setSelectedLineColor(Color.YELLOW)
        puzzleView!!.setHandleBarColor(Color.YELLOW)
        puzzleView!!.setAnimateDuration(300)
        puzzleView!!.setOnPieceSelectedListener(PieceSelectedListener(this))
        puzzleView!!.setPiecePadding(10.0f)
        val replaceButton: LinearLayout = findViewById(R.id.btn_replace)
        val rotateButton: LinearLayout = findViewById(R.id.btn_rotate)
        val flipHorizontalButton: LinearLayout = findViewById(R.id.btn_flip_horizontal)
        val flipVerticalButton: LinearLayout = findViewById(R.id.btn_flip_vertical)
        val borderButton: ImageView = findViewById(R.id.btn_border)
        val cornerButton: ImageView = findViewById(R.id.btn_corner)
        val paddingButton: ImageView = findViewById(R.id.btn_padding)
        replaceButton.setOnClickListener(this)
        rotateButton.setOnClickListener(this)
        flipHorizontalButton.setOnClickListener(this)
        flipVerticalButton.setOnClickListener(this)
        borderButton.setOnClickListener(this)
        cornerButton.setOnClickListener(this)
        paddingButton.setOnClickListener(this)
        findViewById<ImageView>(R.id.done).setOnClickListener(EditorClickListener(this, 3))

        findViewById<TextView>(R.id.save).setOnClickListener(RandomGradientClickListener(this, 4))
        // Padding changes go through PiecePaddingListener, and line size or corner radius go
        // through PieceAdjustListener, depending on editMode.
        paddingSeekBar!!.setOnSeekBarChangeListener(PiecePaddingListener(this))
        degreeSeekBar!!.setProgress(puzzleView!!.getLineSize())
        degreeSeekBar!!.setMax(100)
        degreeSeekBar!!.setOnSeekBarChangeListener(PieceAdjustListener(this))
        // Posting through the view defers photo loading to a later pass of the UI thread, after
        // onCreate returns.
        puzzleView!!.post(LoadPhotosRunnable(this, 4))
        val puzzleList: RecyclerView = findViewById(R.id.puzzle_list)
        puzzleListManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        puzzleList.setLayoutManager(puzzleListManager)
        puzzleList.setHasFixedSize(true)
        val collageAdapter = CollageAdapter()
        puzzleList.setAdapter(collageAdapter)
        val size: Int = photoCount
        val layouts = ArrayList<Any?>()
        val altLayouts = ArrayList<Any?>()
        // Alternative layouts exist only for 1, 2 or 3 photos, with 4, 2 and 6 entries. They come
        // first in the list, before the regular layouts.
        if (size != 1) {
            if (size != 2) {
                if (size == 3) {
                    for (index in 0..5) {
                        altLayouts.add(ThreePieceAltLayout(index))
                    }
                }
            } else {
                for (index in 0..1) {
                    altLayouts.add(TwoPieceAltLayout(index))
                }
            }
        } else {
            for (index in 0..3) {
                altLayouts.add(OnePieceAltLayout(index))
            }
        }
        layouts.addAll(altLayouts)
        val pieceLayouts = ArrayList<Any?>()
        // Regular layout counts per photo count: 1 to 3 photos give 6 each, 4 gives 8, 5 gives 17,
        // 6 gives 12, 7 gives 9, 8 gives 11 and 9 gives 8. For 3 photos the list holds 6 + 6 = 12
        // items. Any other count adds nothing.
        when (size) {
            1 -> for (index in 0..5) {
                pieceLayouts.add(OnePieceLayout(index))
            }
            2 -> for (index in 0..5) {
                pieceLayouts.add(TwoPieceLayout(index))
            }
            3 -> for (index in 0..5) {
                pieceLayouts.add(ThreePieceLayout(index))
            }
            4 -> for (index in 0..7) {
                pieceLayouts.add(FourPieceLayout(index))
            }
            5 -> for (index in 0..16) {
                pieceLayouts.add(FivePieceLayout(index))
            }
            6 -> for (index in 0..11) {
                pieceLayouts.add(SixPieceLayout(index))
            }
            7 -> for (index in 0..8) {
                pieceLayouts.add(SevenPieceLayout(index))
            }
            8 -> for (index in 0..10) {
                pieceLayouts.add(EightPieceLayout(index))
            }
            9 -> for (index in 0..7) {
                pieceLayouts.add(NinePieceLayout(index))
            }
        }
        layouts.addAll(pieceLayouts)
        collageAdapter.items = layouts
        collageAdapter.selectedItem = null
        collageAdapter.notifyDataSetChanged()
        // Item clicks go to a listener built with this activity and the adapter.
        collageAdapter.itemClickListener = com.applovin.exoplayer2.a.p_2(6, this, collageAdapter)
        // Created last, so any call to scrollToPosition before this point would find the lateinit
        // smoothScroller unset.
        smoothScroller = SpeedScroller(this)
    }

    override fun onDestroy() {
        // The adapters' selections and photoPaths are static, so they outlive this instance.
        // Clearing photoPaths leaves an empty list rather than null, and a later loadPhotos then
        // loads no photos, since min is 0.
        PatternAdapter.selectedPosition = -1
        photoPaths?.clear()
        val collageView: CollageView? = puzzleView
        if (collageView != null) {
            collageView.clearHandlingPiece()
            collageView.pieces.clear()
            collageView.invalidate()
        }
        puzzleLayout?.reset()
        // The launch extras are removed so a recreated intent does not carry the old collage type,
        // piece count, theme or photo path.
        getIntent().removeExtra("type")
        getIntent().removeExtra("piece_size")
        getIntent().removeExtra("theme_id")
        getIntent().removeExtra("photo_path")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Marks this screen in the shared SessionState with the value 3.
        SessionState.currentAction = 3
        if (!firstResume) {
            progressLayout?.setVisibility(View.GONE)
        } else {
            firstResume = false
        }
    }

    /**
     * Mirror of onColorSelected: the other two selections are cleared, and the tint and background
     * colour are reset before the pattern bitmap is drawn.
     */
    override fun onPatternSelected(position: Int) {
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1
            colorAdapter.notifyDataSetChanged()
        }
        if (BackgroundAdapter.selectedPosition != -1) {
            BackgroundAdapter.selectedPosition = -1
        }
        puzzleView!!.setBackgroundColor(Color.WHITE)
        puzzleView!!.setColorFilter(0)
        try {
            // The tile bitmap is sized to the view's current width and height. createPatternBitmap
            // may already have called finish and returned null after running out of memory.
            Glide.with(this).load(
                createPatternBitmap(
                    patternDrawables[position], puzzleView!!.getWidth(),
                    puzzleView!!.getHeight()
                )
            ).transition(GlideOptionsHelper.fadeTransition()).into(puzzleView!!)
        } catch (e: Exception) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show()
            finish()
        } catch (e: OutOfMemoryError) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show()
            finish()
        }
        scrollToPosition(position, patternLayoutManager)
    }

    /**
     * Background picks are ignored on this screen.
     */
    override fun onBackgroundSelected(position: Int) {}

    @SuppressLint("StaticFieldLeak")
    inner class PrepareEditTask : AsyncTask<String, String, Boolean>() {
        var saveFailed = true
        override fun doInBackground(vararg params: String?): Boolean {
            // The catches for Exception and OutOfMemoryError come first. The final Throwable catch
            // handles any other error, so the task never ends without setting saveFailed.
            saveFailed = try {
                // The exported bitmap is handed over through the static SessionState.currentBitmap.
                SessionState.currentBitmap = CollageViewExporter.toBitmap(puzzleView!!)
                false
            } catch (e: Exception) {
                true
            } catch (e: OutOfMemoryError) {
                true
            } catch (th: Throwable) {
                th.printStackTrace()
                true
            }
            return saveFailed
        }

        override fun onPreExecute() {
            loaderText.setText("Saving Image...")
            progressLayout!!.setVisibility(View.VISIBLE)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        override fun onPostExecute(result: Boolean?) {
            System.gc()
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (saveFailed) {
                progressLayout!!.setVisibility(View.GONE)
                Toast.makeText(
                    this@CollageMakerActivity,
                    "Fail On Saving Image Please Clear Catch Data",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            System.gc()
            // The flag is set before ProPhotoEditing is opened with the bitmap held in
            // SessionState.currentBitmap.
            FaceActivity.returnedFromEditor = true
            openActivity(ProPhotoEditing::class.java)
        }

        override fun onProgressUpdate(vararg values: String?) {}
    }

    @SuppressLint("StaticFieldLeak")
    inner class SaveImageTask : AsyncTask<String, String, Boolean>() {
        var bitmap: Bitmap? = null
        var saveFailed = true
        override fun doInBackground(vararg params: String?): Boolean {
            saveFailed = try {
                bitmap = CollageViewExporter.toBitmap(puzzleView!!)
                try {
                    val outputDirectory = StorageUtils.getAppDirectory(this@CollageMakerActivity)
                    if (outputDirectory.exists() || outputDirectory.mkdirs()) {
                        // Names are "Baby_" plus the current time in milliseconds.
                        // SessionState.savedImagePath is set before the write, so it holds the
                        // path even when writing fails.
                        val fileName = "Baby_" + System.currentTimeMillis() + ".png"
                        SessionState.savedImagePath = outputDirectory.getPath() + File.separator + fileName
                        val file = File(SessionState.savedImagePath)
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        // use closes the stream after writing. For PNG the quality argument is
                        // ignored, because the format is lossless.
                        FileOutputStream(file).use { fileOutputStream ->
                            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.flush()
                        }
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        sendBroadcast(
                            Intent(
                                "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(file)
                            )
                        )
                        false
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                } catch (e: OutOfMemoryError) {
                    true
                }
            } catch (th2: Throwable) {
                th2.printStackTrace()
                true
            }
            return saveFailed
        }

        override fun onPreExecute() {
            loaderText.setText("Saving Image...")
            progressLayout!!.setVisibility(View.VISIBLE)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        override fun onPostExecute(result: Boolean?) {
            // The reference to the full-size bitmap is dropped before System.gc, whether the save
            // succeeded or failed.
            bitmap = null
            System.gc()
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (saveFailed) {
                progressLayout!!.setVisibility(View.GONE)
                Toast.makeText(this@CollageMakerActivity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show()
                return
            }
            openActivity(SaveActivity::class.java)
        }

        override fun onProgressUpdate(vararg values: String?) {}
    }

    companion object {
        /**
         * Shared static state: photoPaths is read by loadPhotos and onActivityResult, and
         * layoutType and photoCount by onCreate.
         */
        @JvmField
        var photoPaths: ArrayList<String>? = null

        @JvmField
        var layoutType = 0

        @JvmField
        var photoCount = 0

        /**
         * Starts one Glide load per collage area up to a cap. Each target gets the shared bitmap
         * list and the expected count min. With 5 paths and 4 areas, min is 4, so the fifth path
         * is not loaded.
         */
        @JvmStatic
        fun loadPhotos(activity: CollageMakerActivity) {
            val list = photoPaths
            var i = 0
            // With no paths, the launcher icon fills up to 9 areas as a placeholder, and the id
            // array goes to each target.
            if (list == null) {
                val loadedBitmaps: MutableList<Bitmap?> = java.util.ArrayList()
                val placeholderIds = intArrayOf(
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher
                )
                val min = Math.min(9, activity.puzzleLayout!!.getAreaCount())
                while (i < min) {
                    val placeholderRequest = Glide.with(activity).asBitmap().load(placeholderIds[i])
                    val width = activity.screenWidth
                    placeholderRequest.into(
                        SizedCollageBitmapTarget(
                            activity,
                            width,
                            width,
                            loadedBitmaps,
                            min,
                            placeholderIds
                        )
                    )
                    i++
                }
            } else {
                val loadedBitmaps: MutableList<Bitmap> = java.util.ArrayList()
                val min = Math.min(photoPaths!!.size, activity.puzzleLayout!!.getAreaCount())
                while (i < min) {
                    val photoRequest = Glide.with(activity).asBitmap().load(photoPaths!![i])
                    val width = activity.screenWidth
                    photoRequest.into(
                        CollageBitmapTarget(
                            activity,
                            width,
                            width,
                            loadedBitmaps,
                            min
                        )
                    )
                    i++
                }
            }
        }

        @JvmStatic
        fun safeStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
