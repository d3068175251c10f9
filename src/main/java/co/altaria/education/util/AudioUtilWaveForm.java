/*
 * Plays one audio source with MediaPlayer and mirrors its position on a waveform seek bar whose
 * progress and maximum are in milliseconds. Construction sets the source, raises the music volume
 * to its maximum and begins asynchronous preparation. It reports onBuffering immediately and
 * onReady after preparation. play, pause and destroy take effect after a 100 ms delay on the
 * creating thread's looper. While playing, a self-reposting runnable pushes the position to the
 * bar and to onProgress; completion stops that loop and notifies onCompletion a further 100 ms
 * later.
 */
package co.altaria.education.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.masoudss.lib.SeekBarOnProgressChanged;
import com.masoudss.lib.WaveformSeekBar;

import java.io.IOException;

import timber.log.Timber;

/**
 * A Utility class for playing audio from a Uri with media player
 */

public class AudioUtilWaveForm {

    /**
     * Becomes null after destroy; the delayed tasks check for null before touching the player.
     */
    private MediaPlayer mediaPlayer;
    private Handler seekHandler;
    private Runnable seekRunnable;

    private boolean isAudioPlaying = false;

    private WaveformSeekBar audioSeekBar;

    private Callback callback;

    /**
     * The source is set here and can throw IOException before any preparation starts; audioSeekBar
     * must be non-null, because init uses it without a check.
     */
    public AudioUtilWaveForm(Context context, WaveformSeekBar audioSeekBar, Uri audioURL, Callback callback) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, audioURL);
        this.audioSeekBar = audioSeekBar;
        this.callback = callback;

        this.init(context);

    }

    private void init(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int amStreamMusicMaxVol = am.getStreamMaxVolume(am.STREAM_MUSIC);
        // The music stream is set to its maximum volume with flags 0, so no volume panel appears.
        am.setStreamVolume(am.STREAM_MUSIC, amStreamMusicMaxVol, 0);
        mediaPlayer.setLooping(false);

        seekRunnable = () -> {
            Timber.i("SEEK BAR RUNNABLE RUNNING");
            long currentPos = mediaPlayer.getCurrentPosition(), totalMs = mediaPlayer.getDuration();
            callback.onProgress(currentPos, totalMs);
            // Nothing is divided here: at 65,400 of 180,000 ms the bar gets progress 65,400 and
            // max 180,000.
            int currentSec = (int) (currentPos), totalSec = (int) (totalMs);
            if (audioSeekBar != null) {
                Timber.d("Current Seconds :%d", currentSec);
                Timber.d("Total Seconds :%d", totalSec);
                audioSeekBar.setMaxProgress(totalSec);
                audioSeekBar.setProgress(currentSec);

            }
            // At the end while playing, the runnable queues a pause and rewinds. Otherwise it
            // reposts itself at once and keeps running until it is removed.
            if (isAudioPlaying && currentPos >= totalMs) {
                this.pause();
                mediaPlayer.seekTo(0);
            } else {
                seekHandler.post(seekRunnable);
            }
        };

        // Binds to the constructing thread's looper; that thread must have a looper, and every
        // later post runs there.
        seekHandler = new Handler();
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.prepareAsync();
            audioSeekBar.setOnProgressChanged(new SeekBarOnProgressChanged() {
                @Override
                public void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser) {
                    if (mediaPlayer != null && fromUser) {
                        // Progress arrives as a float in milliseconds and is truncated, so
                        // 42,000.7 seeks to 42,000.
                        mediaPlayer.seekTo((int) progress);
                    }
                }
            });
        }
        callback.onBuffering();

        mediaPlayer.setOnPreparedListener((mp) -> {
            Timber.e("media playback onProgress/onReady");
            // The range is set from the duration as soon as the duration is known.
            audioSeekBar.setMaxProgress((float) mp.getDuration());
            callback.onProgress(mp.getCurrentPosition(), mp.getDuration());
            callback.onReady();

        });

        mediaPlayer.setOnCompletionListener((mp) -> {
            Timber.e("media playback completed");
            seekHandler.removeCallbacks(seekRunnable);
            isAudioPlaying = false;
            // The callback is told 100 ms after the loop has stopped and the flag has been
            // cleared, on the same looper.
            new Handler().postDelayed(()-> {
                callback.onCompletion();
            },100);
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
            // pause posts its own task 100 ms later; by then the player has been released below,
            // so that task finds null and does nothing.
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
