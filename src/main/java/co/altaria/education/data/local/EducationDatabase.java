/*
 * Room database definition listing the fourteen entity tables and the DAOs that reach them. It is
 * at schema version 11 and declares an automatic migration from 10. CustomTypeConverters is
 * registered for every entity and DAO here. Room generates the subclass that backs each abstract
 * DAO accessor.
 */
package co.altaria.education.data.local;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleCategoryJoin;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.local.model.CourseLessonJoin;
import co.altaria.education.data.local.model.LeaderBoard;
import co.altaria.education.data.local.model.Lesson;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.local.model.Metric;
import co.altaria.education.data.local.model.OngoingDownload;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.Survey;
import co.altaria.education.model.Crop;
import co.altaria.education.model.NewsItem;

/**
 * Raising version without a matching migration makes Room fail when it opens an older database;
 * the AutoMigration covers only the step from 10 to 11.
 */
@Database(entities = {Article.class, ArticleCategoryJoin.class, Category.class, Course.class, Lesson.class,
        CourseLessonJoin.class, Media.class, Survey.class, Metric.class, OngoingDownload.class, NewsItem.class,
        Organisation.class, Crop.class, LeaderBoard.class},
        version = 11,
        autoMigrations = {@AutoMigration(from = 10, to = 11)})
@TypeConverters(CustomTypeConverters.class)
public abstract class EducationDatabase extends RoomDatabase {

    public abstract CourseDao courseDao();

    public abstract CategoryDao categoryDao();

    public abstract MediaDao mediaDao();

    public abstract ArticleDao articleDao();

    public abstract OrganisationDao organisationDao();

    public abstract LessonDao lessonDao();

    public abstract MetricDao metricDao();

    public abstract LeaderboardDao leaderboardDao();

    public abstract OngoingDownloadDao ongoingDownloadDao();

    public abstract SurveyDao surveyDao();

    public abstract NewsDao newsDao();

    public abstract CropDao cropDao();
}
