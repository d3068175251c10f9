// Stand-in for nl.changer.audiowife.AudioWife (AudioWife, not served here): one audio player for
// the app on the platform MediaPlayer, wired to a play and a pause view (only one shown at a
// time), a seek bar and the elapsed and total time texts.
package nl.changer.audiowife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class AudioWife {

    private static final AudioWife INSTANCE = new AudioWife();
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private View playView;
    private View pauseView;
    private SeekBar seekBar;
    private TextView runtimeView;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private AudioWife() {
    }

    public static AudioWife getInstance() {
        return INSTANCE;
    }

    public AudioWife init(Context context, Uri uri) {
        release();
        player = MediaPlayer.create(context, uri);
        if (player != null) {
            player.setOnCompletionListener(mp -> {
                showPlaying(false);
                mp.seekTo(0);
                showProgress();
            });
        }
        return this;
    }

    public AudioWife setPlayView(View view) {
        playView = view;
        view.setOnClickListener(v -> play());
        showPlaying(false);
        return this;
    }

    public AudioWife setPauseView(View view) {
        pauseView = view;
        view.setOnClickListener(v -> pause());
        showPlaying(false);
        return this;
    }

    public AudioWife setSeekBar(SeekBar bar) {
        seekBar = bar;
        bar.setMax(player == null ? 0 : player.getDuration());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    showProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        return this;
    }

    public AudioWife setRuntimeView(TextView view) {
        runtimeView = view;
        showProgress();
        return this;
    }

    public AudioWife setTotalTimeView(TextView view) {
        view.setText(time(player == null ? 0 : player.getDuration()));
        return this;
    }

    private void play() {
        if (player != null) {
            player.start();
            showPlaying(true);
            handler.post(tick);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        showPlaying(false);
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void showPlaying(boolean playing) {
        if (playView != null) {
            playView.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        if (pauseView != null) {
            pauseView.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }

    private void showProgress() {
        int position = player == null ? 0 : player.getCurrentPosition();
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        if (runtimeView != null) {
            runtimeView.setText(time(position));
        }
    }

    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
