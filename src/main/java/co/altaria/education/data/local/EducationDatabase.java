package co.altaria.education.data.local;

import androidx.room.RoomDatabase;

/**
 * One accessor per DAO. Room supplies the concrete database class.
 */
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
