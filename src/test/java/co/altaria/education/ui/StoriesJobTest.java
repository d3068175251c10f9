package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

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

/** J17: a story on the Explore tab shows its article's title and opens the article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoriesJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aStoryOpensItsArticle() {
        // The Explore tab reads as many articles as the organisation's id (the given DAO); the
        // newest one is hidden from home, so the second organisation shows one story.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, P4Screens.signInAndDownload(2)).setup().get();
        P4Screens.tapRow(main.findViewById(R.id.rv_stories), 1, 0);
        Intent toStories = P3Screens.nextStarted();
        StoriesActivity story = Robolectric.buildActivity(StoriesActivity.class, toStories).setup().get();
        assertEquals("Storing cassava", ((TextView) story.findViewById(R.id.tv_article_title)).getText().toString());

        story.findViewById(R.id.btn_view_article).performClick();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, P3Screens.nextStarted()).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        P3Screens.settle(() -> "Storing cassava".contentEquals(title.getText()));
    }
}
