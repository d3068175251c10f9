/*
 * Room data access for categories, which form a hierarchy through parentId. Top-level rows can be
 * read together with a child count that a correlated subquery computes.
 */
package co.altaria.education.data.local;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.CategoryWithChildCount;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface CategoryDao {

    /**
     * With REPLACE, a category whose key matches a stored row overwrites that row.
     */
    @Insert(onConflict = REPLACE)
    Completable insertAll(List<Category> categories);

    @Delete
    Completable delete(Category data);

    @Update
    Completable update(Category data);

    @Query("DELETE FROM category")
    Completable deleteAll();

    @Query("SELECT COUNT(localId) FROM category")
    Single<Integer> count(int limit);

    @Query("SELECT * FROM category LIMIT :limit")
    Observable<List<Category>> selectAll(int limit);

    @Query("SELECT * FROM category WHERE localId = :localId LIMIT :limit")
    Observable<List<Category>> selectAllById(int localId, int limit);

    @Query("SELECT * FROM category WHERE parentId is not null LIMIT :limit")
    Observable<List<Category>> selectAllCategoriesWithAParent(int limit);

    /**
     * Each row with a null parentId gets childCount, the number of rows whose parentId equals its
     * localId. For example, a root A with children B and C returns A with childCount 2.
     */
    @Query("SELECT Category.* , (SELECT count(*) as childCount from Category AS child WHERE child.parentId = Category.localId ) as childCount from Category where parentId IS NULL LIMIT :limit")
    Observable<List<CategoryWithChildCount>> selectAllCategoriesWithoutAParent(int limit);

    /**
     * Counts the direct children of the given parent.
     */
    @Query("SELECT COUNT(*) FROM category WHERE parentId = :parentCategoryId LIMIT :limit")
    Single<Integer> countAllCategoriesWithTheSpecifiedParentId(int parentCategoryId, int limit);

    /**
     * Counts the rows whose localId equals categoryId, so a result of zero means that category is
     * not stored.
     */
    @Query("SELECT COUNT(*) FROM category WHERE localId = :categoryId LIMIT :limit")
    Single<Integer> countPerCategory(int categoryId, int limit);
}
