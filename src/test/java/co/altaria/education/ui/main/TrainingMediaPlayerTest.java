/*
 * Checks a workshop's training media and the media player under Robolectric. One test goes from
 * sign-in through the first workshop's conduct screen to its training articles, selects the Image
 * tab and opens the first image in MediaPlayerActivity. The other starts the player directly with
 * a one-item JSON video playlist and checks that the video fragment, its injected helper and the
 * player view are in place.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.VideoMediaPlayerFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.altaria.education.host.AppHost;

/** A workshop's training resources, and the media player's video page, whose fragment the app's component injects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingMediaPlayerTest {

    /**
     * Runs before every test, so each test starts by booting the app host on the application
     * Robolectric created for it.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** The workshop's training resources are its articles' media (seed: articles 101 and 102); an image opens in the player. */
    @Test
    public void theWorkshopsResourcesOpenInThePlayer() {
        UserSteps.openWorkshops(UserSteps.signIn()).getChildAt(0).performClick();
        // Calls the row's click handler directly with no view.
        UserSteps.followTo(ConductWorkshopActivity.class).launchTrainingResources(null);
        TrainingArticlesActivity training = UserSteps.followTo(TrainingArticlesActivity.class);
        RecyclerView media = training.findViewById(R.id.recycler_view_categorized_articles);
        // The tabs are checked only once the list has rows.
        UserSteps.waitUntil("the workshop's media", () -> media.getChildCount() > 0);
        TabLayout tabs = training.findViewById(R.id.tab_layout_resource_filter);
        // The tabs are built anew each time the articles reach the screen again: choose Image until it holds.
        UserSteps.waitUntil("the images", () -> {
            // Done when the selected tab reads Image and two rows show. Otherwise Image is
            // selected again and polling goes on, since a rebuild can reset the selection.
            // contentEquals compares against the tab's CharSequence text.
            if (tabs.getSelectedTabPosition() >= 0 && "Image".contentEquals(tabs.getTabAt(tabs.getSelectedTabPosition()).getText())
                    && media.getChildCount() == 2) return true;
            for (int i = 0; i < tabs.getTabCount(); i++) if ("Image".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
            return false;
        });

        // The first image row opens the player, whose intent must say IMAGE.
        media.getChildAt(0).performClick();
        MediaPlayerActivity player = UserSteps.followTo(MediaPlayerActivity.class);
        assertEquals("IMAGE", player.getIntent().getStringExtra("EXTRA_MEDIA_TYPE"));
    }

    @Test
    public void aVideoOpensOnTheVideoPage() {
        // The playlist has one entry, whose id 7 matches the now-playing id, and its type VIDEO
        // matches the media type extra.
        Intent intent = new Intent(UserSteps.app(), MediaPlayerActivity.class)
                .putExtra("EXTRA_MEDIA_TYPE", "VIDEO")
                .putExtra("EXTRA_NOW_PLAYING_MEDIA_ID", 7)
                .putExtra("EXTRA_MEDIA_PLAYLIST", "[{\"id\":7,\"articleId\":1,\"title\":\"Planting demo\",\"type\":\"VIDEO\","
                        + "\"url\":\"https://media.example/video/maize-rows.mp4\"}]");
        MediaPlayerActivity player = UserSteps.start(MediaPlayerActivity.class, intent);

        Fragment page = player.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof VideoMediaPlayerFragment);
        // A non-null helper shows the component injected the fragment.
        assertNotNull(((VideoMediaPlayerFragment) page).getMediaUtil());
        assertNotNull(player.findViewById(R.id.player_view));
    }
}
