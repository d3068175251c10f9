/*
 * Shows image, audio and video items in a RecyclerView and lets the user view, stream, download,
 * play or delete each one. onBindViewHolder resets a row and then hands it to the handler for the
 * item's type. Audio and video rows look for a local copy in the app's folder for that type, and a
 * tap opens a bottom sheet of options. Downloads go through the system DownloadManager after a
 * storage permission check, and for each tracked row a background thread polls the download,
 * drives the progress bar and reports to the Callback. The holder's downloadRunning flag and the
 * item's download id are the state that ties binding, tracking and cancelling together.
 */
package co.altaria.education.ui.media;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.ui.article.ImageViewerActivity;
import co.altaria.education.ui.article.VideoPlayerActivity;
import co.altaria.education.util.AudioUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    /**
     * Used as an Activity for the permission calls, and as the source of the App application that
     * supplies the three media folders.
     */
    private Context context;
    /**
     * The list belongs to the adapter; refill replaces its contents but never the reference.
     */
    private List<Media> mediaList;

    /**
     * Holds the options sheet opened most recently; each tap on an audio or video row replaces it
     * before showing the new one.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * The player for the current audio sheet; each playAudio call replaces it, and destroy
     * releases the last one.
     */
    private AudioUtil audioUtil;
    private MediaUtil mediaUtil;

    /**
     * May be null if the system returns no download service; downloadMedia then enqueues nothing.
     */
    private DownloadManager downloadManager;

    /**
     * The local destination folders, one per media type; a file's local name is the last path
     * segment of its URL.
     */
    private File imagesFolder;
    private File audiosFolder;
    private File videosFolder;

    private Callback callback;

    public MediaAdapter(Context context, MediaUtil mediaUtil, Callback callback) {
        this.context = context;
        this.mediaUtil = mediaUtil;
        this.mediaList = new ArrayList<>();

        this.callback = callback;

        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        this.imagesFolder = ((App) context.getApplicationContext()).getImagesFolder();
        this.audiosFolder = ((App) context.getApplicationContext()).getAudiosFolder();
        this.videosFolder = ((App) context.getApplicationContext()).getVideosFolder();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media, parent, false);

        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder holder, int position) {
        // Each row is tagged with its item so that background threads can check, by identity, that
        // the holder still shows this media before they touch its views.
        final Media media = mediaList.get(position);

        holder.itemView.setTag(media);

        // Stops any tracking thread started for this holder's earlier binding; that thread's loop
        // reads this same array and exits on its next pass.
        if (holder.downloadRunning != null) {
            holder.downloadRunning[0] = false;
        }

        // Reset views
        holder.downloadProgressBar.setVisibility(View.INVISIBLE);

        holder.cloudImageView.setVisibility(View.INVISIBLE);
        holder.cancelDownloadImageBtn.setVisibility(View.INVISIBLE);

        holder.durationTextView.setVisibility(View.INVISIBLE);

        // Cleared so that a recycled row does not show the old thumbnail while the new content
        // loads.
        holder.imageView.setImageDrawable(null);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        holder.titleTextView.setText(media.getTitle());

        // Each handler sets the type icon, the row state and the tap action; a type outside these
        // three leaves the row only reset.
        switch (media.getType()) {
            case VIDEO:
                handleVideoMedia(media, holder);
                break;
            case AUDIO:
                handleAudioMedia(media, holder);
                break;
            case IMAGE:
                handleImageMedia(media, holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * Copies the given items into the adapter's own list and redraws every row; an empty list
     * leaves the adapter with no rows.
     */
    public void refill(List<Media> mediaList) {
        Timber.i("MEDIA");
        Timber.i("%s", mediaList);

        this.mediaList.clear();
        this.mediaList.addAll(mediaList);
        notifyDataSetChanged();
    }

    /**
     * Downloads at once when write access is already granted. Otherwise, if TedPermission reports
     * that the permission can no longer be requested, the dialog's positive button opens the app's
     * settings screen and nothing is downloaded now. If it can still be requested, the positive
     * button asks for it and downloads only when it is granted. Negative buttons and a denial do
     * nothing.
     */
    private void checkStoragePermissionAndDownload(Media media, MediaViewHolder holder) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadMedia(media, holder);
        } else {
            // This cast requires the adapter's context to be an Activity.
            if (!TedPermission.canRequestPermission((Activity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                UserInterfaceUtil.showPermissionDialog(
                        context,
                        context.getString(R.string.mde_permission_storage_media_rationale_title),
                        context.getString(R.string.mde_permission_storage_media_rationale_text),
                        true,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                TedPermission.startSettingActivityForResult((Activity) context);
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        });
            } else {
                UserInterfaceUtil.showPermissionDialog(
                        context,
                        context.getString(R.string.mde_permission_storage_media_rationale_title),
                        context.getString(R.string.mde_permission_storage_media_rationale_text),
                        false,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                TedPermission.with(context)
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                downloadMedia(media, holder);
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermissions) {
                                            }
                                        })
                                        .check();
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        });
            }
        }
    }

    /**
     * Items with no title or no URL are skipped. Otherwise the request allows Wi-Fi or mobile
     * networks, and for video and audio it saves to the matching folder under the URL's last
     * segment; for example, a URL ending in clips/intro.mp4 saves to videosFolder/intro.mp4.
     */
    private void downloadMedia(Media media, MediaViewHolder holder) {
        if (media.getTitle() != null && media.getUrl() != null) {
            DownloadManager.Request downloadRequest = new DownloadManager.Request(
                    Uri.parse(media.getUrl()));

            downloadRequest
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                            DownloadManager.Request.NETWORK_MOBILE);

            String mediaFileName = FilenameUtils.getName(media.getUrl());

            if (media.getType() == Media.MediaType.VIDEO) {
                File videoFile = FileUtils.getFile(videosFolder, mediaFileName);

                downloadRequest.setDestinationUri(
                        Uri.fromFile(new File(videosFolder, mediaFileName)));

                // Any existing file at that name is deleted before the request is enqueued.
                if (videoFile.isFile()) {
                    videoFile.delete();
                }
            }

            if (media.getType() == Media.MediaType.AUDIO) {
                File audioFile = FileUtils.getFile(audiosFolder, mediaFileName);

                downloadRequest.setDestinationUri(
                        Uri.fromFile(new File(audiosFolder, mediaFileName)));

                if (audioFile.isFile()) {
                    audioFile.delete();
                }
            }

            // An image item reaches this point with no destination set, so DownloadManager saves
            // it to its default location.
            if (downloadManager != null) {
                long downloadId = downloadManager.enqueue(downloadRequest);

                // Storing the id on the item lets a later rebind see that the download is running
                // and resume tracking it.
                media.setDownloadId(downloadId);

                trackDownloadProgress(media, holder);

                callback.onMediaDownloading(downloadId, media);
            }
        }
    }

    /**
     * Shows the cancel button and an indeterminate bar, then on a new thread polls DownloadManager
     * for this item's id until the download succeeds, fails or its row is gone. Each way of ending
     * clears the item's download id, reports completion from the polling thread and posts a rebind
     * of the row to the main thread.
     */
    private void trackDownloadProgress(final Media media, final MediaViewHolder holder) {
        final DownloadManager.Query query = new DownloadManager.Query();

        // One-element arrays let the lambdas and the thread share mutable state; the same array is
        // stored on the holder so that a rebind can stop this loop.
        final boolean[] running = new boolean[1];
        final Cursor[] cursor = {null};

        running[0] = true;
        holder.downloadRunning = running;

        holder.cloudImageView.setVisibility(View.INVISIBLE);
        holder.cancelDownloadImageBtn.setVisibility(View.VISIBLE);
        holder.downloadProgressBar.setVisibility(View.VISIBLE);
        holder.downloadProgressBar.setIndeterminate(true);

        // Removing the download deletes its row, so the polling thread's next query finds nothing
        // and takes the ending path in the else branch.
        holder.cancelDownloadImageBtn.setOnClickListener(v -> {
            if (media.getDownloadId() != null) {
                downloadManager.remove(media.getDownloadId());

                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        new Thread(() -> {
            while (running[0]) {
                query.setFilterById(media.getDownloadId());

                cursor[0] = downloadManager.query(query);

                // An empty cursor means DownloadManager no longer knows the id, as after a cancel,
                // and the else branch handles that case.
                if (cursor[0].moveToFirst()) {
                    int downloadStatus = cursor[0].getInt(cursor[0].getColumnIndex(
                            DownloadManager.COLUMN_STATUS));

                    // Both outcomes end tracking in the same way; the callback is not told whether
                    // the download succeeded or failed.
                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                            || downloadStatus == DownloadManager.STATUS_FAILED) {
                        Timber.d("DOWNLOAD STATUS: %s", downloadStatus);

                        running[0] = false;

                        // This runs on the polling thread, not on the main thread.
                        callback.onMediaDownloadCompleted(media);

                        media.setDownloadId(null);
                        // Posting through a view runs the rebind on the main thread.
                        holder.downloadProgressBar.post(
                                () -> notifyItemChanged(holder.getAdapterPosition()));
                    }

                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        String columnTitle = cursor[0].getString(cursor[0].getColumnIndex(
                                DownloadManager.COLUMN_TITLE));

                        Timber.i("Column Title: %s", columnTitle);
                    }

                    int downloadedBytes = cursor[0].getInt(cursor[0].getColumnIndex(
                            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalSizeBytes = cursor[0].getInt(
                            cursor[0].getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    Timber.i("%s/%s", downloadedBytes, totalSizeBytes);

                    // Both values must be positive: DownloadManager reports -1 for the total while
                    // the size is unknown, and the check also rules out dividing by zero.
                    if (downloadedBytes > 0 && totalSizeBytes > 0) {
                        // Widening to long before multiplying keeps the product from overflowing
                        // once a download passes about 21 MB. For example, 2,500,000 of 10,000,000
                        // bytes gives 250,000,000 / 10,000,000 = 25.
                        final int progress = (int) ((long) downloadedBytes * 100L / totalSizeBytes);

                        Timber.i("%s", String.valueOf(progress));

                        // Switches the bar from indeterminate to the computed percentage on the
                        // main thread.
                        holder.downloadProgressBar.post(() -> {
                            holder.downloadProgressBar.setIndeterminate(false);
                            holder.downloadProgressBar.setProgress(progress);
                        });
                    }
                } else {
                    running[0] = false;

                    callback.onMediaDownloadCompleted(media);

                    media.setDownloadId(null);
                    holder.downloadProgressBar.post(
                            () -> notifyItemChanged(holder.getAdapterPosition()));
                }

                // Closed on every pass, because the next pass queries a new cursor.
                cursor[0].close();
            }
        }).start();
    }

    /**
     * Deletes the file only while write access is granted; otherwise it does nothing. The rebind
     * then works out the row's state again from whether the file exists.
     */
    private void deleteFileAndNotifyItemChanged(File file, MediaViewHolder holder) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            file.delete();

            notifyItemChanged(holder.getAdapterPosition());
        }
    }

    /**
     * An image row shows a thumbnail loaded from mediaUtil's file for the URL and, on tap, opens
     * ImageViewerActivity with the URL and title; it has no download state.
     */
    private void handleImageMedia(final Media media, MediaViewHolder holder) {
        holder.mediaTypeImageView.setImageResource(R.drawable.ic_media_image);

        Glide.with(context)
                .load(mediaUtil.getFile(media.getUrl()))
                .into(holder.imageView);

        holder.mediaLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra("EXTRA_IMAGE_URL", media.getUrl());
            intent.putExtra("EXTRA_IMAGE_TITLE", media.getTitle());

            context.startActivity(intent);
        });
    }

    /**
     * A video row is in one of three states: a download being tracked, a local file with a
     * thumbnail and duration, or remote only, with the cloud icon shown.
     */
    private void handleVideoMedia(final Media media, MediaViewHolder holder) {
        holder.mediaTypeImageView.setImageResource(R.drawable.ic_media_video);

        final File videoFile = FileUtils.getFile(videosFolder,
                FilenameUtils.getName(media.getUrl()));

        // The download id is checked first, so an item with a download in progress shows progress
        // rather than file state.
        if (media.getDownloadId() != null) {
            trackDownloadProgress(media, holder);
        } else if (videoFile.isFile()) {
            holder.cloudImageView.setVisibility(View.INVISIBLE);

            holder.durationTextView.setVisibility(View.VISIBLE);

            try {
                // Metadata and the frame are decoded off the main thread, and the results are
                // posted back to the views.
                new Thread(() -> {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(videoFile.getPath());

                        String durationMillis = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION);

                        // Takes the first sync frame at or after 0.1 s (100000 microseconds) as
                        // the thumbnail.
                        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(100000L,
                                MediaMetadataRetriever.OPTION_NEXT_SYNC);

                        final Drawable drawable = new BitmapDrawable(
                                context.getResources(),
                                frameAtTime);

                        holder.imageView.post(() -> {
                            // The frame is applied only if the holder has not been rebound to
                            // another item in the meantime.
                            if (holder.itemView.getTag() == media) {
                                holder.imageView.setImageDrawable(drawable);
                            }
                        });

                        holder.durationTextView.post(() -> {
                            // The duration comes as a string of milliseconds, for example "95000",
                            // and is null when the file has no duration entry.
                            if (durationMillis != null && holder.itemView.getTag() == media) {
                                holder.durationTextView.setText(
                                        HelperUtil.getFormattedDuration(context,
                                                Long.valueOf(durationMillis)));
                            }
                        });
                    } catch (Exception ignored) {
                    } finally {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }).start();
            } catch (Exception ignored) {
            }

        } else {
            holder.cloudImageView.setVisibility(View.VISIBLE);
        }

        // The sheet is built on each tap and isFile is checked then, so its labels reflect the
        // file's state at tap time, not at bind time.
        holder.mediaLayout.setOnClickListener(view -> {
            bottomSheetDialog =
                    UserInterfaceUtil.createBottomSheetDialog(context, R.layout.layout_media_options);
            bottomSheetDialog.setCanceledOnTouchOutside(true);

            TextView viewMediaTextView = bottomSheetDialog.findViewById(R.id.text_view_view_media);
            TextView downloadMediaTextView = bottomSheetDialog.findViewById(
                    R.id.text_view_download_media);
            TextView deleteMediaTextView = bottomSheetDialog.findViewById(
                    R.id.text_view_delete_media);

            if (viewMediaTextView != null) {
                // The label says watch when there is a local copy and stream otherwise, but both
                // launch the player with the remote URL and the URL's file name as the title.
                viewMediaTextView.setText(
                        videoFile.isFile() ? R.string.mde_watch_video : R.string.mde_stream_video);

                viewMediaTextView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("EXTRA_VIDEO_URL", media.getUrl());
                    intent.putExtra(
                            "EXTRA_VIDEO_TITLE",
                            FilenameUtils.getName(media.getUrl()));
                    context.startActivity(intent);

                    bottomSheetDialog.dismiss();
                });
            }

            if (downloadMediaTextView != null) {
                downloadMediaTextView.setText(R.string.mde_download_video);

                // Download and delete exclude each other: download shows only when there is no
                // local file, and delete only when there is one.
                downloadMediaTextView.setVisibility(videoFile.isFile() ? View.GONE : View.VISIBLE);

                downloadMediaTextView.setOnClickListener(v -> {
                    checkStoragePermissionAndDownload(media, holder);

                    bottomSheetDialog.dismiss();
                });
            }

            if (deleteMediaTextView != null) {
                deleteMediaTextView.setText(R.string.mde_delete_video);

                deleteMediaTextView.setVisibility(videoFile.isFile() ? View.VISIBLE : View.GONE);

                deleteMediaTextView.setOnClickListener(v -> {
                    deleteFileAndNotifyItemChanged(videoFile, holder);

                    bottomSheetDialog.dismiss();
                });
            }

            bottomSheetDialog.show();
        });
    }

    /**
     * Follows the same three states as a video row but with no thumbnail; only the duration is
     * read from a local file.
     */
    private void handleAudioMedia(final Media media, MediaViewHolder holder) {
        holder.mediaTypeImageView.setImageResource(R.drawable.ic_media_audio);

        File audioFile = FileUtils.getFile(audiosFolder,
                FilenameUtils.getName(media.getUrl()));

        Timber.d("%s", audioFile.isFile());

        if (media.getDownloadId() != null) {
            trackDownloadProgress(media, holder);
        } else if (audioFile.isFile()) {
            holder.cloudImageView.setVisibility(View.INVISIBLE);

            holder.durationTextView.setVisibility(View.VISIBLE);

            if (audioFile.isFile()) {
                try {
                    new Thread(() -> {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(audioFile.getPath());

                            final String durationMillis = mediaMetadataRetriever.extractMetadata(
                                    MediaMetadataRetriever.METADATA_KEY_DURATION);

                            holder.durationTextView.post(() -> {
                                if (durationMillis != null && holder.itemView.getTag() == media) {
                                    holder.durationTextView.setText(
                                            HelperUtil.getFormattedDuration(context,
                                                    Long.valueOf(durationMillis)));
                                }
                            });
                        } catch (Exception ignored) {
                        } finally {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }).start();
                } catch (Exception ignored) {
                }
            }
        } else {
            holder.cloudImageView.setVisibility(View.VISIBLE);
        }

        holder.mediaLayout.setOnClickListener(view -> {
            bottomSheetDialog =
                    UserInterfaceUtil.createBottomSheetDialog(context, R.layout.layout_media_options);
            bottomSheetDialog.setCanceledOnTouchOutside(true);

            TextView viewMediaTextView = bottomSheetDialog.findViewById(R.id.text_view_view_media);
            TextView downloadMediaTextView = bottomSheetDialog.findViewById(
                    R.id.text_view_download_media);
            TextView deleteMediaTextView = bottomSheetDialog.findViewById(
                    R.id.text_view_delete_media);

            if (viewMediaTextView != null) {
                viewMediaTextView.setText(
                        audioFile.isFile() ? R.string.mde_play_audio : R.string.mde_stream_audio);

                viewMediaTextView.setOnClickListener(v -> {
                    // Plays the local file when one exists, and otherwise streams from the URL.
                    playAudio(
                            FilenameUtils.getName(media.getUrl()),
                            audioFile.isFile() ?
                                    Uri.fromFile(audioFile) :
                                    Uri.parse(media.getUrl()));

                    bottomSheetDialog.dismiss();
                });
            }

            if (downloadMediaTextView != null) {
                downloadMediaTextView.setText(R.string.mde_download_audio);

                downloadMediaTextView.setVisibility(audioFile.isFile() ? View.GONE : View.VISIBLE);

                downloadMediaTextView.setOnClickListener(v -> {
                    checkStoragePermissionAndDownload(media, holder);

                    bottomSheetDialog.dismiss();
                });
            }

            if (deleteMediaTextView != null) {
                deleteMediaTextView.setText(R.string.mde_delete_audio);

                deleteMediaTextView.setVisibility(audioFile.isFile() ? View.VISIBLE : View.GONE);

                deleteMediaTextView.setOnClickListener(v -> {
                    deleteFileAndNotifyItemChanged(audioFile, holder);

                    bottomSheetDialog.dismiss();
                });
            }

            bottomSheetDialog.show();
        });
    }

    /**
     * Opens a player sheet that cannot be cancelled and builds an AudioUtil for the source. The
     * play/pause button stays disabled until playback first starts. The dismiss listener destroys
     * the player however the sheet closes.
     */
    private void playAudio(final String audioTitle, Uri source) {
        final BottomSheetDialog audioBottomSheetDialog = UserInterfaceUtil
                .createBottomSheetDialog(context, R.layout.layout_audio_player);
        audioBottomSheetDialog.setCancelable(false);
        audioBottomSheetDialog.setCanceledOnTouchOutside(false);

        final ImageView playPauseImageView = audioBottomSheetDialog
                .findViewById(R.id.image_view_play_pause);
        playPauseImageView.setEnabled(false);

        TextView audioHeaderTitleTextView = audioBottomSheetDialog
                .findViewById(R.id.text_view_audio_header_title);

        final TextView audioTitleTextView = audioBottomSheetDialog
                .findViewById(R.id.text_view_audio_title);

        SeekBar mediaSeekBar = audioBottomSheetDialog
                .findViewById(R.id.seek_bar_audio);

        try {
            // Stored in the field so that destroy can release it later; each call replaces the
            // previous reference.
            audioUtil = new AudioUtil(context, mediaSeekBar, source, new AudioUtil.Callback() {
                @Override
                public void onPlaying() {
                    playPauseImageView.setImageResource(R.drawable.ic_pause);
                    playPauseImageView.setEnabled(true);
                }

                @Override
                public void onPaused() {
                    playPauseImageView.setImageResource(R.drawable.ic_play);
                }

                @Override
                public void onBuffering() {

                }

                @Override
                public void onCompletion() {

                }

                // Playback starts by itself as soon as the source is ready.
                @Override
                public void onReady() {
                    audioTitleTextView.setText(audioTitle);

                    audioUtil.play();
                }

                @Override
                public void onProgress(long elapsedTime, long remainingTime) {
                    Timber.i("Elapsed: %s", HelperUtil.getFormattedDuration(context, elapsedTime));
                    Timber.i("Remaining: %s",
                            HelperUtil.getFormattedDuration(context, remainingTime));
                }

                @Override
                public void onDestroyed() {
                    if (audioBottomSheetDialog.isShowing()) {
                        audioBottomSheetDialog.dismiss();
                    }
                }
            });

            // Treats a finger lift over the header's right-hand compound drawable (index 2) as a
            // close button: it counts when the raw x is at or past the view's right edge minus
            // that drawable's width. Other touches return false, so normal handling continues.
            audioHeaderTitleTextView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >=
                            (audioHeaderTitleTextView.getRight() -
                                    audioHeaderTitleTextView.getCompoundDrawables()[2]
                                            .getBounds()
                                            .width())) {
                        audioBottomSheetDialog.dismiss();

                        return true;
                    }
                }

                return false;
            });

            playPauseImageView.setOnClickListener(view -> {
                if (audioUtil.isAudioPlaying()) {
                    audioUtil.pause();
                } else {
                    audioUtil.play();
                }
            });

            // The button is disabled first so that no play or pause reaches the player after it is
            // destroyed.
            audioBottomSheetDialog.setOnDismissListener(dialog -> {
                playPauseImageView.setClickable(false);
                audioUtil.destroy();
            });

            audioBottomSheetDialog.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player from the most recent playAudio call, if there was one.
     */
    public void destroy() {
        if (audioUtil != null) {
            audioUtil.destroy();
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife through the generated binding class, plus the
     * flag of that row's current tracking thread.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_layout_media) LinearLayout mediaLayout;

        @BindView(R.id.image_view_media_type) ImageView mediaTypeImageView;
        @BindView(R.id.image_view_cloud) ImageView cloudImageView;
        @BindView(R.id.image_view_thumbnail) ImageView imageView;
        @BindView(R.id.image_button_cancel_download)
        ImageButton cancelDownloadImageBtn;
        @BindView(R.id.progress_bar_download) ProgressBar downloadProgressBar;

        @BindView(R.id.text_view_title) TextView titleTextView;
        @BindView(R.id.text_view_duration) TextView durationTextView;

        /**
         * Shared with the polling thread started for this row; it stays null until a download is
         * tracked.
         */
        boolean[] downloadRunning;

        public MediaViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Download events for the host: onMediaDownloading after each enqueue with the new id, and
     * onMediaDownloadCompleted when tracking ends by success, failure or removal. The second is
     * called from the polling thread.
     */
    public interface Callback {
        void onMediaDownloading(long downloadId, Media media);

        void onMediaDownloadCompleted(Media media);
    }
}
