/*
 * Loads categories from the repository, arranges them into a tree, counts the articles of each
 * node and hands the resulting view models to the view, switching progress, empty and error
 * states. loadCategories and loadCategoriesByHierarchy run the same chain: getAll runs on the io
 * scheduler, results come back on the main thread, and categoriesToCategoryViewModels then builds
 * the tree and counts articles. loadSubCategories skips the tree step and only counts articles for
 * nodes the caller already holds. refresh forces a fetch with getAll(true) and reports only
 * progress and a missing network. Every subscription goes through addDisposable, and view updates
 * run only while isViewAttached holds.
 */
package co.altaria.education.ui.category

import co.altaria.education.data.local.model.Category
import co.altaria.education.data.repository.ArticleRepository
import co.altaria.education.data.repository.CategoryRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.model.CategoryNode
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.RxSchedulers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber

class CategoryPresenter(
    private val categoryRepository: CategoryRepository,
    private val articleRepository: ArticleRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenterImpl<CategoryContract.View>(), CategoryContract.Presenter {

    override fun loadCategoriesByHierarchy() {
        view?.showProgress()
        addDisposable(
            categoryRepository.getAll()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread(), true)
                .flatMapSingle {
                    // Each list emitted by getAll becomes its own Single, so every emission ends
                    // in a separate showCategories or showEmptyView call.
                    categoriesToCategoryViewModels(it)
                }
                .subscribe({
                    // The chain finishes asynchronously, so the view may have detached by now.
                    if (isViewAttached) {
                        view?.hideProgress()
                        if (it.isEmpty()) {
                            view?.showEmptyView()
                        } else {
                            view?.hideEmptyView()
                            view?.showCategories(it)
                        }
                    }
                },
                    {
                        Timber.i(it)
                        if (isViewAttached) {
                            view?.hideProgress()
                            view?.showLoadingCategoriesError()
                        }
                    })
        )
    }

    override fun loadSubCategories(nodes: List<CategoryNode>?) {
        // With null nodes nothing happens, not even showProgress.
        nodes?.let { categoryNodes ->
            view?.showProgress()
            addDisposable(
                loadViewModelsByCategoryNodes(categoryNodes)
                    .subscribe({
                        if (isViewAttached) {
                            view?.hideProgress()
                            if (it.isEmpty()) {
                                view?.showEmptyView()
                            } else {
                                view?.hideEmptyView()
                                view?.showCategories(it)
                            }
                        }
                    }, {
                        Timber.i(it)
                        if (isViewAttached) {
                            view?.hideProgress()
                            view?.showLoadingCategoriesError()
                        }
                    })
            )
        }
    }

    private fun getNode(
        id: Int,
        source: List<CategoryNode>
    ): CategoryNode? {
        // first throws NoSuchElementException when no node has the id, and the catch turns that
        // into null. The search is linear, so each call costs one pass over source.
        var result: CategoryNode?
        try {
            result = source.first {
                it.id == id
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result = null
        }
        return result
    }

    // Builds the category tree: root categories are returned, others are attached to their parent's children.
    private fun createCategoryHierarchy(categories: List<Category>?): List<CategoryNode> {

        Timber.e("createCategoryHierarchy =>")

        // One node per category, in input order. A null input gives an empty list and so an empty
        // result.
        val mapped: List<CategoryNode>? =
            categories?.map { CategoryNode(it.id, it.title) }

        var all = mapped ?: emptyList()

        val ids = mutableListOf<CategoryNode>()

        // A category with a parent is added to its parent's children only if both nodes are found
        // and children is a MutableList; otherwise it is left out. A category without a parent
        // becomes a root. Example: A(1, no parent), B(2, parent 1), C(3, parent 9) gives [A] with
        // A.children = [B], and C appears nowhere because node 9 is missing.
        categories?.forEach { category ->
            val item = getNode(category.id, all)
            if (category.parentCategoryId != null) {
                val parent = getNode(category.parentCategoryId!!, all)
                if (item != null && parent != null) {
                    (parent.children as? MutableList<CategoryNode>)?.add(item)
                }
            } else {
                item?.let { ids.add(it) }
            }
        }

        Timber.e("ids => $ids")

        return ids
    }

    /**
     * Only root nodes enter the stream, and deeper nodes travel inside their ancestors' children
     * lists. concatMapEager subscribes to every node's article query at once yet emits the view
     * models in root order. take(1) keeps just the first count from filterByCategory so that each
     * inner stream completes, which toList needs before it can emit the finished list.
     */
    private fun categoriesToCategoryViewModels(categories: List<Category>): Single<List<CategoryViewModel>> =
        Observable.just(categories)
            .flatMapIterable {
                createCategoryHierarchy(it)
            }
            .concatMapEager { (id, title, children) ->
                articleRepository.filterByCategory(id)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.mainThread())
                    .take(1)
                    .map { articleWithCategories ->
                        CategoryViewModel(
                            id,
                            title,
                            articleWithCategories.size,
                            children
                        )
                    }
            }
            .toList()

    /**
     * This is the same counting step as categoriesToCategoryViewModels, but it uses the given
     * nodes as they are, with no tree building. An empty list gives an empty result and thus the
     * empty view.
     */
    private fun loadViewModelsByCategoryNodes(nodes: List<CategoryNode>): Single<List<CategoryViewModel>> =
        Observable.fromIterable(nodes)
            .concatMapEager { (id, title, children) ->
                articleRepository.filterByCategory(id)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.mainThread())
                    .take(1)
                    .map { articleWithCategories ->
                        CategoryViewModel(
                            id,
                            title,
                            articleWithCategories.size,
                            children
                        )
                    }
            }
            .toList()


    override fun loadCategories() {
        view?.showProgress()
        addDisposable(
            categoryRepository.getAll()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread(), true)
                .flatMapSingle {
                    categoriesToCategoryViewModels(it)
                }
                .subscribe({
                    if (isViewAttached) {
                        view?.hideProgress()
                        if (it.isEmpty()) {
                            view?.showEmptyView()
                        } else {
                            view?.hideEmptyView()
                            view?.showCategories(it)
                        }
                    }
                },
                    {
                        Timber.i(it)
                        if (isViewAttached) {
                            view?.hideProgress()
                            view?.showLoadingCategoriesError()
                        }
                    })
        )
    }

    /**
     * Completable.fromObservable ignores the emitted lists and only waits for getAll(true) to
     * complete or fail, so this method itself never calls showCategories.
     */
    override fun refresh() {
        view?.showProgress()
        addDisposable(
            Completable.fromObservable(categoryRepository.getAll(true))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(
                    {
                        if (isViewAttached) {
                            view?.hideProgress()
                        }
                    },
                    {
                        if (isViewAttached) {
                            view?.hideProgress()
                            // Only a missing network is reported; any other error just hides the
                            // progress.
                            if (it is NetworkNotAvailableException) {
                                view?.showNoNetworkAvailableError()
                            }
                        }
                    }
                )
        )
    }
}
