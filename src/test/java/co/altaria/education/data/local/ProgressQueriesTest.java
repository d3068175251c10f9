/*
 * Checks the read-article count on a fresh in-memory Room database. Two articles are stored and
 * the first is marked read. That row is then read back, changed and written again with a full
 * update. The count must still be 1, so writing the whole entity after markRead must keep its read
 * state.
 */
package co.altaria.education.data.local;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import co.altaria.education.data.local.model.Article;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;

/** What the More screen counts: the articles read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressQueriesTest {

    /**
     * A fixed time, so every run stores the same dates.
     */
    private static final LocalDateTime NOW = LocalDateTime.of(2026, 11, 1, 8, 0);

    private EducationDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EducationDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void anArticleMarkedReadStaysCountedWhenItsRowIsWrittenAgain() {
        ArticleDao articles = db.articleDao();
        List<Integer> ids = articles.insertAll(Arrays.asList(
                new Article(0, 100, null, "Rows", "gist", "<p>body</p>", 1, false, 0, 0, NOW, NOW, null, 0, false, null),
                new Article(0, 101, null, "Rains", "gist", "<p>body</p>", 1, false, 0, 0, NOW, NOW, null, 0, false, null)));
        // Marks by the first generated local id, not by remote id 100.
        articles.markRead(ids.get(0)).blockingAwait();
        // Reads the stored row so the update writes back what markRead left rather than the
        // constructor values.
        Article read = articles.selectAllWhereIn(ids.subList(0, 1)).blockingGet().get(0);
        read.setLiked(true);
        articles.update(read).blockingAwait();
        // Only one of the two articles was marked, so 1 is expected and not 2.
        assertEquals(1, (int) articles.selectReadArticlesCount().blockingFirst());
    }
}
