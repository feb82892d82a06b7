/*
 * Displays the saved image and offers share buttons for it. onCreate copies the path from
 * SessionState.savedImagePath into imagePath, loads the preview and sends every button to onClick.
 * Four buttons each build a URI for that file and send an ACTION_SEND intent to one fixed app
 * package. When the last URI fallback fails or that app cannot be started, they call shareImage,
 * which sends the same intent through the system chooser. Every share attempt overwrites the
 * imageUri field, and all launches go through startActivitySafely.
 */
package photo.editor.fight.Activities;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;

import utils.SessionState;

import photo.editor.fight.Utilities.ScalingImageView;

/**
 * Shows the image at SessionState.savedImagePath and shares it, either to one fixed app package per
 * button or through the system chooser.
 */
public class ImageviewActivity extends BaseActivity implements View.OnClickListener 
  { 
    /**
     * Holds the URI built by the latest share attempt. Each share path reassigns it before putting
     * it into EXTRA_STREAM, so it carries nothing from one click to the next.
     */
    public Uri imageUri; 
    /**
     * Starts empty and is set in onCreate only when a saved path exists. Every share button reads
     * it.
     */
    public String imagePath = ""; 
    public FrameLayout adContainer;

    /**
     * Resolves path to a URI with the same three-step fallback that onClick uses, then shares
     * through the chooser so the user picks the target app. A failure ends in a short toast
     * instead of an exception.
     */
    public final void shareImage(String path) 
    { 
        try 
        { 
            // From API 23 a content URI from FileProvider is used; below that, a plain file URI is
            // used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
            { 
                // The authority must equal the package name plus ".provider", and the file must
                // lie under a path that provider exposes. Otherwise getUriForFile throws
                // IllegalArgumentException and the catch below takes over.
                imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(path)); 
            } 
            else 
            { 
                imageUri = Uri.fromFile(new File(path)); 
            } 
        } 
        catch (Exception e) 
        { 
            try 
            { 
                // This is the last resort: the raw path string is parsed as a URI, so
                // "/sdcard/x.png" gives a URI with no scheme.
                imageUri = Uri.parse(path); 
            } 
            catch (ActivityNotFoundException | NullPointerException e1) 
            { 
                Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show(); 
                // Returning here keeps the intent from being sent with whatever imageUri held
                // before.
                return; 
            } 
        } 
        try 
        { 
            Intent shareIntent = new Intent(Intent.ACTION_SEND); 
            // A wildcard image type lets any app that accepts images appear in the chooser.
            shareIntent.setType("image/*"); 
            // The share text joins the app name from resources with a store link built from this
            // package name, so the link follows the installed package id.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n\n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName()); 
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); 
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
            // Wrapping the intent in createChooser shows the picker on every share instead of
            // going straight to a default app.
            startActivitySafely(this, Intent.createChooser(shareIntent, "Share with")); 
        } 
        catch (ActivityNotFoundException | NullPointerException e) 
        { 
            // Reached when starting the chooser throws; the user only sees a toast.
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show(); 
        } 
    } 

    /**
     * Sets up the screen and tries to load the banner. It then either closes when no image was
     * saved, or shows the image and registers this activity as the click listener for all six
     * buttons.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
	public final void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_imageview); 


        adContainer = findViewById(R.id.adContainerView);

        // Ad loading is wrapped so that an exception there does not stop the preview screen from
        // opening.
        try
        {
            FrameLayout bannerPlaceholder = findViewById(R.id.fl_banner_ad_placeholder_small);
            RelativeLayout bannerParent = findViewById(R.id.rl_banner_ad_parent_small);
            loadBannerAd(bannerPlaceholder,bannerParent);
        }
        catch (Exception e)
        {
        }


        // With no saved path there is nothing to show or share. The return skips wiring the
        // listeners on an activity that is finishing.
        if (SessionState.savedImagePath == null) 
        { 
            Toast.makeText(this, " Can't Find Image, Please Re-Save The Image Or Restart The App "                 , Toast.LENGTH_LONG).show(); 
            finish();
            return;
        } 
        // Copied into the field so that onClick and shareImage use the same path even if
        // SessionState changes later.
        imagePath = SessionState.savedImagePath; 
        ScalingImageView preview =  findViewById(R.id.imgpreview); 
        try 
        { 
            // The stored path is parsed directly as a URI for display. If this throws, the
            // activity shows a toast and finishes.
            preview.setImageURI(Uri.parse(imagePath)); 
        } 
        catch (Exception e) 
        { 
            Toast.makeText(this, "Something Went Wrong Please Re-Save Image Or Restart The App !!", Toast.LENGTH_SHORT).show(); 
            finish(); 
        } 

        // All six buttons go to onClick, which tells them apart by view id.
        findViewById(R.id.wa).setOnClickListener(this); 
        findViewById(R.id.fb).setOnClickListener(this); 
        findViewById(R.id.twitter).setOnClickListener(this); 
        findViewById(R.id.insta).setOnClickListener(this); 
        findViewById(R.id.more).setOnClickListener(this); 
        findViewById(R.id.back).setOnClickListener(this); 
    } 

    // Logs the call and starts the activity unless the intent is null.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Exceptions from startActivity, such as ActivityNotFoundException when no app can handle
        // the intent, reach the callers. Their catch blocks fall back to the chooser or show a
        // toast.
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() { 
        super.onDestroy(); 

    } 

    @Override
    public void onClick(View view) { 
        // The four app buttons repeat the same steps and differ only in the target package. Each
        // branch ends in break on every path, so no case falls through into the next.
        switch (view.getId()) { 

            // Targets one fixed package. The URI is built exactly as in shareImage: FileProvider
            // or file URI first, then the raw parsed path.
            case R.id.fb: 


                try 
                { 
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
                        imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(imagePath)); 
                    } 
                    else { 
                        imageUri = Uri.fromFile(new File(imagePath)); 
                    } 
                } 
                catch (Exception e) { 
                    try { 
                        imageUri = Uri.parse(imagePath); 
                    } 
                    catch (ActivityNotFoundException | NullPointerException e1) { 
                        // If even the parsed URI fails, the chooser path makes its own attempt and
                        // may show its toast.
                        shareImage(imagePath); 
                        break; 
                    } 
                } 
                try { 
                    Intent shareIntent = new Intent(); 
                    shareIntent.setAction(Intent.ACTION_SEND); 
                    shareIntent.setType("image/*"); 
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName()); 
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); 
                    // setPackage limits the intent to that one app. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch below
                    // handles.
                    shareIntent.setPackage("com.facebook.katana"); 
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
                    startActivitySafely(this, shareIntent); 
                    break;
                } 
                catch (ActivityNotFoundException | NullPointerException e2) { 

                    // When the target app is missing, the code falls back to the chooser so the
                    // image can still be shared through any other app.
                    shareImage(imagePath); 
                    break; 
                } 
            // Same steps as the branch above, with a different fixed package.
            case R.id.insta: 
      
                try 
                { 
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
                        imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(imagePath)); 
                    } 
                    else { 
                        imageUri = Uri.fromFile(new File(imagePath)); 
                    } 
                } 
                catch (Exception e) { 
                    try { 
                        imageUri = Uri.parse(imagePath); 
                    } 
                    catch (ActivityNotFoundException | NullPointerException e1) { 
                        shareImage(imagePath); 
                        break; 
                    } 
                } 
                try { 
                    Intent shareIntent = new Intent(); 
                    shareIntent.setAction(Intent.ACTION_SEND); 
                    shareIntent.setType("image/*"); 
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName()); 
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); 
                    shareIntent.setPackage("com.instagram.android"); 
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
                    startActivitySafely(this, shareIntent); 
                    break; 
                } 
                catch (ActivityNotFoundException | NullPointerException e2) { 
                    shareImage(imagePath); 
                    break; 
                } 
            // Same pattern again, with its own fixed package.
            case R.id.twitter: 
                
                try 
                { 
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
                        imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(imagePath)); 
                    } 
                    else { 
                        imageUri = Uri.fromFile(new File(imagePath)); 
                    } 
                } 
                catch (Exception e) { 
                    try { 
                        imageUri = Uri.parse(imagePath); 
                    } 
                    catch (ActivityNotFoundException | NullPointerException e1) { 
                        shareImage(imagePath); 
                        break; 
                    } 
                } 
                try { 
                    Intent shareIntent = new Intent(); 
                    shareIntent.setAction(Intent.ACTION_SEND); 
                    shareIntent.setType("image/*"); 
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName()); 
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); 
                    shareIntent.setPackage("com.twitter.android"); 
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
                    startActivitySafely(this, shareIntent); 
                    break; 
                } 
                catch (ActivityNotFoundException | NullPointerException e2) { 
                    shareImage(imagePath); 
                    break; 
                } 
                
            // Skips the per-app attempt and goes straight to the chooser.
            case R.id.more: 
      
                shareImage(imagePath); 
                break; 

            // Same pattern as the other app buttons, with its own fixed package and its own
            // exception name in the final catch.
            case R.id.wa: 
                try 
                { 
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
                        imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(imagePath)); 
                    } 
                    else { 
                        imageUri = Uri.fromFile(new File(imagePath)); 
                    } 
                } 
                catch (Exception e) { 
                    try { 
                        imageUri = Uri.parse(imagePath); 
                    } 
                    catch (ActivityNotFoundException | NullPointerException e1) { 
                        shareImage(imagePath); 
                        break; 
                    } 
                } 
                try { 
                    Intent shareIntent = new Intent(); 
                    shareIntent.setAction(Intent.ACTION_SEND); 
                    shareIntent.setType("image/*"); 
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName()); 
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); 
                    shareIntent.setPackage("com.whatsapp"); 
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
                    startActivitySafely(this, shareIntent); 
                    break; 
                } 
                catch (ActivityNotFoundException | NullPointerException e3) { 
                    shareImage(imagePath); 
                    break; 
                } 
            // The back button acts like the system back key, and return ends the handling.
            case R.id.back: 
                onBackPressed(); 
                return; 

            // Clicks on any other view are ignored.
            default: 
                return; 
        } 
    } 
}
