package co.altaria.education.ui.article;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Bottom sheet that plays one audio item, preferring an already downloaded copy in the app's audio
 * folder and otherwise streaming from the URL.
 */
public class AudioPlayerDialog {

    private MediaPlayer mediaPlayer;
    private Handler seekHandler;
    private Runnable seekRunnable;
    private BottomSheetDialog bottomSheetDialog;
    private ImageView playPauseImageView;
    private SeekBar audioSeekBar;
    private TextView audioHeaderTitleTextView;
    private TextView audioTitleTextView;
    private boolean isAudioPlaying = false;
    private String audioTitle;
    private String audioUrl;
    private File audioFile;

    /**
     * The context must be an Activity whose application is App, or the casts throw.
     */
    public AudioPlayerDialog(Context context, String audioTitle, String audioUrl) throws IOException {
        this.audioTitle = audioTitle;
        this.audioUrl = audioUrl;

        // initialize file
        App app = (App) ((Activity) context).getApplication();
        // The audio title doubles as the local file name, and the file is only used if it already
        // exists as a regular file.
        audioFile = FileUtils.getFile(app.getAudiosFolder(), audioTitle);

        // Initialize
        init(context);
    }

    private void init(Context context) throws IOException {
        // Initialize media player using the local file or the audio url
        mediaPlayer = new MediaPlayer();
        // A local file, when present, takes precedence over the remote URL.
        mediaPlayer.setDataSource(context, audioFile.isFile() ? Uri.fromFile(audioFile) : Uri.parse(audioUrl));

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Raises the music stream to its maximum volume; flag 0 means no volume UI is shown.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        mediaPlayer.setLooping(false); // Disable looping

        bottomSheetDialog = UserInterfaceUtil.createBottomSheetDialog(context, R.layout.layout_audio_player);

        // Define the Runnable task to update the SeekBar progress
        seekRunnable = () -> {

            Timber.i("SEEK BAR RUNNABLE RUNNING");

            // Positions are in milliseconds but the seek bar works in whole seconds, e.g. 65,400
            // ms of 180,000 ms becomes progress 65 of max 180.
            double currentMilliSeconds = mediaPlayer.getCurrentPosition();
            double totalMilliSeconds = mediaPlayer.getDuration();

            // Update SeekBar
            // Convert milliseconds to seconds
            long currentSeconds = (int) (currentMilliSeconds / 1000);
            long totalSeconds = (int) (totalMilliSeconds / 1000);

            if (audioSeekBar != null) {
                Timber.d("Current Seconds :%d", currentSeconds);
                Timber.d("Total Seconds :%d", totalSeconds);


                audioSeekBar.setMax((int) totalSeconds);
                audioSeekBar.setProgress((int) currentSeconds);
            }

            // At the end of playback the runnable stops rescheduling and rewinds, so the next play
            // starts from the beginning; otherwise it reposts itself every second until pause()
            // removes it.
            if (isAudioPlaying && currentMilliSeconds >= totalMilliSeconds) {
                pause();
                mediaPlayer.seekTo(0);
            } else {
                seekHandler.postDelayed(seekRunnable, 1000); // Update every second
            }
        };

        // The handler binds to the looper of the constructing thread, so the dialog must be built
        // on a thread that has one.
        seekHandler = new Handler();

        // Preparation runs asynchronously, and playback begins from the prepared listener set
        // below.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.prepareAsync();

            // Show the bottom sheet dialog if it is not showing
            if (!bottomSheetDialog.isShowing()) {

                // Set bottom sheet properties
                bottomSheetDialog.setCancelable(false);
                // The dialog cannot be cancelled by back or outside taps, only by the header's
                // close drawable or by destroy().
                bottomSheetDialog.setCanceledOnTouchOutside(false);

                // View Initializations
                playPauseImageView = bottomSheetDialog.findViewById(R.id.image_view_play_pause);
                // Play/pause stays disabled until preparation completes and play() enables it.
                playPauseImageView.setEnabled(false);
                audioSeekBar = bottomSheetDialog.findViewById(R.id.seek_bar_audio);
                audioHeaderTitleTextView = bottomSheetDialog.findViewById(R.id.text_view_audio_header_title);
                audioTitleTextView = bottomSheetDialog.findViewById(R.id.text_view_audio_title);
                audioTitleTextView.setText(audioTitle);

                if (audioHeaderTitleTextView != null) {
                    // Check the drawable zone to know if it has been clicked
                    audioHeaderTitleTextView.setOnTouchListener((view, motionEvent) -> {

                        // Listen to only up event
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // Declare touch x
                            float x = motionEvent.getRawX(), dx = 0;
                            // Start of the drawable on the right
                            dx = audioHeaderTitleTextView.getRight() - audioHeaderTitleTextView
                                    .getCompoundDrawables()[2].getBounds().width();

                            // A release counts as a close only when its x lies at or right of
                            // where the right compound drawable (index 2) starts.
                            if (x >= dx) {
                                // Dismiss bottom sheet dialog
                                bottomSheetDialog.dismiss();
                                return true;
                            }
                        }
                        return false;
                    });
                }

                playPauseImageView.setOnClickListener(view -> {
                    if (isAudioPlaying) pause();
                    else play();
                });

                // Initialize SeekBar
                audioSeekBar.setMax(mediaPlayer.getDuration() / 1000);

                // Set SeekBar change listener to handle user interactions
                audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // Only user drags seek the player; progress is in seconds, so 42 becomes
                    // 42,000 ms.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // If media player exists and the progress is changed by user
                        if (mediaPlayer != null && fromUser) {
                            // Update media player progress with the user navigated progress
                            mediaPlayer.seekTo(progress * 1000);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // We don't need to worry about this method
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Same as the above method, it doesn't require any implementations
                    }
                });

                // Listen to dialog dismiss and release the current media player resources
                bottomSheetDialog.setOnDismissListener(dialogInterface -> {

                    // Blocks further play/pause taps during the delayed teardown.
                    playPauseImageView.setClickable(false);

                    // Pause and destroy player in 1.2 seconds
                    Handler handler = new Handler();
                    // Pause and destroy run 1.2 seconds after the dismiss, not immediately.
                    handler.postDelayed(() -> {
                        if (isAudioPlaying) pause();
                        destroy();
                    }, 1200);
                });

                // Launch dialog
                bottomSheetDialog.show();

            } else play();
        }

        // Playback starts on its own once preparation completes.
        mediaPlayer.setOnPreparedListener(media -> play());
    }

    /**
     * Starts playback, switches to the pause icon, enables the button and schedules the first seek
     * bar update one second later.
     */
    private void play() {
        // Play the audio using media player
        mediaPlayer.start();

        // Change the play icon to pause icon so this can be used to pause
        // the media player
        playPauseImageView.setImageResource(R.drawable.ic_pause);

        // Ensure that play pause is clickable
        playPauseImageView.setEnabled(true);

        // Flag that audio is playing
        isAudioPlaying = true;

        seekHandler.postDelayed(seekRunnable, 1000); // Schedule the first update
    }

    /**
     * Removing the callback is what ends the seek bar loop, because the runnable reposts itself
     * while the audio has not ended.
     */
    private void pause() {
        // Pause audio
        mediaPlayer.pause();

        // Change image icon to play
        playPauseImageView.setImageResource(R.drawable.ic_play);

        // Flag that audio is currently not playing
        isAudioPlaying = false;

        // Remove callback to prevent any further call
        seekHandler.removeCallbacks(seekRunnable);
    }

    /**
     * Stops the player if it is playing and releases it, then drops pending seek updates and
     * dismisses the dialog if it is showing.
     */
    public void destroy() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Remove bottom sheet update callbacks from the queue
        seekHandler.removeCallbacks(seekRunnable);

        // Close the bottom sheet dialog if it is displayed
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

}
