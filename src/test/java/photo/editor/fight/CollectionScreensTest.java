/*
 * Robolectric tests for the screens reached after a save: the after-save screen, the
 * saved-pictures collection, the single-picture viewer and the status saver. Saved pictures are
 * small PNGs written into the app directory from StorageUtils, and SessionState.savedImagePath
 * carries the chosen picture from one screen to the next. The status saver reads its folder
 * through StatusesProvider, a content provider registered under the external storage documents
 * authority that serves files from a cache folder. Screens are checked by the intents they start,
 * view visibility, dialogs and files on disk.
 */
package photo.editor.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import utils.StorageUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import photo.editor.fight.Activities.ImageviewActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.MyCollection;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.ValriVexSaver.PlayVideoActivity;
import photo.editor.fight.ValriVexSaver.WpActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionScreensTest {

    /**
     * Writes a blank 8 by 8 PNG under the given name into the app directory, creating the
     * directory first, and returns the file.
     */
    private static File savedPicture(String name) throws Exception {
        File f = new File(StorageUtils.getAppDirectory(RuntimeEnvironment.getApplication()), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Runs the main looper tasks due within the next two seconds, giving background loading time
     * to deliver to the screens.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void afterSaveScreenViewsGoesHomeAndRates() throws Exception {
        SessionState.savedImagePath = savedPicture("img_1.png").getPath();
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        idle();
        // Once loading is done the loading layout is gone.
        assertEquals(View.GONE, save.loadingLayout.getVisibility());
        save.findViewById(R.id.view).performClick();
        assertEquals(ImageviewActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        save.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        // Rate starts an ACTION_VIEW intent and hides the rate layout; a fresh SaveActivity also
        // starts with it gone, so the choice outlives the instance.
        save.findViewById(R.id.rate).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(save).getNextStartedActivity().getAction());
        assertEquals(View.GONE, save.rateLayout.getVisibility());
        SaveActivity again = Robolectric.buildActivity(SaveActivity.class).setup().get();
        assertEquals(View.GONE, again.rateLayout.getVisibility());
    }

    @Test
    public void collectionListsOpensAndDeletes() throws Exception {
        // Two saved files with different extensions, both of which must be listed.
        File older = savedPicture("img_1.png");
        savedPicture("img_2.jpg");
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        idle();
        RecyclerView list = collection.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured and laid out at 800 by 1200 by hand so its view holders exist for
        // position lookups.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        // The row at position 1 holds img_1.png: clicking it stores that path and opens the
        // viewer.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        second.performClick();
        assertEquals(older.getPath(), SessionState.savedImagePath);
        assertEquals(ImageviewActivity.class.getName(), shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
        // The row's delete icon asks first; confirming deletes the file and, after idling, leaves
        // one item.
        second.findViewById(R.id.collection_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // Leaving the collection reports RESULT_OK to its caller.
        collection.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(collection).getResultCode());
    }

    @Test
    public void emptyCollectionShowsEmptyView() {
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, collection.emptyView.getVisibility());
        assertEquals(View.GONE, collection.recyclerView.getVisibility());
    }

    @Test
    public void viewerSharesToAppOrChooser() throws Exception {
        SessionState.savedImagePath = savedPicture("img_3.png").getPath();
        ImageviewActivity viewer = Robolectric.buildActivity(ImageviewActivity.class).setup().get();
        // The first share button targets one fixed app package and attaches the picture as a
        // content uri rather than a file path; the other one opens the system chooser.
        viewer.findViewById(R.id.wa).performClick();
        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        viewer.findViewById(R.id.more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** A statuses folder as the system's documents provider serves it. */
    public static class StatusesProvider extends ContentProvider {
        /**
         * Folder whose files the provider serves; it must be set and exist before any query,
         * because list returns null for a missing folder.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds a document id of the form primary:.Statuses/name, then the file name,
            // so the requested projection must have exactly two columns in that order;
            // MatrixCursor rejects rows of any other length. Names are sorted, so a.jpg comes
            // before b.mp4.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[] names = dir.list();
            java.util.Arrays.sort(names);
            for (String name : names) {
                cursor.addRow(new Object[]{"primary:.Statuses/" + name, name});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The file name is the part of the document id after the last slash:
            // primary:.Statuses/b.mp4 opens b.mp4 in dir, read-only.
            String id = Uri.decode(uri.getLastPathSegment());
            return ParcelFileDescriptor.open(new File(dir, id.substring(id.lastIndexOf('/') + 1)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations do nothing; the tests only query and open files.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void statusSaverAsksForFolderListsSavesAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three empty files of different types, one picture, one video and one text file; only the
        // first two count as statuses.
        StatusesProvider.dir = new File(app.getCacheDir(), ".Statuses");
        StatusesProvider.dir.mkdirs();
        new FileOutputStream(new File(StatusesProvider.dir, "a.jpg")).close();
        new FileOutputStream(new File(StatusesProvider.dir, "b.mp4")).close();
        new FileOutputStream(new File(StatusesProvider.dir, "c.txt")).close();
        // Registering under this authority makes the provider answer the tree and document uris
        // the activity builds from the picked folder.
        Robolectric.setupContentProvider(StatusesProvider.class, "com.android.externalstorage.documents");

        WpActivity wp = Robolectric.buildActivity(WpActivity.class).setup().get();
        // On first start the screen asks for the folder, and its positive button launches the
        // system tree picker.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialogPositive).performClick();
        Intent picker = shadowOf(wp).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Another folder is not kept.
        shadowOf(wp).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM")));
        assertEquals(null, wp.waPreferences.sharedPreferences.getString("wa_tree_uri", null));
        // A tree ending in .Statuses is kept, and after loading the list holds a.jpg and b.mp4.
        shadowOf(wp).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A.Statuses")));
        idle();
        assertEquals(2, wp.statuses.size());
        assertEquals(View.VISIBLE, wp.contentLayout.getVisibility());
        // Saving the first status writes a copy that must exist on disk.
        File saved = wp.saveStatus(wp.statuses.get(0));
        assertTrue(saved.exists());

        RecyclerView list = wp.statusList;
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        // Position 1 is b.mp4; tapping its image opens PlayVideoActivity, with the path left in a
        // static field.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.statusImage).performClick();
        assertEquals(PlayVideoActivity.class.getName(), shadowOf(wp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PlayVideoActivity.videoPath.endsWith("b.mp4"));

        // An empty folder asks to refresh; exit closes the screen.
        for (File f : StatusesProvider.dir.listFiles()) f.delete();
        // Reloading after the files are removed finds none and shows a dialog whose positive
        // button reads wp_refresh.
        wp.reloadStatuses();
        Dialog refresh = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.wp_refresh), ((TextView) refresh.findViewById(R.id.dialogPositive)).getText().toString());
        refresh.findViewById(R.id.dialogExit).performClick();
        assertTrue(wp.isFinishing());
    }
}
