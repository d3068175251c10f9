/*
 * Runs the Explore home screen: it binds the layout, builds one adapter per horizontal or vertical
 * row, attaches the presenter and then asks it for the user, categories or news, articles and
 * weather. The presenter answers through the show* callbacks, which fill the adapters, and the
 * click listeners open other activities with the tapped item's fields as intent extras. Several
 * pieces of state are shared between callbacks: the full recommended list for "see all", the
 * stories intent whose extras are set after articles load, the manual-link map saved to
 * preferences, and a one-shot retry flag for course categories. Views and adapters are set up
 * before attachView and the load calls, and onDestroyView detaches the presenter again.
 */
package co.altaria.education.ui.main.explore;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.WeatherInfo;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.model.NewsItem;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.bookmark.BookmarkActivity;
import co.altaria.education.ui.canovalator.CanOvalatorActivity;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.ui.category.CategoryActivity;
import co.altaria.education.ui.category.CategoryViewModel;
import co.altaria.education.ui.contraterres.ContraTerresActivity;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.covid.CovidInformationActivity;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity;
import co.altaria.education.ui.impactzones.ClimateMapActivity;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.main.StoriesActivity;
import co.altaria.education.ui.main.agrilienapps.AnaderActivity;
import co.altaria.education.ui.main.agrilienapps.FSBInnovaActivity;
import co.altaria.education.ui.main.apps.AppViewModel;
import co.altaria.education.ui.news.NewsDetailActivity;
import co.altaria.education.ui.permissions.PermissionRequestActivity;
import co.altaria.education.ui.search.SearchActivity;
import co.altaria.education.ui.settings.ManualActivity;
import co.altaria.education.util.GenericWebViewActivity;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.LocationUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.MiscUtils;
import co.altaria.education.util.UserInterfaceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.demono.AutoScrollViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Fragment that acts as the presenter's view and as the shared click listener for the search box,
 * profile avatar, category header and covid card.
 */
public class ExploreFragment extends BaseFragment implements ExploreContract.View, View.OnClickListener {

    public static Fragment newInstance() {
        return new ExploreFragment();
    }

    /**
     * Holds the complete list from the latest showArticles call, so the "see all" tap can show
     * every article after only the first five were displayed.
     */
    private final List<ArticleListItemViewModel> recommendedArticles = new ArrayList<>();

    @BindView(R.id.tv_see_all)
    TextView tvSeeAllRecommendedArticles;

