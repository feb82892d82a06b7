/*
 * Runs the home screen. It binds the tool buttons to click listeners, shows an exit layout with a
 * native ad on back, and, when a network is available and the user is not premium, fetches
 * promoted app lists with Volley and shows them in three horizontal RecyclerViews read from
 * AppConfig. Image work runs from checkPermissionsAndProceed to either the permission dialog or
 * showImageChooser, then to launchTarget, which opens a picker. Picked paths come back through
 * onActivityResult into CollageMakerActivity's static fields before that activity opens.
 * SessionState.currentAction chooses the route, and AppConfig holds the lists and the shared
 * flags. onCreate must run first because it registers the result launchers and binds the lateinit
 * views that the other methods use.
 */
package photo.editor.fight.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.click.DialogClickRouter
import app.click.MainClickRouter
import app.click.MainImagePickResultCallback
import app.click.MainCameraResultCallback
import app.click.MultiImagePickResultCallback
import app.click.MenuClickListener
import app.click.RouterClickListener
import app.click.EditorClickListener
import app.click.ScreenClickRouter
import app.click.RateClickListener
import app.click.DialogActionListener
import app.click.MultiClickListener
import app.click.CameraLaunchListener
import app.click.GalleryPickListener
import app.click.MainClickListener
import app.click.PermissionRequestListener
import app.click.ActivityLaunchListener
import app.click.NoOpClickListener
import app.click.ActivityClickRouter
import app.click.ToolbarClickRouter
import app.click.OptionsClickRouter
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.safedk.android.utils.Logger
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R
import utils.ScreenUtils
import utils.SessionState
import utils.StorageUtils
import handlers.RandomGradientClickListener
import handlers.CancelClickListener
import handlers.GradientTabClickListener
import app.click.ActionClickListener
import preferences.PrefsHelper
import links.LinkOpener
import endpoints.ApiUrls
import api.ApiLoader
import config.AppConfig
import config.DecryptHelper
import api.MainApiListener
import api.MainApiErrorListener
import api.FirstAppsResponseListener
import api.FirstAppsErrorListener
import api.NewAppsResponseListener
import api.NewAppsErrorListener
import api.TrendingResponseListener
import api.TrendingErrorListener
import api.MoreAppsResponseListener
import api.MoreAppsErrorListener
import adapters.AppListAdapter
import adapters.NewAppsAdapter
import adapters.TrendingAppsAdapter
import callbacks.ApiListener
import callbacks.AdapterHost
import utils.BitmapUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.json.JSONObject
import photo.editor.fight.CollageMaker.CollageMakerActivity
import photo.editor.fight.FPEHomeProductsAsAds.NativeLoader
import photo.editor.fight.MyApplication
import photo.editor.fight.ValriVexSaver.WpActivity

class MainActivity : BaseActivity(), ApiListener, AdapterHost, LinkOpener {
    /**
     * Number of earlier launches, read from the "rate" preferences in onCreate before the stored
     * count is raised. For example, a stored 3 gives openCount 3 and writes 4 back.
     */
    var openCount = 0
    /**
     * The private "rate" preferences file, assigned only in onCreate.
     */
    var prefs: SharedPreferences? = null
    /**
     * Editor used once in onCreate to write the raised "opened" count.
     */
    var prefsEditor: SharedPreferences.Editor? = null

    /**
     * Registered in onCreate with MainImagePickResultCallback, so that callback gets any result
     * launched through it.
     */
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Absolute path of the file most recently returned by createImageFile, exposed to Java as a
     * plain field.
     */
    @JvmField var imagePath: String? = null
    /**
     * Rebuilt on every showPermissionDialog call. Reading it before the first call throws
     * UninitializedPropertyAccessException, as with any lateinit.
     */
    lateinit var permissionDialog: Dialog
    /**
     * Lets onResume tell its first call, right after onCreate, from later ones. That way the first
     * resume does not hide the loading bar that onCreate may have just shown.
     */
    var isFirstResume = true

    /**
     * Assigned in onCreate only inside the network-available branch. Reading it when the device
     * started offline throws, because it is lateinit.
     */
    lateinit var apiLoader: ApiLoader
    /**
     * The exit layout, whose visibility is the state that onBackPressed and the cancel button
     * toggle. It is nullable but assigned in onCreate, and every later use dereferences it with
     * !!.
     */
    var editLayout: LinearLayoutCompat? = null
    /**
     * Registered in onCreate with MainCameraResultCallback, which receives the camera results.
     */
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Launched by launchTarget on Android 13+. Its results go to MultiImagePickResultCallback, not
     * to onActivityResult, because ActivityResultLauncher delivers to its registered callback.
     */
    lateinit var photoPickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Tapping it runs ActivityLaunchListener in mode 0.
     */
    lateinit var myCollectionView: TextView

    // UI Views
    lateinit var photoFrameButton: ImageView
    lateinit var photoCollageButton: ImageView
    lateinit var photoEditorButton: ImageView
    lateinit var instaPicButton: ImageView
    lateinit var scrapbookButton: ImageView
    lateinit var valriVexButton: ImageView
    /**
     * Hidden in onResume whenever AppConfig.isPremium is set.
     */
    lateinit var buyNowButton: ImageView
    lateinit var settingButton: ImageView
    lateinit var eraseBgButton: ImageView
    lateinit var multipleBlenderButton: ImageView
    lateinit var blurBokehButton: ImageView

