/*
 * Declares the app's data-layer bindings. These are the Room EducationDatabase and one DAO per
 * entity group taken from it, the survey library's repository, database, request helper and entry
 * object, the preference manager, and the Google and Facebook sign-in helpers. Every binding is
 * @Singleton, so within one component each object is created once and shared. All DAO providers
 * depend on the single EducationDatabase, so they read and write through one database instance.
 * The Migration constants describe schema steps from version 1 through 9.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.LeaderboardDao;
import co.altaria.education.data.local.LessonDao;
import co.altaria.education.data.local.MediaDao;
import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.local.NewsDao;
import co.altaria.education.data.local.OngoingDownloadDao;
import co.altaria.education.data.local.OrganisationDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application module that provides application specific data dependencies
 */
@dagger.Module(includes = {ApplicationModule.class, NetworkModule.class})
public class DataModule {

  // Moves a version 1 database to version 2 by adding the courses, lessons and courses_lessons
  // tables and their indexes. After migrating, Room compares the resulting schema with the entity
  // definitions, so column names, types, nullability and defaults here must match the entities
  // exactly, or opening the database fails.
  static final Migration  MIGRATION_1_2    = new Migration(1, 2) {
    @Override
    public void migrate ( SupportSQLiteDatabase database )
    {

      // create course table
      database.execSQL(
          "CREATE TABLE IF NOT EXISTS `courses` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `gist`" +
          " TEXT NOT NULL, `parent_category_id` INTEGER, `organization_id` INTEGER NOT NULL, " +
          "`course_image` TEXT, lesson_count INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL, " +
          "`course_completed` INTEGER NOT NULL, `course_started` INTEGER NOT NULL, `created_at` INTEGER," +
          "`updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      database.execSQL(
          "CREATE UNIQUE INDEX `index_courses_id` ON `courses` (`id`)");


      // create lesson table
      database.execSQL(
          "CREATE TABLE IF NOT EXISTS `lessons` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
          "`featured_image_url` TEXT, `gist` TEXT, `sequence_no` INTEGER NOT NULL, `organization_id` " +
          "INTEGER NOT NULL, `duration` INTEGER NOT NULL, `content` TEXT, `quiz` TEXT, `created_at` " +
          "INTEGER,`updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      database.execSQL(
          "CREATE UNIQUE INDEX `index_lessons_id` ON `lessons` (`id`)");


      //create Courses_Lessons_Cross_Ref
      database.execSQL("CREATE TABLE `courses_lessons` (`course_id` INTEGER NOT NULL, `lesson_id`" +
                       " INTEGER NOT NULL, `lesson_completed` INTEGER NOT NULL, PRIMARY KEY(`course_id`, `lesson_id`), " +
                       "FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE NO ACTION ON DELETE " +
                       "CASCADE )");
      // The link table created above keys each course and lesson pair once and cascades deletes
      // from courses. These two indexes support lookups by course alone or by lesson alone.
      database.execSQL("CREATE INDEX `index_courses_lessons_course_id` ON `courses_lessons` (`course_id`)");
      database.execSQL("CREATE INDEX `index_courses_lessons_lesson_id` ON `courses_lessons` (`lesson_id`)");
    }
  };
  // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 fills the new quiz
  // column on every existing course row.
  static final Migration  MIGRATION_2_3    = new Migration(2, 3) {
    @Override
    public void migrate ( SupportSQLiteDatabase database)
    {
      // update courses table with quiz
      database.execSQL(
          "ALTER TABLE `courses` ADD COLUMN `quiz` TEXT NOT NULL DEFAULT 0");
    }
  };
  // Adds a nullable climate_recommendation column to articles in the 3 to 4 step, so existing
  // articles read NULL for it.
  static final Migration  MIGRATION_3_4    = new Migration(3, 4) {
    @Override
    public void migrate ( SupportSQLiteDatabase database )
    {

      // update articles table with climate_recommendation
      database.execSQL(
          "ALTER TABLE `articles` ADD COLUMN `climate_recommendation` TEXT");
    }
  };
  // This step and the next each add a nullable INTEGER column to categories, so existing
  // categories get NULL for category_type_id and publish_status_id.
  static final Migration  MIGRATION_4_5    = new Migration(4, 5) {
    @Override
    public void migrate ( SupportSQLiteDatabase database )
    {
      // update categories table with type
      database.execSQL(
          "ALTER TABLE `categories` ADD COLUMN `category_type_id` INTEGER");
    }
  };
  static final Migration  MIGRATION_5_6    = new Migration(5, 6) {
    @Override
    public void migrate ( SupportSQLiteDatabase database )
    {

      // update categories table with publish_status_id
      database.execSQL(
          "ALTER TABLE `categories` ADD COLUMN `publish_status_id` INTEGER");
    }
  };
  // hide_on_home is nullable, so articles stored before version 7 hold NULL rather than any false
  // value.
  static final Migration MIGRATION_6_7 = new Migration(6, 7) {
    @Override public void migrate(SupportSQLiteDatabase database) {
      database.execSQL(
              "ALTER TABLE `articles` ADD COLUMN `hide_on_home` INTEGER");
    }
  };

