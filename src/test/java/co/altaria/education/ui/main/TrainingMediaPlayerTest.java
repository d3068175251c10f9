package co.altaria.education.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.VideoMediaPlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.altaria.education.host.AppHost;

/** J31: the media player's video page, whose fragment the app's component injects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingMediaPlayerTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aVideoOpensOnTheVideoPage() {
        Intent intent = new Intent(UserSteps.app(), MediaPlayerActivity.class)
                .putExtra("EXTRA_MEDIA_TYPE", "VIDEO")
                .putExtra("EXTRA_NOW_PLAYING_MEDIA_ID", 7)
                .putExtra("EXTRA_MEDIA_PLAYLIST", "[{\"id\":7,\"articleId\":1,\"title\":\"Planting demo\",\"type\":\"VIDEO\","
                        + "\"url\":\"https://media.example/video/maize-rows.mp4\"}]");
        MediaPlayerActivity player = UserSteps.start(MediaPlayerActivity.class, intent);

        Fragment page = player.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof VideoMediaPlayerFragment);
        assertNotNull(((VideoMediaPlayerFragment) page).getMediaUtil());
        assertNotNull(player.findViewById(R.id.player_view));
    }
}
