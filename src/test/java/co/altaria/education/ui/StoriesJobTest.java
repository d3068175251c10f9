/*
 * Drives a signed-in MainActivity through Robolectric: a tap on a row of the stories list leaves a
 * started intent, which is replayed into a StoriesActivity, and the title that screen shows is
 * then compared with the title in the ArticleActivity its View article button starts. Robolectric
 * does not launch started activities by itself, so each next screen is built here from the intent
 * the screen before it asked for.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.main.StoriesActivity;

/** A story on the Explore tab shows its article's title and opens the article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoriesJobTest {

    @Before
    public void startDevice() throws Exception {
        // Runs before each test, so every test begins from the device state that bootDevice
        // prepares.
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aStoryOpensItsArticle() {
        // The newest article is hidden from home: the stories are the other two, which play in turn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignedInSteps.signInAndDownload(2)).setup().get();
        SignedInSteps.tapRow(main.findViewById(R.id.rv_stories), 2, 0);
        Intent toStories = AppScreens.nextStarted();
        StoriesActivity story = Robolectric.buildActivity(StoriesActivity.class, toStories).setup().get();
        String shown = ((TextView) story.findViewById(R.id.tv_article_title)).getText().toString();
        // Either of the two stories may be the one opened, so both titles are accepted; the assert
        // message carries the title actually shown.
        assertTrue(shown, shown.equals("Storing cassava") || shown.equals("Planting maize in rows"));

        story.findViewById(R.id.btn_view_article).performClick();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, AppScreens.nextStarted()).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        // settle is given the check that the article screen's title equals the story's title, so
        // the story must lead to its own article.
        AppScreens.settle(() -> shown.contentEquals(title.getText()));
    }
}
