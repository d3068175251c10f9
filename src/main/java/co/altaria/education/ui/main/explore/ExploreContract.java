/*
 * Declares the two sides of the explore screen's presenter and view pair. Presenter extends
 * BasePresenter over the nested View, and its methods take only ids, a refresh flag or nothing.
 * Results come back through View's show methods, which receive lists of articles, weather entries,
 * news items, categories and courses, plus separate success and error calls for adding and
 * removing a bookmark. The outer interface itself also extends BaseView.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.WeatherInfo;
import co.altaria.education.model.NewsItem;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.category.CategoryViewModel;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;

import java.util.List;

public interface ExploreContract extends BaseView {

    interface View extends BaseView {

        void showCourses();

        void showArticles(List<ArticleListItemViewModel> viewModelList);

        void showUser(User user);

        void showWeatherForecast(List<WeatherInfo> forecastInfoList);

        void showLatestArticles(List<ArticleListItemViewModel> viewModelList);

        void showAllAfricaNews(List<NewsItem> newsItemList);

        void showCategories(List<CategoryViewModel> viewModelList);

        void showCategoryCourses(List<CourseViewModel> courseViewModelList);

        void showMainCategories(List<Category> categoryList);

        void showLoadingArticlesError(String errorMessage);

        void showRemovingBookmarkError();

        void showRemovingBookmarkSuccess();

        void showAddingBookmarkError();

        void showAddingBookmarkSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void loadArticles();

        void loadUser();

        void loadWeatherForecast();

        void loadCategories();

        void loadAllAfricaNews();

        void refresh();

        void loadCategoryCourses(String categoryId);

        /**
         * Takes a boxed Boolean, so null is a possible argument that implementations have to
         * handle.
         */
        void loadMainCategories(Boolean forceRefresh);

        void addBookmark(int articleId);

        void removeBookmark(int articleId);
    }
}