    /**
     * Screen size in pixels from ScreenUtils, measured once in onCreate and exposed as Java
     * fields.
     */
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    /**
     * Bound by loadFirstApps to AppConfig.firstApps in a two-row horizontal grid.
     */
    lateinit var firstAppsRecycler: RecyclerView
    lateinit var trendingAppsRecycler: RecyclerView
    /**
     * Looked up twice in onCreate, and both lookups bind the same view id.
     */
    lateinit var wonResLayout: LinearLayout
    lateinit var newAppsRecycler: RecyclerView
    lateinit var seeMoreLatestAppsView: TextView
    lateinit var seeMoreFirstAppsView: TextView
    lateinit var newAppsLayout: LinearLayout
    lateinit var firstAppsLayout: LinearLayout
    lateinit var trendingAppsLayout: LinearLayout
    /**
     * After onCreate's version check, exactly one of this and updateAppLayout is visible. The
     * catch path also ends with this one shown.
     */
    lateinit var noUpdatesLayout: LinearLayout
    lateinit var updateAppLayout: LinearLayout
    /**
     * Full-screen overlay shown during the first non-premium load. While it is up, the window also
     * ignores touches.
     */
    lateinit var loadingBar: LinearLayout
    /**
     * Wraps the preferences that the Ratestatus check in onCreate reads.
     */
    lateinit var ratePreferences: PrefsHelper

