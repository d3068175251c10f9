/*
 * Loads a course's lessons or one article on the io scheduler and hands the results to the view on
 * the main thread. It also writes lesson completion, bookmarks and likes through the course and
 * article repositories. Every subscription goes to the base presenter's addDisposable, either
 * directly or through the shared article observer's onSubscribe. Completion is stored as a
 * percentage worked out from lesson durations.
 */
package co.altaria.education.ui.course.lessondetails;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Lesson;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.course.lessonlist.LessonViewModel;
import co.altaria.education.util.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class LessonDetailsPresenter extends BasePresenterImpl<LessonDetailsContract.View>
        implements LessonDetailsContract.Presenter {

    private ArticleRepository articleRepository;
    private CourseRepository courseRepository;
    private RxSchedulers rxSchedulers;

    public LessonDetailsPresenter(CourseRepository courseRepository, ArticleRepository articleRepository, RxSchedulers rxSchedulers){
        this.courseRepository = courseRepository;
        this.rxSchedulers = rxSchedulers;
        this.articleRepository = articleRepository;

    }

    @Override
    public void loadCourseLessons(int courseId) {
        // Each row returned for the course pairs a lesson with its completed flag. flatMapIterable
        // emits the rows one by one, map turns each into a LessonViewModel that uses the courseId
        // argument, and toList gathers them back into a single list.
        addDisposable(courseRepository
                .getLessonsForCourse(courseId)
                .toObservable()
                .flatMapIterable(courseWithLessons -> courseWithLessons)
                .map(courseWithLesson -> {
                            Lesson lesson = courseWithLesson.getLesson();
                            return new LessonViewModel(lesson.getId(),
                                    lesson.getTitle(),
                                    courseId,
                                    lesson.getSequenceNumber(),
                                    lesson.getDuration(),
                                    lesson.getGist(),
                                    lesson.getFeaturedImageUrl(),
                                    lesson.getContent(),
                                    courseWithLesson.getCompleted(),
                                    false, lesson.getCreatedAt());
                        }
                )
                .toList()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(lessons -> {
                    if (isViewAttached()) {
                        // Sorts the list in place by LessonViewModel's own ordering before the
                        // view sees it.
                        Collections.sort(lessons);
                        getView().showCourseLessons(lessons);

                    }
                }, throwable -> {
                    // Failures are only logged; the view is not told and keeps whatever it showed
                    // before.
                    Timber.e(throwable, "Loading course lessons failed");
                    if (isViewAttached()) {

                    }
                }));
    }

    @Override
    public void updateCompleteStatus(int lessonId, int courseId, List<LessonViewModel> lessons) {

        // Both totals are in lesson duration units. For example, durations 10, 20 and 30 with the
        // 20 lesson being marked and the 10 lesson already complete give totalDuration 60 and
        // totalDone 30.
        int totalDuration = 0;
        int totalDone = 0;

        for (LessonViewModel lesson : lessons){
            totalDuration += lesson.getLessonDuration();
            // The lesson being marked counts as done even if its completed flag in the list is
            // still false.
            if (lessonId == lesson.getId()){
                totalDone += lesson.getLessonDuration();
            }else {
                if (lesson.getCompleted()){
                    totalDone += lesson.getLessonDuration();
                }
            }
        }

        int percentage = 0;
        // An empty list or all-zero durations leave percentage at 0 and avoid dividing by zero.
        if (totalDuration > 0){
            // Integer division truncates. 30 of 60 gives 50, and 1 of 3 equal lessons gives 33.
            percentage = (totalDone * 100) / totalDuration;
        }

        // Always writes completed = true for lessonId, together with the recomputed course
        // percentage.
        addDisposable(courseRepository
                .updateLessonCompleteStatus(true, lessonId,courseId, percentage)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()){

                    }
                }, throwable -> {
                    if (isViewAttached()){

                    }
                }));

    }

    /**
     * One observer instance serves every loadArticle call, and each new subscription registers its
     * Disposable here through onSubscribe.
     */
    private final Observer<ArticleWithCategory> loadArticleObserver = new Observer<ArticleWithCategory>() {
        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onNext(ArticleWithCategory articleWithCategory) {
            Article article = articleWithCategory.getArticle();
            Timber.i("Is View Attached.");
            // Progress is hidden and old recommendations cleared before the new list is shown,
            // then the article itself is passed on.
            getView().hideProgress();
            getView().hideRecommendations();
            getView().showRecommendations(article.getClimateRecommendations());
            // A missing recommendations list is logged as null, so onProvideArticle is still
            // reached.
            Timber.e("Article Recoomendations " + String.valueOf(article.getClimateRecommendations()));
            getView().onProvideArticle(article);
        }

        @Override
        public void onError(Throwable e) {
            // An error is only printed and progress hidden; the view gets no error message.
            e.printStackTrace();
            getView().hideProgress();
        }

        @Override
        public void onComplete() {
            if (isViewAttached()){
                getView().hideProgress();
            }
        }
    };

    @Override
    public void loadArticle(int articleID) {
        Timber.e("article ID =>" + articleID);
        // Progress is shown before subscribing and stays up until onNext, onError or onComplete
        // hides it.
        getView().showProgress();
        articleRepository.getArticleForRecommendation(articleID)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(loadArticleObserver);
    }

    @Override
    public void addBookmark(Article article) {
        // The bookmark is keyed by the article's local id. On success only a message is shown and
        // setBookmarked is not called, so the view updates its own state.
        addDisposable(articleRepository.addBookmark(article.getLocalId())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())

                .subscribe(() -> {
                    if (isViewAttached()){
                        getView().showAddingBookmarkSuccess();
                    }
                },throwable -> {
                    Timber.e(throwable.getMessage());
                }));
    }

    @Override
    public void removeBookmark(Article article) {
        // Unlike add, a successful removal sets the bookmarked state to false directly.
        addDisposable(articleRepository.removeBookmark(article.getLocalId())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())

                .subscribe(() -> {
                    if (isViewAttached()){
                        getView().setBookmarked(false);

                    }
                },throwable -> {
                    Timber.e(throwable, "Remove bookmark failed");
                }));
    }

    @Override
    public void addLike(Article article) {
        // Same pattern as addBookmark: success shows a message, and failure is only logged without
        // the throwable.
        addDisposable(articleRepository.addLike(article.getLocalId())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())

                .subscribe(() -> {
                    if (isViewAttached()){
                        getView().showAddingLikeSuccess();
                        Timber.e("Add like Success");
                    }
                },throwable -> {
                    Timber.e("Add like failed");
                }));
    }

    @Override
    public void removeLike(Article article) {
        // Success sets the liked state to false directly; failure is logged and does not change
        // the view.
        addDisposable(articleRepository.removeLike(article.getLocalId())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())

                .subscribe(() -> {
                    if (isViewAttached()){
                        getView().setLiked(false);

                    }
                },throwable -> {
                    Timber.e(throwable, "Remove like failed");
                    if (isViewAttached()){
                    }
                }));
    }


}
