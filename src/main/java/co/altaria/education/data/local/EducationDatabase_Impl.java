/*
 * Defines the Room SQLite database for the education content, with fourteen tables from article
 * through leaderboard plus Room's room_master_table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the schema. Validation compares each live
 * table against the TableInfo that expectedTable builds from the parallel TABLES and COLUMN_SPECS
 * arrays. The invalidation tracker watches the same fourteen tables so observable queries rerun
 * after writes, and clearAllTables empties them all in one transaction. Twelve DAO accessors each
 * create one implementation lazily and hand it this database, and getAutoMigrations supplies the
 * one auto-migration.
 */
package co.altaria.education.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * EducationDatabase at version 11. The tables below are the ones the DAO queries read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EducationDatabase_Impl extends EducationDatabase {
  /**
   * Table names and the columns each must have, checked after a migration.
   */
  private static final String[][] TABLES = {
      {"article", "localId", "remoteId", "featuredImageUrl", "title", "gist", "content", "organizationId", "isLiked", "likeCount", "readCount", "publishedDate", "updatedAt", "rating", "hideFromHome", "isBookmarked", "climateRecommendations", "isSynced", "categoryId", "isRead"},
      {"articlecategoryjoin", "articleId", "categoryId"},
      {"category", "localId", "title", "parentId", "categoryTypeId", "publishStatusId", "organizationId", "createdAt", "updatedAt", "category_image"},
      {"course", "id", "title", "gist", "imageUrl", "duration", "lessonCount", "cropId", "categoryLocalId", "percentageCompleted", "courseCompleted", "started", "quiz", "createdAt", "updatedAt", "localId", "categoryId"},
      {"lesson", "id", "title", "featuredImageUrl", "gist", "sequenceNumber", "organizationId", "duration", "content", "quiz", "createdAt", "updatedAt", "localId", "courseLocalId", "categoryLocalId"},
      {"lessonCourse", "courseLocalId", "lessonLocalId", "lessonCompleted"},
      {"media", "id", "articleLocalId", "title", "type", "url", "downloadId"},
      {"surveys", "localId", "remoteId", "lessonId", "name", "gist", "createdAt", "updatedAt", "type", "listOrder"},
      {"metric", "id", "articleId", "type", "startTime", "endTime", "createdAt", "isSynced"},
      {"ongoing_download", "id", "downloadId", "url"},
      {"news", "localId", "title", "featuredImageUrl", "gist", "content", "author", "dateTime", "link"},
      {"organisation", "id", "name"},
      {"crops", "id", "name", "image_url", "isSelected"},
      {"leaderboard", "id", "name", "score", "profilePictureUrl"},
  };

  /**
   * Type, NOT NULL flag, primary key position and optional default of each column in TABLES, same order.
   */
  private static final String[][] COLUMN_SPECS = {
      {"INTEGER 1 1", "INTEGER 1 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 0 0", "INTEGER 1 0", "INTEGER 1 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 0 0", "INTEGER 1 0 0"},
      {"INTEGER 1 1", "INTEGER 1 2"},
      {"INTEGER 1 1", "TEXT 0 0", "INTEGER 0 0", "INTEGER 0 0", "INTEGER 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "TEXT 0 0"},
      {"INTEGER 1 1", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 0 0", "INTEGER 0 0"},
      {"INTEGER 1 1", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "TEXT 0 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 0 0", "INTEGER 0 0", "INTEGER 0 0"},
      {"INTEGER 1 1", "INTEGER 1 2", "INTEGER 1 0"},
      {"INTEGER 1 1", "INTEGER 1 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "INTEGER 0 0"},
      {"INTEGER 1 1", "TEXT 0 0", "INTEGER 1 0", "TEXT 0 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "TEXT 0 0", "INTEGER 0 0"},
      {"INTEGER 1 1", "INTEGER 1 0", "TEXT 0 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0", "INTEGER 1 0"},
      {"INTEGER 1 1", "INTEGER 1 0", "TEXT 0 0"},
      {"INTEGER 1 1", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0", "TEXT 0 0"},
      {"INTEGER 1 1", "TEXT 0 0"},
      {"INTEGER 1 1", "TEXT 0 0", "TEXT 0 0", "INTEGER 1 0"},
      {"INTEGER 1 1", "TEXT 0 0", "INTEGER 0 0", "TEXT 0 0"},
  };

  // Builds the TableInfo that onValidateSchema expects for TABLES[_index], pairing each column
  // name after the table name with the spec at the same position in COLUMN_SPECS[_index]. A spec
  // is space-separated: SQL type, NOT NULL flag (1 or 0), position in the primary key (0 when the
  // column is not part of it), then an optional default. For example "INTEGER 1 0 0" on
  // article.isRead gives an INTEGER NOT NULL column outside the key with default "0", and "INTEGER
  // 1 2" on articlecategoryjoin.categoryId marks the second column of that table's composite key.
  private static TableInfo expectedTable(int _index) {
    final String[] _names = TABLES[_index];
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>();
    // Starts at 1 because slot 0 of each TABLES row is the table name, so the matching spec sits
    // at _i - 1; a spec row shorter than its name row throws ArrayIndexOutOfBoundsException here.
    for (int _i = 1; _i < _names.length; _i++) {
      final String[] _spec = COLUMN_SPECS[_index][_i - 1].split(" ");
      // Only a fourth token supplies a default value; a three-token spec passes null, meaning the
      // column declares no DEFAULT.
      _columns.put(_names[_i], new TableInfo.Column(_names[_i], _spec[0], _spec[1].equals("1"), Integer.parseInt(_spec[2]), _spec.length > 3 ? _spec[3] : null, TableInfo.CREATED_FROM_ENTITY));
    }
    // The expected table carries empty foreign-key and index sets, so the live table is compared
    // against having neither.
    return new TableInfo(_names[0], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
  }

  // Each DAO field is volatile and starts null; its accessor fills it once under the database's
  // monitor, so every caller shares one DAO instance per database object.
  private volatile CourseDao _courseDao;

  private volatile CategoryDao _categoryDao;

  private volatile MediaDao _mediaDao;

  private volatile ArticleDao _articleDao;

  private volatile OrganisationDao _organisationDao;

  private volatile LessonDao _lessonDao;

  private volatile MetricDao _metricDao;

  private volatile LeaderboardDao _leaderboardDao;

  private volatile OngoingDownloadDao _ongoingDownloadDao;

  private volatile SurveyDao _surveyDao;

  private volatile NewsDao _newsDao;

  private volatile CropDao _cropDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper runs creation, migration and validation at schema version 11; the first
    // string passed after the delegate is the same identity hash that createAllTables writes, so
    // the stored value and the checked value agree.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run where a table already exists without failing;
        // article.isRead is the only column in the schema with a DEFAULT, matching the one
        // four-token spec in COLUMN_SPECS.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `featuredImageUrl` TEXT, `title` TEXT, `gist` TEXT, `content` TEXT, `organizationId` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `publishedDate` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `rating` INTEGER, `hideFromHome` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `climateRecommendations` TEXT, `isSynced` INTEGER NOT NULL, `categoryId` INTEGER, `isRead` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articlecategoryjoin` (`articleId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`articleId`, `categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`localId` INTEGER NOT NULL, `title` TEXT, `parentId` INTEGER, `categoryTypeId` INTEGER, `publishStatusId` INTEGER, `organizationId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `category_image` TEXT, PRIMARY KEY(`localId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER NOT NULL, `title` TEXT, `gist` TEXT, `imageUrl` TEXT, `duration` INTEGER NOT NULL, `lessonCount` INTEGER NOT NULL, `cropId` INTEGER, `categoryLocalId` INTEGER NOT NULL, `percentageCompleted` INTEGER NOT NULL, `courseCompleted` INTEGER NOT NULL, `started` INTEGER NOT NULL, `quiz` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localId` INTEGER, `categoryId` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER NOT NULL, `title` TEXT, `featuredImageUrl` TEXT, `gist` TEXT, `sequenceNumber` INTEGER NOT NULL, `organizationId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `content` TEXT, `quiz` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localId` INTEGER, `courseLocalId` INTEGER, `categoryLocalId` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lessonCourse` (`courseLocalId` INTEGER NOT NULL, `lessonLocalId` INTEGER NOT NULL, `lessonCompleted` INTEGER NOT NULL, PRIMARY KEY(`courseLocalId`, `lessonLocalId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `articleLocalId` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `url` TEXT, `downloadId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` TEXT, `lessonId` INTEGER NOT NULL, `name` TEXT, `gist` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `type` TEXT, `listOrder` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metric` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `articleId` INTEGER NOT NULL, `type` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ongoing_download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadId` INTEGER NOT NULL, `url` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `featuredImageUrl` TEXT, `gist` TEXT, `content` TEXT, `author` TEXT, `dateTime` TEXT, `link` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organisation` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image_url` TEXT, `isSelected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard` (`id` INTEGER NOT NULL, `name` TEXT, `score` INTEGER, `profilePictureUrl` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42 carrying the identity hash; INSERT OR
        // REPLACE keeps it one row when this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79abb042c2f04737c6caad28941d5169')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same fourteen tables createAllTables makes; room_master_table is not dropped
        // here.
        _db.execSQL("DROP TABLE IF EXISTS `article`");
        _db.execSQL("DROP TABLE IF EXISTS `articlecategoryjoin`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `course`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `lessonCourse`");
        _db.execSQL("DROP TABLE IF EXISTS `media`");
        _db.execSQL("DROP TABLE IF EXISTS `surveys`");
        _db.execSQL("DROP TABLE IF EXISTS `metric`");
        _db.execSQL("DROP TABLE IF EXISTS `ongoing_download`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `organisation`");
        _db.execSQL("DROP TABLE IF EXISTS `crops`");
        _db.execSQL("DROP TABLE IF EXISTS `leaderboard`");
        // Callbacks hear onDestructiveMigration only after every table is gone; a null mCallbacks
        // list skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs registered callbacks once the tables exist; nothing runs when mCallbacks is null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised on this connection before any
        // callback runs, so callbacks that query or observe find both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before any migration statements run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migration; the schema check happens in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * A migrated database is valid when every table matches its declared definition exactly.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in TABLES order and the first mismatch returns at once, so the
        // failure message names only that table.
        for (int _t = 0; _t < TABLES.length; _t++) {
          final String[] _table = TABLES[_t];
          // TableInfo.read loads the live columns, foreign keys and indices; a table missing from
          // the file reads back with no columns and so fails the comparison.
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          final TableInfo _expected = expectedTable(_t);
          if (!_expected.equals(_existing)) {
            // The message is the table name, a period and newline, then the expected and found
            // dumps; for a course table lacking categoryId it begins "course." and then lists both
            // column sets for comparison.
            return new RoomOpenHelper.ValidationResult(false, _table[0] + ".\n"
                    + " Expected:\n" + _expected + "\n"
                    + " Found:\n" + _existing);
          }
        }
        // Reached only when all fourteen tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "79abb042c2f04737c6caad28941d5169", "28ba31c9dfe3fa463cde73d92fed89cd");
    // The helper configuration carries the app context, the database file name and the callback
    // above; the factory from the Room configuration decides which SQLite implementation opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these fourteen named tables notify observers; a table absent from this list never
    // triggers an Observable query to rerun.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "article","articlecategoryjoin","category","course","lesson","lessonCourse","media","surveys","metric","ongoing_download","news","organisation","crops","leaderboard");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `article`");
      _db.execSQL("DELETE FROM `articlecategoryjoin`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `lesson`");
      _db.execSQL("DELETE FROM `lessonCourse`");
      _db.execSQL("DELETE FROM `media`");
      _db.execSQL("DELETE FROM `surveys`");
      _db.execSQL("DELETE FROM `metric`");
      _db.execSQL("DELETE FROM `ongoing_download`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `organisation`");
      _db.execSQL("DELETE FROM `crops`");
      _db.execSQL("DELETE FROM `leaderboard`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back into the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection; otherwise it compacts the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CourseDao.class, CourseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganisationDao.class, OrganisationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LessonDao.class, LessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetricDao.class, MetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LeaderboardDao.class, LeaderboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OngoingDownloadDao.class, OngoingDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyDao.class, SurveyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CropDao.class, CropDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration here needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Supplies the single auto-migration, constructed without any spec instance.
    return Arrays.asList(new EducationDatabase_AutoMigration_10_11_Impl());
  }

  // Double-checked lazy creation: the unlocked read of the volatile field serves later calls, and
  // the second null check inside synchronized(this) stops two threads from each building a
  // CourseDao_Impl.
  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  // Same locking as courseDao; the new CategoryDao_Impl runs all its statements on this database.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public ArticleDao articleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  @Override
  public OrganisationDao organisationDao() {
    if (_organisationDao != null) {
      return _organisationDao;
    } else {
      synchronized(this) {
        if(_organisationDao == null) {
          _organisationDao = new OrganisationDao_Impl(this);
        }
        return _organisationDao;
      }
    }
  }

  // LessonDao_Impl receives this database, whose invalidation tracker its Observable queries
  // register with.
  @Override
  public LessonDao lessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  @Override
  public MetricDao metricDao() {
    if (_metricDao != null) {
      return _metricDao;
    } else {
      synchronized(this) {
        if(_metricDao == null) {
          _metricDao = new MetricDao_Impl(this);
        }
        return _metricDao;
      }
    }
  }

  @Override
  public LeaderboardDao leaderboardDao() {
    if (_leaderboardDao != null) {
      return _leaderboardDao;
    } else {
      synchronized(this) {
        if(_leaderboardDao == null) {
          _leaderboardDao = new LeaderboardDao_Impl(this);
        }
        return _leaderboardDao;
      }
    }
  }

  @Override
  public OngoingDownloadDao ongoingDownloadDao() {
    if (_ongoingDownloadDao != null) {
      return _ongoingDownloadDao;
    } else {
      synchronized(this) {
        if(_ongoingDownloadDao == null) {
          _ongoingDownloadDao = new OngoingDownloadDao_Impl(this);
        }
        return _ongoingDownloadDao;
      }
    }
  }

  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  // The last of the twelve accessors; each of the twelve DAO fields has exactly one getter
  // following this pattern.
  @Override
  public CropDao cropDao() {
    if (_cropDao != null) {
      return _cropDao;
    } else {
      synchronized(this) {
        if(_cropDao == null) {
          _cropDao = new CropDao_Impl(this);
        }
        return _cropDao;
      }
    }
  }
}
