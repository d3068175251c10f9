/*
 * Stores and reads articles, and the links between articles and categories, in a Room database.
 * Each call returns a deferred RxJava Single, Completable or Observable whose work runs only when
 * it is subscribed. Writes go through adapters and shared statements that the constructor builds
 * once and then reuses, and each write runs in its own transaction. Reads bind their arguments
 * when the method is called and rebuild each Article column by column. The category-aware reads
 * add a second pass: they collect the article ids, load every linked category in one joined query,
 * then pair each article with its list.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleCategoryJoin;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.model.ClimateRecommendation;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * ArticleDao on a RoomDatabase. The multi-step helpers of ArticleDao run on top of these queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDao_Impl extends ArticleDao {
  // The one database that every statement runs against; the transactions opened on it wrap each
  // write and each read that spans two queries.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that collides with an existing key replaces that row
  // instead of failing; insert uses it because it needs the row id back.
  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  // Updates the single article row whose localId matches, including the conditional categoryId
  // rule set up in its bind method.
  private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

  // Deletes by localId alone; every other field of the Article handed in plays no part.
  private final EntityDeletionOrUpdateAdapter<Article> __deletionAdapterOfArticle;

  // Compiled once and handed out by acquire; each acquire has to be matched by a release, which
  // deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Adds one article-to-category link; OR REPLACE turns a collision on a key or unique constraint
  // into a replacement rather than an error.
  private final EntityInsertionAdapter<ArticleCategoryJoin> __insertionAdapterOfArticleCategoryJoin;

  // Removes every link row of one article, keyed by the articleId bound when the statement runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleCategoryJoin;

  // Sets isRead to 1 for one localId; selectReadArticlesCount counts the rows this leaves marked.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  // Only creates the adapter and statement objects and runs no SQL, so building the DAO costs no
  // database work; each statement is compiled later, on first use.
  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapters and statements capture __db, so all of them share the one database
    // passed in here.
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below: localId is 1, remoteId is 2, and so
        // on up to categoryId at 18. A new column has to be added here and bound at the matching
        // index. nullif(?, 0) stores NULL instead of 0 for localId, so an article that still holds
        // localId 0 is never saved under key 0.
        return "INSERT OR REPLACE INTO `article` (`localId`,`remoteId`,`featuredImageUrl`,`title`,`gist`,`content`,`organizationId`,`isLiked`,`likeCount`,`readCount`,`publishedDate`,`updatedAt`,`rating`,`hideFromHome`,`isBookmarked`,`climateRecommendations`,`isSynced`,`categoryId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // localId is bound as a plain long even when it is 0; the nullif in the SQL does the
        // 0-to-NULL step.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getRemoteId());
        // Nullable text columns get bindNull rather than an empty string, so the readers, which
        // check isNull first, get null back.
        if (value.getFeaturedImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeaturedImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getGist() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGist());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        // organizationId is a primitive and is always bound as a number, never NULL.
        stmt.bindLong(7, value.getOrganizationId());
        final int _tmp;
        // Booleans are stored as 1 or 0; every reader treats any nonzero value as true, so a
        // stored 2 would also read as true.
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getLikeCount());
        stmt.bindLong(10, value.getReadCount());
        final long _tmp_1;
        // The value from getCreatedAt is written to the publishedDate column at index 11. The
        // readers pass that column back as the eleventh Article constructor argument, so the two
        // sides must stay in step.
        _tmp_1 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(11, _tmp_1);
        final long _tmp_2;
        _tmp_2 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(12, _tmp_2);
        // A null rating is stored as NULL, not 0, which keeps "no rating" distinct from a rating
        // of 0.
        if (value.getRating() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRating());
        }
        // hideFromHome is an int and is stored exactly as given, not narrowed to 0 or 1.
        stmt.bindLong(14, value.getHideFromHome());
        final int _tmp_3;
        _tmp_3 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final String _tmp_4;
        // The converter flattens the recommendation list into one string; if it returns null, the
        // column is stored as NULL.
        _tmp_4 = CustomTypeConverters.fromRecommendation(value.getClimateRecommendations());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isSynced() ? 1 : 0;
        // isSynced follows the same 1-or-0 rule as the other booleans; readers restore it through
        // setSynced, not through the constructor.
        stmt.bindLong(17, _tmp_5);
        // The deepest of the article's categories (listed from the root down): the one whose list shows it.
        final Integer _tmpCategoryId = (value.getCategoryIds() == null || value.getCategoryIds().isEmpty()) ? null : value.getCategoryIds().get(value.getCategoryIds().size() - 1);
        // Worked example: categoryIds [3, 7, 12] binds 12 at index 18. An empty or null list binds
        // NULL, and filterByCategory can then never match that article.
        if (_tmpCategoryId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmpCategoryId);
        }
      }
    };
    // The update adapter binds 20 values, against the insert's 18, because categoryId takes two
    // parameters and the WHERE clause takes one.
    this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // These are the same 17 columns as the insert. categoryId then takes parameter 18, which
        // selects the branch, and parameter 19, which supplies the new value; the WHERE clause
        // takes 20. OR ABORT makes a constraint failure undo this statement and throw, so the
        // enclosing transaction ends without a commit.
        return "UPDATE OR ABORT `article` SET `localId` = ?,`remoteId` = ?,`featuredImageUrl` = ?,`title` = ?,`gist` = ?,`content` = ?,`organizationId` = ?,`isLiked` = ?,`likeCount` = ?,`readCount` = ?,`publishedDate` = ?,`updatedAt` = ?,`rating` = ?,`hideFromHome` = ?,`isBookmarked` = ?,`climateRecommendations` = ?,`isSynced` = ?,`categoryId` = CASE WHEN ? THEN `categoryId` ELSE ? END WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // localId is both written (1) and matched (20) with the same value, so an update never
        // changes an article's key.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getFeaturedImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeaturedImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getGist() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGist());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getOrganizationId());
        final int _tmp;
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getLikeCount());
        stmt.bindLong(10, value.getReadCount());
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(11, _tmp_1);
        final long _tmp_2;
        _tmp_2 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(12, _tmp_2);
        if (value.getRating() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRating());
        }
        // Same int-as-given storage as the insert, so the two adapters write identical values for
        // the same Article.
        stmt.bindLong(14, value.getHideFromHome());
        final int _tmp_3;
        _tmp_3 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final String _tmp_4;
        _tmp_4 = CustomTypeConverters.fromRecommendation(value.getClimateRecommendations());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isSynced() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // An article read back from the table (null category ids) keeps its stored category.
        stmt.bindLong(18, value.getCategoryIds() == null ? 1 : 0);
        // Worked example: categoryIds null binds 1 and NULL, and CASE keeps the stored categoryId.
        // An empty list binds 0 and NULL, which clears it. [5, 9] binds 0 and 9, which sets it to
        // 9.
        final Integer _tmpCategoryId = (value.getCategoryIds() == null || value.getCategoryIds().isEmpty()) ? null : value.getCategoryIds().get(value.getCategoryIds().size() - 1);
        if (_tmpCategoryId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmpCategoryId);
        }
        // The row is found by localId; when no row has that id the update changes nothing and
        // raises no error.
        stmt.bindLong(20, value.getLocalId());
      }
    };
    // Only the key is bound, so even an Article whose other fields are out of date deletes the
    // current row with its id.
    this.__deletionAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `article` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // A localId of 0 is matched literally here, with no nullif, so it deletes only a row
        // actually keyed 0.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every article row goes, and only the article table is named, so this
        // statement does not touch articlecategoryjoin.
        final String _query = "DELETE FROM article";
        return _query;
      }
    };
    this.__insertionAdapterOfArticleCategoryJoin = new EntityInsertionAdapter<ArticleCategoryJoin>(__db) {
      @Override
      public String createQuery() {
        // articleId and categoryId map to bind indices 1 and 2, in that order.
        return "INSERT OR REPLACE INTO `articlecategoryjoin` (`articleId`,`categoryId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleCategoryJoin value) {
        // articleId holds an article's localId, the same value the category fetch uses as its map
        // key.
        stmt.bindLong(1, value.getArticleId());
        stmt.bindLong(2, value.getCategoryId());
      }
    };
    this.__preparedStmtOfDeleteArticleCategoryJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One call clears all links of the article, so the same article can then receive a fresh
        // set of links.
        final String _query = "DELETE FROM articlecategoryjoin WHERE articleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isRead is written only here: neither adapter's column list includes it, so the update
        // adapter leaves it untouched.
        final String _query = "UPDATE article SET isRead = 1 WHERE localId = ?";
        return _query;
      }
    };
  }

  // The Single defers the insert until subscription and repeats it on every subscription; its
  // value is the row id returned by insertAndReturnId.
  @Override
  protected Single<Long> insert(final Article data) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only because setTransactionSuccessful runs before
        // endTransaction; an exception skips that call, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite row id of the row just written, whether it was new
          // or a replacement.
          long _result = __insertionAdapterOfArticle.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction sits in finally so the transaction is closed on every path, including a
          // failed insert.
          __db.endTransaction();
        }
      }
    });
  }

  // Runs the update on subscription and completes with no value. The affected-row count from
  // handle is discarded, so updating a localId that has no row still completes normally.
  @Override
  public Completable update(final Article data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the Article through the update adapter's bind method and runs the
          // statement once.
          __updateAdapterOfArticle.handle(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Completes normally even when no row had this localId, since the number of deleted rows is not
  // checked.
  @Override
  public Completable delete(final Article data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The deletion adapter binds only localId, so any Article with the right id works here.
          __deletionAdapterOfArticle.handle(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The statement is taken from Room's pool and bound now, at call time, so every subscription to
  // the returned Single uses this localId.
  @Override
  public Single<Boolean> existsWhere(final int localId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM article WHERE localId = ?)";
    // The 1 is the number of bind arguments the pooled statement must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    _argIndex ++;
    // createSingle runs the callable on each subscription and turns a thrown exception into an
    // error signal.
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // The third argument false asks for the cursor as is, without copying it into memory; the
        // null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS always yields exactly one row holding 0 or 1, so an id with no article gives
          // false, not an error.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Any nonzero value counts as true; only a NULL cell would leave _result null and
            // reach the exception below.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            // Throwing makes the Single fail instead of emitting null, which RxJava does not allow
            // as a value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, but the statement stays acquired so that a later
          // subscription can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing in finalize rather than after the query is what lets one returned Single be
        // subscribed more than once with the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released after it ends,
        // inside finally, so an exception cannot leave it checked out.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed; the value is dropped, so
          // clearing an empty table completes the same way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it is not handed out again while
          // this transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> count(final int limit) {
    // COUNT always returns one row, so on an empty table the Single emits 0 and the exception
    // branch below does not fire for this query.
    final String _sql = "SELECT COUNT(localId) FROM article";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same non-copying query call as existsWhere; the cursor holds a single cell.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Example: three article rows give 3. COUNT(localId) skips rows whose localId is NULL.
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same shape as existsWhere but keyed by remoteId; several rows sharing one remoteId still give
  // a single true.
  @Override
  public Single<Boolean> existsWhereRemoteId(final int remoteId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM article WHERE remoteId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // remoteId is bound now, at call time, so later subscriptions query the same value.
    _statement.bindLong(_argIndex, remoteId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Package-private, so only code in this package can call it; it runs one insert in its own
  // transaction when subscribed.
  @Override
   Completable insertArticleCategoryJoin(final ArticleCategoryJoin articleCategoryJoin) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // insert rather than insertAndReturnId, because the row id of a link row is not needed.
          __insertionAdapterOfArticleCategoryJoin.insert(articleCategoryJoin);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Package-private like the link insert; it clears the links of the article whose localId is
  // given.
  @Override
   Completable deleteArticleCategoryJoin(final int localId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Binding happens inside call because that is where the shared statement is acquired; each
        // subscription acquires, binds and releases it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleCategoryJoin.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localId);
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release is in finally after endTransaction, pairing with the acquire at the top of
          // call on every path.
          __preparedStmtOfDeleteArticleCategoryJoin.release(_stmt);
        }
      }
    });
  }

  // Completes normally even when no row has this localId, since the changed-row count is not
  // checked.
  @Override
  public Completable markRead(final int localId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired per subscription, like deleteAll, so two subscriptions never share one bound
        // statement at the same time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        int _argIndex = 1;
        // With a single parameter the index is not advanced after binding.
        _stmt.bindLong(_argIndex, localId);
        __db.beginTransaction();
        try {
          // When a row does change, Room's invalidation of the article table makes
          // selectReadArticlesCount's Observable query again and emit the new count.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    });
  }

  // An Observable that re-queries the whole table each time the article table changes; it returns
  // bare Articles, while the category-aware readers return ArticleWithCategory.
  @Override
  public Observable<List<Article>> selectAll(final int limit) {
    final String _sql = "SELECT * FROM article";
    // With zero arguments the pooled statement carries no bindings, and SELECT * brings back every
    // article column, including ones not read below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false, because this callable opens no transaction of its own; the category readers pass true
    // since theirs do.
    return RxRoom.createObservable(__db, false, new String[]{"article"}, new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column's index is looked up by name once per run, so reading does not depend on
          // column order. A missing or renamed column throws before any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Sized from getCount, the number of rows in the cursor, so the list holds every article
          // without growing.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits every row once and
          // runs zero times on an empty table.
          while(_cursor.moveToNext()) {
            final Article _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpFeaturedImageUrl;
            if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
              _tmpFeaturedImageUrl = null;
            } else {
              _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final LocalDateTime _tmpPublishedDate;
            final long _tmp_1;
            // The stored long goes back through CustomTypeConverters.toDate, the opposite
            // direction of the toLong used by both adapters.
            _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
            final Integer _tmpRating;
            // A NULL rating comes back as null, keeping the distinction the adapters stored.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpHideFromHome;
            _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final List<ClimateRecommendation> _tmpClimateRecommendations;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
            }
            // The converter is called even when the column is NULL, so it alone decides what a
            // missing recommendation list becomes.
            _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
            final boolean _tmpIsSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_5 != 0;
            // The stored categoryId column is not read into the Article here; only the 16
            // constructor arguments are filled from the row.
            _item = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
            // isSynced is not a constructor argument, so it is set afterwards; without this line
            // the stored flag would be lost on read.
            _item.setSynced(_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool once the Observable's callable is garbage-collected,
        // since every re-run reuses it.
        _statement.release();
      }
    });
  }

  // Filters on the stored categoryId column, the single category written by the adapters, not on
  // articlecategoryjoin; the categories returned with each article, though, come from the join
  // table.
  @Override
  public Observable<List<ArticleWithCategory>> filterByCategory(final int categoryId, final int limit) {
    final String _sql = "SELECT * FROM article WHERE categoryId = ? LIMIT ?";
    // Two arguments: the category id, then the row limit. In SQLite a negative LIMIT means no
    // upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // Re-runs when any of the three tables changes, because the result mixes article rows with
    // categories reached through articlecategoryjoin.
    return RxRoom.createObservable(__db, true, new String[]{"articlecategoryjoin","category","article"}, new Callable<List<ArticleWithCategory>>() {
      @Override
      public List<ArticleWithCategory> call() throws Exception {
        // One transaction covers both the article query and the category query in the fetch
        // helper, so the two see the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
            final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            // Maps each article localId to the list that will receive its categories; the first
            // loop adds only keys, and every list starts empty.
            final HashMap<Integer, ArrayList<Category>> _collectionCategories = new HashMap<Integer, ArrayList<Category>>();
            while (_cursor.moveToNext()) {
              final Integer _tmpKey = _cursor.getInt(_cursorIndexOfLocalId);
              // containsKey keeps one list per localId, so if an id appeared twice, both rows
              // would share that list.
              if (!_collectionCategories.containsKey(_tmpKey)) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again; without it the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with one query, instead of one query per article.
            __fetchRelationshipcategoryAscoAltariaEducationDataLocalModelCategory(_collectionCategories);
            // getCount is still the full row count after the rewind, so the list is sized for
            // every article.
            final List<ArticleWithCategory> _result = new ArrayList<ArticleWithCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArticleWithCategory _item;
              final Article _tmpArticle;
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpFeaturedImageUrl;
              if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
                _tmpFeaturedImageUrl = null;
              } else {
                _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpGist;
              if (_cursor.isNull(_cursorIndexOfGist)) {
                _tmpGist = null;
              } else {
                _tmpGist = _cursor.getString(_cursorIndexOfGist);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final int _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
              final boolean _tmpIsLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              _tmpIsLiked = _tmp != 0;
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmpReadCount;
              _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
              final LocalDateTime _tmpPublishedDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
              _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
              final LocalDateTime _tmpUpdatedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              final int _tmpHideFromHome;
              _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
              final boolean _tmpIsBookmarked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
              _tmpIsBookmarked = _tmp_3 != 0;
              final List<ClimateRecommendation> _tmpClimateRecommendations;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
              }
              _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
              final boolean _tmpIsSynced;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_5 != 0;
              _tmpArticle = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
              _tmpArticle.setSynced(_tmpIsSynced);
              // The lookup uses the same localId column as the first pass, so this is the list the
              // fetch filled; an article with no links gets an empty list, never null.
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_cursor.getInt(_cursorIndexOfLocalId));
              // The fallback guarantees that ArticleWithCategory is never handed a null list.
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
              }
              _item = new ArticleWithCategory(_tmpArticle,_tmpCategoriesCollection);
              _result.add(_item);
            }
            // Nothing is written in this transaction; marking it successful only lets
            // endTransaction end it normally rather than roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because the inner finally runs
            // before the outer one.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Single, not an Observable, so it reads once per subscription and does not follow
  // later changes.
  @Override
  public Single<List<Article>> selectAllWhereIn(final List<Integer> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM article WHERE localId IN (");
    // The placeholder count follows the list size at call time: [4, 9, 15] produces IN (?,?,?)
    // with three bound values. An empty list produces IN (), which SQLite accepts and which
    // matches no row.
    final int _inputSizeLocalIds = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeLocalIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire equals the number of placeholders just appended.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSizeLocalIds);
    int _argIndex = 1;
    for (Integer _item : localIds) {
      // A null id is bound as NULL, which never equals a localId under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createSingle(new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Rows come back in SQLite's order, not in the order of localIds, and an id with no row
          // is simply absent from the list.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpFeaturedImageUrl;
            if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
              _tmpFeaturedImageUrl = null;
            } else {
              _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final LocalDateTime _tmpPublishedDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpHideFromHome;
            _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final List<ClimateRecommendation> _tmpClimateRecommendations;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
            }
            _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
            final boolean _tmpIsSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_5 != 0;
            // Same construction as selectAll: categoryId is not read and isSynced is set after the
            // constructor.
            _item = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
            _item.setSynced(_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // COUNT(*) returns a single row, so LIMIT 1 changes nothing; the Observable emits the number of
  // articles with isRead = 1 and emits again after each change to the article table.
  @Override
  public Observable<Integer> selectReadArticlesCount() {
    final String _sql = "SELECT COUNT(*) FROM article WHERE isRead = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the article table is watched, since isRead lives in that table.
    return RxRoom.createObservable(__db, false, new String[]{"article"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Unlike the Single readers, nothing is thrown for a missing value; COUNT never yields
          // NULL here.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the one article with this localId together with its categories, and emits again after
  // writes to any of the three tables.
  @Override
  public Observable<ArticleWithCategory> selectArticleWithCategoryWhere(final int localId) {
    final String _sql = "SELECT * FROM article WHERE localId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // localId is bound once at call time; every re-run caused by invalidation queries the same
    // article.
    _statement.bindLong(_argIndex, localId);
    _argIndex ++;
    return RxRoom.createObservable(__db, true, new String[]{"articlecategoryjoin","category","article"}, new Callable<ArticleWithCategory>() {
      @Override
      public ArticleWithCategory call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
            final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final HashMap<Integer, ArrayList<Category>> _collectionCategories = new HashMap<Integer, ArrayList<Category>>();
            // With LIMIT 1 this loop adds at most one key, but it still feeds the shared fetch
            // helper through the same map.
            while (_cursor.moveToNext()) {
              final Integer _tmpKey = _cursor.getInt(_cursorIndexOfLocalId);
              if (!_collectionCategories.containsKey(_tmpKey)) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            // The rewind lets moveToFirst below land on the row that the first pass already read.
            _cursor.moveToPosition(-1);
            __fetchRelationshipcategoryAscoAltariaEducationDataLocalModelCategory(_collectionCategories);
            final ArticleWithCategory _result;
            // Reads only the first row, the only one LIMIT 1 allows.
            if(_cursor.moveToFirst()) {
              final Article _tmpArticle;
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpFeaturedImageUrl;
              if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
                _tmpFeaturedImageUrl = null;
              } else {
                _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpGist;
              if (_cursor.isNull(_cursorIndexOfGist)) {
                _tmpGist = null;
              } else {
                _tmpGist = _cursor.getString(_cursorIndexOfGist);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final int _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
              final boolean _tmpIsLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              _tmpIsLiked = _tmp != 0;
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmpReadCount;
              _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
              final LocalDateTime _tmpPublishedDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
              _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
              final LocalDateTime _tmpUpdatedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              final int _tmpHideFromHome;
              _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
              final boolean _tmpIsBookmarked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
              _tmpIsBookmarked = _tmp_3 != 0;
              final List<ClimateRecommendation> _tmpClimateRecommendations;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
              }
              _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
              final boolean _tmpIsSynced;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_5 != 0;
              _tmpArticle = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
              _tmpArticle.setSynced(_tmpIsSynced);
              // With one article, the map holds exactly this localId, so the lookup finds the list
              // the fetch filled.
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_cursor.getInt(_cursorIndexOfLocalId));
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
              }
              _result = new ArticleWithCategory(_tmpArticle,_tmpCategoriesCollection);
            } else {
              // No matching row yields null; RxRoom's Observable then emits nothing for that run
              // instead of a null item.
              _result = null;
            }
            // The transaction is marked successful on both branches, including the empty result.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up by remoteId; if several rows share it, LIMIT 1 keeps whichever row SQLite returns
  // first.
  @Override
  public Observable<ArticleWithCategory> selectArticleWithCategoryWhereRemoteId(final int remoteId) {
    final String _sql = "SELECT * FROM article WHERE remoteId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    _argIndex ++;
    // Watches the same three tables as the localId lookup, so a change to this article's links
    // also triggers a fresh emission.
    return RxRoom.createObservable(__db, true, new String[]{"articlecategoryjoin","category","article"}, new Callable<ArticleWithCategory>() {
      @Override
      public ArticleWithCategory call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
            final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final HashMap<Integer, ArrayList<Category>> _collectionCategories = new HashMap<Integer, ArrayList<Category>>();
            while (_cursor.moveToNext()) {
              final Integer _tmpKey = _cursor.getInt(_cursorIndexOfLocalId);
              if (!_collectionCategories.containsKey(_tmpKey)) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            // Rewinds for the single-row read below, the same two-pass pattern as the other
            // category readers.
            _cursor.moveToPosition(-1);
            __fetchRelationshipcategoryAscoAltariaEducationDataLocalModelCategory(_collectionCategories);
            final ArticleWithCategory _result;
            if(_cursor.moveToFirst()) {
              final Article _tmpArticle;
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpFeaturedImageUrl;
              if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
                _tmpFeaturedImageUrl = null;
              } else {
                _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpGist;
              if (_cursor.isNull(_cursorIndexOfGist)) {
                _tmpGist = null;
              } else {
                _tmpGist = _cursor.getString(_cursorIndexOfGist);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final int _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
              final boolean _tmpIsLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              _tmpIsLiked = _tmp != 0;
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmpReadCount;
              _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
              final LocalDateTime _tmpPublishedDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
              _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
              final LocalDateTime _tmpUpdatedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              final int _tmpHideFromHome;
              _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
              final boolean _tmpIsBookmarked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
              _tmpIsBookmarked = _tmp_3 != 0;
              final List<ClimateRecommendation> _tmpClimateRecommendations;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
              }
              _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
              final boolean _tmpIsSynced;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_5 != 0;
              _tmpArticle = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
              _tmpArticle.setSynced(_tmpIsSynced);
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_cursor.getInt(_cursorIndexOfLocalId));
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
              }
              _result = new ArticleWithCategory(_tmpArticle,_tmpCategoriesCollection);
            } else {
              // No article with this remoteId produces no emission for this run, as in
              // selectArticleWithCategoryWhere.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sorts newest first by the long stored in publishedDate and cuts the result to limit rows;
  // categories are fetched only for the rows kept.
  @Override
  public Observable<List<ArticleWithCategory>> selectAllWithCategory(final int limit) {
    // The order is by the stored number, so "newest" means the largest value that toLong produced.
    final String _sql = "SELECT * FROM article ORDER BY publishedDate DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    return RxRoom.createObservable(__db, true, new String[]{"articlecategoryjoin","category","article"}, new Callable<List<ArticleWithCategory>>() {
      @Override
      public List<ArticleWithCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
            final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final HashMap<Integer, ArrayList<Category>> _collectionCategories = new HashMap<Integer, ArrayList<Category>>();
            // Only the rows left after ORDER BY and LIMIT reach the map, so the category query is
            // bounded by the limit.
            while (_cursor.moveToNext()) {
              final Integer _tmpKey = _cursor.getInt(_cursorIndexOfLocalId);
              if (!_collectionCategories.containsKey(_tmpKey)) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcategoryAscoAltariaEducationDataLocalModelCategory(_collectionCategories);
            // The list keeps the cursor's order, so the newest-first sort survives into the
            // result.
            final List<ArticleWithCategory> _result = new ArrayList<ArticleWithCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArticleWithCategory _item;
              final Article _tmpArticle;
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpFeaturedImageUrl;
              if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
                _tmpFeaturedImageUrl = null;
              } else {
                _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpGist;
              if (_cursor.isNull(_cursorIndexOfGist)) {
                _tmpGist = null;
              } else {
                _tmpGist = _cursor.getString(_cursorIndexOfGist);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final int _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
              final boolean _tmpIsLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              _tmpIsLiked = _tmp != 0;
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmpReadCount;
              _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
              final LocalDateTime _tmpPublishedDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
              _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
              final LocalDateTime _tmpUpdatedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              final int _tmpHideFromHome;
              _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
              final boolean _tmpIsBookmarked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
              _tmpIsBookmarked = _tmp_3 != 0;
              final List<ClimateRecommendation> _tmpClimateRecommendations;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
              }
              _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
              final boolean _tmpIsSynced;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_5 != 0;
              _tmpArticle = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
              _tmpArticle.setSynced(_tmpIsSynced);
              // Each article in the page gets its own list; one category linked to two of these
              // articles appears as two separate Category objects.
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_cursor.getInt(_cursorIndexOfLocalId));
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
              }
              _item = new ArticleWithCategory(_tmpArticle,_tmpCategoriesCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single that fails with EmptyResultSetException when the table has no rows, rather than
  // emitting null.
  @Override
  public Single<Article> selectLatest(final int limit) {
    // LIMIT 1 after the descending sort keeps only the row with the largest stored publishedDate;
    // ties are broken by whatever order SQLite returns.
    final String _sql = "SELECT * FROM article ORDER BY publishedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Article>() {
      @Override
      public Article call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final Article _result;
          // moveToFirst is false only on an empty table, which leaves _result null and leads to
          // the throw below.
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpFeaturedImageUrl;
            if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
              _tmpFeaturedImageUrl = null;
            } else {
              _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final LocalDateTime _tmpPublishedDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpHideFromHome;
            _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final List<ClimateRecommendation> _tmpClimateRecommendations;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
            }
            _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
            final boolean _tmpIsSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_5 != 0;
            // Here the Article is built straight into _result, so the null check below sees
            // whether any row existed.
            _result = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
            _result.setSynced(_tmpIsSynced);
          } else {
            _result = null;
          }
          // An empty article table reaches this throw and the Single fails with an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single that runs the search once per subscription and returns each matching article with its
  // categories.
  @Override
  public Single<List<ArticleWithCategory>> search(final String query, final int limit) {
    final String _sql = "SELECT * FROM article WHERE title MATCH ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query is bound as NULL rather than an empty string.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The text is bound as a parameter, not pasted into the SQL, so its characters reach MATCH
      // unchanged.
      _statement.bindString(_argIndex, query);
    }
    _argIndex ++;
    return RxRoom.createSingle(new Callable<List<ArticleWithCategory>>() {
      @Override
      public List<ArticleWithCategory> call() throws Exception {
        // As with the Observable readers, one transaction spans the article query and the category
        // fetch.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
            final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfHideFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFromHome");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfClimateRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "climateRecommendations");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final HashMap<Integer, ArrayList<Category>> _collectionCategories = new HashMap<Integer, ArrayList<Category>>();
            // Every matched article's localId becomes a key before the single category query runs.
            while (_cursor.moveToNext()) {
              final Integer _tmpKey = _cursor.getInt(_cursorIndexOfLocalId);
              if (!_collectionCategories.containsKey(_tmpKey)) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            // The rewind lets the second loop walk the same matches from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipcategoryAscoAltariaEducationDataLocalModelCategory(_collectionCategories);
            // One ArticleWithCategory is made per matched row, in the order SQLite returns the
            // matches.
            final List<ArticleWithCategory> _result = new ArrayList<ArticleWithCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArticleWithCategory _item;
              final Article _tmpArticle;
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpFeaturedImageUrl;
              if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
                _tmpFeaturedImageUrl = null;
              } else {
                _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpGist;
              if (_cursor.isNull(_cursorIndexOfGist)) {
                _tmpGist = null;
              } else {
                _tmpGist = _cursor.getString(_cursorIndexOfGist);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final int _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
              final boolean _tmpIsLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              _tmpIsLiked = _tmp != 0;
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmpReadCount;
              _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
              final LocalDateTime _tmpPublishedDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedDate);
              _tmpPublishedDate = CustomTypeConverters.toDate(_tmp_1);
              final LocalDateTime _tmpUpdatedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_2);
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              final int _tmpHideFromHome;
              _tmpHideFromHome = _cursor.getInt(_cursorIndexOfHideFromHome);
              final boolean _tmpIsBookmarked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
              _tmpIsBookmarked = _tmp_3 != 0;
              final List<ClimateRecommendation> _tmpClimateRecommendations;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfClimateRecommendations)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfClimateRecommendations);
              }
              _tmpClimateRecommendations = CustomTypeConverters.toRecommendation(_tmp_4);
              final boolean _tmpIsSynced;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_5 != 0;
              _tmpArticle = new Article(_tmpLocalId,_tmpRemoteId,_tmpFeaturedImageUrl,_tmpTitle,_tmpGist,_tmpContent,_tmpOrganizationId,_tmpIsLiked,_tmpLikeCount,_tmpReadCount,_tmpPublishedDate,_tmpUpdatedAt,_tmpRating,_tmpHideFromHome,_tmpIsBookmarked,_tmpClimateRecommendations);
              _tmpArticle.setSynced(_tmpIsSynced);
              // The same localId column keys both passes, so this picks up the list filled for
              // this row.
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_cursor.getInt(_cursorIndexOfLocalId));
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
              }
              _item = new ArticleWithCategory(_tmpArticle,_tmpCategoriesCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // The outer finally closes the transaction even if building the list throws after the
          // cursor is closed.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Takes the map built by a caller's first pass and adds to each list the categories linked to
  // that article id; the key set alone decides which articles are looked up.
  private void __fetchRelationshipcategoryAscoAltariaEducationDataLocalModelCategory(final HashMap<Integer, ArrayList<Category>> _map) {
    final Set<Integer> __mapKeySet = _map.keySet();
    // An empty key set, as after a query with no rows, skips the query entirely, so no IN ()
    // statement is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's articleId is selected after category.*, which makes it the last column of
    // each row, as read below.
    _stringBuilder.append("SELECT `category`.*,_junction.`articleId` FROM `articlecategoryjoin` AS _junction INNER JOIN `category` ON (_junction.`categoryId` = `category`.`localId`) WHERE _junction.`articleId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Example: the keys {4, 9} give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // This statement is acquired and released within this call; it does not live on in a Callable
    // the way the outer statements do.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding walks the same key set that sized the placeholders, so the two counts always match.
    for (Integer _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs inside the transaction the caller opened, so it sees the same state as the
    // caller's article cursor.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The junction key is the last column of each row.
      final int _itemKeyIndex = _cursor.getColumnCount() - 1;
      // category.* contributes its own localId column, which names the category; the article id
      // comes only from the last column.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
      final int _cursorIndexOfPublishStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatusId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCategory_image = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
      while(_cursor.moveToNext()) {
        // The key tells which article this category row belongs to. A category linked to two of
        // the requested articles arrives in two rows and is added to both lists.
        final int _tmpKey = _cursor.getInt(_itemKeyIndex);
        ArrayList<Category> _tmpRelation = _map.get(_tmpKey);
        // A row whose articleId is not a map key is skipped rather than starting a new list.
        if (_tmpRelation != null) {
          final Category _item_1;
          final int _tmpLocalId;
          _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final Integer _tmpParentId;
          // parentId, categoryTypeId and publishStatusId can be NULL and come back as null
          // Integers, not 0.
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          }
          final Integer _tmpCategoryTypeId;
          if (_cursor.isNull(_cursorIndexOfCategoryTypeId)) {
            _tmpCategoryTypeId = null;
          } else {
            _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
          }
          final Integer _tmpPublishStatusId;
          if (_cursor.isNull(_cursorIndexOfPublishStatusId)) {
            _tmpPublishStatusId = null;
          } else {
            _tmpPublishStatusId = _cursor.getInt(_cursorIndexOfPublishStatusId);
          }
          final int _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
          final LocalDateTime _tmpCreatedAt;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          // createdAt and updatedAt go through the same long-to-date converter as the article
          // dates.
          _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
          final LocalDateTime _tmpUpdatedAt;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
          final String _tmpCategory_image;
          if (_cursor.isNull(_cursorIndexOfCategory_image)) {
            _tmpCategory_image = null;
          } else {
            _tmpCategory_image = _cursor.getString(_cursorIndexOfCategory_image);
          }
          // The argument order here must match Category's constructor; the column order of the
          // SELECT does not matter, since every value was read by name.
          _item_1 = new Category(_tmpLocalId,_tmpTitle,_tmpParentId,_tmpCategoryTypeId,_tmpPublishStatusId,_tmpOrganizationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategory_image);
          // Adding to the list held in the map is how the categories reach the caller; the method
          // itself returns nothing.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed before the statement goes back to Room's pool, on success and on
      // failure alike.
      _cursor.close();
      _stmt.release();
    }
  }

  // Empty, because the converters used here are called as static methods, so no converter instance
  // has to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
