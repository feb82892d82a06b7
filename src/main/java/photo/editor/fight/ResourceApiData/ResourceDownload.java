/*
 * Downloads a font archive from the content server into a hidden .fonts folder in the app
 * directory, unpacks it there and deletes the archive. ResourceDownloader starts the transfer
 * through DownloadBuilder and feeds percentages to a horizontal progress dialog. It keeps the
 * download id so the dialog's Cancel button can stop the transfer. On success the screen shows
 * Downloaded and returns RESULT_OK to the screen that opened it; failures only show a toast.
 */
package photo.editor.fight.ResourceApiData;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import app.click.OptionsClickRouter;
import app.click.RateClickListener;
import app.click.ResourceDownloadListener;
import archives.ZipArchiver;
import base.BaseActivity;
import downloadcore.DownloadQueue;
import downloadlisteners.TaskCallback;
import downloadrequest.DownloadBuilder;
import downloadrequest.DownloadRequest;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.StorageUtils;

/**
 * The font pack download opened from the text screen: the pack (Fonts.zip on the content server)
 * is downloaded with a progress dialog that can cancel it, and unpacked into the app folder's
 * .fonts, where the text screen lists it.
 */
public class ResourceDownload extends BaseActivity {
    public ProgressDialog progressDialog;
    public ResourceDownloader resourceDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_download);
        resourceDownloader = new ResourceDownloader();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so back or outside taps cannot hide the dialog while the download runs;
        // only Cancel stops it.
        progressDialog.setCancelable(false);
        // Only start shows the dialog, so by the time Cancel can be pressed downloadId holds the
        // running download's id.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> resourceDownloader.cancel());
        findViewById(R.id.downloadResource).setOnClickListener(new RateClickListener(this, 3));
        findViewById(R.id.closeResource).setOnClickListener(new OptionsClickRouter(this, 6));
    }

    /** Downloads and unpacks the font pack; start shows the progress dialog. */
    public final class ResourceDownloader {
        public int downloadId;

        public void start() {
            File dir = new File(StorageUtils.getAppDirectory(ResourceDownload.this), ".fonts");
            String url = getString(R.string.server_base_url) + "/FightPhotoEditor/Fonts.zip";
            // The archive is written as a file named .zip inside the target folder, the same path
            // onComplete unpacks and deletes.
            DownloadBuilder builder = new DownloadBuilder(new DownloadRequest(url, dir.getPath(), ".zip"));
            builder.cancelListener = new ResourceDownloadListener(ResourceDownload.this);
            builder.progressListener = percent -> progressDialog.setProgress(percent);
            progressDialog.show();
            // The returned id is what cancel passes to DownloadQueue.
            downloadId = builder.start(new TaskCallback() {
                @Override
                public void onComplete() {
                    progressDialog.dismiss();
                    try {
                        // Unpacks into the archive's own folder; if this throws, the archive
                        // stays, the status is unchanged and no result is set.
                        ZipArchiver.unzip(new File(dir, ".zip").getPath(), dir.getPath());
                        new File(dir, ".zip").delete();
                        ((TextView) findViewById(R.id.resourceStatus)).setText("Downloaded");
                        // Tells the opening screen that the fonts are now on disk.
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Toast.makeText(ResourceDownload.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError() {
                    progressDialog.dismiss();
                    Toast.makeText(ResourceDownload.this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        public void cancel() {
            DownloadQueue.cancel(downloadId);
        }
    }
}
