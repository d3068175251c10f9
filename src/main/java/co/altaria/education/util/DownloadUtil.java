/*
 * Queues a download through Android's DownloadManager into a caller-chosen folder, and does
 * nothing when a file of that name already exists there. The method returns nothing and discards
 * the id that enqueue returns.
 */
package co.altaria.education.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import co.altaria.education.R;

import java.io.File;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class DownloadUtil {

    public void enqueue(Context context, String url, String fileName, File parent) {
        File destinationFile = FileUtils.getFile(parent, fileName);
        Timber.i("Does File Exists? %s", destinationFile.exists());
        // Any existing file under that name counts, so repeated calls for a finished download
        // don't queue it again.
        if (!destinationFile.exists()) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            request.setTitle(context.getString(R.string.mde_app_name));
            request.setDescription("Downloading...");
            request.setDestinationUri(Uri.fromFile(new File(parent, fileName)));
            // The notification shows while downloading and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // setRequiresCharging only exists from API 24, so older devices skip the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresCharging(false);
            }

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // If the service is unavailable, the request is dropped without any notice.
            if (downloadManager != null) {
                downloadManager.enqueue(request);
            }
        }
    }
}
