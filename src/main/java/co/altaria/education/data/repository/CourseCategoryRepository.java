/*
 * Serves the current organisation's course categories from a local cache that is refilled from the
 * server. Each read fetches the organisation from preferences and queries the DAO by its id. The
 * network path downloads the full category list, drops entries with blank titles, replaces every
 * stored row, and then streams the cache again. The public getAll either requires the network or
 * shows cached rows until the network result arrives, falling back to the cache if the download
 * fails.
 */
package co.altaria.education.data.repository;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;

import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.CategoryWithChildCount;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.remote.model.CategoryResponseDTO;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class CourseCategoryRepository {

    @NonNull
    private final PrefManager prefManager;

    @NonNull
    private final NetworkUtil networkUtil;

    @NonNull
    private final WorkManager workManager;

    @NonNull
    private final CategoryApi categoryApi;

    @NonNull
    private final CategoryDao categoryDao;


    public CourseCategoryRepository(@NonNull PrefManager prefManager,
                                    @NonNull NetworkUtil networkUtil,
                                    @NonNull WorkManager workManager,
                                    @NonNull CategoryApi categoryApi,
                                    @NonNull CategoryDao categoryDao) {
        this.prefManager = prefManager;
        this.networkUtil = networkUtil;
        this.workManager = workManager;
        this.categoryApi = categoryApi;
        this.categoryDao = categoryDao;
    }

    /**
     * Reads only categories that have no parent, each paired with its child count, for the given
     * organisation; the DAO observable may emit again whenever the table changes.
     */
    private Observable<List<CategoryWithChildCount>> loadFromCache(Organisation org, boolean fromNetwork, boolean parentCatOnly){
        return categoryDao.selectAllCategoriesWithoutAParent(org.getId());
    }

    /**
     * The organisation is read from preferences at call time, so the count follows whichever
     * organisation is currently selected.
     */
    public Single<Integer> countCategory(int categoryId){
        Organisation org = prefManager.getOrganisation();
        return categoryDao.countPerCategory(org.getId(),categoryId);
    }

    /**
     * Takes the whole server list, so a category whose title is null, empty or only spaces is
     * never stored.
     */
    private Observable<List<CategoryWithChildCount>> loadFromNetwork(Organisation org, boolean fromNetwork, boolean parentCatOnly){
        return categoryApi.fetchCategories()
                .toObservable()
                .map(CategoryResponseDTO::getCategories)
                .flatMap(Observable::fromIterable)
                .filter(category -> StringUtils.isNotBlank(category.getTitle()))
                .toList()
                .flatMapObservable(categories ->{
                    Timber.i("CATEGORIES FROM SERVER: %s", categories);
                    // Deleting before inserting stops rows the server no longer returns from
                    // surviving; reading the cache last makes the emitted list include the freshly
                    // inserted rows.
                    return this.categoryDao.deleteAll()
                            .andThen(this.categoryDao.insertAll(categories))
                            .andThen(this.loadFromCache(org,fromNetwork,parentCatOnly));
                });
    }

    /**
     * When the first flag is true, a missing connection ends the stream with
     * NetworkNotAvailableException instead of showing cached rows.
     */
    public Observable<List<CategoryWithChildCount>> getAll(boolean fromNetwork, boolean fromNetwork1, boolean parentCatOnly){
        Organisation org = this.prefManager.getOrganisation();

        if(fromNetwork){
            return this.networkUtil.isNetworkAvailableRx()
                    .flatMapObservable(isAvailable ->{
                        if(!isAvailable){
                            return Observable.error(new NetworkNotAvailableException());
                        }
                        return this.loadFromNetwork(org,fromNetwork1,parentCatOnly);
                    });
        }else{
            final Observable<List<CategoryWithChildCount>> cache = this.loadFromCache(org,fromNetwork1,parentCatOnly);
            // Cached rows are emitted until the shared download emits, and then only the
            // download's rows appear; if the download fails, onErrorResumeNext switches to a fresh
            // cache read.
            return this.loadFromNetwork(org,fromNetwork1,parentCatOnly)
                    .publish(shared -> Observable.mergeDelayError(shared, cache.takeUntil(shared)))
                    .onErrorResumeNext(cache);
        }
    }

    /**
     * Always takes the cache-then-network path; the first argument here only fills the middle flag
     * of the three-flag overload.
     */
    public Observable<List<CategoryWithChildCount>> getAll(boolean fromNetwork, boolean parentCatOnly){
        return this.getAll(false, fromNetwork, parentCatOnly);
    }

}
