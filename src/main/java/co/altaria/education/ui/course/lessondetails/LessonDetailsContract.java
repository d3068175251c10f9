/*
 * Defines both sides of the lesson details screen. The view shows lessons, an article with its
 * climate recommendations, success messages, and bookmark and like state. The presenter loads
 * lessons and articles, records lesson completion, and adds or removes bookmarks and likes on an
 * article.
 */
package co.altaria.education.ui.course.lessondetails;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.model.ClimateRecommendation;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.course.lessonlist.LessonViewModel;

import java.util.List;

public interface LessonDetailsContract {

    interface View extends BaseView{
        void showCourseLessons(List<LessonViewModel> lessons);
        void showRecommendations(List<ClimateRecommendation> climateRecommendations);
        void hideRecommendations();
        /**
         * Receives the full article once it is loaded, after the recommendations have been shown.
         */
        void onProvideArticle(Article article);
        void showAddingBookmarkSuccess();
        void setBookmarked(boolean bookmarked);
        void showAddingLikeSuccess();
        void setLiked(boolean liked);
    }

    interface Presenter extends BasePresenter<LessonDetailsContract.View>{
        void loadCourseLessons(int courseId);
        /**
         * Takes the whole lesson list as well as the ids, so the presenter can recompute the
         * course's completion percentage from lesson durations.
         */
        void updateCompleteStatus(int lessonId, int courseId, List<LessonViewModel> lessons);
        void loadArticle(int articleID);
        void addBookmark(Article article);
        void removeBookmark(Article article);
        void addLike(Article article);
        void removeLike(Article article);
    }
}