  // Creates the news table at version 8. Every column is NOT NULL, and created_at is stored as
  // TEXT, unlike the INTEGER timestamps in courses and lessons.
  static final Migration MIGRATION_7_8 = new Migration(7, 8) {
    @Override public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `featured_image` TEXT NOT NULL, `gist` TEXT NOT NULL, `content` TEXT NOT NULL,  `author` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
  };

  // link is added without NOT NULL, so news rows saved at version 8 read it as NULL.
  static final Migration MIGRATION_8_9 = new Migration(8, 9) {
    @Override public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE `news` ADD COLUMN `link` TEXT");
    }
  };
  @Provides
  @Singleton
  EducationDatabase provideAppDatabase ( Application application )
  {

    // Each override only calls the base implementation, so this callback hooks create, open and
    // destructive migration without changing their behaviour.
    RoomDatabase.Callback callback = new RoomDatabase.Callback() {
      @Override
      public void onCreate ( SupportSQLiteDatabase db )
      {
        super.onCreate(db);
      }

      @Override
      public void onOpen ( SupportSQLiteDatabase db )
      {
        super.onOpen(db);
      }

      @Override
      public void onDestructiveMigration ( SupportSQLiteDatabase db )
      {
        super.onDestructiveMigration(db);
      }
    };
    // fallbackToDestructiveMigration makes Room drop and recreate all tables when it finds no
    // migration path between the stored and current versions, so the stored data is lost instead
    // of the open failing.
    return Room.databaseBuilder(application, EducationDatabase.class, "education.db")
      .fallbackToDestructiveMigration()
      .addCallback(callback)
      .build();
  }

  @Provides @Singleton
  Repository provideJalmevioRepository(Application application){
    return new Repository(application);
  }

  @Provides
  @Singleton
  JalmevioDatabase provideJalmevioSurveyDatabase(Application application){
    // The cast throws ClassCastException if open() returns anything other than a JalmevioDatabase.
    return (JalmevioDatabase) new JalmevioDatabase(application).open();
  }

  @Provides
  @Singleton
  ServerRequestUtility provideServerRequestUtility(Application application){
    return new ServerRequestUtility(application.getApplicationContext(), true);
  }

  @Provides @Singleton
  JalmevioSurveys provideJalmevioSurveys(Application application){
    return new JalmevioSurveys().with(application.getApplicationContext());
  }

  // Every DAO provider from here down asks the same singleton EducationDatabase, so every DAO
  // works on that one database instance.
  @Provides @Singleton OrganisationDao provideOrganisationDao ( EducationDatabase database)
  {
    return database.organisationDao();
  }

  @Provides @Singleton ArticleDao provideArticleDao ( EducationDatabase database)
  {
    return database.articleDao();
  }

  @Provides @Singleton MediaDao provideMediaDao ( EducationDatabase database)
  {
    return database.mediaDao();
  }

  @Provides @Singleton OngoingDownloadDao provideOngoingDownloadDao (EducationDatabase database)
  {
    return database.ongoingDownloadDao();
  }

  @Provides @Singleton MetricDao provideMetricDao ( EducationDatabase database)
  {
    return database.metricDao();
  }

  @Provides @Singleton CategoryDao provideCategoryDao ( EducationDatabase database)
  {
    return database.categoryDao();
  }

  @Provides @Singleton SurveyDao provideSurveyDao ( EducationDatabase database)
  {
    return database.surveyDao();
  }

  @Provides
  @Singleton
  CropDao provideCropDao ( EducationDatabase database)
  {
    return  database.cropDao();
  }

  @Provides
  @Singleton
  CourseDao provideCourseDao ( EducationDatabase database)
  {
    return  database.courseDao();
  }

  @Provides
  @Singleton
  LessonDao provideLessonDao ( EducationDatabase database)
  {
    return  database.lessonDao();
  }

  @Provides
  @Singleton
  NewsDao provideNewsDao( EducationDatabase database){
    return  database.newsDao();}

  @Provides
  @Singleton
  LeaderboardDao provideLeaderboardDao(EducationDatabase database){
    return  database.leaderboardDao();
  }


  // Gson is not provided in this module, so it must come from an included module or from the
  // component.
  @Provides @Singleton PrefManager providePrefManager (Application application, Gson gson) {
    return  new PrefManager(application, gson);
  }

  @Provides
  @Singleton
  GoogleSignInClient provideGoogleSignInClient( Application application ){
    // DEFAULT_SIGN_IN plus requestEmail asks Google for the basic profile and the email address,
    // so signed-in accounts carry an email.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build();
    return GoogleSignIn.getClient(application.getApplicationContext(), gso);
  }

  @Provides
  @Singleton
  CallbackManager provideCallbackManager(){
    // Being @Singleton, the same CallbackManager reaches every injection point, so callbacks
    // registered through it receive results forwarded to it anywhere else.
    return CallbackManager.Factory.create();
  }
}
