/*
 * Exercises the article screen opened from view intents that carry article links, against a stub
 * server shared with other tests. Each test signs in through shared steps, builds the activity
 * from a link, and then polls through AppScreens.settle until the screen has filled before
 * asserting. Between them the tests cover the loaded HTML and recommendations, like and share, an
 * unknown article, an unset adaptation level, switching between reading and listening, and a
 * second link sent to a screen already open.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.article.RecommendationsAdapter;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** An article opened from a shared link shows its HTML; like and share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    /**
     * Boots a fresh app device before each test.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    private static int iconOf(ImageView view) {
        // Robolectric records the resource id a drawable was created from, so comparing it with
        // R.drawable ids shows which icon the view currently has.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readsALinkedArticleThenLikesAndSharesIt() {
        SignedInSteps.signInAndDownload();
        // Awa's seeded climate zone and level (other tests change them on the shared stub server).
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication(), new Gson());
        // Zone 2 with level 1 is the pair that selects the recommendation checked below; both are
        // set before the activity is built.
        prefs.setClimateImpactZone(2);
        prefs.setAdaptationLevel(1);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/101"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        // The title text appearing marks the article as loaded, so the WebView HTML is only read
        // after this wait.
        AppScreens.settle(() -> "Planting maize in rows".contentEquals(title.getText()));
        // This is the last HTML passed to loadDataWithBaseURL; it must reference the stylesheet
        // and contain the article body.
        String html = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("article.css") && html.contains("Plant rows 75 cm apart"));
        // Her zone and level pick the article's recommendation: a heading, then its lines.
        RecyclerView recommendations = article.findViewById(R.id.recycler_view_recommendations);
        // Three items are a heading at index 0 followed by two lines, so index 1 is the first
        // recommendation line.
        AppScreens.settle(() -> recommendations.getAdapter() != null && recommendations.getAdapter().getItemCount() == 3);
        assertEquals("Plant early to use the first rains.",
                ((RecommendationsAdapter) recommendations.getAdapter()).getCurrentList().get(1).getText());

        // The server keeps likes between runs: a tap turns the like over, through the worker.
        ImageView like = article.findViewById(R.id.image_view_like);
        // The like state carries over between runs, so the expected icon comes from the current
        // one: ic_liked expects ic_like, and any other icon expects ic_liked.
        int turned = iconOf(like) == R.drawable.ic_liked ? R.drawable.ic_like : R.drawable.ic_liked;
        like.performClick();
        AppScreens.settle(() -> iconOf(like) == turned);

        article.findViewById(R.id.image_view_share).performClick();
        // nextStarted waits until an activity start is recorded; share must have started a
        // chooser.
        assertEquals(Intent.ACTION_CHOOSER, AppScreens.nextStarted().getAction());
    }

    @Test
    public void aLinkToAnUnknownArticleSaysNotFoundAfterAskingTheServer() {
        SignedInSteps.signInToAnOrganisation();
        // Article 999 is expected to be unknown to the stub server, so the screen ends on its
        // no-results message.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/999"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        // Like and share, tapped while the server is asked, do nothing yet.
        article.findViewById(R.id.image_view_like).performClick();
        article.findViewById(R.id.image_view_share).performClick();
        TextView noResults = article.findViewById(R.id.text_view_no_results);
        AppScreens.settle(() -> article.getString(R.string.mde_no_article_results).contentEquals(noResults.getText()));
        // Back leaves the screen, though no article was read.
        article.onBackPressed();
        // Back must finish the activity even though no article content was shown.
        assertTrue(article.isFinishing());
    }

    @Test
    public void anUnsetAdaptationLevelAsksToSetItUp() {
        SignedInSteps.signInAndDownload();
        // Level 0 is stored before the activity is built, so it is already in place when the
        // screen starts.
        new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).setAdaptationLevel(0);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/101"));
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class, link).setup();
        ArticleActivity article = controller.get();
        View setUp = article.findViewById(R.id.ll_setup_adaptation_level_views_parent);
        TextView title = article.findViewById(R.id.text_view_article_title);
        AppScreens.settle(() -> "Planting maize in rows".contentEquals(title.getText()));
        // The title is awaited first, so the prompt check runs only after the article has loaded.
        AppScreens.settle(() -> setUp.getVisibility() == View.VISIBLE);
        // Left before reading: the screen closes.
        article.onBackPressed();
        // The remaining lifecycle steps tear the activity down after back.
        controller.pause().stop().destroy();
    }

    @Test
    public void listensToTheArticlesOwnAudioAgainAfterReading() {
        SignedInSteps.signInAndDownload();
        // The article's <audio>; it stays preparing (a device would stream it).
        DataSource own = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("https://media.example/audio/maize-rows.wav"));
        // The 60000 is the duration in milliseconds; a preparation delay of -1 tells
        // ShadowMediaPlayer never to finish preparing, which keeps the player in the preparing
        // state.
        ShadowMediaPlayer.addMediaInfo(own, new ShadowMediaPlayer.MediaInfo(60_000, -1));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/101"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        AppScreens.settle(() -> "Planting maize in rows".contentEquals(title.getText()));
        View listen = article.findViewById(R.id.linear_layout_listen_option);
        View player = article.findViewById(R.id.linear_layout_article_details_listen_option);
        View read = article.findViewById(R.id.audio_layout_image_view_read_toggle_item);
        listen.performClick();
        assertEquals(View.VISIBLE, player.getVisibility());
        // Read, then listen again: the player comes back.
        read.performClick();
        // Half a second of looper time lets the switch back to the text settle before listen is
        // tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        listen.performClick();
        assertEquals(View.VISIBLE, player.getVisibility());
        // An audio that can't be opened leaves the text on screen, not a player that can't play.
        read.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Registering an exception for the same data source makes setting it on a player throw, so
        // this listen tap must leave the player hidden.
        ShadowMediaPlayer.addException(own, new IOException("unreadable"));
        listen.performClick();
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void aLinkOpenedOnTheScreenStaysAfterResuming() {
        SignedInSteps.signInAndDownload();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/101"));
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class, link).setup();
        TextView title = controller.get().findViewById(R.id.text_view_article_title);
        AppScreens.settle(() -> "Planting maize in rows".contentEquals(title.getText()));
        // newIntent delivers a second link to the running activity, and the title must switch to
        // the second article.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/102")));
        AppScreens.settle(() -> "Storing cassava".contentEquals(title.getText()));
        controller.pause().resume();
        View progress = controller.get().findViewById(R.id.relative_layout_progress);
        // After pause and resume the progress layout must end hidden, with the title still on the
        // second article rather than the first link.
        AppScreens.settle(() -> progress.getVisibility() == View.GONE);
        assertEquals("Storing cassava", title.getText().toString());
    }
}
