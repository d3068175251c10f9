/*
 * Downloads remote media into the app's internal files directory and maps URLs to local files
 * there. downloadMedia builds an OkHttp call and copies the response body into the file that
 * getFile derives from the URL's last name segment, so getFile and getFileOnlyIfExists find what a
 * download wrote. A download is skipped when that file already exists, and errors raised while it
 * runs end in normal completion. getImageLinksFromHtml collects the img src values from an HTML
 * string.
 */
package co.altaria.education.util;

import android.content.Context;

import co.altaria.education.model.ImageElement;

import io.reactivex.Completable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class MediaUtil {
    private final OkHttpClient okHttpClient;
    private final Context context;

    public MediaUtil(Context context, OkHttpClient okHttpClient){
        this.context = context;
        this.okHttpClient = okHttpClient;
    }

    public Completable download(String url){
        if (skipMediaDownload()) return Completable.complete();

        return downloadMedia(url);
    }

    /**
     * Compares two fixed string literals, so the result depends only on these constants and not on
     * any runtime state.
     */
    public boolean skipMediaDownload(){
        return StringUtils.equals("education", "agrilien");
    }

    /**
     * A null or empty URL, or a file already present under the derived name, completes at once
     * without sending any request.
     */
    public Completable downloadMedia(String url){
        if (ValidationUtil.isStringNullOrEmpty(url))
            return Completable.complete();

        File outputFile = getFile(url);
        if (outputFile.exists() && outputFile.isFile()) return Completable.complete();

        // build a call that downloads the media file
        OkHttpClient client = okHttpClient.newBuilder().readTimeout(15, TimeUnit.SECONDS).build();

        // The request is built here but only runs when the returned Completable is subscribed. The
        // derived client keeps the shared client's settings but uses a 15 second read timeout.
        final Call call = client.newCall(new Request.Builder().url(url).build());

        // onErrorComplete turns any error from the request or the copy into plain completion, so
        // callers never see a failure.
        return Completable.fromAction(() -> {
            try (final Response response = call.execute()) {
                Timber.i("Response Code: " + response.code());
                // A non-success response writes nothing and still completes.
                if (response.isSuccessful()) {
                    try {
                        FileUtils.copyInputStreamToFile(response.body().byteStream(), outputFile);
                    } catch (Exception e) {
                        // Deleting the partial file stops the existence check above from treating
                        // a truncated download as finished.
                        FileUtils.deleteQuietly(outputFile);
                        throw e;
                    }
                }
            }
        }).onErrorComplete();
    }

    public File getFile(String url){
        File filesDir = context.getFilesDir();
        String fileName = FilenameUtils.getName(url);

        return new File(filesDir,fileName);
    }

    /**
     * Returns null when the file is absent. Unlike downloadMedia, this does not also check isFile.
     */
    public File getFileOnlyIfExists(String url){
        File file = getFile(url);
        if (file.exists()){
            return file;
        }
        return null;
    }

    public List<String> getImageLinksFromHtml(String theHtml) {
        List<String> links = new ArrayList<>();
        List<ImageElement> imageElementList = HtmlUtil.findAllImageElements(theHtml);
        for(ImageElement element : imageElementList) {
            links.add(element.getSrc());
        }

        return links;
    }
}
