/*
 * Signs in and downloads content, opens an article from a view intent, then opens its media list
 * from the article's menu. A tap on the image row starts the image viewer titled with the image's
 * caption. A tap on the video row opens an options sheet whose choices either play the video in a
 * player or queue a download. The download test plays the download manager's part: it creates the
 * destination file, marks the request successful, and waits for the video row to swap its cloud
 * icon for a duration.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.article.ImageViewerActivity;
import co.altaria.education.ui.article.VideoPlayerActivity;
import co.altaria.education.ui.media.MediaActivity;

/** An article's media, from its menu: the image viewer, the video player and a download. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobTest {

    /**
     * The video's address is checked twice, as the player's media item and as the download
     * request's source, and its last segment is also the downloaded file's name.
     */
    private static final String VIDEO = "https://media.example/video/maize-rows.mp4";

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** The media of the article on maize rows: its image, audio and video, in the article's order. */
    private static RecyclerView mediaOfTheMaizeArticle() {
        SignedInSteps.signInAndDownload();
        // The article is opened from a view intent carrying its web address, the way a link from
        // outside the app would open it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/101"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        // The menu is used only once the title shows the expected article, so the media list
        // belongs to that article.
        AppScreens.settle(() -> "Planting maize in rows".contentEquals(title.getText()));
        shadowOf(article).clickMenuItem(R.id.action_media);
        // The media screen is built from the intent the menu item started, so it gets exactly what
        // the article passed along.
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, AppScreens.nextStarted()).setup().get();
        return media.findViewById(R.id.recycler_view_media);
    }

    private static void chooseInSheet(int optionId) {
        // Clicks an option in the most recent dialog, which is the sheet a tapped video row opens.
        ShadowDialog.getLatestDialog().findViewById(optionId).performClick();
    }

    @Test
    public void opensTheImageViewerAndStreamsTheVideo() {
        RecyclerView media = mediaOfTheMaizeArticle();
        // Of the three rows, row 0 is the image and row 2 is the video, following the article's
        // order.
        SignedInSteps.tapRow(media, 3, 0);
        Intent toImage = AppScreens.nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), toImage.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, toImage).setup().get();
        assertEquals("Row spacing", viewer.getSupportActionBar().getTitle().toString());

        SignedInSteps.tapRow(media, 3, 2);
        chooseInSheet(R.id.text_view_view_media);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, AppScreens.nextStarted()).setup().get();
        PlayerView view = player.findViewById(R.id.player_view);
        // The player's current item must point at the video's remote address.
        assertEquals(Uri.parse(VIDEO), view.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    @Test
    public void downloadsTheVideoIntoTheVideosFolder() throws Exception {
        RecyclerView media = mediaOfTheMaizeArticle();
        SignedInSteps.tapRow(media, 3, 2);
        chooseInSheet(R.id.text_view_download_media);

        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        // The newest request, at index count minus one, is the one the sheet just queued.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertEquals(Uri.parse(VIDEO), request.getUri());
        File video = new File(request.getDestination().getPath());
        // The file is named after the last segment of the video's address.
        assertEquals("maize-rows.mp4", video.getName());

        // The device's download manager fetches the file, then reports it done.
        assertEquals(true, video.createNewFile());
        // Marking the request successful is what the app sees as the finished download; the row
        // then has to reflect it.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        AppScreens.settle(() -> {
            View row = media.findViewHolderForAdapterPosition(2).itemView;
            return row.findViewById(R.id.image_view_cloud).getVisibility() == View.INVISIBLE
                    && row.findViewById(R.id.text_view_duration).getVisibility() == View.VISIBLE;
        });
    }
}
