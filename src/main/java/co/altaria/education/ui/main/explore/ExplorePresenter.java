/*
 * Loads the content of the explore screen from several repositories and pushes it to the attached
 * view. Most methods build an RxJava stream that works on the io scheduler, delivers on the main
 * thread and is registered with addDisposable. Each result handler checks isViewAttached before
 * calling the view. Data is turned into view models on the way: article lists are filtered and
 * formatted, categories get their article counts, and courses get a duration text and are sorted
 * by date. Weather, category and article failures share one handler that logs, hides progress and
 * shows the message, while other loads only log or hide progress.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.NewsRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.category.CategoryViewModel;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.util.DateTimeUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscUtils;
import co.altaria.education.util.RxSchedulers;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExplorePresenter extends BasePresenterImpl<ExploreContract.View> implements ExploreContract.Presenter {


    private final ArticleRepository articleRepository;
    private final CategoryRepository categoryRepository;
    private final UserRepository userRepository;
    private final RxSchedulers rxSchedulers;
    private final CourseRepository courseRepository;
    private final CropRepository cropRepository;
    private final NewsRepository newsRepository;
    private final CourseCategoryRepository courseCategoryRepository;

    /**
     * Helper used to sort course view models by date before they reach the view. It is created
     * here rather than passed in.
     */
    private final MiscUtils miscUtils;

    public ExplorePresenter(ArticleRepository articleRepository,
                            CategoryRepository categoryRepository, UserRepository userRepository,
                            RxSchedulers rxSchedulers, CropRepository cropRepository,
                            CourseRepository courseRepository, NewsRepository newsRepository
            , CourseCategoryRepository courseCategoryRepository) {
        this.articleRepository = articleRepository;
        this.categoryRepository = categoryRepository;
        this.userRepository = userRepository;
        this.rxSchedulers = rxSchedulers;
        this.cropRepository = cropRepository;
        this.courseRepository = courseRepository;
        this.newsRepository = newsRepository;
        this.courseCategoryRepository = courseCategoryRepository;
        miscUtils = new MiscUtils();
    }


    /**
     * Every emission of the category list is pushed to the view, so later updates to the
     * repository data reach the screen too. Failures are only logged and leave the view unchanged.
     */
    @Override
    public void loadMainCategories(Boolean forceRefresh) {
        addDisposable(categoryRepository.getAll(forceRefresh)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(categories -> {
                    if (isViewAttached()) {
                        getView().showMainCategories(categories);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                }));
    }


    /**
     * Because of take(1), only the first list emitted for this id is used. Each Course becomes a
     * CourseViewModel, and the list is sorted by date before display. Failures are only logged.
     */
    @Override
    public void loadCategoryCourses(String id) {
        Observable<List<CourseViewModel>> courses = courseRepository
                .getPopularArticle(id, false)
                .map(courses1 -> {
                    Timber.e("courses" + courses1.size());
                    List<CourseViewModel> viewModels = new ArrayList<>();
                    for (Course course1 : courses1) {
                        // Turns the course's duration into the text shown to the user, with one
                        // call per course.
                        String timer = HelperUtil.calculateCourseDurationTime(course1.getDuration());
                        CourseViewModel courseViewModel;

                        // A null quiz list is replaced with an empty one, so the view model never
                        // carries null there.
                        courseViewModel = new CourseViewModel(course1.getId(), course1.getTitle(), course1.getParentCategoryId(), course1.getLessonCount(),
                                timer, course1.getGist(), course1.getImageUrl(),
                                course1.getCourseStarted(), course1.getCourseCompleted(), course1.getPercentageCompleted(),
                                course1.getQuiz() == null ? new ArrayList<>() : course1.getQuiz(), course1.getCreatedAt());


                        viewModels.add(courseViewModel);
                    }

                    return viewModels;
                });
        addDisposable(courses
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .take(1)
                .subscribe(courseViewModels -> {
                    Timber.i("-------------------------------------");
                    // The whole converted list is serialised to JSON and logged on every load.
                    Timber.i("%s", new Gson().toJson(courseViewModels));

                    if (isViewAttached()) {
                        // Sorting happens here on the main thread after conversion, so the order
                        // the repository returns doesn't matter to the view.
                        getView().showCategoryCourses(miscUtils.sortByDate(courseViewModels));
                    }

                }, throwable -> {
                    Timber.e(throwable);
                }));
    }


    /**
     * Uses a callback instead of an Rx stream, so there is nothing to dispose. The attached check
     * is what stops a late result from reaching a detached view.
     */
    @Override
    public void loadUser() {
        userRepository.getUser(new RepositoryCallback<User>() {
            @Override
            public void onSuccess(User result) {
                if (isViewAttached()) {
                    getView().showUser(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * subscribeOn applies to the source wherever it sits in the chain. Placing it after observeOn
     * still runs the weather load on io and delivers on the main thread. A failure here goes
     * through the article error handler, so it shows the loading error text on screen.
     */
    @Override
    public void loadWeatherForecast() {
        addDisposable(cropRepository.loadWeatherInfo()
                .observeOn(rxSchedulers.mainThread())
                .subscribeOn(rxSchedulers.io())
                .subscribe(weatherInfoViewModels -> {
                    if (isViewAttached()) {
                        getView().showWeatherForecast(weatherInfoViewModels);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    handleArticleLoadingFailed(throwable);
                }));
    }

    /**
     * For each category list emitted, it queries the articles of every category, takes the first
     * result of each query and builds a CategoryViewModel holding the article count.
     * concatMapEager starts all these queries at once but emits their results in category order,
     * and toList gathers them into one list per emission. For example, categories A, B and C with
     * 5, 0 and 2 articles give view models with counts 5, 0 and 2 in that order.
     */
    @Override
    public void loadCategories() {

        addDisposable(categoryRepository.getAll()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread(), true)
                .flatMapSingle(categories ->
                        Observable.just(categories)
                                .flatMapIterable(categories1 -> categories1)
                                .concatMapEager(category -> articleRepository.filterByCategory(category.getId())
                                        .subscribeOn(rxSchedulers.io())
                                        .observeOn(rxSchedulers.mainThread())
                                        .take(1)
                                        .map(articles -> new CategoryViewModel(category.getId(),
                                                category.getTitle(), articles.size(), new ArrayList<>())))
                                .toList()
                )
                .subscribe(categories -> {
                    // subList returns a view over the first four entries, not a copy.
                    if (isViewAttached()) {
                        // show at most the first four categories
                        getView().showCategories(categories.size() > 4 ? categories.subList(0, 4) : categories);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    handleArticleLoadingFailed(throwable);
                }));
    }

    /**
     * Converts every emitted article list into list item view models and hands the same list to
     * both showLatestArticles and showArticles. Only articles whose hideFromHome value is 0 are
     * included; any other value skips the article.
     */
    @Override
    public void loadArticles() {


        addDisposable(articleRepository.getAll()
                .map(articles -> {
                    List<ArticleListItemViewModel> viewModels = new ArrayList<>();
                    int articleFirstCategoryId;
                    for (ArticleWithCategory article1 : articles) {
                        Article article = article1.getArticle();
                        List<Integer> articleCategoryId = article1.getArticle().getCategoryIds();

                        // An article whose category id list is null or empty gets 0; otherwise the
                        // first id is used, so ids [7, 3] give 7.
                        articleFirstCategoryId = ((articleCategoryId == null || articleCategoryId.isEmpty()) ? 0 : articleCategoryId.get(0));

                        if (article.getHideFromHome() == 0) {
                            // The date is formatted as day, short month and year, and the share
                            // link is built from the remote id. The read count uses the default
                            // locale's number grouping, so 12345 becomes "12,345" in an English
                            // locale. The category shown is the one HelperUtil picks first by
                            // date.
                            viewModels.add(new ArticleListItemViewModel(
                                    article.getLocalId(),
                                    article.getTitle(),
                                    article.getFeaturedImageUrl(),
                                    article.getGist(),
                                    HelperUtil.getFirstOrderedByDate(article1.getCategories()), article.isBookmarkedAgg(),
                                    DateTimeUtil.format(article.getCreatedAt(), "dd MMM yyyy"),
                                    String.format("https://app.learning.example/education/article/%s", article.getRemoteId()),
                                    NumberFormat.getNumberInstance().format(article.getReadCount()),
                                    article.getContent(), articleFirstCategoryId));
                        }
                    }
                    return viewModels;
                })
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(viewModels -> {
                    if (isViewAttached()) {
                        // Progress is hidden on every successful emission, not just the first.
                        getView().hideProgress();
                        getView().showLatestArticles(viewModels);
                        getView().showArticles(viewModels);
                    }
                }, throwable -> {
                    handleArticleLoadingFailed(throwable);
                }));
    }

    /**
     * Failures here are neither logged nor shown; the view only has its progress hidden, so a
     * failed news load leaves the section as it was.
     */
    @Override
    public void loadAllAfricaNews() {
        addDisposable(newsRepository.getAll()
                .observeOn(rxSchedulers.mainThread())
                .subscribeOn(rxSchedulers.io())
                .subscribe(articleEntities -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        getView().showAllAfricaNews(articleEntities);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                    }
                }));
    }

    /**
     * The repository returns a Completable, so success means the bookmark write finished. Either
     * outcome reaches the view only if it is still attached.
     */
    @Override
    public void addBookmark(int id) {
        addDisposable(articleRepository.addBookmark(id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        getView().showAddingBookmarkSuccess();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showAddingBookmarkError();
                    }
                }));
    }

    /**
     * Follows the same pattern as addBookmark, with the removal result sent to its own success and
     * error methods.
     */
    @Override
    public void removeBookmark(int id) {
        addDisposable(articleRepository.removeBookmark(id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        getView().showRemovingBookmarkSuccess();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showRemovingBookmarkError();
                    }
                }));
    }

    /**
     * Forces a reload of categories and then of articles. concatArray starts the article refresh
     * only after the category refresh completes, and a failure in the first stops the second.
     * firstOrError waits for one emission from each stream and fails if a stream completes without
     * any. This stream only toggles the progress indicator and passes no data to the view.
     */
    @Override
    public void refresh() {
        // This view call runs before any attached check, so a view must be attached when refresh
        // is called.
        getView().showProgress();
        addDisposable(Completable.concatArray(
                categoryRepository.getAll(true)
                        .firstOrError().ignoreElement(),
                articleRepository.getAll(true)
                        .firstOrError().ignoreElement()
        )
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        // Only a missing network gets its own message; any other failure just ends
                        // the progress indicator.
                        if (throwable instanceof NetworkNotAvailableException) {
                            getView().showNoNetworkAvailableError();
                        }
                    }
                }));
    }

    /**
     * Shared error path for weather, category and article loading. The text passed to the view is
     * the throwable's own message, which can be null for exceptions created without one.
     */
    private void handleArticleLoadingFailed(Throwable e) {
        Timber.e(e);
        if (isViewAttached()) {
            getView().hideProgress();
            getView().showLoadingArticlesError(e.getMessage());
        }
    }
}
