/*
 * Loads course categories and three course lists from the repositories, turns each record into a
 * view model and pushes sorted results to the attached view. Each public load method builds one
 * RxJava chain, registers it through addDisposable and checks isViewAttached before every view
 * update, so results that arrive after detach are dropped. Categories take a two-stage path: the
 * filtered list is shown first, then one count query per category writes into a model in place and
 * re-sends the whole sorted list. The three course loaders share the same
 * Course-to-CourseViewModel conversion and differ only in the getAll flag and the view method they
 * call.
 */
package co.altaria.education.ui.course.category;

import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.CategoryWithChildCount;
import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.course.CourseCategoryViewModel;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscUtils;
import co.altaria.education.util.RxSchedulers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmevio.surveys.utility.StaticVariables;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CoursePresenter extends BasePresenterImpl<CourseContract.View> implements CourseContract.Presenter {

    private final CourseCategoryRepository courseCategoryRepository;
    private final CourseRepository courseRepository;
    private final RxSchedulers rxSchedulers;
    private final CategoryRepository categoryRepository;
    /**
     * Created in the constructor rather than passed in; it supplies the date sorting for both the
     * category and the course lists.
     */
    private final MiscUtils miscUtils;

    public CoursePresenter(CourseCategoryRepository courseCategoryRepository, CourseRepository courseRepository,
                           RxSchedulers rxSchedulers, CategoryRepository categoryRepository) {
        this.courseCategoryRepository = courseCategoryRepository;
        this.courseRepository = courseRepository;
        this.rxSchedulers = rxSchedulers;
        this.categoryRepository = categoryRepository;
        miscUtils = new MiscUtils();
    }

    @Override
    public void loadCategories() {
        // take(1) keeps only the first list the repository emits, so later category changes do not
        // reach this chain. observeOn comes before both map steps, so they run on the main thread.
        // The count callbacks below also write to the models on the main thread, which keeps all
        // writes on one thread.
        addDisposable(
                categoryRepository.getAll(false)
                        .take(1)
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .map(allCategories -> {
                            List<CourseCategoryViewModel> courseCategoryViewModels = new ArrayList<>();
                            Type listType = new TypeToken<List<CategoryWithChildCount>>() {
                            }.getType();
                            // The whole unfiltered category list is serialised with an explicit
                            // list type, so Gson writes each element as CategoryWithChildCount.
                            // The JSON is logged at error level and handed to
                            // StaticVariables.saveErrorLogs on every load.
                            String categoriesJson = new Gson().toJson(allCategories, listType);
                            Timber.e(categoriesJson);
                            StaticVariables.saveErrorLogs(categoriesJson);

                            for (Category category : allCategories) {

                                // Only categories that pass the type check become view models; the
                                // rest are dropped without any log.
                                if (shouldDisplayCourseCategory(category)) {
                                    // Id, title, parent id and creation date come from the
                                    // category, and both numeric arguments start at 0. The course
                                    // count is written later through setCourseCount once its query
                                    // returns.
                                    CourseCategoryViewModel courseCategoryViewModel =
                                            new CourseCategoryViewModel(
                                                    category.getId(),
                                                    category.getTitle(),
                                                    0,
                                                    category.getParentCategoryId(),
                                                    0,
                                                    category.getCreatedAt());
                                    courseCategoryViewModels.add(courseCategoryViewModel);

                                }
                            }

                            // Sorted by date here so the first render below already has its final
                            // order.
                            return miscUtils.sortCategoryByDate(courseCategoryViewModels);
                        })
                        .map(courseCategoryViewModels -> {
                            // Starts one independent count query per category, so counts can
                            // arrive in any order and each arrival triggers a full re-render. For
                            // example, 3 categories give one render from the final subscribe plus
                            // up to 3 more, one per successful count.
                            for (int i = 0; i <= courseCategoryViewModels.size() - 1; i++) {
                                // The loop index is copied into an effectively final local so the
                                // lambda can capture it. It addresses the list as it stood when
                                // the query was started.
                                int finalI = i;
                                // Each inner subscription is registered through addDisposable as
                                // well, so it is tracked with the presenter's other subscriptions
                                // and not only the outer chain.
                                addDisposable(
                                        courseCategoryRepository.countCategory(courseCategoryViewModels.get(i).getId())
                                                .subscribeOn(rxSchedulers.io())
                                                .observeOn(rxSchedulers.mainThread())
                                                .subscribe(count -> {
                                                    // Mutates the same model object that was already
                                                    // sent to the view, then re-sends the sorted list so
                                                    // the new count is displayed.
                                                    courseCategoryViewModels.get(finalI).setCourseCount(count);
                                                    Timber.e("Count for %s %s", courseCategoryViewModels.get(finalI).getTitle(), courseCategoryViewModels.get(finalI).getCourseCount());
                                                    if (isViewAttached()) {
                                                        getView().showCourseCategories(miscUtils.sortCategoryByDate(courseCategoryViewModels));
                                                    }
                                                }, throwable -> {
                                                    // A failed count leaves that category's count
                                                    // unchanged and does not affect the other queries,
                                                    // which are separate subscriptions.
                                                    Timber.e("Count for Error");
                                                })
                                );
                            }
                            // Returns at once, before any count has arrived, so the first render
                            // below shows the categories without their counts.
                            return courseCategoryViewModels;
                        })
                        .subscribe(
                                courseCategories -> {
                                    // The earliest render of the categories; every later render
                                    // comes from the count callbacks above.
                                    if (isViewAttached()) {
                                        getView().showCourseCategories(miscUtils.sortCategoryByDate(courseCategories));
                                    }
                                },
                                throwable -> {
                                }
                        )
        );
    }

    private boolean shouldDisplayCourseCategory(Category category) {
        // The null check must come first because comparing the boxed type id with 6 unboxes it,
        // and a null would throw a NullPointerException.
        return category.getCategoryTypeId() != null && category.getCategoryTypeId() == 6;
    }

    @Override
    public void loadRecentCourses() {
        // There is no take(1) here, so every list getAll emits is converted and shown again. The
        // same query with the same false flag also feeds loadRecommendedCourses.
        addDisposable(
                courseRepository.getAll(null, false)
                        .map(courses -> {

                            List<CourseViewModel> recentCourseViewModels = new ArrayList<>();

                            for (Course course : courses) {

                                // Converts the raw duration to display text once per course, so
                                // the view only receives the formatted string.
                                String courseDuration = HelperUtil.calculateCourseDurationTime(course.getDuration());

                                // A null quiz list is replaced by an empty one, so the view
                                // model's quiz list is never null.
                                CourseViewModel recentCourseViewModel =
                                        new CourseViewModel(
                                                course.getId(),
                                                course.getTitle(),
                                                course.getParentCategoryId(),
                                                course.getLessonCount(),
                                                courseDuration,
                                                course.getGist(),
                                                course.getImageUrl(),
                                                course.getCourseStarted(),
                                                course.getCourseCompleted(),
                                                course.getPercentageCompleted(),
                                                course.getQuiz() == null ? new ArrayList<>() : course.getQuiz(),
                                                course.getCreatedAt());

                                recentCourseViewModels.add(recentCourseViewModel);

                            }
                            return recentCourseViewModels;
                        })
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(
                                courses -> {
                                    Timber.i("-------------------------------------");
                                    // Logs the full converted list as JSON at info level on each
                                    // emission.
                                    Timber.i("%s", new Gson().toJson(courses));
                                    if (isViewAttached()) {
                                        // Sorted by date just before display; the converted list
                                        // itself keeps the repository's order.
                                        getView().showRecentCourses(miscUtils.sortByDate(courses));
                                    }
                                },
                                throwable -> {
                                })
        );
    }

    @Override
    public void loadRecommendedCourses() {
        addDisposable(
                courseRepository.getAll(null, false)
                        .map(courses -> {

                            List<CourseViewModel> recommendedCoursesViewModel = new ArrayList<>();

                            for (Course course : courses) {

                                String courseDuration = HelperUtil.calculateCourseDurationTime(course.getDuration());

                                CourseViewModel recommendedCourseViewModel =
                                        new CourseViewModel(
                                                course.getId(),
                                                course.getTitle(),
                                                course.getParentCategoryId(),
                                                course.getLessonCount(),
                                                courseDuration,
                                                course.getGist(),
                                                course.getImageUrl(),
                                                course.getCourseStarted(),
                                                course.getCourseCompleted(),
                                                course.getPercentageCompleted(),
                                                course.getQuiz() == null ? new ArrayList<>() : course.getQuiz(),
                                                course.getCreatedAt());

                                recommendedCoursesViewModel.add(recommendedCourseViewModel);

                            }
                            return recommendedCoursesViewModel;
                        })
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(
                                courses -> {
                                    Timber.i("-------------------------------------");
                                    Timber.i("%s", new Gson().toJson(courses));
                                    if (isViewAttached()) {
                                        // Uses the same sortByDate ordering as the recent list, so
                                        // both screens show matching orders for the same data.
                                        getView().showRecommendedCourses(miscUtils.sortByDate(courses));
                                    }
                                },
                                throwable -> {
                                })
        );
    }

    @Override
    public void loadOngoingCourses() {
        addDisposable(
                courseRepository.getAll(null, true)
                        .map(courses -> {

                            List<CourseViewModel> ongoingCoursesViewModels = new ArrayList<>();

                            for (Course course : courses) {

                                String courseDuration = HelperUtil.calculateCourseDurationTime(course.getDuration());

                                CourseViewModel ongoingCourseViewModel =
                                        new CourseViewModel(
                                                course.getId(),
                                                course.getTitle(),
                                                course.getParentCategoryId(),
                                                course.getLessonCount(),
                                                courseDuration,
                                                course.getGist(),
                                                course.getImageUrl(),
                                                course.getCourseStarted(),
                                                course.getCourseCompleted(),
                                                course.getPercentageCompleted(),
                                                course.getQuiz() == null ? new ArrayList<>() : course.getQuiz(),
                                                course.getCreatedAt());

                                ongoingCoursesViewModels.add(ongoingCourseViewModel);

                            }
                            return ongoingCoursesViewModels;
                        })
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(
                                courses -> {
                                    Timber.i("-------------------------------------");
                                    Timber.i("%s", new Gson().toJson(courses));
                                    if (isViewAttached()) {
                                        getView().showOngoingCourses(miscUtils.sortByDate(courses));
                                    }
                                },
                                throwable -> {
                                })
        );
    }
}
