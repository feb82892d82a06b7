/*
 * Lists the images saved in the app directory as a two-column grid. onCreate rebuilds the shared
 * SessionState.savedImages list from that directory, hands the list to CollectionAdapter and keeps
 * the grid hidden. It then posts ProgressDoneRunnable to run one second later. If posting fails,
 * onCreate sets the visibility of the empty view, grid and progress bar itself. showEmptyState
 * swaps the grid for the empty view when it is called through CollectionCallback.
 */
package photo.editor.fight.Activities;

import base.BaseActivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.MainClickRouter;
import app.click.ProgressDoneRunnable;
import app.click.RouterClickListener;

import collection.CollectionAdapter;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import utils.SessionState;
import utils.StorageUtils;

import collection.CollectionCallback;

public class MyCollection extends BaseActivity implements CollectionCallback {
    public static final int DEFAULT_MODE = 0;
    public LinearLayout emptyView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public FrameLayout adContainer;

    public void callback(View view) {
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void showEmptyState() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // The caller always gets OK when leaving with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);


        adContainer = findViewById(R.id.adContainerView);

        try
        {
            FrameLayout nativePlaceholder = findViewById(R.id.fl_native_ad_placeholder_small);
            RelativeLayout nativeParent = findViewById(R.id.rl_native_ad_parent_small);
            loadNativeAd(nativePlaceholder,nativeParent);
        }
        catch (Exception e)
        {
        }

        findViewById(R.id.gotoCreate).setOnClickListener(new RouterClickListener(this, 1));
        findViewById(R.id.back).setOnClickListener(new MainClickRouter(this, 1));

        emptyView = findViewById(R.id.noimage);
        recyclerView = findViewById(R.id.rv_mycreation);
        // The list is static and shared. A non-empty list is cleared in place rather than
        // replaced, so any other reference to it sees it emptied and refilled.
        if (SessionState.savedImages == null || SessionState.savedImages.size() < 1) {
            SessionState.savedImages = new ArrayList<>();
        } else {
            SessionState.savedImages.clear();
        }
        // listFiles returns null when the directory is missing or unreadable. That takes the else
        // branch and leaves the list empty.
        File[] files = StorageUtils.getAppDirectory(this).listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);
                // This is a case-sensitive substring test on the whole path: "a.png" and
                // "a.png.bak" pass, while "a.PNG" does not.
                if (file.toString().contains(".png") || file.toString().contains(".jpg") || file.toString().contains(".jpeg")) {
                    SessionState.savedImages.add(path);
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending string order whatever the loop direction
            // was. For example, "img_10.png" and "img_2.png" end up with img_2 first, because '2'
            // sorts after '1'.
            Collections.sort(SessionState.savedImages);
            Collections.reverse(SessionState.savedImages);
        } else {
            System.out.println("Empty Folder");
        }
        // The empty view and the grid both start hidden so that neither shows before the delayed
        // step runs.
        emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        this.recyclerView.setHasFixedSize(true);
        // Two spans, vertical, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(new CollectionAdapter(this, SessionState.savedImages));
        // INVISIBLE rather than GONE keeps the grid laid out while it is hidden.
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.progressBar = findViewById(R.id.savingprogressbas);

        try {
            // The Handler binds to this thread's looper, which is the main thread in onCreate, so
            // the runnable runs on the UI thread about 1000 ms later.
            new Handler().postDelayed(new ProgressDoneRunnable(this, 1), 1000L);
        } catch (Exception e) {
            // This fallback decides visibility at once: an empty list shows the empty view, and
            // any images show the grid.
            if (SessionState.savedImages.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
