/*
 * Exercises the Room database through its DAOs. Each test gets an in-memory instance that is built
 * before it and closed after it, so no rows carry over between tests. Reactive results are read
 * with blocking calls, which the main-thread query option allows. The last test instead builds a
 * named file database, sets its stored version back to 10 with raw SQLite and reopens it, so Room
 * must migrate rather than fall back to emptying the tables.
 */
package co.altaria.education.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.local.model.CourseLessonJoin;
import co.altaria.education.data.local.model.CourseWithLesson;
import co.altaria.education.data.local.model.LeaderBoard;
import co.altaria.education.data.local.model.Lesson;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.local.model.Metric;
import co.altaria.education.data.local.model.OngoingDownload;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.Survey;
import co.altaria.education.model.Crop;
import co.altaria.education.model.NewsItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;

/**
 * The Room database on Robolectric's SQLite, through each DAO, and the 10 to 11 migration.
 * Runs on a plain Application until App compiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EducationDatabaseTest {

    /**
     * A fixed timestamp keeps date ordering and equality checks repeatable.
     */
    private static final LocalDateTime NOW = LocalDateTime.of(2024, 3, 1, 10, 0);

    private EducationDatabase db;

    @Before
    public void open() {
        // In-memory, so nothing survives close; main-thread queries permit the blocking reads in
        // each test.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EducationDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds an unsaved article with 0 as its first argument; the test reads the stored ids back
     * from insertAll. The remote id also forms the title, so 100 gives "Title 100". The published
     * value fills both date arguments. Categories are set after construction because the
     * constructor takes no list.
     */
    private static Article article(int remoteId, List<Integer> categoryIds, LocalDateTime published) {
        Article article = new Article(0, remoteId, null, "Title " + remoteId, "gist", "<p>body</p>", 7,
                false, 2, 5, published, published, null, 0, false, null);
        article.setCategoryIds(categoryIds);
        return article;
    }

    @Test
    public void articlesComeBackWithTheirCategories() {
        // Pests gives 3 as its parent while Cocoa has none; the child count at the end relies on
        // this.
        db.categoryDao().insertAll(Arrays.asList(
                new Category(3, "Cocoa", null, 1, 1, 7, NOW, NOW, null),
                new Category(4, "Pests", 3, 1, 1, 7, NOW, NOW, null))).blockingAwait();
        ArticleDao articles = db.articleDao();
        // The returned ids follow the list's order, so ids.get(0) belongs to remote id 100.
        List<Integer> ids = articles.insertAll(Arrays.asList(
                article(100, Arrays.asList(3, 4), NOW), article(101, Collections.emptyList(), NOW.plusDays(1))));

        // Looked up by local id, not by remote id 100.
        ArticleWithCategory first = articles.selectArticleWithCategoryWhere(ids.get(0)).blockingFirst();
        assertEquals(100, first.getArticle().getRemoteId());
        assertEquals(2, first.getCategories().size());
        // Newest first, by published date.
        assertEquals(101, articles.selectAllWithCategory(10).blockingFirst().get(0).getArticle().getRemoteId());
        // Listed under its deepest category (Pests, in Cocoa).
        assertEquals(1, articles.filterByCategory(4, 10).blockingFirst().size());
        assertTrue(articles.existsWhereRemoteId(101).blockingGet());

        // Changes the categories from [3, 4] to [4] before updating, so the joined read below must
        // reflect the new list.
        Article read = first.getArticle();
        read.setLiked(true);
        read.setCategoryIds(Collections.singletonList(4));
        articles.updateAll(Collections.singletonList(read));
        ArticleWithCategory updated = articles.selectArticleWithCategoryWhereRemoteId(100).blockingFirst();
        assertTrue(updated.getArticle().isLiked());
        // Only category 4 remains, so the first joined category is Pests.
        assertEquals("Pests", updated.getCategories().get(0).getTitle());
        // One top-level category, with one child.
        assertEquals(1, db.categoryDao().selectAllCategoriesWithoutAParent(10).blockingFirst().get(0).getChildCount());
    }

    @Test
    public void courseLessonsAreJoinedThroughLessonCourse() {
        db.courseDao().insertAll(Collections.singletonList(new Course(20, "Pruning", "", null, 30, 0, 3, 7,
                0, false, false, null, NOW, NOW))).blockingAwait();
        db.lessonDao().insertAll(Arrays.asList(
                new Lesson(50, "Tools", null, null, 1, 7, 10, "<p>a</p>", null, NOW, NOW),
                new Lesson(51, "Cuts", null, null, 2, 7, 20, "<p>b</p>", null, NOW, NOW))).blockingAwait();
        // Links course 20 to lessons 50 and 51, both not completed; the update then marks only
        // lesson 51 completed.
        db.lessonDao().insertAllCourseLessonJoin(Arrays.asList(
                new CourseLessonJoin(20, 50, false), new CourseLessonJoin(20, 51, false))).blockingAwait();
        db.lessonDao().updateCourseLessonJoin(new CourseLessonJoin(20, 51, true)).blockingAwait();

        List<CourseWithLesson> lessons = db.lessonDao().selectAllWithCourseId(20, 7).blockingFirst();
        assertEquals(2, lessons.size());
        for (CourseWithLesson lesson : lessons) {
            // Completion comes from the join row, so only lesson 51 reads as completed.
            assertEquals(lesson.getLesson().getId() == 51, lesson.getCompleted());
        }
        // What the lesson sync asks first: how many are stored, and the latest (highest id) one.
        assertEquals(2, (int) db.lessonDao().count(20, 7).blockingGet());
        assertEquals(51, db.lessonDao().selectLatest(20, 7).blockingGet().getLesson().getId());
        // Stores 50 for course 20; the read-back uses the same second argument, 7, as the lesson
        // queries.
        db.courseDao().updatePercentageCompleted(20, 50).blockingAwait();
        assertEquals(50, db.courseDao().select(20, 7).blockingGet().getPercentageCompleted());
        assertEquals(1, db.courseDao().selectAllCategoryCourses(7, 3).blockingFirst().size());
    }

    @Test
    public void everyOtherTableReadsWhatWasWritten() {
        // The VIDEO row carries 2 in the position that the by-article query matches.
        db.mediaDao().insertAll(Arrays.asList(new Media(0, 1, "a", Media.MediaType.IMAGE, "http://h/a.png"),
                new Media(0, 2, "v", Media.MediaType.VIDEO, "http://h/v.mp4"))).blockingAwait();
        assertEquals(Media.MediaType.VIDEO, db.mediaDao().selectAllByArticleId(2).blockingGet().get(0).getType());

        Survey survey = new Survey(0, "uuid-1", 7, "Quiz", null, NOW, null);
        // The type is set after construction, and the query filters on it together with 7.
        survey.setType(Survey.EDUCATION);
        db.surveyDao().insertAll(Collections.singletonList(survey)).blockingAwait();
        assertEquals("uuid-1", db.surveyDao().selectAllWhereType(Survey.EDUCATION, 7).blockingFirst().get(0).getRemoteId());

        MetricDao metrics = db.metricDao();
        // Runs a metric through its lifecycle: insert, read by article 1, end time set 30 seconds
        // after NOW, update, read by id, then delete. After the delete, no metric exists for
        // article 1.
        metrics.insert(new Metric(0, 1, Metric.READ_LOG, NOW, null, NOW)).blockingAwait();
        Metric metric = metrics.selectByArticleWhere(1).blockingGet();
        metric.setEndTime(NOW.plusSeconds(30));
        metrics.update(metric).blockingAwait();
        assertEquals(NOW.plusSeconds(30), metrics.selectWhere(metric.getId()).blockingGet().getEndTime());
        metrics.delete(metric).blockingAwait();
        assertFalse(metrics.existsByArticleWhere(1).blockingGet());

        db.newsDao().insertAll(Collections.singletonList(new NewsItem(0, "N", "http://h/n.png", "g", "c", "a", "d", null)))
                .blockingAwait();
        assertEquals("N", db.newsDao().selectAll().blockingFirst().get(0).getTitle());

        // Both rows use id 1, and the test expects the later name, Uno, to be read first.
        db.organisationDao().insertAll(Arrays.asList(new Organisation(1, "One"), new Organisation(1, "Uno")));
        assertEquals("Uno", db.organisationDao().selectAll().get(0).getName());

        // Saved under download id 99 and deleted by that id, while existence is checked by URL.
        db.ongoingDownloadDao().save(new OngoingDownload(0, 99L, "http://h/v.mp4")).blockingAwait();
        assertTrue(db.ongoingDownloadDao().existsWhereUrl("http://h/v.mp4").blockingGet());
        db.ongoingDownloadDao().delete(99L).blockingAwait();
        assertFalse(db.ongoingDownloadDao().existsWhereUrl("http://h/v.mp4").blockingGet());

        db.cropDao().insertAll(Collections.singletonList(new Crop(0, "Cocoa", "http://h/c.png"))).blockingAwait();
        assertEquals("Cocoa", db.cropDao().selectAll().blockingFirst().get(0).getName());

        // The second row is expected first although it was inserted last; its third value is 9
        // against 3.
        db.leaderboardDao().insertAll(Arrays.asList(new LeaderBoard(1, "Awa", 3, null), new LeaderBoard(2, "Kofi", 9, null)))
                .blockingAwait();
        assertEquals("Kofi", db.leaderboardDao().selectAll().blockingGet().get(0).getName());
    }

    @Test
    public void aVersion10DatabaseKeepsItsRowsThroughTheAutoMigration() {
        Application app = RuntimeEnvironment.getApplication();
        // A named file database, unlike the other tests, so its rows survive close and reopen.
        EducationDatabase onDisk = Room.databaseBuilder(app, EducationDatabase.class, "education.db")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        onDisk.organisationDao().insertAll(Collections.singletonList(new Organisation(5, "Kept")));
        onDisk.close();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("education.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Sets the stored schema version back so the next open sees a version 10 database.
        raw.setVersion(10);
        raw.close();

        // The same destructive fallback is set, so the row stays only if Room takes a migration
        // path from 10 to 11.
        EducationDatabase migrated = Room.databaseBuilder(app, EducationDatabase.class, "education.db")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        // A destructive fallback would have emptied the table.
        assertEquals("Kept", migrated.organisationDao().selectAll().get(0).getName());
        // Confirms the open moved the file to version 11.
        assertEquals(11, migrated.getOpenHelper().getReadableDatabase().getVersion());
        migrated.close();
    }
}
