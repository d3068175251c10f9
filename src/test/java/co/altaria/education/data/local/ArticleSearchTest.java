package co.altaria.education.data.local;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;

import java.util.Arrays;
import java.util.List;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;

/** J16's search matches words of the titles, and its index follows the articles as they change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticleSearchTest {

    private static Article article(int remoteId, String title) {
        LocalDateTime now = LocalDateTime.of(2024, 3, 1, 10, 0);
        return new Article(0, remoteId, null, title, "gist", "<p>body</p>", 1, false, 0, 0, now, now, null, 0, false, null);
    }

    private static String titles(ArticleDao articles, String query) {
        List<ArticleWithCategory> found = articles.search(query, 1).blockingGet();
        StringBuilder titles = new StringBuilder();
        for (ArticleWithCategory a : found) titles.append(titles.length() == 0 ? "" : ", ").append(a.getArticle().getTitle());
        return titles.toString();
    }

    @Test
    public void theSearchFollowsNewChangedAndDeletedTitles() {
        EducationDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EducationDatabase.class)
                .allowMainThreadQueries().build();
        ArticleDao articles = db.articleDao();
        List<Integer> ids = articles.insertAll(Arrays.asList(article(1, "Planting maize in rows"), article(2, "Storing cassava")));
        assertEquals("Planting maize in rows", titles(articles, "MAIZE"));
        assertEquals("", titles(articles, "okra"));

        Article renamed = articles.selectArticleWithCategoryWhere(ids.get(1)).blockingFirst().getArticle();
        renamed.setTitle("Storing maize cobs");
        articles.updateAll(Arrays.asList(renamed));
        assertEquals("", titles(articles, "cassava"));
        assertEquals("Planting maize in rows, Storing maize cobs", titles(articles, "maize"));

        articles.deleteAll().blockingAwait();
        assertEquals("", titles(articles, "maize"));
        db.close();
    }
}
