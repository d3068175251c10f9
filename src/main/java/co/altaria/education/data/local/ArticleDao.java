/*
 * Room data access for stored articles and for the articlecategoryjoin table that links each
 * article to its categories. Most methods are Room-generated queries that return RxJava types. The
 * two concrete methods, updateAll and insertAll, chain those generated operations for every
 * article and block the calling thread until each step finishes. Article rows are always written
 * before their link rows, because each link is built from the article's local id.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleCategoryJoin;
import co.altaria.education.data.local.model.ArticleWithCategory;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Dao
public abstract class ArticleDao {

    /**
     * Protected, so other code writes articles through insertAll, which also stores the category
     * links.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract Single<Long> insert(Article data);

    @Update
    public abstract Completable update(Article data);

    @Delete
    public abstract Completable delete(Article data);

    @Query("SELECT EXISTS(SELECT 1 FROM article WHERE localId = :localId)")
    public abstract Single<Boolean> existsWhere(int localId);

    @Query("DELETE FROM article")
    public abstract Completable deleteAll();

    @Query("SELECT COUNT(localId) FROM article")
    public abstract Single<Integer> count(int limit);

    @Query("SELECT EXISTS(SELECT 1 FROM article WHERE remoteId = :remoteId)")
    public abstract Single<Boolean> existsWhereRemoteId(int remoteId);

    /**
     * Used only by updateAll and insertAll to keep the links in step with each article's category
     * ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract Completable insertArticleCategoryJoin(ArticleCategoryJoin articleCategoryJoin);

    @Query("DELETE FROM articlecategoryjoin WHERE articleId = :localId")
    abstract Completable deleteArticleCategoryJoin(int localId);

    @Query("SELECT * FROM article")
    public abstract Observable<List<Article>> selectAll(int limit);

    /**
     * Filters on the article's own categoryId column, not on the join table.
     */
    @Query("SELECT * FROM article WHERE categoryId = :categoryId LIMIT :limit")
    public abstract Observable<List<ArticleWithCategory>> filterByCategory(int categoryId, int limit);

    @Query("SELECT * FROM article WHERE localId IN (:localIds)")
    public abstract Single<List<Article>> selectAllWhereIn(List<Integer> localIds);

    @Query("SELECT COUNT(*) FROM article WHERE isRead = 1 LIMIT 1")
    public abstract Observable<Integer> selectReadArticlesCount();

    @Query("UPDATE article SET isRead = 1 WHERE localId = :localId")
    public abstract Completable markRead(int localId);

    @Query("SELECT * FROM article WHERE localId = :localId LIMIT 1")
    public abstract Observable<ArticleWithCategory> selectArticleWithCategoryWhere(int localId);

    @Query("SELECT * FROM article WHERE remoteId = :remoteId LIMIT 1")
    public abstract Observable<ArticleWithCategory> selectArticleWithCategoryWhereRemoteId(int remoteId);

    @Query("SELECT * FROM article ORDER BY publishedDate DESC LIMIT :limit")
    public abstract Observable<List<ArticleWithCategory>> selectAllWithCategory(int limit);

    @Query("SELECT * FROM article ORDER BY publishedDate DESC LIMIT 1")
    public abstract Single<Article> selectLatest(int limit);

    /**
     * The query string is applied to the title with SQLite's MATCH operator, so its full-text
     * syntax applies.
     */
    @Query("SELECT * FROM article WHERE title MATCH :query")
    public abstract Single<List<ArticleWithCategory>> search(String query, int limit);

    /**
     * Updates each article row, then rebuilds its links. For example, an article with localId 5
     * and categoryIds [2, 3] loses all its old links and gets (5, 2) and (5, 3).
     */
    public void updateAll(List<Article> articles) {
        for (Article data : articles) {
            update(data)
                    .blockingAwait();

            // A null list leaves the existing links as they are, while an empty list removes every
            // link for the article.
            if (data.getCategoryIds() != null) {
                // Old links are deleted first so the stored set matches the new ids instead of
                // growing with each update.
                deleteArticleCategoryJoin(data.getLocalId())
                        .blockingAwait();

                for (int categoryId : data.getCategoryIds()) {
                    insertArticleCategoryJoin(new ArticleCategoryJoin(data.getLocalId(), categoryId))
                            .blockingAwait();
                }
            }
        }
    }

    /**
     * Inserts each article together with its category links.
     *
     * @return the local ids of the inserted articles
     */
    public List<Integer> insertAll(List<Article> articles) {
        List<Integer> listOfIds = new ArrayList<>();
        for (Article article : articles) {
            // The row id returned by insert becomes the article id in every link row built below.
            int localId = insert(article).blockingGet().intValue();

            listOfIds.add(localId);

            // Nothing is deleted before these inserts, so conflicts are left to the join insert's
            // REPLACE strategy.
            if (article.getCategoryIds() != null) {
                for (int categoryId : article.getCategoryIds()) {
                    ArticleCategoryJoin articleCategoryJoin = new ArticleCategoryJoin(localId, categoryId);
                    Timber.i("remoteID => %s", article.getRemoteId());
                    Timber.i("%s", new Gson().toJson(articleCategoryJoin));
                    insertArticleCategoryJoin(articleCategoryJoin)
                            .blockingAwait();
                }
            }
        }

        // Holds one id per input article, in input order.
        return listOfIds;
    }
}
