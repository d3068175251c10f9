/*
 * Plays one audio source with MediaPlayer and mirrors its position on a standard seek bar measured
 * in whole seconds. The constructor sets the data source, raises the music volume to its maximum
 * and starts asynchronous preparation. It reports onBuffering at once and onReady when the player
 * is prepared. play, pause and destroy each act after a 100 ms delay on the calling thread's
 * looper. While playing, a runnable reposts itself to update the bar and onProgress until
 * completion, pause or the end position stops it; dragging the bar seeks the player.
 */
package co.altaria.education.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.SeekBar;

import java.io.IOException;

import timber.log.Timber;

/**
 * A Utility class for playing audio from a Uri with media player
 */

public class AudioUtil {

    /**
     * Set to null by destroy; the delayed play and pause tasks check for null, so they do nothing
     * after release.
     */
    private MediaPlayer mediaPlayer;
    private Handler seekHandler;
    private Runnable seekRunnable;

    /**
     * Set when play's task starts the player; cleared by pause, by completion and, through pause,
     * by destroy.
     */
    private boolean isAudioPlaying = false;

    private SeekBar audioSeekBar;

    private Callback callback;

    /**
     * setDataSource runs here and can throw IOException; the source must be set before init calls
     * prepareAsync. audioSeekBar must be non-null, because init and the prepared listener use it
     * without a check.
     */
    public AudioUtil(Context context, SeekBar audioSeekBar, Uri audioURL, Callback callback) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, audioURL);
        this.audioSeekBar = audioSeekBar;
        this.callback = callback;

        this.init(context);

    }

    private void init(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Raises the music stream to its maximum volume with flags 0, so no volume UI is shown.
        int amStreamMusicMaxVol = am.getStreamMaxVolume(am.STREAM_MUSIC);
        am.setStreamVolume(am.STREAM_MUSIC, amStreamMusicMaxVol, 0);
        mediaPlayer.setLooping(false);

        seekRunnable = () -> {
            Timber.i("SEEK BAR RUNNABLE RUNNING");
            long currentPos = mediaPlayer.getCurrentPosition(), totalMs = mediaPlayer.getDuration();
            callback.onProgress(currentPos, totalMs);
            // Both values are divided by 1000 and truncated: at 65,400 ms of 180,000 ms the bar
            // gets max 180 and progress 65.
            int currentSec = (int) (currentPos / 1000), totalSec = (int) (totalMs / 1000);
            if (audioSeekBar != null) {
                Timber.d("Current Seconds :%d", currentSec);
                Timber.d("Total Seconds :%d", totalSec);
                audioSeekBar.setMax(totalSec);
                audioSeekBar.setProgress(currentSec);

            }
            // Reaching the end while marked playing queues a pause and rewinds to 0. Otherwise the
            // runnable reposts itself with no delay, so it runs on every pass of the looper until
            // it is removed.
            if (isAudioPlaying && currentPos >= totalMs) {
                this.pause();
                mediaPlayer.seekTo(0);
            } else {
                seekHandler.post(seekRunnable);
            }
        };

        // The no-arg Handler binds to the constructing thread's looper; that thread must have a
        // looper, and every later post runs there.
        seekHandler = new Handler();
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.prepareAsync();
            audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mediaPlayer != null && fromUser) {
                        // Bar values are in seconds, so progress 42 seeks to 42,000 ms; only user
                        // drags seek, not the runnable's own setProgress calls.
                        mediaPlayer.seekTo(progress * 1000);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        callback.onBuffering();

        mediaPlayer.setOnPreparedListener((mp) -> {
            Timber.e("media playback onProgress/onReady");
            // Sets the bar's range as soon as the duration is known, before playback starts.
            audioSeekBar.setMax(mp.getDuration() / 1000);
            callback.onProgress(mp.getCurrentPosition(), mp.getDuration());
            callback.onReady();

        });

        mediaPlayer.setOnCompletionListener((mp) -> {
            Timber.e("media playback completed");
            // Stops the position loop and clears the playing flag before telling the callback.
            seekHandler.removeCallbacks(seekRunnable);
            isAudioPlaying = false;
            callback.onCompletion();

        });

    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void seekForward(long seekForwardTime) {
        // Offsets are in milliseconds: at 5,000 ms, seekForward(10000) seeks to 15,000; the sum is
        // cast to int.
        mediaPlayer.seekTo((int) (mediaPlayer.getCurrentPosition() + seekForwardTime));
    }

    public void seekBackward(long seekForwardTime) {
        mediaPlayer.seekTo((int) (mediaPlayer.getCurrentPosition() - seekForwardTime));
    }

    public void play() {
        new Handler().postDelayed(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                callback.onPlaying();
                isAudioPlaying = true;
                // Removing any pending copy first keeps only one position loop queued.
                if (seekHandler.hasCallbacks(seekRunnable)) {
                    seekHandler.removeCallbacks(seekRunnable);
                }
                seekHandler.post(seekRunnable);

            }
        }, 100);
    }

    public void pause() {
        new Handler().postDelayed(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                callback.onPaused();
                isAudioPlaying = false;
                seekHandler.removeCallbacks(seekRunnable);

            }
        }, 100);
    }

    public void destroy() {
        new Handler().postDelayed(() -> {
            // pause schedules its own task another 100 ms later; by then the player has been
            // released below, so that task finds null and does nothing.
            this.pause();
            // The player is stopped if it is playing at this point, then released and cleared.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            seekHandler.removeCallbacks(seekRunnable);
            callback.onDestroyed();

        }, 100);
    }

    /**
     * Receives player state changes; onProgress values are in milliseconds.
     */
    public interface Callback {

        void onReady();

        void onPlaying();

        void onPaused();

        void onBuffering();

        void onProgress(long currentLength, long totalLength);

        void onCompletion();

        void onDestroyed();

    }
}