    /**
     * Routes on SessionState.currentAction. A value of 6 goes straight to image picking through
     * launchTarget(null), 11 opens MyCollection and 5 opens WpActivity. Any other value shows the
     * camera/gallery dialog, so an action of 3 builds the dialog and wires its buttons.
     */
    fun showImageChooser() {
        val action = SessionState.currentAction
        if (action == 6) {
            launchTarget(null)
        } else if (action == 11) {
            launchTarget(MyCollection::class.java)
        } else if (action == 5) {
            launchTarget(WpActivity::class.java)
        } else {
            // The translucent full-screen style with no title lets the dialog cover the whole
            // activity.
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.imagechooserdialog)
            dialog.setCancelable(true)
            val chooserLayout = dialog.findViewById<LinearLayout>(R.id.chooseimagemailLL)
            val cameraButton = dialog.findViewById<ImageView>(R.id.camera)
            val galleryButton = dialog.findViewById<ImageView>(R.id.gallery)
            // Taps on the outer layout go to ActivityClickRouter with the dialog and mode 1.
            // Camera and gallery each get their own listener that holds both this activity and the
            // dialog.
            chooserLayout.setOnClickListener(ActivityClickRouter(dialog, 1))
            cameraButton.setOnClickListener(CameraLaunchListener(this, dialog))
            galleryButton.setOnClickListener(GalleryPickListener(this, dialog))
            // show() throws BadTokenException when the activity's window is no longer valid. The
            // toast takes the place of a crash.
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                Toast.makeText(this, "No INTERNET Connection!!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled. Its close icon goes to
     * MainClickListener mode 1 and its allow text to PermissionRequestListener mode 1. If the
     * dialog cannot be attached to the window, the system permission request is made directly
     * instead, so the user is still asked.
     */
    fun showPermissionDialog() {
        this.permissionDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        this.permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.permissionDialog.setContentView(R.layout.permission_dialog)
        // Not cancelable, so neither the back key nor a tap outside closes it; only its two views
        // act.
        this.permissionDialog.setCancelable(false)
        val textView = this.permissionDialog.findViewById<TextView>(R.id.allownow)
        this.permissionDialog.findViewById<ImageView>(R.id.closepermission)
            .setOnClickListener(MainClickListener(this, 1))
        textView.setOnClickListener(PermissionRequestListener(this, 1))
        try {
            this.permissionDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // The permission set depends on the API level: storage read/write plus camera on API
            // 23 to 32, and media images/video plus camera on 33 and up. Below 23 neither branch
            // runs and nothing is requested. Request code 258 is sent with both sets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ), 258
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.CAMERA"
                    ), 258
                )
            }
        }
    }

    // Method to check and request permissions
    fun checkPermissionsAndProceed() {
        // Every permission in the set for this API level must be granted to reach
        // showImageChooser; a single missing one shows the custom dialog. For example, on API 33
        // with CAMERA and READ_MEDIA_IMAGES granted but READ_MEDIA_VIDEO denied, the dialog opens.
        // PermissionRecheckTask runs this same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33, we use READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, and CAMERA
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                showImageChooser()
            } else {
                showPermissionDialog()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 (API 33) and above, we need to request READ_MEDIA_VIDEO and READ_MEDIA_IMAGES
            if (checkSelfPermission(android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                showImageChooser()
            } else {
                showPermissionDialog()
            }
        } else {
            showImageChooser()
        }
    }

    /**
     * The ApiListener status callbacks for all five lists take showLayout but change nothing on
     * this screen. Sections become visible only through the load methods below.
     */
    override fun onMoreAppsStatus(showLayout: Boolean) {
    }

    override fun onMainApiStatus(showLayout: Boolean) {
    }

    override fun onTrendingAppsStatus(showLayout: Boolean) {
    }

    override fun onNewAppsStatus(showLayout: Boolean) {
    }

    override fun onFirstAppsStatus(showLayout: Boolean) {
    }


    /**
     * When the more-apps list arrives, no view on this screen changes.
     */
    override fun onMoreAppsLoaded() {
    }

    /**
     * onCreate sets this activity as the loader's listener, so this callback runs the same binding
     * as the cached-list path in onCreate.
     */
    override fun onFirstAppsLoaded() {
        loadFirstApps()
    }

    /**
     * Binds AppConfig.newApps through the same path onCreate uses when the list is already cached.
     */
    override fun onNewAppsLoaded() {
        loadNewApps()
    }

    /**
     * Binds AppConfig.trendingApps through the same path onCreate uses when the list is already
     * cached.
     */
    override fun onTrendingAppsLoaded() {
        loadTrendingApps()
    }

    /**
     * Shows the section and binds AppConfig.firstApps. A spanCount of 2 with HORIZONTAL
     * orientation gives two rows that scroll sideways. Any exception, such as a lateinit view not
     * yet bound, is swallowed, and the section stays as it was.
     */
    fun loadFirstApps() {
        try {
            firstAppsLayout.visibility = View.VISIBLE
            // Tells RecyclerView that adapter changes never alter its own size, so it can skip a
            // full relayout on each update.
            firstAppsRecycler.setHasFixedSize(true)
            firstAppsRecycler.layoutManager = GridLayoutManager(
                this@MainActivity, 2, RecyclerView.HORIZONTAL, false
            )
            val appListAdapter = AppListAdapter(this@MainActivity, AppConfig.firstApps)
            firstAppsRecycler.adapter = appListAdapter
        } catch (e: Exception) {
        }
    }

    /**
     * Same steps as loadFirstApps with a single row, bound from AppConfig.newApps. Failures are
     * swallowed the same way.
     */
    fun loadNewApps() {
        try {
            newAppsLayout.visibility = View.VISIBLE
            newAppsRecycler.setHasFixedSize(true)
            newAppsRecycler.layoutManager = GridLayoutManager(
                this@MainActivity, 1, RecyclerView.HORIZONTAL, false
            )
            val newAppsAdapter = NewAppsAdapter(this@MainActivity, AppConfig.newApps)
            newAppsRecycler.adapter = newAppsAdapter
        } catch (e: Exception) {
        }
    }

    /**
     * Same steps as loadNewApps, one horizontal row, bound from AppConfig.trendingApps. Any
     * exception leaves the section as it was.
     */
    fun loadTrendingApps() {
        try {
            trendingAppsLayout.visibility = View.VISIBLE
            trendingAppsRecycler.setHasFixedSize(true)
            trendingAppsRecycler.layoutManager =
                GridLayoutManager(this@MainActivity, 1, RecyclerView.HORIZONTAL, false)
            val trendingAppsAdapter = TrendingAppsAdapter(this@MainActivity, AppConfig.trendingApps)
            trendingAppsRecycler.adapter = trendingAppsAdapter
        } catch (e: Exception) {
        }
    }

    // Opens the system photo picker on Android 13+, the image picker library below it,
    // or the given activity when a target is passed
    fun launchTarget(target: Class<*>?) {
        // A null target means picking images. AppConfig.isExternalActivityOpen is set after the launch
        // and is cleared only by a successful result in onActivityResult.
        if (target == null) {
            // Android 13+ uses the system photo picker intent, launched through
            // photoPickerLauncher. Its result therefore lands in that launcher's callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val intent = Intent("android.provider.action.PICK_IMAGES")
                // At most 9 images, the same limit given to the older picker through config.maxSize
                // below.
                intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 9)
                intent.type = "image/*"
                photoPickerLauncher.launch(intent)
                AppConfig.isExternalActivityOpen = true
            } else {
                // Below API 33 the bundled picker is configured. Later assignments override
                // earlier ones, so the values in effect are: folder mode, multiple selection, no
                // camera tile, at most 9 images, done button always shown, folder title "Album",
                // background #212121.
                val selectedImages = ArrayList<Image>()
                val config = Config()
                config.toolbarColor = "#212121"
                config.statusBarColor = "#000000"
                config.toolbarTextColor = "#FFFFFF"
                config.toolbarIconColor = "#FFFFFF"
                config.progressBarColor = "#4CAF50"
                config.backgroundColor = "#424242"
                config.indicatorColor = "#1976D2"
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
                // The camera folder name is the app's label. If the package lookup throws
                // NameNotFoundException, info stays null and "Camera" is used.
                val manager: PackageManager = packageManager
                var info: ApplicationInfo? = null
                try {
                    info = manager.getApplicationInfo(applicationContext.packageName ?: "", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                }
                val applicationLabel: CharSequence? = if (info != null) {
                    manager.getApplicationLabel(info)
                } else {
                    "Camera"
                }
                config.cameraFolderName = applicationLabel as String
                config.alwaysShowDoneButton = false
                config.selectedImages = ArrayList()
                config.folderMode = true
                config.cameraOnly = false
                config.showCamera = false
                config.folderTitle = "Album"
                config.multipleMode = true
                config.selectedImages = selectedImages
                config.maxSize = 9
                config.backgroundColor = "#212121"
                config.alwaysShowDoneButton = true
                // config.requestCode is set to 100, so requestCode stays 100. onActivityResult accepts that
                // code along with 2222.
                var requestCode = 100
                config.requestCode = 100
                val intent: Intent
                // With cameraOnly false, ImagePickerActivity is chosen. The CameraActivity branch
                // would also add FLAG_ACTIVITY_NO_ANIMATION and suppress the transition.
                if (!config.cameraOnly) {
                    intent = Intent(this, ImagePickerActivity::class.java)
                    intent.putExtra("ImagePickerConfig", config)
                } else {
                    intent = Intent(this, CameraActivity::class.java)
                    intent.putExtra("ImagePickerConfig", config)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                val configRequestCode = config.requestCode
                if (configRequestCode != 100) {
                    requestCode = configRequestCode
                }
                if (!config.cameraOnly) {
                    // startActivityForResultSafely sends the result back through onActivityResult
                    // with the code chosen above.
                    startActivityForResultSafely(this, intent, requestCode)
                } else {
                    overridePendingTransition(0, 0)
                    startActivityForResultSafely(this, intent, requestCode)
                }
                AppConfig.isExternalActivityOpen = true
            }
        } else {
            // For a real target, actions other than 11 and 5 first show an interstitial ad, and
            // the target starts only in onAdFinished. Actions 11 and 5 go through openActivity
            // with mode 0 instead.
            val action = SessionState.currentAction
            if (action != 11 && action != 5) {
                (application as MyApplication).showInterstitialAd(this, object : MyApplication.AdCallback {
                    override fun onAdFinished() {
                        // this@MainActivity is needed here because a bare this inside the object
                        // expression would be the AdCallback.
                        startActivitySafely(this@MainActivity, Intent(this@MainActivity, target))
                    }
                })
            } else {
                openActivity(0, this, Intent(this, target))
            }
        }
    }

    // This method checks if the permissions are granted and if rationale should be shown
    fun checkPermissionRationale(permission: String, deniedPermissions: ArrayList<String>): Boolean {
        // This check ensures that the app is on Android 6.0 (Marshmallow) or above
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if permission is already granted
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // If permission is not granted, add to denied list
                deniedPermissions.add(permission)
                // If the user has denied the permission but we can show the rationale (to ask again)
                shouldShowRequestPermissionRationale(permission)
            } else {
                // Permission is already granted
                true
            }
        } else {
            // For versions below Android Marshmallow, permissions are granted at install time
            true
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Time to the second gives names of Captured_ followed by 14 digits, formatted in the
        // default locale.
        val imageName = "Captured_" + SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        // Get directory for saving image
        val storageDir = StorageUtils.getAppDirectory(this)
        // Create file
        val image = File(storageDir, imageName + ".png")
        // If directory does not exist, create it
        if (!storageDir.exists()) {
            storageDir.mkdirs()
            image.createNewFile()
        }
        // Set whether or not this call created the file, so callers read imagePath right after
        // this returns.
        imagePath = image.getAbsolutePath()
        return image
    }

    /**
     * Queries the content resolver for the DATA column of the Uri and reads the first row. Only
     * when the query returns no cursor does BitmapUtils resolve the path. getColumnIndexOrThrow
     * throws IllegalArgumentException if DATA is missing; onActivityResult catches that and falls
     * back to BitmapUtils for the same Uri.
     */
    fun getRealPathFromUri(contentUri: Uri): String? {
        var filePath: String? = ""

        // First, try to get the file path from the MediaStore ContentProvider
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = contentResolver.query(contentUri, projection, null, null, null)

        if (cursor != null) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // The path comes from the first row; the cursor is closed right after the single read.
            cursor.moveToFirst()
            filePath = cursor.getString(columnIndex)
            cursor.close()
        } else {
            // Without a cursor, resolve the path another way
            filePath = BitmapUtils.getPathFromUri(this, contentUri)
        }

        return filePath
    }


    /**
     * Opens this app's store page, built from packageName, with ACTION_VIEW. startActivitySafely
     * lets ActivityNotFoundException through, so a device with no handler for the link gets the
     * toast instead of a crash.
     */
    fun openPlayStoreRating() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivitySafely(this, intent)
        } catch (unused: ActivityNotFoundException) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Implements LinkOpener by parsing any URL string and opening it with ACTION_VIEW. When no app
     * can handle the Uri, the same ActivityNotFoundException fallback shows a toast.
     */
    override fun openLink(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivitySafely(this, intent)
        } catch (unused: ActivityNotFoundException) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Handles only a RESULT_OK with code 100 (older picker) or 2222 and non-null data. A cancelled
     * pick leaves AppConfig.isExternalActivityOpen unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold. A result with RESULT_OK and code 100 but null data is
        // ignored just like a cancelled one.
        if (resultCode == Activity.RESULT_OK && (requestCode == 100 || requestCode == 2222) && data != null) {
            AppConfig.isExternalActivityOpen = false // Picking has finished

            // Holds nullable paths because a lookup can yield null, and each item is still added.
            val images = ArrayList<String?>()

            // The branch is chosen by the OS version, not by which picker produced the data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ photo picker: using ClipData to handle multiple images
                val clipData: ClipData? = data.clipData
                // The !! asserts that the result carries ClipData; a result with only a single
                // data Uri and no ClipData throws NullPointerException here.
                clipData!!.let {
                    for (i in 0 until it.itemCount) {
                        val uri = it.getItemAt(i).uri
                        var filePath: String? = null

                        // A lookup that throws falls back to BitmapUtils for that one Uri, and the
                        // loop goes on with the remaining items.
                        try {
                            // Try to get the file path from the Uri
                            filePath = getRealPathFromUri(uri)
                        } catch (e: Exception) {
                            // Fallback: resolve the path another way
                            filePath = BitmapUtils.getPathFromUri(this, uri)
                        }

                        // Added even when null, so the list size always equals the ClipData item
                        // count.
                        images.add(filePath)
                    }
                }
            } else {
                // Pre-Android 13: images returned by the image picker library
                val pickedImages = data.getParcelableArrayListExtra<Image>("ImagePickerImages")
                // Paths are copied in the order the picker returned them, and the !! requires the
                // "ImagePickerImages" extra to be present.
                for (i in pickedImages!!.indices) {
                    images.add(pickedImages[i].path)
                    val path: String = pickedImages[i].path
                }
            }

            // Pass the selected images to the collage activity
            CollageMakerActivity.photoPaths = images as ArrayList<String>

            // Up to 3 images gives layoutType 0, and 4 or more gives 1. photoCount is the image
            // count. For example, 5 images give layoutType 1 and photoCount 5.
            if (images.size <= 3) {
                CollageMakerActivity.layoutType = 0
            } else {
                CollageMakerActivity.layoutType = 1
            }
            // photoCount always equals the list size. With 2 images, layoutType is 0 and
            // photoCount is 2.
            CollageMakerActivity.photoCount = images.size

            // Proceed to the collage maker activity with the selected images
            launchTarget(CollageMakerActivity::class.java)
        }
    }
     /**
      * Back works as a toggle onto the exit layout. If the layout is already visible the press is
      * ignored; otherwise the exit flag is set, a medium native ad loads into its placeholder and
      * the layout appears. super is not called, so a back press never closes the activity; leaving
      * goes through tv_exit.
      */
     override fun onBackPressed() {
        if (editLayout!!.getVisibility() == View.VISIBLE) {
        } else {
            AppConfig.isExitDialogShown = true
            loadNativeAd(
                findViewById<FrameLayout>(R.id.fl_native_ad_placeholder_medium),
                findViewById<RelativeLayout>(R.id.rl_native_ad_parent_medium)
            )
            editLayout!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Order matters here. The launchers are registered first because registerForActivityResult
     * throws once the activity is STARTED. Views are then bound before their listeners and before
     * any method touches the lateinit fields. Network work runs only when AppConfig reports a
     * connection.
     */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Register activity result callbacks
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainImagePickResultCallback(this)
        )
        // Results of camera launches go to MainCameraResultCallback.
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainCameraResultCallback(this)
        )
        // Results of the Android 13+ photo picker go to MultiImagePickResultCallback, not
        // onActivityResult.
        photoPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiImagePickResultCallback(this)
        )

        // Screen dimensions
        screenWidth = ScreenUtils.getScreenWidth(this)
        // Both sizes are read once here and never refreshed on rotation within this instance.
        screenHeight = ScreenUtils.getScreenHeight(this)

        wonResLayout = findViewById(R.id.wonresLL)

        buyNowButton = findViewById(R.id.buynow)
        settingButton = findViewById(R.id.setting)

        if (AppConfig.isPremium) {
            buyNowButton.visibility = View.VISIBLE
        } else {
            buyNowButton.visibility = View.VISIBLE
        }

        val dialogText = findViewById<TextView>(R.id.dialogText)
        loadingBar = findViewById<LinearLayout>(R.id.loadingbar)
        // Starts hidden and is shown only for the first non-premium online launch further down.
        loadingBar.visibility = View.GONE

        // Taps on the overlay are handed to EditorClickListener in mode 0.
        loadingBar.setOnClickListener(EditorClickListener(this, 0))

        eraseBgButton = findViewById<ImageView>(R.id.erasebg)
        blurBokehButton = findViewById(R.id.blurbokeh)
        val blurShapeButton = findViewById<ImageView>(R.id.blurshape)
        multipleBlenderButton = findViewById(R.id.multipleblender)
        photoFrameButton = findViewById(R.id.photoframe)
        photoCollageButton = findViewById(R.id.photocollage)
        photoEditorButton = findViewById(R.id.photoeditor)
        instaPicButton = findViewById(R.id.instapic)
        scrapbookButton = findViewById(R.id.scarapbook)
        valriVexButton = findViewById(R.id.valrivex)
        newAppsLayout = findViewById(R.id.newappsLL)
        firstAppsLayout = findViewById(R.id.firstappslistLL)
        trendingAppsLayout = findViewById(R.id.trendingappsLL)
        noUpdatesLayout = findViewById(R.id.noupdatesLL)
        updateAppLayout = findViewById(R.id.updateappLL)
        // All promo and update sections start hidden. The version check and list loaders reveal
        // them.
        newAppsLayout.visibility = View.GONE
        trendingAppsLayout.visibility = View.GONE
        firstAppsLayout.visibility = View.GONE
        noUpdatesLayout.visibility = View.GONE
        updateAppLayout.visibility = View.GONE

        wonResLayout = findViewById<LinearLayout>(R.id.wonresLL)

        // The rate text gets RateOrSaveClickListener in mode 1.
        val rateText = findViewById<TextView>(R.id.rateus5TV).apply {
            setOnClickListener(
                app.click.RateOrSaveClickListener(
                this@MainActivity,1))
        }
        ratePreferences = PrefsHelper(this)
        try {
            // parseInt throws NumberFormatException on a null or non-numeric
            // AppConfig.serverVersion, and the catch then shows the no-updates layout. For
            // example, "7" shows no-updates and "8" shows update-app.
            val versionCode = Integer.parseInt(AppConfig.serverVersion)
            if (versionCode <= 7) {
                noUpdatesLayout.visibility = View.VISIBLE
                updateAppLayout.visibility = View.GONE
            } else {
                noUpdatesLayout.visibility = View.GONE
                updateAppLayout.visibility = View.VISIBLE
            }

            if (ratePreferences.preferences.getString("Ratestatus", "no").equals("yes")) {
                wonResLayout.visibility = View.GONE
            } else {
                wonResLayout.visibility = View.GONE
            }
        } catch (unused: Exception) {
            noUpdatesLayout.visibility = View.VISIBLE
            updateAppLayout.visibility = View.GONE
        }

        myCollectionView = findViewById(R.id.myc)

        // The update button is routed through RouterClickListener in mode 0.
        findViewById<AppCompatButton>(R.id.updatenow).setOnClickListener(RouterClickListener(this, 0))

        // Launch counter: reads "opened" with a default of 0 and writes it back plus one. apply
        // saves asynchronously, so the write does not block onCreate.
        prefs = getSharedPreferences("rate", Context.MODE_PRIVATE)
        openCount = prefs!!.getInt("opened", 0)
        prefsEditor = prefs!!.edit()
        prefsEditor!!.putInt("opened", openCount + 1)
        prefsEditor!!.apply()

        trendingAppsRecycler = findViewById(R.id.trendingapps_recyclerview)
        newAppsRecycler = findViewById(R.id.newapps_recyclerview)
        firstAppsRecycler = findViewById(R.id.firstapp_recyclerview)
        seeMoreLatestAppsView = findViewById(R.id.seemore_lettestapps)
        seeMoreFirstAppsView = findViewById(R.id.seemore_firstapps)
        val noImageLayout = findViewById<LinearLayout>(R.id.noimage)

        // Button click listeners
        blurBokehButton.setOnClickListener(MainClickRouter(this, 0))

        // Each tool button gets a listener class plus an int mode, and the listener decides what a
        // tap does. Scrapbook, for example, goes through PermissionRequestListener mode 0.
        multipleBlenderButton.setOnClickListener(DialogClickRouter(this, 0))

        eraseBgButton.setOnClickListener(GradientTabClickListener(this, 1))

        photoFrameButton.setOnClickListener(ScreenClickRouter(this, 0))

        buyNowButton.setOnClickListener(ToolbarClickRouter(this, 1))
        settingButton.setOnClickListener(OptionsClickRouter(this, 1))
        photoCollageButton.setOnClickListener(RateClickListener(this, 0))

        photoEditorButton.setOnClickListener(RandomGradientClickListener(this, 1))
        instaPicButton.setOnClickListener(MainClickListener(this, 0))
        scrapbookButton.setOnClickListener(PermissionRequestListener(this, 0))
        valriVexButton.setOnClickListener(CancelClickListener(this, 1))

        myCollectionView.setOnClickListener(ActivityLaunchListener(this, 0))

        // Edit layout click listeners
        editLayout = findViewById<LinearLayoutCompat>(R.id.ll_edit_layout)
        // A no-op listener makes the exit layout clickable, so it consumes taps that would
        // otherwise reach the views beneath it.
        editLayout!!.setOnClickListener(NoOpClickListener())

        // Hidden at start; only onBackPressed shows it.
        editLayout!!.setVisibility(View.GONE)

        val exitButton = findViewById<TextView>(R.id.tv_exit)
        // Clears the exit flag, then finishAffinity closes this activity and every activity below
        // it in the same task affinity.
        exitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppConfig.isExitDialogShown = false
                finishAffinity()
            }
        })


        val rateButton = findViewById<TextView>(R.id.tv_rateus)
        // Builds a fresh rating dialog that cannot be cancelled on each tap. Like, not-like and
        // close each get a listener that is given the dialog. If showing fails with
        // BadTokenException, a short toast is shown instead.
        rateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val rateDialog = Dialog(this@MainActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                rateDialog.setContentView(R.layout.m_rate_dialog)
                rateDialog.setCancelable(false)
                val closeButton = rateDialog.findViewById<ImageView>(R.id.closeratedialog)
                val notRateButton = rateDialog.findViewById<TextView>(R.id.notlike)
                val rateButtonDialog = rateDialog.findViewById<TextView>(R.id.likeit)
                rateButtonDialog.setOnClickListener(DialogActionListener(0, this@MainActivity, rateDialog))
                notRateButton.setOnClickListener(MultiClickListener(0, this@MainActivity, rateDialog))
                closeButton.setOnClickListener(ActionClickListener(rateDialog, 2))
                try {
                    rateDialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    Toast.makeText(this@MainActivity, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show()
                }
            }
        })


        // Cancel reverses onBackPressed: it clears the exit flag, resets adHelper and hides the
        // exit layout, so the next back press loads the ad and shows it again.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppConfig.isExitDialogShown = false
                adHelper.reset()
                editLayout!!.setVisibility(View.GONE)
            }
        })

        // The two "see more" links use different routers: ActivityClickRouter for latest apps and
        // MenuClickListener for first apps, both in mode 0.
        seeMoreLatestAppsView.setOnClickListener(ActivityClickRouter(this, 0))

        seeMoreFirstAppsView.setOnClickListener(MenuClickListener(this, 0))

        // Offline, no banner, loader or list request runs, and apiLoader is left uninitialized.
        if (AppConfig.isNetworkAvailable(this)) {
            loadBannerAd(
                findViewById<FrameLayout>(R.id.fl_banner_ad_placeholder_big),
                findViewById<RelativeLayout>(R.id.rl_banner_ad_parent_big)
            )

            // Load ads and remote app lists
            apiLoader = ApiLoader(this)
            // firstLoadPending lives in the companion, so this overlay runs once per process
            // rather than once per activity instance. FLAG_NOT_TOUCHABLE blocks every touch on the
            // window, and LoadingDoneRunnable mode 1 is posted to run 2000 ms later on the main
            // thread.
            if (!AppConfig.isPremium && firstLoadPending) {
                firstLoadPending = false
                loadingBar.visibility = View.VISIBLE
                getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                Handler().postDelayed(app.click.LoadingDoneRunnable(this, 1), 2000L)
            }
            // A null versions list is replaced by an empty one, and the main API JSON is requested
            // only while the list is empty. StringRequest without a method defaults to GET against
            // the loader's base URL.
            if (AppConfig.versions == null) {
                AppConfig.versions = ArrayList()
            }
            if (AppConfig.versions.size < 1) {
                val loader = apiLoader
                val mainApiUrl = loader.baseUrl + "/FightPhotoEditor/MainApi.json"
                val request = StringRequest(mainApiUrl, MainApiListener(loader), MainApiErrorListener())
                Volley.newRequestQueue(loader.context).add(request)
            }
            // Premium users skip all four promoted-list requests.
            if (!AppConfig.isPremium) {
                // Load first apps if flag is enabled
                if (AppConfig.firstAppsEnabled) {
                    // Each enabled list follows the same rule. A cached list of size 1 or more is
                    // bound at once; otherwise a POST is queued and the matching loaded callback
                    // binds the list later.
                    if (AppConfig.firstApps == null) {
                        AppConfig.firstApps = ArrayList()
                    }
                    if (AppConfig.firstApps.size >= 1) {
                        loadFirstApps()
                    } else {
                        val loader = apiLoader
                        val params = HashMap<Any?, Any?>()
                        params[AppConfig.requestKey] = AppConfig.requestValue
                        params["type"] = "1"
                        val context = loader.context
                        // The first-apps and more-apps branches always overwrite the loader's
                        // listener, while the new and trending branches set it only when it is
                        // still null. The cast throws ClassCastException if the loader's context
                        // is not an ApiListener.
                        loader.listener = context as ApiListener
                        // The URL is prefix, host and decrypted endpoint joined with no separator.
                        // If decryption throws, the literal "00" is used as the endpoint and the
                        // request still goes out.
                        val urlBuilder = StringBuilder().append(ApiUrls.prefix()).append(ApiUrls.host())
                        var endpoint: String?
                        try {
                            endpoint = DecryptHelper.decrypt(NativeLoader.getAppData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            endpoint = "00"
                        }
                        val firstAppsUrl = urlBuilder.append(endpoint).toString()
                        val body = JSONObject(params)
                        // The params map is sent as the JSON body.
                        val request = JsonObjectRequest(Request.Method.POST, firstAppsUrl, body, FirstAppsResponseListener(loader), FirstAppsErrorListener())
                        Volley.newRequestQueue(context).add(request)
                    }
                }
                // Load new apps if flag is enabled
                if (AppConfig.newAppsEnabled) {
                    if (AppConfig.newApps == null) {
                        AppConfig.newApps = ArrayList()
                    }
                    // Same cached-or-fetch rule as first apps, except the request body carries no
                    // "type" entry.
                    if (AppConfig.newApps.size >= 1) {
                        loadNewApps()
                    } else {
                        val loader = apiLoader
                        val params = HashMap<Any?, Any?>()
                        params[AppConfig.requestKey] = AppConfig.requestValue
                        val context = loader.context
                        if (loader.listener == null) {
                            loader.listener = context as ApiListener
                        }
                        val urlBuilder = StringBuilder().append(ApiUrls.prefix()).append(ApiUrls.host())
                        var endpoint: String?
                        try {
                            endpoint = DecryptHelper.decrypt(NativeLoader.getAdData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            endpoint = "00"
                        }
                        // The decrypted ad data is shared as a base. New apps append "1" and
                        // trending appends "2", so an endpoint E yields E1 here and E2 below.
                        val newAppsUrl = urlBuilder.append(endpoint).append("1").toString()
                        // The body holds only the request key/value pair, sent as JSON with POST.
                        val body = JSONObject(params)
                        val request = JsonObjectRequest(Request.Method.POST, newAppsUrl, body, NewAppsResponseListener(loader), NewAppsErrorListener())
                        Volley.newRequestQueue(context).add(request)
                    }
                }
                if (AppConfig.trendingAppsEnabled) {
                    if (AppConfig.trendingApps == null) {
                        AppConfig.trendingApps = ArrayList()
                    }
                    // Bound at once when cached; otherwise fetched, and onTrendingAppsLoaded binds
                    // the list when it arrives.
                    if (AppConfig.trendingApps.size >= 1) {
                        loadTrendingApps()
                    } else {
                        val loader = apiLoader
                        val params = HashMap<Any?, Any?>()
                        params[AppConfig.requestKey] = AppConfig.requestValue
                        val context = loader.context
                        if (loader.listener == null) {
                            loader.listener = context as ApiListener
                        }
                        val urlBuilder = StringBuilder().append(ApiUrls.prefix()).append(ApiUrls.host())
                        var endpoint: String?
                        try {
                            endpoint = DecryptHelper.decrypt(NativeLoader.getAdData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            endpoint = "00"
                        }
                        val trendingAppsUrl = urlBuilder.append(endpoint).append("2").toString()
                        val body = JSONObject(params)
                        val request = JsonObjectRequest(Request.Method.POST, trendingAppsUrl, body, TrendingResponseListener(loader), TrendingErrorListener())
                        Volley.newRequestQueue(context).add(request)
                    }
                }
                // Load more apps if flag is enabled
                if (AppConfig.moreAppsEnabled) {
                    if (AppConfig.moreApps == null) {
                        AppConfig.moreApps = ArrayList()
                    }
                    // More apps are only fetched, never bound here: an empty list triggers the
                    // request and a non-empty one does nothing.
                    if (AppConfig.moreApps.size < 1) {
                        val loader = apiLoader
                        val params = HashMap<Any?, Any?>()
                        params[AppConfig.requestKey] = AppConfig.requestValue
                        // "type" is "0" here and "1" for first apps; the new and trending requests
                        // send none.
                        params["type"] = "0"
                        val context = loader.context
                        loader.listener = context as ApiListener
                        val body = JSONObject(params)
                        // This URL is the decrypted string itself, with no prefix or host. It
                        // stays "00" when decryption throws.
                        var moreAppsUrl: String? = "00"
                        try {
                            moreAppsUrl = DecryptHelper.decrypt(NativeLoader.getMoreAppList())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val request = JsonObjectRequest(Request.Method.POST, moreAppsUrl, body, MoreAppsResponseListener(loader), MoreAppsErrorListener())
                        Volley.newRequestQueue(context).add(request)
                    }
                }
            }
        }
        // Make sure the app directory exists
        StorageUtils.getAppDirectory(this).mkdirs()
        try {
            DecryptHelper.decrypt(NativeLoader.getMainApisFilesForServerParameters())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Handle the result of permission request
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // List to track permissions
        val deniedPermissions = ArrayList<String>()
        // checkPermissionRationale adds every permission that is still not granted to
        // permissionRationale, and only its size decides the outcome. One missing permission
        // reopens the custom dialog; none missing opens the chooser. The request code is not
        // checked, and below API 23 neither branch runs.
        val permissionRationale = ArrayList<String>()

        // Android version < 33 (use READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, and CAMERA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Check READ_EXTERNAL_STORAGE
            if (!checkPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, permissionRationale)) {
                // checkPermissionRationale returns false only for a denied permission with no
                // rationale to show, and only that case puts a display name into
                // deniedPermissions.
                deniedPermissions.add("Read Storage")
            }

            // Check WRITE_EXTERNAL_STORAGE
            if (!checkPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionRationale)) {
                deniedPermissions.add("Write Storage")
            }

            // Check CAMERA permission
            if (!checkPermissionRationale(Manifest.permission.CAMERA, permissionRationale)) {
                deniedPermissions.add("CAMERA")
            }

            // If permissions were denied, show the custom dialog
            if (permissionRationale.size > 0) {
                showPermissionDialog()
            } else {
                showImageChooser()
            }
        }
        // Android version >= 33 (use READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, and CAMERA)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check READ_MEDIA_VIDEO permission
            if (!checkPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO, permissionRationale)) {
                // On API 33+ the same rule applies to the media permissions. For example,
                // READ_MEDIA_IMAGES denied while the other two are granted leaves one entry in
                // permissionRationale, and the dialog reopens.
                deniedPermissions.add("READ_MEDIA_VIDEO")
            }

            // Check READ_MEDIA_IMAGES permission
            if (!checkPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, permissionRationale)) {
                deniedPermissions.add("READ_MEDIA_IMAGES")
            }

            // Check CAMERA permission
            if (!checkPermissionRationale(Manifest.permission.CAMERA, permissionRationale)) {
                deniedPermissions.add("CAMERA")
            }

            // If permissions were denied, show the custom dialog
            if (permissionRationale.size > 0) {
                showPermissionDialog()
            } else {
                showImageChooser()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Every resume after the first hides the loading bar, so returning from another screen
        // clears the overlay. Premium users also lose the buy button and the three app-list
        // sections, and errors from views that are not yet bound are ignored.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            // Second time (e.g., returning from another screen)
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.visibility = View.GONE
            }
        }

        if (AppConfig.isPremium) {
            try {
                buyNowButton.visibility = View.GONE
                newAppsLayout.visibility = View.GONE
                trendingAppsLayout.visibility = View.GONE
                firstAppsLayout.visibility = View.GONE
            } catch (e: Exception) {
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by all instances and cleared in onCreate at the first non-premium online launch,
         * so the loading overlay is not repeated.
         */
        @JvmField var firstLoadPending: Boolean = true

        /**
         * Logs the call, returns silently when the intent is null, and otherwise starts it.
         * ActivityNotFoundException still propagates, which is why openLink and
         * openPlayStoreRating catch it.
         */
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Same pattern for result launches: a null intent does nothing, and the result later
         * arrives in the activity's onActivityResult with this requestCode.
         */
        fun startActivityForResultSafely(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
