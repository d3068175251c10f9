/*
 * Loads the data behind the More screen from the article, cart, course and user repositories and
 * hands each result to the attached view. The stream-based loads (bookmarks, courses, read
 * articles) do their work on the io scheduler, deliver on the main thread and are registered with
 * addDisposable. The cart and organisation loads go through RepositoryCallback instead. Loads are
 * independent, so their results can arrive in any order.
 */
package co.altaria.education.ui.more;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.util.DateTimeUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscUtils;
import co.altaria.education.util.RxSchedulers;

import com.google.gson.Gson;
import com.jalmevio.surveys.model.CartItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * View access goes through isViewAttached and getView from BasePresenterImpl; attachView must be
 * called before any load for results to reach a view.
 */
public class MorePresenter extends BasePresenterImpl<MoreContract.View>
        implements MoreContract.Presenter {

    ArticleRepository articleRepository;
    ApprovedInputRepository approvedInputRepository;
    UserRepository userRepository;
    RxSchedulers rxSchedulers;
    private final MiscUtils miscUtils;
    private final CourseRepository courseRepository;

    public MorePresenter(
            ArticleRepository articleRepository,
            ApprovedInputRepository approvedInputRepository,
            UserRepository userRepository,
            CourseRepository courseRepository,
            RxSchedulers rxSchedulers) {
        this.articleRepository = articleRepository;
        this.approvedInputRepository = approvedInputRepository;
        this.userRepository = userRepository;
        this.courseRepository = courseRepository;
        this.rxSchedulers = rxSchedulers;
        // MiscUtils is built here rather than passed in, so tests cannot replace the course
        // sorting.
        miscUtils = new MiscUtils();
    }

    @Override
    public void fetchBookmarkCount() {
        // Builds a full list item for each bookmarked article, but the subscriber only uses the
        // list's size; on error the count shown is 0.
        addDisposable(
                articleRepository
                        .getAll()
                        .map(
                                articles -> {
                                    List<ArticleListItemViewModel> articleList = new ArrayList<>();
                                    for (ArticleWithCategory articleWithSingleCategory : articles) {

                                        Article article = articleWithSingleCategory.getArticle();
                                        List<Integer> categoryIdList =
                                                articleWithSingleCategory
                                                        .getArticle()
                                                        .getCategoryIds();
                                        // Uses the first category id, or 0 when the list is null
                                        // or empty; ids [7, 3] give 7.
                                        int categoryIdForTheArticle =
                                                categoryIdList == null || categoryIdList.isEmpty()
                                                        ? 0
                                                        : categoryIdList.get(0);
                                        // Only articles whose isBookmarkedAgg flag is set are
                                        // counted; an article list of 10 with 4 flagged shows 4.
                                        if (article.isBookmarkedAgg()) {
                                            articleList.add(
                                                    new ArticleListItemViewModel(
                                                            article.getLocalId(),
                                                            article.getTitle(),
                                                            article.getFeaturedImageUrl(),
                                                            article.getGist(),
                                                            HelperUtil.getFirstOrderedByDate(
                                                                    articleWithSingleCategory
                                                                            .getCategories()),
                                                            article.isBookmarkedAgg(),
                                                            DateTimeUtil.format(
                                                                    article.getCreatedAt(),
                                                                    "dd MMM yyyy"),
                                                            articleRepository.createUrlForArticle(
                                                                    article),
                                                            NumberFormat.getNumberInstance()
                                                                    .format(article.getReadCount()),
                                                            null,
                                                            categoryIdForTheArticle));
                                        }
                                    }
                                    return articleList;
                                })
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(
                                bookmarks -> {
                                    // The view may have detached while the query ran on the io
                                    // thread, so results are dropped instead of calling a missing
                                    // view.
                                    if (isViewAttached()) {
                                        getView().hideProgress();
                                        getView().showBookmarkCount(bookmarks.size());
                                    }
                                },
                                error -> {
                                    if (isViewAttached()) {
                                        getView().hideProgress();
                                        getView().showBookmarkCount(0);
                                    }
                                }));
    }

    @Override
    public void fetchInputOrderCount() {
        // The count is the number of cart items in the list, not the sum of their quantities.
        approvedInputRepository.getApprovedInputCart(
                new RepositoryCallback<List<CartItem>>() {
                    @Override
                    public void onSuccess(List<CartItem> cartItems) {
                        if (isViewAttached()) {
                            getView().showInputOrderCount(cartItems.size());
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        getView().hideProgress();
                    }
                });
    }

    @Override
    public void loadOngoingCourses() {
        // Converts every course from getAll(null, true) into a CourseViewModel, sorts them by date
        // and passes the list to the view; errors are swallowed, so the courses count then keeps
        // its layout text.
        addDisposable(
                courseRepository
                        .getAll(null, true)
                        .map(
                                courses -> {
                                    List<CourseViewModel> courseViewModels = new ArrayList<>();

                                    for (Course course : courses) {
                                        // Converts the raw duration into the display string the
                                        // view model stores.
                                        String time =
                                                HelperUtil.calculateCourseDurationTime(
                                                        course.getDuration());
                                        CourseViewModel viewModel =
                                                new CourseViewModel(
                                                        course.getId(),
                                                        course.getTitle(),
                                                        course.getParentCategoryId(),
                                                        course.getLessonCount(),
                                                        time,
                                                        course.getGist(),
                                                        course.getImageUrl(),
                                                        course.getCourseStarted(),
                                                        course.getCourseCompleted(),
                                                        course.getPercentageCompleted(),
                                                        course.getQuiz() == null
                                                                ? new ArrayList()
                                                                : course.getQuiz(),
                                                        course.getCreatedAt());
                                        courseViewModels.add(viewModel);
                                    }
                                    return courseViewModels;
                                })
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(
                                courseViewModels -> {
                                    Timber.i("-------------------------------------");
                                    // Serialises the whole list with Gson on each emission, only
                                    // for the log.
                                    Timber.i("%s", new Gson().toJson(courseViewModels));
                                    if (isViewAttached()) {
                                        getView()
                                                .showOngoingCourses(
                                                        miscUtils.sortByDate(courseViewModels));
                                    }
                                },
                                throwable -> {}));
    }

    @Override
    public void loadReadArticlesCount() {
        // The repository emits the count directly, so no mapping is needed; errors are only logged
        // and the count is not updated.
        addDisposable(
                articleRepository
                        .selectReadArticlesCount()
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(
                                readArticles -> {
                                    if (isViewAttached()) {
                                        getView().showArticlesReadCount(readArticles);
                                    }
                                },
                                throwable -> Timber.e(throwable)));
    }

    @Override
    public void loadOrganisation() {
        // Success passes the organisation straight to onOrganisationLoaded; a failure does
        // nothing, so the name and orgId keep their earlier values.
        userRepository.getOrganisation(
                new RepositoryCallback<Organisation>() {
                    @Override
                    public void onSuccess(Organisation data) {
                        getView().onOrganisationLoaded(data);
                    }

                    @Override
                    public void onFailure(Throwable cause) {}
                });
    }
}
