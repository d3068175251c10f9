/*
 * Wraps one process-wide ExoPlayer and its PlayerView so screens can play a single stream or a
 * list of stream URLs. getSharedInstance creates the player on first use. Callers then attach a
 * playerCallback, either directly or through setPlaylist, and start playback with playStream or
 * setPlaylist. playStream picks an HLS, DASH or progressive source from the URL's extension and
 * starts playing. The listener registered in the constructor reports buffering, ready and ended
 * states to the callback, and when a playlist is set it advances through the list each time an
 * item ends. readURLs is a standalone helper that fetches a text resource and returns its lines.
 */
package co.altaria.education.util;

import android.content.Context;
import android.net.Uri;

import co.altaria.education.R;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class ExoPlayerUtil {
    private PlayerView playerView;
    private String uriString = "";
    private Callbacks.playerCallback callback;
    /**
     * Created by the first getSharedInstance call and then kept; every caller shares this one
     * player and view.
     */
    private static ExoPlayerUtil mInstance = null;
    private SimpleExoPlayer player;
    private final static String TAG = "ExoPlayerUtil";
    private DefaultDataSourceFactory dataSourceFactory;
    /**
     * User agent built once in the constructor from the app name; the HTTP data sources that
     * playStream creates for DASH reuse it.
     */
    private String userArgent = "";
    /**
     * Set only by setPlaylist. While it is null, the end-of-media branches in the listener neither
     * advance nor pause.
     */
    private ArrayList<String> mPlayList = null;
    /**
     * Position in mPlayList of the item now playing; the listener advances it when an item ends.
     */
    private Integer playlistIndex = 0;
    /**
     * One bandwidth meter is shared by every data source, so its bandwidth estimate carries over
     * from one stream to the next.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    public interface Callbacks {

        interface playerCallback {
            void onItemClick(Integer itemId);
            void onVideoReady();
            void onVideoEnded();
            void onBuffering();
        }

        void callbackObserver(Object obj);
    }

    /**
     * Private, so instances come only from getSharedInstance. Builds an adaptive track selector,
     * the player and a PlayerView with on-screen controls bound to it, then registers the listener
     * that drives the callbacks and the playlist.
     */
    private ExoPlayerUtil(Context appContext) {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        player = ExoPlayerFactory.newSimpleInstance(appContext, new DefaultTrackSelector(videoTrackSelectionFactory));

        playerView = new PlayerView(appContext);

        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setPlayer(player);

        Uri videoUri = Uri.parse(uriString);

        // dataSourceFactory serves the HLS and progressive branches of playStream; the DASH branch
        // builds its own HTTP factories from the same user agent.
        userArgent = Util.getUserAgent(appContext, appContext.getString(R.string.mde_app_name));
        dataSourceFactory = new DefaultDataSourceFactory(appContext, userArgent, BANDWIDTH_METER);

        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri));

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Timber.i("onTimelineChanged: ");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Timber.i("onTracksChanged: ");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Timber.i("onLoadingChanged: ");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Timber.i("onPlayerStateChanged: ");

                // Buffering and ready states are forwarded only when a callback is set; a null
                // callback just drops the notification.
                if(playbackState == Player.STATE_BUFFERING) {
                    Timber.i("Video Buffering");
                    if(callback != null)
                        callback.onBuffering();
                }
                if(playbackState == Player.STATE_READY) {
                    Timber.i("Video Ready");
                    if(callback != null)
                        callback.onVideoReady();
                }

                // Auto-advance, for example with 3 items: when index 1 ends, 1 + 1 < 3, so the
                // index becomes 2, the callback receives 2 and that URL starts. When index 2 ends,
                // 2 + 1 == 3 and the branch below pauses instead.
                if(playbackState == Player.STATE_ENDED && mPlayList != null && playlistIndex + 1 < mPlayList.size()) {
                    Timber.i("Song Changed...");

                    Integer preIndex = playlistIndex;

                    playlistIndex = playlistIndex + 1;

                    if(callback != null)
                        callback.onItemClick(playlistIndex);

                    // playStream prepares the new source and sets play-when-ready, so the next
                    // item starts without any action from the caller.
                    playStream(mPlayList.get(playlistIndex));

                } else if(playbackState == Player.STATE_ENDED && mPlayList != null && playlistIndex + 1 == mPlayList.size()) {
                    // The last item has finished; clearing play-when-ready keeps playback stopped
                    // on it.
                    player.setPlayWhenReady(false);
                }

                // Reported on every end, including after the index was advanced, so onVideoEnded
                // arrives after onItemClick for the new item.
                if(playbackState == Player.STATE_ENDED) {
                    if(callback != null)
                        callback.onVideoEnded();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Timber.i("onRepeatModeChanged: ");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Timber.i("onShuffleModeEnabledChanged: ");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Timber.i("onPlayerError: ");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Timber.i("onPositionDiscontinuity: ");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Timber.i("onPlaybackParametersChanged: ");
            }

            @Override
            public void onSeekProcessed() {
                Timber.i("onSeekProcessed: ");
            }
        });
    }

    /**
     * Only the first call's context is used to build the player; later calls return the same
     * instance and ignore their argument.
     */
    public static ExoPlayerUtil getSharedInstance(Context appcontext) {
        if(mInstance == null) {
            mInstance = new ExoPlayerUtil(appcontext);
        }

        return mInstance;
    }

    /**
     * Replaces any earlier callback; setPlaylist also overwrites it.
     */
    public void setPlayerListener(Callbacks.playerCallback callback) {
        this.callback = callback;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Records the URL, which enables playerPlaySwitch, then chooses a media source by extension,
     * prepares the player with it and starts playback once it is ready.
     */
    public void playStream(String urlStream) {
        uriString = urlStream;

        String extension = FilenameUtils.getExtension(uriString);

        Uri videoUri = Uri.parse(uriString);

        BaseMediaSource mediaSource;
        // Matching upper-cases the extension and tests by substring. For example, 'index.m3u8'
        // gives the extension 'm3u8' and an HLS source, and 'manifest.mpd' gives a DASH source.
        // Any other extension falls through to the extractor branch.
        if(extension.toUpperCase().contains("M3U8")) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        } else if(extension.toUpperCase().contains("MPD")) {
            // DASH segments are fetched through an HTTP factory tied to the shared bandwidth meter
            // for adaptive selection; the manifest factory has no meter.
            DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(
                    new DefaultHttpDataSourceFactory(userArgent, BANDWIDTH_METER));
            DefaultHttpDataSourceFactory manifestDataSourceFactory =
                    new DefaultHttpDataSourceFactory(userArgent);
            mediaSource =
                    new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory).createMediaSource(videoUri);
        } else {
            // Constant-bitrate seeking lets progressive files that have no seek index still be
            // seeked, by estimating the byte position from the bitrate.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            extractorsFactory.setConstantBitrateSeekingEnabled(true);

            mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .setExtractorsFactory(extractorsFactory).createMediaSource(videoUri);
        }

        // prepare replaces whatever source was loaded before.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    public void setPlayerVolume(float volume) {
        player.setVolume(volume);
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    /**
     * index must lie within mPlayList, or get throws IndexOutOfBoundsException. The list is kept
     * by reference, and the callback given here replaces the one set by setPlayerListener.
     */
    public void setPlaylist(ArrayList<String> mPlayList, Integer index, Callbacks.playerCallback callback) {
        this.mPlayList = mPlayList;
        playlistIndex = index;

        this.callback = callback;

        playStream(this.mPlayList.get(index));
    }

    /**
     * Toggles between playing and paused, but does nothing until a URL has been set through
     * playStream or setUriString.
     */
    public void playerPlaySwitch() {
        if(!"".equals(uriString)) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    /**
     * true pauses and false resumes; the prepared source stays loaded in both cases.
     */
    public void stopPlayer(boolean useStop) {
        player.setPlayWhenReady(!useStop);
    }

    /**
     * Stops playback, but the shared instance and its player remain and can be used again through
     * playStream.
     */
    public void destroyPlayer() {
        player.stop();
    }

    /**
     * Returns the play-when-ready flag, so it is also true while buffering or before the media is
     * ready.
     */
    public Boolean isPlayerPlaying() {
        return player.getPlayWhenReady();

    }

    /**
     * Downloads the text at urlstring on the calling thread and returns one entry per line,
     * without line terminators. Returns null for a null argument and for any failure, such as a
     * malformed URL or an I/O error, so callers must check for null.
     */
    public ArrayList<String> readURLs(String urlstring) {
        if (urlstring==null)
            return null;

        ArrayList<String> collectedURLs = new ArrayList<>();
        URL url;

        try {
            url = new URL(urlstring);

            // try-with-resources closes the reader and its stream even when reading throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    collectedURLs.add(line);
                }
            }

            return collectedURLs;

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
