/*
 * Plays video through the ExoPlayerUtil instance in one of two modes chosen by an intent extra:
 * one stream from a URL and title, or a playlist of Media decoded from JSON with one entry marked
 * current. extractPlayableMediaUrl turns each URL into a playable one, preferring a file already
 * in the app's videos folder. The isFile, isTrainingResource and currentVideo fields together
 * decide whether the download button shows and what it downloads, and playerCallback updates them
 * when the playlist moves to another item. Fullscreen works by requesting an orientation, and
 * onConfigurationChanged resizes the player view to match.
 */
package co.altaria.education.ui.article;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.ExoPlayerUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscExtKt;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Player events only toggle the progress bar, except onItemClick, which switches currentVideo
     * and recomputes the download button for that item.
     */
    private final ExoPlayerUtil.Callbacks.playerCallback playerCallback = new ExoPlayerUtil.Callbacks.playerCallback() {
        @Override
        public void onVideoReady() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBuffering() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onVideoEnded() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(Integer position) {
            try {

                currentVideo = mediaList.get(position);
                // The local file is looked up by the last path segment of the URL, the same name
                // downloadVideo saves under.
                isFile = FileUtils.getFile(videosFolder, FilenameUtils.getName(currentVideo.getUrl())).isFile();
                downloadImageButton.setVisibility(shouldShowDownloadOption() ? View.VISIBLE : View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @BindView(R.id.progress_bar_video_view)
    ProgressBar progressBar;
    @BindView(R.id.image_btn_close)
    ImageButton closeImageButton;
    @BindView(R.id.btn_download)
    ImageButton downloadImageButton;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.relative_layout_image_btn_close)
    RelativeLayout closeImageButtonLayout;
    private BottomSheetDialog errorBottomSheetDialog;
    private ExoPlayerUtil exoPlayerUtil;
    private FrameLayout fullscreenFrameLayout;
    /**
     * True when the current item plays from a local file, which hides the download button.
     */
    private boolean isFile = false;
    private ImageView fullScreenIconImageView;
    private DownloadManager downloadManager;
    /**
     * Playlist decoded from the intent; stays empty in single-stream mode.
     */
    private List<Media> mediaList = new ArrayList<>();
    private boolean isTrainingResource = false;
    private Media currentVideo = null;
    private File videosFolder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        ButterKnife.bind(this);

        exoPlayerUtil = ExoPlayerUtil.getSharedInstance(this);
        closeImageButton.setOnClickListener(this);
        downloadImageButton.setOnClickListener(this);

        // videosFolder must be set before either play path runs, because both look for local files
        // in it.
        App app = (App) getApplicationContext();
        videosFolder = app.getVideosFolder();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String url = extras.getString("EXTRA_VIDEO_URL");
            String fileName = extras.getString("EXTRA_VIDEO_TITLE");
            // With the default of -1, or any id that no item matches, playback starts at index 0.
            int mediaId = extras.getInt("EXTRA_NOW_PLAYING_MEDIA_ID", -1);
            String mediaPlaylist = extras.getString("EXTRA_MEDIA_PLAYLIST");
            isTrainingResource = extras.getBoolean("EXTRA_FROM_TRAINING_RESOURCES", false);

            // The same flag also enables the download option, so only playlist mode can offer
            // downloads.
            if (isTrainingResource) {
                executeTrainingResourceLogic(mediaPlaylist, mediaId);
            } else {
                executeRegularMediaPlayerLogic(url, fileName);
            }
        }

    }

    private void executeRegularMediaPlayerLogic(String url, String fileName) {
        String streamUrl = extractPlayableMediaUrl(url, fileName);

        if (StringUtils.isNotEmpty(streamUrl)) {
            playStream(streamUrl);
        }
    }

    /**
     * Returns an empty string for a null or empty url. Without a file name, HelperUtil rewrites
     * the url into MPD form; with one, an existing local file wins and sets isFile, otherwise the
     * url is returned unchanged. isFile is only ever set to true here, so a caller that loops must
     * reset it before each call.
     */
    private String extractPlayableMediaUrl(String url, String fileName) {

        String cUrl = "";
        if (!StringUtils.isNotEmpty(url)) return cUrl;
        if (fileName == null || fileName.isEmpty()) cUrl = HelperUtil.getCloudinaryUrlInMPDFormat(url);
        else {
            File videoFile = FileUtils.getFile(videosFolder, fileName);
            if (videoFile.isFile()) {
                isFile = true;
                cUrl = Uri.fromFile(videoFile).toString();
            } else cUrl = url;
        }
        return cUrl;
    }

    private void executeTrainingResourceLogic(String mediaPlaylist, int mediaId) {

        if (StringUtils.isEmpty(mediaPlaylist)) {
            Toasty.error(this, "No media playlist found").show();
            return;
        }

        // The TypeToken keeps the generic List<Media> type, so Gson builds Media objects rather
        // than plain maps.
        Type mediaListType = new TypeToken<List<Media>>() {
        }.getType();
        this.mediaList.clear();
        this.mediaList.addAll(new Gson().fromJson(mediaPlaylist, mediaListType));

        playStream(this.mediaList, mediaId);

    }

    @Override
    protected void onDestroy() {
        // Releases the player obtained in onCreate before the activity goes away.
        exoPlayerUtil.destroyPlayer();
        super.onDestroy();
    }

    private void playStream(String streamUrl) {
        Timber.e("video url => %s", streamUrl);
        initPlayerUtils();
        exoPlayerUtil.playStream(streamUrl);
    }

    /**
     * Builds the URL list in order and remembers which entry is current. currentMediaIndex counts
     * positions in mediaUrl, not mediaItems, because empty URLs are skipped. Example: ids 1, 2 and
     * 3 where 2 has no URL and mediaId is 3 give two URLs and index 1.
     */
    private void playStream(List<Media> mediaItems, int mediaId) {
        Timber.e("video url => %s", mediaItems);

        int currentMediaIndex = 0;
        boolean currentIsFile = false;
        ArrayList<String> mediaUrl = new ArrayList<>();
        for (Media item : mediaItems) {
            // Reset per item so isFile reflects only this item's lookup; the value for the matched
            // item is kept in currentIsFile.
            isFile = false;
            String url = item.getUrl();
            String fileName = FilenameUtils.getName(url);
            String playableUrl = extractPlayableMediaUrl(url, fileName);

            if (StringUtils.isNotEmpty(playableUrl)) {
                mediaUrl.add(playableUrl);
            }

            if (item.getId() == mediaId) {
                currentVideo = item;
                currentIsFile = isFile;
                // Math.max keeps the index at 0 when the matched item is the first and its URL was
                // skipped, leaving mediaUrl empty.
                currentMediaIndex = Math.max(0, mediaUrl.size() - 1);
            }
        }
        isFile = currentIsFile;

        // Runs after isFile is restored because initPlayerUtils uses it to decide the download
        // button.
        initPlayerUtils();
        exoPlayerUtil.setPlaylist(mediaUrl, currentMediaIndex, playerCallback);
    }

    private void initPlayerUtils() {
        downloadImageButton.setVisibility(shouldShowDownloadOption() ? View.VISIBLE : View.GONE);
        playerView.setPlayer(exoPlayerUtil.getPlayerView().getPlayer());

        fullscreenFrameLayout = playerView.findViewById(R.id.exo_fullscreen_button);
        fullScreenIconImageView = playerView.findViewById(R.id.exo_fullscreen_icon);

        // Each start forces portrait; the fullscreen control then flips orientation through
        // updateOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        fullscreenFrameLayout.setOnClickListener(v -> {
            updateOrientation();
        });
        exoPlayerUtil.setPlayerListener(playerCallback);
    }

    private void updateOrientation() {
        int orientation = getResources().getConfiguration().orientation;

        // Any orientation other than landscape, including undefined, switches to landscape.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait instead of leaving the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills the screen with the player and hides the close button; portrait restores
        // a fixed-height player and shows it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenIconImageView.setImageResource(R.drawable.img_fullscreen_shrink);
            closeImageButtonLayout.setVisibility(View.GONE);


        } else {
            // 300dp in pixels
            int pixel = (int) (300 * getResources().getDisplayMetrics().density + 0.5f);
            playerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pixel));

            fullScreenIconImageView.setImageResource(R.drawable.img_fullscreen_expand);
            closeImageButtonLayout.setVisibility(View.VISIBLE);
        }
        playerView.requestLayout();
    }

    /**
     * Download is offered only in playlist mode and only when the current item is not already
     * stored locally.
     */
    private boolean shouldShowDownloadOption() {
        return !isFile && isTrainingResource;
    }

    /**
     * Saves the URL of currentVideo into videosFolder under the URL's file name, with a title from
     * MiscExtKt.alternate of the Media title and that file name, and shows a notification when
     * done.
     */
    private void downloadVideo() {

        if (currentVideo == null || downloadManager == null) {
            Toasty.error(this, "Sorry, unable to download video").show();
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(currentVideo.getUrl()));
        String title = MiscExtKt.alternate(currentVideo.getTitle(), FilenameUtils.getName(currentVideo.getUrl()));
        request.setTitle(title)
                .setDescription("Downloading Video")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        String fileName = FilenameUtils.getName(currentVideo.getUrl());
        File videoFile = FileUtils.getFile(videosFolder, fileName);
        // The destination is set before the checks, but the request is only enqueued if no file
        // exists there yet.
        request.setDestinationUri(Uri.fromFile(new File(videosFolder, fileName)));

        if (videoFile == null) {
            Toasty.error(this, "Sorry, unable to download video").show();
            return;
        }

        // An existing file stops the download so the same video is not fetched twice.
        if (videoFile.isFile()) {
            Toasty.info(this, "File already downloaded").show();
            return;
        }

        downloadManager.enqueue(request);
        Toasty.info(this, "Downloading...").show();

    }

    @Override
    public void onClick(View v) {
        // Both buttons registered in onCreate route their clicks here.
        switch (v.getId()) {
            case R.id.image_btn_close:
                onBackPressed();
                break;

            case R.id.btn_download:
                downloadVideo();
                break;
        }
    }
}
