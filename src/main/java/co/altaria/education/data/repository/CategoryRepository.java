/*
 * Keeps the stored categories for the current organisation in step with the API. A network load
 * fetches every category, drops those without a title, replaces the stored table, and then
 * re-reads the organisation's categories. getAll either forces that load after a connectivity
 * check or shows stored categories while it runs, falling back to them on error.
 */
package co.altaria.education.data.repository;

import androidx.work.WorkManager;

import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.remote.model.CategoryResponseDTO;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.util.NetworkUtil;

import io.reactivex.Observable;

import java.util.List;

import timber.log.Timber;

public class CategoryRepository {

    private PrefManager prefManager;
    private NetworkUtil networkUtil;
    private WorkManager workManager;
    private CategoryApi categoryApi;
    private CategoryDao categoryDao;

    public CategoryRepository(PrefManager prefManager,
                              NetworkUtil networkUtil,
                              WorkManager workManager,
                              CategoryApi categoryApi,
                              CategoryDao categoryDao) {
        this.prefManager = prefManager;
        this.networkUtil = networkUtil;
        this.workManager = workManager;
        this.categoryApi = categoryApi;
        this.categoryDao = categoryDao;
    }

    private Observable<List<Category>> loadFromCache(Organisation organisation) {
        return categoryDao.selectAll(organisation.getId());
    }

    private Observable<List<Category>> loadFromCacheById(Organisation organisation, int categoryId) {
        return categoryDao.selectAllById(organisation.getId(), categoryId);
    }

    /**
     * deleteAll takes no organisation, so the table is cleared before the new list is inserted.
     * For example, three fetched categories with one null title give two stored rows.
     */
    private Observable<List<Category>> loadFromNetwork(Organisation organisation) {
        return categoryApi.fetchCategories().toObservable()
                .map(CategoryResponseDTO::getCategories)
                .flatMap(Observable::fromIterable)
                .filter(category -> category.getTitle() != null)
                .toList()
                .flatMapObservable(categories -> {
                    Timber.i("CATEGORIES FROM SERVER: %s", categories);
                    return categoryDao.deleteAll()
                            .andThen(categoryDao.insertAll(categories))
                            .andThen(loadFromCache(organisation));
                });
    }

    public Observable<List<Category>> getAll(boolean refresh) {
        Organisation organisation = prefManager.getOrganisation();

        // Only the forced path checks connectivity; on the other path a failed request ends in
        // onErrorResumeNext, which falls back to the stored list.
        if (refresh) {
            return networkUtil.isNetworkAvailableRx()
                    .flatMapObservable(available -> {
                        if (!available) {
                            return Observable.error(new NetworkNotAvailableException());
                        }

                        return loadFromNetwork(organisation);
                    });
        }

        // publish shares one request between the merge and takeUntil, and mergeDelayError holds a
        // request error back until the cached branch ends.
        Observable<List<Category>> cache = loadFromCache(organisation);

        // Show cached data until the network result arrives; fall back to the cache on error
        return loadFromNetwork(organisation)
                .publish(network -> Observable.mergeDelayError(network, cache.takeUntil(network)))
                .onErrorResumeNext(cache);
    }

    public Observable<List<Category>> getAll() {
        return getAll(false);
    }
}
