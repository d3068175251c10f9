/*
 * Connects ExploreFragment to the widgets of its layout and later releases them. The constructor
 * takes the fragment and the root view of its inflated layout, looks up each widget by resource id
 * and writes it straight into a fragment field, so those fields can't be private and the layout
 * must be inflated before this object is built. unbind nulls the same set of fields and may be
 * called only once per binding. The fragment's code has to stop touching these views after that
 * call.
 */
package co.altaria.education.ui.main.explore;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;

import com.github.demono.AutoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExploreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private ExploreFragment target;

  /**
   * source must be the root of the fragment's layout, because each id below is searched for under
   * it. A missing id or a view of the wrong class makes the lookup throw, with the quoted field
   * description in the message. The binding therefore fails at construction rather than leaving a
   * null field behind.
   */
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these lines doesn't matter. Adding a widget
    // needs a matching field in ExploreFragment, a lookup here and a null assignment in unbind.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_categories, "field 'categoriesRecyclerView'", RecyclerView.class);
    target.articlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_articles, "field 'articlesRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_latest_articles, "field 'viewPager'", AutoScrollViewPager.class);
    target.greetingsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_greetings, "field 'greetingsTextView'", TextView.class);
    target.profileCircleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view_profile, "field 'profileCircleImageView'", CircleImageView.class);
    target.searchArticleEditTextView = Utils.findRequiredViewAsType(source, R.id.edit_text_search_article, "field 'searchArticleEditTextView'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_latest_articles, "field 'tabLayout'", TabLayout.class);
    target.categoryHeaderLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_categories_header, "field 'categoryHeaderLayout'", RelativeLayout.class);
    target.storiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_stories, "field 'storiesRecyclerView'", RecyclerView.class);
    target.recentlyAddedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_latest_articles, "field 'recentlyAddedRecyclerView'", RecyclerView.class);
    target.popularArticlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_popular_articles, "field 'popularArticlesRecyclerView'", RecyclerView.class);
    target.cropsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_crops, "field 'cropsRecyclerView'", RecyclerView.class);
    target.layoutCategories = Utils.findRequiredViewAsType(source, R.id.layout_categories, "field 'layoutCategories'", LinearLayout.class);
    target.layoutBookmarks = Utils.findRequiredViewAsType(source, R.id.layout_bookmarks, "field 'layoutBookmarks'", LinearLayout.class);
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weatherLayout, "field 'weatherLayout'", LinearLayout.class);
    target.covidInfoCard = Utils.findRequiredViewAsType(source, R.id.covid_info_card, "field 'covidInfoCard'", CardView.class);
    target.appsView = Utils.findRequiredViewAsType(source, R.id.appsLayout, "field 'appsView'", LinearLayout.class);
    target.recommnedView = Utils.findRequiredViewAsType(source, R.id.recommendedLayout, "field 'recommnedView'", LinearLayout.class);
    target.tvSeeAllRecommendedArticles = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'tvSeeAllRecommendedArticles'", TextView.class);
    target.weatherRecycler = Utils.findRequiredViewAsType(source, R.id.rv_weather_info, "field 'weatherRecycler'", RecyclerView.class);
    target.coursesLayout = Utils.findRequiredViewAsType(source, R.id.coursesLayout, "field 'coursesLayout'", LinearLayout.class);
    target.cropLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_crops_articles_header, "field 'cropLayout'", LinearLayout.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
    target.rvAllAfricaNews = Utils.findRequiredViewAsType(source, R.id.rv_all_africa, "field 'rvAllAfricaNews'", RecyclerView.class);
    // This lookup passes no class, so the field receives a plain View and no cast check is made.
    target.layoutAllAfricaNews = Utils.findRequiredView(source, R.id.layout_all_africa_news, "field 'layoutAllAfricaNews'");
    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.apps_recyclerview, "field 'appsRecyclerView'", RecyclerView.class);
  }

  /**
   * Drops every view reference the fragment holds, so the views can be released once its view is
   * torn down.
   */
  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields are nulled, so the rest of the method
    // works on the local copy above.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there but left out here
    // would keep its view referenced after unbind.
    target.swipeRefreshLayout = null;
    target.categoriesRecyclerView = null;
    target.articlesRecyclerView = null;
    target.viewPager = null;
    target.greetingsTextView = null;
    target.profileCircleImageView = null;
    target.searchArticleEditTextView = null;
    target.tabLayout = null;
    target.categoryHeaderLayout = null;
    target.storiesRecyclerView = null;
    target.recentlyAddedRecyclerView = null;
    target.popularArticlesRecyclerView = null;
    target.cropsRecyclerView = null;
    target.layoutCategories = null;
    target.layoutBookmarks = null;
    target.weatherLayout = null;
    target.covidInfoCard = null;
    target.appsView = null;
    target.recommnedView = null;
    target.tvSeeAllRecommendedArticles = null;
    target.weatherRecycler = null;
    target.coursesLayout = null;
    target.cropLayout = null;
    target.rvCourses = null;
    target.rvAllAfricaNews = null;
    target.layoutAllAfricaNews = null;
    target.appsRecyclerView = null;
  }
}
