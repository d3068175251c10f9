/*
 * Loads course categories for the main course list screen. Both load methods read the category
 * list once from CategoryRepository without forcing a refresh, filter it with MiscUtils by the
 * given id and pass the result to the view. loadSubCategories also asks CourseCategoryRepository
 * for a course count per sub-category and writes each count into its view model when that query
 * completes.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.course.CourseCategoryViewModel;
import co.altaria.education.util.MiscUtils;
import co.altaria.education.util.RxSchedulers;

import java.util.List;

import timber.log.Timber;

public class MainCourseListPresenter extends BasePresenterImpl<MainCourseListContract.View> implements MainCourseListContract.Presenter {

    private final CourseCategoryRepository categoryCourseRepository;
    private final CategoryRepository categoryRepository;
    private final RxSchedulers rxSchedulers;
    /**
     * Holds the filtering helpers used by both load methods. It is created in the constructor.
     */
    MiscUtils miscUtils;


    public MainCourseListPresenter(CourseCategoryRepository categoryCourseRepository, CategoryRepository categoryRepository, RxSchedulers rxSchedulers) {
        this.categoryCourseRepository = categoryCourseRepository;
        this.categoryRepository = categoryRepository;
        this.rxSchedulers = rxSchedulers;
        miscUtils = new MiscUtils();
    }


    /**
     * take(1) ends the stream after the first category list, so later repository updates aren't
     * shown. The map comes after observeOn, so filtering runs on the main thread. Errors are only
     * logged.
     */
    @Override
    public void loadMainCategories(int id) {
        addDisposable(categoryRepository.getAll(false)
                .take(1)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .map(categories -> {
                    Timber.e("Categories size" + categories.size());
                    return miscUtils.filterCourseCategories(id, categories);
                })
                .subscribe(categories -> {
                    if (isViewAttached()) {
                        getView().showMainCourseCategories(categories);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                }));
    }


    /**
     * Each count query runs on its own and sets the count on the matching view model when it
     * finishes. The list itself is returned at once, so showSubCategories can receive view models
     * whose counts are still being filled in. For example, three sub-categories start three count
     * queries, and each writes into the same object the view already holds.
     */
    @Override
    public void loadSubCategories(int id) {
        addDisposable(categoryRepository.getAll(false)
                .take(1)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .map(categories -> miscUtils.filterModuleCourseCategories(id, categories))
                .map(courseViewModels -> {
                    // Iterates over indices 0 to size - 1, which covers every item. finalI exists
                    // because the lambda below can only capture an effectively final variable.
                    for (int i = 0; i <= courseViewModels.size() - 1; i++) {
                        int finalI = i;
                        addDisposable(categoryCourseRepository.countCategory(courseViewModels.get(i).getId())
                                .subscribeOn(rxSchedulers.io())
                                .observeOn(rxSchedulers.mainThread())
                                .subscribe(courseCount -> {
                                            courseViewModels.get(finalI).setCourseCount(courseCount);
                                            Timber.e("Count for %s", courseViewModels.get(finalI).getTitle());
                                        }
                                        , throwable -> {
                                            Timber.e(throwable, "Count for Error");
                                        }));
                    }
                    return courseViewModels;
                })
                .subscribe(categories -> {
                            Timber.e("Count for %s", categories.size());
                            getView().showSubCategories(categories);
                        }
                        , throwable -> Timber.e("View Attached Error" + throwable)));

    }

    /**
     * Runs the same count query as loadSubCategories, with empty handlers for both the result and
     * errors.
     */
    private void count(int id) {
        addDisposable(categoryCourseRepository.countCategory(id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(courses -> {

                }, throwable -> {

                }));
    }

    /**
     * Compares the publish status id with 1 only after a null check, because unboxing a null
     * Integer in the comparison would throw.
     */
    private boolean shouldDisplayCourseCategory(Category category) {
        return category.getPublishStatusId() != null && category.getPublishStatusId() == 1;
    }

}