    @BindView(R.id.layout_swipe_refresh)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view_articles)
    RecyclerView articlesRecyclerView;

    @BindView(R.id.relative_layout_categories_header)
    RelativeLayout categoryHeaderLayout;

    @BindView(R.id.recycler_view_categories)
    RecyclerView categoriesRecyclerView;

    @BindView(R.id.tab_layout_latest_articles)
    TabLayout tabLayout;

    @BindView(R.id.view_pager_latest_articles)
    AutoScrollViewPager viewPager;

    @BindView(R.id.text_view_greetings)
    TextView greetingsTextView;

    @BindView(R.id.edit_text_search_article)
    EditText searchArticleEditTextView;

    @BindView(R.id.circle_image_view_profile)
    CircleImageView profileCircleImageView;

    @BindView(R.id.rv_stories)
    RecyclerView storiesRecyclerView;

    @BindView(R.id.rv_latest_articles)
    RecyclerView recentlyAddedRecyclerView;

    @BindView(R.id.rv_popular_articles)
    RecyclerView popularArticlesRecyclerView;

    @BindView(R.id.rv_crops)
    RecyclerView cropsRecyclerView;

    @BindView(R.id.rv_courses)
    RecyclerView rvCourses;

    @BindView(R.id.rv_weather_info)
    RecyclerView weatherRecycler;

    @BindView(R.id.layout_bookmarks)
    LinearLayout layoutBookmarks;

    @BindView(R.id.layout_categories)
    LinearLayout layoutCategories;

    @BindView(R.id.weatherLayout)
    LinearLayout weatherLayout;

    @BindView(R.id.coursesLayout)
    LinearLayout coursesLayout;

    @BindView(R.id.recommendedLayout)
    LinearLayout recommnedView;

    @BindView(R.id.linear_layout_crops_articles_header)
    LinearLayout cropLayout;

    @BindView(R.id.appsLayout)
    LinearLayout appsView;

    @BindView(R.id.apps_recyclerview)
    RecyclerView appsRecyclerView;

    @BindView(R.id.rv_all_africa)
    RecyclerView rvAllAfricaNews;

    @BindView(R.id.covid_info_card)
    CardView covidInfoCard;

    @BindView(R.id.layout_all_africa_news)
    View layoutAllAfricaNews;

    @Inject
    ExplorePresenter presenter;

    @Inject
    PrefManager prefManager;

    @Inject
    MediaUtil mediaUtil;

    private ArticleAdapter articleAdapter;

    private LatestArticlePagerAdapter pagerAdapter;

    private CategoryAdapter categoryAdapter;

    private RecentlyAddedArticlesAdapter recentlyAddedArticlesAdapter;

    private RecentlyAddedArticlesAdapter popularArticlesAdapter;
    private StoriesAdapter storiesAdapter;
    private ExploreCropsAdapter cropsAdapter;
    private ExploreCropsAdapter coursesAdapter;
    @Inject
    CropRepository cropRepository;

    private WeatherItemsAdapter weatherItemsAdapter;

    private ExploreAppsAdapter appsAdapter;

    private WeatherInfo currentWeatherInfo;

    MiscUtils miscUtils;

    /**
     * Default manual address, stored in appManualLinks under the localized manual label in
     * onCreateView before any articles arrive.
     */
    private String appManualLink = "https://res.cloudinary.com/example-account/image/upload/c_fill,w_auto/v1/production/app/366/articles/2022-05/article-699-media-1652094021";

    /**
     * Maps a manual label to its link; showArticles passes it to getManualArticle and then saves
     * it through prefManager.setManuals.
     */
    Map<String, String> appManualLinks = new HashMap<>();



    /**
     * The first course from the latest showCategoryCourses result, kept after its lesson screen is
     * launched.
     */
    private CourseViewModel currentCourseViewModel;
    /**
     * One intent reused for every story tap; showArticles replaces its "story_items" extra each
     * time articles load.
     */
    private Intent storiesIntent;



    ExploreAllAfricaAdapter exploreAllAfricaAdapter;

    public ExploreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        super.onCreate(savedInstanceState);

        // explicitly set fragment as containing a menu
        setHasOptionsMenu(true);
    }

    /**
     * Set once the single retry in showMainCategories has been made. Nothing shown resets it, so
     * each fragment instance retries at most once.
     */
    Boolean courseCategoriesRetried = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Injection runs before any use of presenter, prefManager or mediaUtil below, and binding
        // runs before any bound view is touched, so neither call can be moved lower.
        AndroidSupportInjection.inject(this);
        ButterKnife.bind(this, view);

        // Built here rather than injected; showArticles, displayPopularArticles and
        // showMainCategories all depend on it.
        miscUtils = new MiscUtils();

        // initialize view pager
        pagerAdapter = new LatestArticlePagerAdapter(getActivity(), mediaUtil, model -> {
            // A tap on a bookmarked article in the pager opens the article screen with only its
            // id.
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("EXTRA_ARTICLE_ID", model.getId());
            startActivity(intent);
        });

        // CHECK IF BUILD COME FROM AGRILIEN APP
        boolean isAgrilienApp = StringUtils.equals("education", "agrilien");

        // for agrilien hide extension stories
        storiesRecyclerView.setVisibility( isAgrilienApp ? View.GONE : View.VISIBLE );
        // The two literals differ, so the flag is false here: the stories row and the categories
        // section stay visible, and the branches below take their non-flag path.
        layoutCategories.setVisibility( isAgrilienApp ? View.GONE : View.VISIBLE );

        // initCourses later replaces this layout manager with a new horizontal one and sets the
        // adapter.
        rvCourses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) );
        rvCourses.setHasFixedSize( true );

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(appsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_dashed);
        dividerItemDecoration.setDrawable(divider);
        // The apps row gets a fixed list of nine entries; it is hidden below when the flag is
        // false.
        appsAdapter = getAppsAdapterAgrilien();
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) );

        appsRecyclerView.setHasFixedSize( true );

        appsRecyclerView.setAdapter(appsAdapter);

        // getString needs an attached context, which onCreateView provides; the key is the
        // localized manual label, matching the name used by the apps row.
        appManualLinks.put(getString(R.string.manual), appManualLink);

        // While a finger is on the pager, pull-to-refresh and the categories row are disabled so a
        // horizontal swipe is not taken as a refresh or a list scroll.
        viewPager.setOnTouchListener((v, event) -> {
            // block parent scrolling while the pager is being touched
            swipeRefreshLayout.setEnabled(false);
            // Both views are disabled on every touch event, including ACTION_DOWN, and stay
            // disabled until an up or cancel arrives.
            categoriesRecyclerView.setEnabled(false);
            int action = event.getAction();
            switch (action) {

                // ACTION_UP has no break and falls through to ACTION_CANCEL, so either event
                // re-enables both views.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:
                    swipeRefreshLayout.setEnabled(true);
                    categoriesRecyclerView.setEnabled(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    swipeRefreshLayout.setEnabled(false);
                    categoriesRecyclerView.setEnabled(false);
                    break;
            }

            // Returning false leaves the event unconsumed, so the pager still handles it and can
            // page.
            return false;
        });

        // With clipping off, the left padding of 100 px and right padding of 200 px leave room for
        // neighbouring pages to draw, and the negative margin of 100 px pulls them closer so their
        // edges show next to the current page.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(100, 0, 200, 0);
        viewPager.setPageMargin(-100);

        // bind tab layout to view pad
        tabLayout.setupWithViewPager(viewPager, true);

        // bind item clicks
        categoryHeaderLayout.setOnClickListener(this);
        // Each of these views routes to onClick, which picks a target screen by comparing the view
        // reference.
        profileCircleImageView.setOnClickListener(this);
        searchArticleEditTextView.setOnClickListener(this);
        covidInfoCard.setOnClickListener( this );

        // When the flag is false, the news, apps, crops and courses sections are hidden and the
        // recommended section is shown.
        if ( !isAgrilienApp ) {

            layoutAllAfricaNews.setVisibility(View.GONE);
            recommnedView.setVisibility(View.VISIBLE);
            appsView.setVisibility(View.GONE);

            cropLayout.setVisibility(View.GONE);
            coursesLayout.setVisibility(View.GONE);
        }

        //Check if agrilien app

        if (isAgrilienApp) {
            // Weather layout visibility is only set in this branch; otherwise it keeps whatever
            // the inflated layout declares.
            weatherLayout.setVisibility(View.VISIBLE);

        }


        exploreAllAfricaAdapter = new ExploreAllAfricaAdapter(getActivity(), newsItem -> {
            // The news detail screen receives the item's fields one by one as extras, so it needs
            // no further lookup.
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("EXTRA_NEWS_ITEM_TITLE" , newsItem.getTitle() );
            intent.putExtra("EXTRA_NEWS_ITEM_DATE" , newsItem.getDateTime() );
            intent.putExtra("EXTRA_NEWS_ITEM_CONTENT" , newsItem.getContent() );
            intent.putExtra("EXTRA_NEWS_ITEM_FEATURED_IMAGE" , newsItem.getFeaturedImageUrl() );
            intent.putExtra("EXTRA_NEWS_ITEM_AUTHOR_NAME" , newsItem.getAuthor() );
            intent.putExtra("EXTRA_NEWS_ITEM_LINK" , newsItem.getLink() );
            startActivity( intent );
        });

        rvAllAfricaNews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) );
        rvAllAfricaNews.setAdapter(exploreAllAfricaAdapter);

        // initialize article list adapter
        articleAdapter = new ArticleAdapter(getActivity(), mediaUtil, new ArticleAdapter.Callback() {
            @Override
            public void onBookmark(ArticleListItemViewModel articleListItemViewModel) {
                // Bookmarking toggles on the item's current flag. The matching success callbacks
                // reload the articles so every list picks up the new state.
                if ( articleListItemViewModel.isBookmarked() ) {
                    // remove bookmark
                    presenter.removeBookmark(articleListItemViewModel.getId());
                } else {
                    // add bookmark
                    presenter.addBookmark(articleListItemViewModel.getId());
                }
            }

            @Override
            public void onShare(ArticleListItemViewModel articleListItemViewModel) {
                Timber.e("Categories "+articleListItemViewModel.getCategories());
                // The share link is the share URL, a slash and a slug of the title: trimmed,
                // lowercased with the root locale and spaces replaced by hyphens. For example, "
                // Soil Health Tips " becomes "soil-health-tips". The slug relies on a non-null
                // title.
                UserInterfaceUtil.shareArticle(getActivity(),articleListItemViewModel.getTitle() ,articleListItemViewModel.getCategories(),
                        articleListItemViewModel.getShareUrl()+"/"+articleListItemViewModel.getTitle().trim().toLowerCase(Locale.ROOT).replace(" ","-"));
            }
        });
        articlesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so this vertical list scrolls with the outer layout
        // instead of on its own.
        articlesRecyclerView.setNestedScrollingEnabled(false);
        articlesRecyclerView.setAdapter(articleAdapter);

        // initialize categories recycler view
        categoryAdapter = new CategoryAdapter(getActivity(), model -> {
            // A category tap opens the categorized article list with the category's title and id.
            Intent intent = new Intent(getActivity(), CategorizedArticleActivity.class);
            // pass extras to intent
            intent.putExtra("EXTRA_CATEGORY_NAME", model.getTitle());
            intent.putExtra("EXTRA_CATEGORY_ID", model.getId());
            startActivity(intent);
        });
        ((SimpleItemAnimator) categoriesRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        categoriesRecyclerView.setAdapter(categoryAdapter);

        // configure swipe refresh layout
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        // The remaining rows are set up here, before attachView, so every adapter the show*
        // callbacks use already exists.
        initArticleStories();
        initRecentlyAddedArticles();

        initWeatherRecycler();

        initPopularArticles();

        initCrops();

        initCourses();

        // attachView comes after all views and adapters are ready and before any load request
        // below.
        presenter.attachView(this);

        // If a position is already saved, the forecast loads at once and the location lookup below
        // is skipped.
        if (prefManager.getUserLatlng() != null) {
            presenter.loadWeatherForecast();
        }

        // Both coarse and fine location must be granted; if either is missing, the permission
        // screen is opened instead.
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            // Only when no position is stored yet: location settings are checked first, then
            // updates start, and the first non-null fix is saved and used to load the forecast.
            if ( prefManager.getUserLatlng() == null ) {
                LocationUtil locationUtil = new LocationUtil( requireActivity());
                locationUtil.createLocationRequest(isSuccess -> {
                    if ( isSuccess ) {
                        locationUtil.initiateLocationUpdate(coordinate -> {
                            if (coordinate != null) {
                                prefManager.setUserLatLng( new LatLng( coordinate.getLatitude(), coordinate.getLongitude() ) );

                                presenter.loadWeatherForecast();
                            }

                            // The location callbacks are Kotlin function types, so each lambda
                            // returns Unit.INSTANCE.
                            return Unit.INSTANCE;
                        });
                    }

                    return Unit.INSTANCE;
                });
            }
        } else {
            // start the permission request activity
            startActivity(new Intent(requireActivity(), PermissionRequestActivity.class));
        }

        // request user profile
        presenter.loadUser();


        // Check whether it's agrilien app

        if ( !isAgrilienApp ) {
            // When the flag is false only the categories are requested; the other branch asks for
            // news and main categories, without the retry flag.
            presenter.loadCategories();
        } else {
            presenter.loadAllAfricaNews();
            presenter.loadMainCategories(false);
        }



        // request articles
        presenter.loadArticles();

        // The first tap hides the link and refills the article list with every item in
        // recommendedArticles, not just the first five.
        tvSeeAllRecommendedArticles.setOnClickListener( v -> {
            tvSeeAllRecommendedArticles.setVisibility( View.GONE );
            showRemainingArticles(recommendedArticles);
        });

        return view;
    }

    private void initRecentlyAddedArticles() {
        // Adapter items arrive as Object and are cast to ArticleListItemViewModel; a tap opens the
        // article screen by id.
        recentlyAddedArticlesAdapter = new RecentlyAddedArticlesAdapter(o -> {
            Timber.e("item clicked");
            ArticleListItemViewModel articleListItemViewModel = (ArticleListItemViewModel) o;
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("EXTRA_ARTICLE_ID", articleListItemViewModel.getId());
            startActivity(intent);
        }, mediaUtil);
        LinearLayoutManager recentArticleLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recentlyAddedRecyclerView.setLayoutManager(recentArticleLayoutManager);
        recentlyAddedRecyclerView.setAdapter(recentlyAddedArticlesAdapter);
    }

    private void initWeatherRecycler() {
        // The weather row only displays data; its click handler does nothing.
        weatherItemsAdapter = new WeatherItemsAdapter(o -> {}, mediaUtil);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        weatherRecycler.setLayoutManager(layoutManager);
        weatherRecycler.setAdapter(weatherItemsAdapter);
    }

    private void initPopularArticles() {
        popularArticlesAdapter = new RecentlyAddedArticlesAdapter(o -> {
            Timber.e("item clicked");
            ArticleListItemViewModel articleListItemViewModel = (ArticleListItemViewModel) o;

            // An article that has categories starts a course lookup for them, and
            // showCategoryCourses then opens the first course. An article with no categories opens
            // its own article screen instead.
            if (!articleListItemViewModel.getCategories().isEmpty()){
                Timber.e("getCategories"+articleListItemViewModel.getCategories());

                presenter.loadCategoryCourses(articleListItemViewModel.getCategories());
            }else {
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("EXTRA_ARTICLE_ID", articleListItemViewModel.getId());
                startActivity(intent);
            }

        }, mediaUtil);
        LinearLayoutManager popularArticlesLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        popularArticlesRecyclerView.setLayoutManager(popularArticlesLayoutManager);
        popularArticlesRecyclerView.setAdapter(popularArticlesAdapter);
    }

    private void initCrops() {
        cropsAdapter = new ExploreCropsAdapter(o->{
            Timber.e("item clicked");
            Category category = (Category) o;
            // A crop tap opens MainCourseActivity with the category id under the key
            // "CATEGOrY_ID"; a reader must use the same spelling.
            Intent intent = new Intent(getActivity(), MainCourseActivity.class);
            intent.putExtra("CATEGOrY_ID", category.getId());
            startActivity(intent);
        },mediaUtil);

        LinearLayoutManager recentArticleLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        cropsRecyclerView.setLayoutManager(recentArticleLayoutManager);
        cropsRecyclerView.setAdapter(cropsAdapter);
    }

    private void initCourses() {
        coursesAdapter = new ExploreCropsAdapter(o -> {
            Timber.e("item clicked");
            Category category = (Category) o;
            Intent intent = new Intent(getActivity(), MainCourseActivity.class);
            intent.putExtra("CATEGOrY_ID", category.getId());
            // The courses row sends the same extra as the crops row plus from_course=true; that
            // flag is the only difference between the two clicks.
            intent.putExtra("from_course",true);
            Timber.e("item clicked"+category.getId());
            startActivity(intent);

        }, mediaUtil);

        LinearLayoutManager recentArticleLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvCourses.setLayoutManager(recentArticleLayoutManager);
        rvCourses.setAdapter(coursesAdapter);
    }

    private void initArticleStories() {
        // The stories intent is created once; the click ignores which story was tapped and always
        // launches this intent with whatever "story_items" showArticles last put on it.
        storiesIntent = new Intent(getContext(), StoriesActivity.class);
        storiesAdapter = new StoriesAdapter(o -> {
            Timber.e("item clicked");
            startActivity(storiesIntent);
        }, mediaUtil);
        LinearLayoutManager storiesLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        storiesRecyclerView.setLayoutManager(storiesLayoutManager);
        storiesRecyclerView.setAdapter(storiesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so the greeting and avatar reflect edits made in
        // the profile screen.
        presenter.loadUser();
        hideToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onCreateView. It runs before super so the presenter lets go of
        // this view while the fragment still has its views.
        presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_main, menu);
    }

    /**
     * The nine entries are built inline; each names an icon, a label and the activity to open.
     */
    private ExploreAppsAdapter getAppsAdapterAgrilien() {

        return new ExploreAppsAdapter(requireActivity(),
                Arrays.asList(
                        new AppViewModel(R.drawable.ic_apps_crop_info, R.string.mde_cocoa_zones, ClimateMapActivity.class),
                        new AppViewModel(R.drawable.ic_adaptation_level, R.string.adaptation_level, AdaptationLevelActivity.class),
                        new AppViewModel(R.drawable.ic_apps_cocoa_zones, R.string.cocoa_innovation_platform, GenericWebViewActivity.class),
                        new AppViewModel(R.drawable.bg_mauel, R.string.manual, GenericWebViewActivity.class),
                        new AppViewModel(R.drawable.ic_fbs_innova_icon, R.string.fbs_innova, FSBInnovaActivity.class),
                        new AppViewModel(R.drawable.ic_anader_icon, R.string.extension_by_anader, AnaderActivity.class),
                        new AppViewModel(R.drawable.ic_apps_can_ovalator, R.string.mde_title_can_ovalatar, CanOvalatorActivity.class),
                        new AppViewModel(R.drawable.ic_contraterre, R.string.contta_terres, ContraTerresActivity.class),
                        new AppViewModel(R.drawable.ic_apps_leaderboard_icon, R.string.leaderboard, LeaderBoardActivity.class)

                ),
                model -> {
                    Intent intent = new Intent(getActivity(), model.getActivityToOpen());
                    // The manual check must come before the GenericWebViewActivity check, because
                    // the manual entry and the innovation-platform entry both use that class, and
                    // the manual would otherwise open a browser tab.
                    if (model.getName() == R.string.manual){
                        startActivity(new Intent(requireActivity(), ManualActivity.class));

                    } else if (model.getActivityToOpen()==AdaptationLevelActivity.class ){
                        // The stored adaptation level is raised to at least 1: a stored 0 is sent
                        // as 1, and a stored 3 is sent as 3.
                        intent.putExtra("current_adaptation_level", Math.max(prefManager.getAdaptationLevel(), 1));
                        startActivity(intent);
                    }else if (model.getActivityToOpen()==GenericWebViewActivity.class){
                        // The remaining web-view entry opens a fixed address in a Custom Tab
                        // rather than in GenericWebViewActivity.
                        launchChromeTabs("https://innovations-platform.example/");

                    }else {
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * Builds a courses adapter whose click goes to showCourses, which asks MainActivity to switch
     * to the courses screen.
     */
    private ExploreCoursesAdapter getCoursesAdapterAgrilien() {

        return new ExploreCoursesAdapter(requireActivity(),
                this::showCourses);
    }

    private void launchChromeTabs(String url){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The tab's toolbar uses the app's primary colour, sharing is on and the page title is
        // shown; requireActivity throws if the fragment is detached.
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                .build());
        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the bookmark action is handled here; any other item goes to the superclass.
        if (itemId == R.id.action_bookmark) {
            // open bookmark activity
            startActivity(new Intent(getActivity(), BookmarkActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUser(User user) {
        // The greeting string's format slot is filled with the user's first name.
        greetingsTextView.setText(String.format(getString(R.string.mde_greetings_title), user.getFirstName()));

        // look up a locally stored profile image file for logging, then load the image url
        String profileImageUrl = user.getImageUrl();
        // A blank URL gives null without calling mediaUtil, so the log line prints "null".
        File imageFile = StringUtils.isBlank( profileImageUrl ) ? null : mediaUtil.getFileOnlyIfExists( profileImageUrl );
        Timber.e("image file name => %s", imageFile == null ? "null" : imageFile.toString() );
        // Glide shows the default avatar while loading and also when the load fails; dontAnimate
        // avoids a transition on the circular image.
        Glide.with(getActivity())
                .load(user.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.img_profile_avatar)
                        .error(R.drawable.img_profile_avatar))
                .dontAnimate()
                .into(profileCircleImageView);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoNetworkAvailableError() {
        // getActivity is null once the fragment is detached, so the error is dropped then;
        // otherwise the host is cast to MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showNoNetworkAvailableError();
        }
    }

   @Override
    public void showLatestArticles(List<ArticleListItemViewModel> articles) {
        // filter based on bookmarks
        List<ArticleListItemViewModel> filteredArticles = new ArrayList<>();
        // Only bookmarked articles are kept. For example, with 6 articles of which 2 are
        // bookmarked, both the pager and the recently-added row receive those 2.
        for (ArticleListItemViewModel model : articles) {
            if (model.isBookmarked()) {
                filteredArticles.add( model );
            }
        }

        if (!filteredArticles.isEmpty()) {
            layoutBookmarks.setVisibility(View.VISIBLE);
            // The adapter is set again on every call, before the refill. With no bookmarks the
            // section is only hidden, and the pager keeps its earlier contents.
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.refill(filteredArticles);

            // Auto-scroll settings are applied on each call, before startAutoScroll, with cycling
            // on and touch pausing the scroll.
            viewPager.setSlideDuration(1000);
            viewPager.setSlideInterval(5000);
            viewPager.setDirection(1);
            viewPager.setStopWhenTouch(true);
            viewPager.setCycle(true);

            // auto scroll pager
            viewPager.startAutoScroll();

            // refill recently added articles with bookmarks
            recentlyAddedArticlesAdapter.submitList(filteredArticles);

        } else {
            layoutBookmarks.setVisibility(View.GONE);
        }


    }

    @Override
    public void showCategories(List<CategoryViewModel> categoryViewModels) {
        // An empty list leaves the categories already on screen in place.
        if (!categoryViewModels.isEmpty()) {
            categoryAdapter.refill(categoryViewModels);
        }
    }

    @Override
    public void showArticles(List<ArticleListItemViewModel> articleListItemViewModels) {

        // The full list is stored even when it is empty. An empty result still clears what "see
        // all" would show, but the visible rows stay unchanged.
        recommendedArticles.clear();
        recommendedArticles.addAll(articleListItemViewModels);

        if (!articleListItemViewModels.isEmpty()) {

            displayPopularArticles(articleListItemViewModels);

            final List<ArticleListItemViewModel> externalCourses;

            // Longer lists are cut to their first five. With 8 articles the stories row and
            // article list get items 0–4, and "see all" appears; with 3 articles all of them are
            // copied and the link is hidden. The subList is a view backed by the incoming list.
            if (articleListItemViewModels.size() > 5) {
                externalCourses = articleListItemViewModels.subList(0, 5);
            } else {
                externalCourses = new ArrayList<>(articleListItemViewModels);
            }

            // The same five items feed the stories row and the JSON extra, so the stories screen
            // opens with what the row shows.
            storiesAdapter.submitList(externalCourses);

            Gson gson = new Gson();
            String json = gson.toJson(externalCourses );

            // The Gson-serialized list replaces any earlier "story_items" extra on the shared
            // intent.
            storiesIntent.putExtra("story_items", json);

            Timber.e("Ressources Additionnelles == " + externalCourses.get(0).getTitle());

            // getManualArticle receives every article and the link map, and the map is then saved
            // to preferences.
            miscUtils.getManualArticle(articleListItemViewModels , appManualLinks, requireContext());
            prefManager.setManuals(appManualLinks);

            // Only the first five are shown until "see all" is tapped.
            articleAdapter.refill( externalCourses );

            // display 'see all' button to view remaining articles
            boolean showSeeAll = articleListItemViewModels.size() > 5;
            // The 5 here matches the cut above: the link shows only when more items exist than are
            // listed.
            tvSeeAllRecommendedArticles.setVisibility( showSeeAll ? View.VISIBLE : View.GONE );
        }
    }


    private void showRemainingArticles(List<ArticleListItemViewModel> articleListItemViewModels) {
        // Replaces the list's contents with every recommended article.
        articleAdapter.refill( articleListItemViewModels );
    }

    private void displayPopularArticles(List<ArticleListItemViewModel> articleListItemViewModels) {

        // sort all the recommended articles in descending order
        List<ArticleListItemViewModel> sortedAllArticles = new ArrayList<>(articleListItemViewModels);
        // The sort works on a copy, so the caller's list and recommendedArticles keep their order.
        // The comparator is reversed to get descending order.
        Collections.sort(sortedAllArticles, Collections.reverseOrder(new ArticleListItemViewModelComparator()));

        // get the first 4 popular of the articles
        int popularArticlesListSize = Math.min(4, sortedAllArticles.size());
        // Takes the top four after sorting; with 10 articles this is 4, and with 2 it is 2. The
        // subList is backed by the sorted copy.
        List<ArticleListItemViewModel> popularArticles = sortedAllArticles.subList(0, popularArticlesListSize);

        // The top four go through miscUtils.filterArticles before display, so the row may show
        // fewer than four.
        List<ArticleListItemViewModel> filteredArticles = miscUtils.filterArticles(popularArticles);
        popularArticlesAdapter.submitList( filteredArticles );
    }

    @Override
    public void showLoadingArticlesError(String message) {
        // no op
    }

    /**
     * A successful add reloads the articles so the lists and the bookmark pager reflect the new
     * flags.
     */
    @Override
    public void showAddingBookmarkSuccess() {
        // request articles
        presenter.loadArticles();

    }

    @Override
    public void showAddingBookmarkError() {
        // no op
    }

    /**
     * A successful removal reloads the articles too, so an unbookmarked item drops out of the
     * bookmark pager on the next showLatestArticles.
     */
    @Override
    public void showRemovingBookmarkSuccess() {
        // request articles
        presenter.loadArticles();
    }

    @Override
    public void showRemovingBookmarkError() {
        // no op
    }

    /**
     * Casts the host to MainActivity and asks it to navigate to the courses section.
     */
    @Override
    public void showCourses() {
        ((MainActivity) getActivity()).navigateToCourses();
    }

    @Override
    public void showMainCategories(List<Category> categories) {
        // The same main-category list is split by miscUtils into a crops list and a courses list.
        List<Category> cropsCategories = miscUtils.getCropCategories(categories);
        List<Category> courseCategories = miscUtils.getCourseCategories(categories);

        Timber.e("Size - cropsCategories"+cropsCategories.size());
        Timber.e("Size - courseCategories"+courseCategories.size());


        Timber.e("Course Categories"+courseCategories);

        // courseCategoriesRetried allows one retry with loadMainCategories(true) when no course
        // categories come back. After that, an empty result is simply shown.
        if (courseCategories.isEmpty() && courseCategoriesRetried ==false){
            presenter.loadMainCategories(true);
            courseCategoriesRetried = true;
        }


        // Both lists are submitted even when a retry has just been requested, so an empty courses
        // row shows until the retried result calls this method again.
        cropsAdapter.submitList(cropsCategories);
        coursesAdapter.submitList(courseCategories);
    }

    @Override
    public void showWeatherForecast(List<WeatherInfo> weatherInfo) {
        Timber.e("Content"+weatherInfo.size());
        Timber.e("Locale "+ Locale.getDefault().getLanguage());


        // The forecast list is handed to the adapter as it is.
        weatherItemsAdapter.submitList( weatherInfo);

    }

    @Override
    public void showAllAfricaNews(List<NewsItem> newsItems) {
        // The news row's contents are replaced with the new items.
        exploreAllAfricaAdapter.update(newsItems);
    }

    @Override
    public void showCategoryCourses(List<CourseViewModel> courseViewModels) {

        if (courseViewModels.isEmpty()){

        } else{
            // Only the first course is used; its fields become the lesson screen's extras.
            currentCourseViewModel = courseViewModels.get(0);
            Intent intent = new Intent(requireContext(), CourseLessonsActivity.class);

            if (currentCourseViewModel!=null){
                Timber.e("getTitle "+currentCourseViewModel.getTitle());
                // add extras
                intent.putExtra("EXTRA_COURSE_ID", currentCourseViewModel.getId());
                intent.putExtra("EXTRA_COURSE_NAME", currentCourseViewModel.getTitle());
                intent.putExtra("EXTRA_COURSE_GIST", currentCourseViewModel.getIntroduction());
                intent.putExtra("EXTRA_COURSE_DURATION", currentCourseViewModel.getCourseDuration());

                intent.putExtra("EXTRA_CATEGORY_ID", currentCourseViewModel.getParentCategoryId());
                // The course's quizzes are serialized to a string by HelperUtil and sent under
                // EXTRA_SURVEY_ID.
                intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(currentCourseViewModel.getQuiz()));
                startActivity(intent);

            }
        }


    }

    /**
     * Returns null for a null date. It parses from index 0 with the given pattern in the default
     * locale; SimpleDateFormat.parse with a ParsePosition returns null on failure instead of
     * throwing.
     */
    private Date stringToDate(String aDate, String aFormat) {
        if (aDate == null) return null;
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat simpledateformat = new SimpleDateFormat(aFormat);
        return  simpledateformat.parse(aDate, pos);
    }

    @Override
    public void onClick(View v) {
        // The shared listener compares view references to choose the screen; a view not listed
        // here is ignored.
        if (v == searchArticleEditTextView) {

            // open search activity
            startActivity(new Intent(getActivity(), SearchActivity.class));

        } else if (v == profileCircleImageView) {

            // go to edit activity
            startActivity(new Intent(getActivity(), EditProfileActivity.class));
        } else if (v == categoryHeaderLayout) {

            // go to category activity
            startActivity(new Intent(getActivity(), CategoryActivity.class));
        }else if (v==covidInfoCard){
            // open covid info screen

            startActivity(new Intent( getActivity(), CovidInformationActivity.class));
        }
    }
}
