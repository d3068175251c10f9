package co.altaria.education.di;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputDetailActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputListActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ArticleActivity;
import co.altaria.education.di.modules.ActivityBindingModule_BookmarkActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CategorizedArticlesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CategoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_EditProfileActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LanguageSelectorActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MainActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MediaActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SearchActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SplashActivity;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity_MembersInjector;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailPresenter;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListActivity;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListActivity_MembersInjector;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListPresenter;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.article.ArticleActivity_MembersInjector;
import co.altaria.education.ui.article.ArticlePresenter;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.bookmark.BookmarkActivity;
import co.altaria.education.ui.bookmark.BookmarkActivity_MembersInjector;
import co.altaria.education.ui.bookmark.BookmarkPresenter;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity_MembersInjector;
import co.altaria.education.ui.categorizedarticle.CategorizedArticlePresenter;
import co.altaria.education.ui.category.CategoryActivity;
import co.altaria.education.ui.category.CategoryActivity_MembersInjector;
import co.altaria.education.ui.category.CategoryPresenter;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.editprofile.EditProfileActivity_MembersInjector;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.ui.languageselector.LanguageSelectorActivity;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.main.MainActivity_MembersInjector;
import co.altaria.education.ui.main.MainPresenter;
import co.altaria.education.ui.media.MediaActivity;
import co.altaria.education.ui.media.MediaActivity_MembersInjector;
import co.altaria.education.ui.media.MediaPresenter;
import co.altaria.education.ui.permissions.PermissionsRequestPresenter;
import co.altaria.education.ui.search.SearchActivity;
import co.altaria.education.ui.search.SearchActivity_MembersInjector;
import co.altaria.education.ui.search.SearchArticlePresenter;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.ui.splash.SplashActivity_MembersInjector;
import co.altaria.education.ui.splash.SplashPresenter;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.MediaUtil;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component holding one provider per application dependency. For each activity it has a
 * subcomponent, whose inject() fills the activity's fields from these providers, and a factory
 * that builds that subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every get() on these providers happens at injection time, once per field per activity. Whether
   * an activity receives a new or shared object is decided by the provider, not by this class.
   */
  private Provider<PrefManager> providePrefManagerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AppExecutors> provideAppExecutorsProvider;

  private Provider<MainPresenter> provideMainPresenterProvider;

  private Provider<MediaUtil> provideMediaUtilProvider;

  private Provider<ArticlePresenter> provideArticlePresenterProvider;

  private Provider<BookmarkPresenter> provideBookmarkPresenterProvider;

  private Provider<MediaPresenter> provideMediaPresenterProvider;

  private Provider<ApprovedInputDetailPresenter> ApprovedInputDetailPresenterProvider;

  private Provider<ApprovedInputListPresenter> provideApprovedInputListPresenterProvider;

  private Provider<SearchArticlePresenter> provideSearchArticlePresenterProvider;

  private Provider<SplashPresenter> provideSplashPresenterProvider;

  private Provider<PermissionsRequestPresenter> providePermissionsRequestPresenterProvider;

  private Provider<EditProfilePresenter> provideEditProfilePresenterProvider;

  private Provider<CategorizedArticlePresenter> provideCategorizedArticlesPresenterProvider;

  private Provider<CategoryPresenter> provideCategoryPresenterProvider;

  private final class EditProfileActivitySubcomponentImpl
      implements ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent {
    /**
     * The activity argument is ignored here. The instance is only touched later through inject(),
     * so building a subcomponent has no effect on the activity by itself.
     */
    private EditProfileActivitySubcomponentImpl(EditProfileActivity activity) {

    }

    /**
     * The activity returned by the helper is dropped; callers see only the side effects on the
     * passed instance.
     */
    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      // Base-class fields are filled before the subclass's own, so the activity-specific setters
      // below can rely on the base preference field already being set. The same order is used in
      // every subcomponent.
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      EditProfileActivity_MembersInjector.injectPresenter(instance, provideEditProfilePresenterProvider.get());
      EditProfileActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      // The subclass's own prefManager is set apart from the base-class one set first; removing
      // either call leaves that field unset. Each call asks the provider again, so whether both
      // fields hold the same object depends on how that binding is scoped.
      EditProfileActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the edit-profile subcomponent; one new subcomponent is built per create() call and
   * none is cached.
   */
  private final class EditProfileActivitySubcomponentFactory implements ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent create(
        EditProfileActivity activity) {
      // Fails fast with a NullPointerException at creation, before any subcomponent exists, rather
      // than later during injection.
      Preconditions.checkNotNull(activity);
      return new EditProfileActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for MediaActivity; it fills the base preference field, then its presenter, media
   * helper and Gson.
   */
  private final class MediaActivitySubcomponentImpl implements ActivityBindingModule_MediaActivity.MediaActivitySubcomponent {
    private MediaActivitySubcomponentImpl(MediaActivity activity) {

    }

    @Override
    public void inject(MediaActivity activity) {
      injectMediaActivity(activity);
    }

    /**
     * Media is the only injector here that sets Gson without also setting a subclass preference
     * field.
     */
    private MediaActivity injectMediaActivity(MediaActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      MediaActivity_MembersInjector.injectPresenter(instance, provideMediaPresenterProvider.get());
      MediaActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      MediaActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  private final class MediaActivitySubcomponentFactory implements ActivityBindingModule_MediaActivity.MediaActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MediaActivity.MediaActivitySubcomponent create(MediaActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MediaActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for ArticleActivity; it fills the most fields of any activity besides Splash and
   * Main.
   */
  private final class ArticleActivitySubcomponentImpl implements ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent {
    private ArticleActivitySubcomponentImpl(ArticleActivity activity) {

    }

    @Override
    public void inject(ArticleActivity activity) {
      injectArticleActivity(activity);
    }

    private ArticleActivity injectArticleActivity(ArticleActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ArticleActivity_MembersInjector.injectPresenter(instance, provideArticlePresenterProvider.get());
      ArticleActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      ArticleActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      // Second preference field for ArticleActivity; it is set after Gson and the media helper,
      // but all of them follow the base-class field.
      ArticleActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class ArticleActivitySubcomponentFactory implements ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent create(
        ArticleActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ArticleActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for CategorizedArticleActivity; it gets the base preference field, its presenter
   * and the media helper, with no Gson.
   */
  private final class CategorizedArticleActivitySubcomponentImpl implements ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent {
    private CategorizedArticleActivitySubcomponentImpl(CategorizedArticleActivity activity) {

    }

    @Override
    public void inject(CategorizedArticleActivity activity) {
      injectCategorizedArticleActivity(activity);
    }

    private CategorizedArticleActivity injectCategorizedArticleActivity(
        CategorizedArticleActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CategorizedArticleActivity_MembersInjector.injectPresenter(instance, provideCategorizedArticlesPresenterProvider.get());
      CategorizedArticleActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }

  private final class CategorizedArticleActivitySubcomponentFactory implements ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent create(
        CategorizedArticleActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CategorizedArticleActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for the approved-input detail screen; only the base preference field and its
   * presenter are set.
   */
  private final class ApprovedInputDetailActivitySubcomponentImpl implements ActivityBindingModule_ApprovedInputDetailActivity.ApprovedInputDetailActivitySubcomponent {
    private ApprovedInputDetailActivitySubcomponentImpl(ApprovedInputDetailActivity activity) {

    }

    @Override
    public void inject(ApprovedInputDetailActivity activity) {
      injectApprovedInputDetailActivity(activity);
    }

    private ApprovedInputDetailActivity injectApprovedInputDetailActivity(
        ApprovedInputDetailActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      // The field name keeps its capital first letter and is used as written.
      ApprovedInputDetailActivity_MembersInjector.injectPresenter(instance, ApprovedInputDetailPresenterProvider.get());
      return instance;
    }
  }

  private final class ApprovedInputDetailActivitySubcomponentFactory implements ActivityBindingModule_ApprovedInputDetailActivity.ApprovedInputDetailActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ApprovedInputDetailActivity.ApprovedInputDetailActivitySubcomponent create(
        ApprovedInputDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ApprovedInputDetailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for the approved-input list screen; like the detail screen, it takes just the
   * base preference field and a presenter.
   */
  private final class ApprovedInputListActivitySubcomponentImpl implements ActivityBindingModule_ApprovedInputListActivity.ApprovedInputListActivitySubcomponent {
    private ApprovedInputListActivitySubcomponentImpl(ApprovedInputListActivity activity) {

    }

    @Override
    public void inject(ApprovedInputListActivity activity) {
      injectApprovedInputListActivity(activity);
    }

    private ApprovedInputListActivity injectApprovedInputListActivity(
        ApprovedInputListActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ApprovedInputListActivity_MembersInjector.injectPresenter(instance, provideApprovedInputListPresenterProvider.get());
      return instance;
    }
  }

  private final class ApprovedInputListActivitySubcomponentFactory implements ActivityBindingModule_ApprovedInputListActivity.ApprovedInputListActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ApprovedInputListActivity.ApprovedInputListActivitySubcomponent create(
        ApprovedInputListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ApprovedInputListActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for SearchActivity; the presenter comes from the search-article provider, not the
   * article one.
   */
  private final class SearchActivitySubcomponentImpl implements ActivityBindingModule_SearchActivity.SearchActivitySubcomponent {
    private SearchActivitySubcomponentImpl(SearchActivity activity) {

    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      SearchActivity_MembersInjector.injectPresenter(instance, provideSearchArticlePresenterProvider.get());
      SearchActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }

  private final class SearchActivitySubcomponentFactory implements ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SearchActivity.SearchActivitySubcomponent create(
        SearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for BookmarkActivity; it gets the base preference field, its presenter and the
   * media helper.
   */
  private final class BookmarkActivitySubcomponentImpl implements ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent {
    private BookmarkActivitySubcomponentImpl(BookmarkActivity activity) {

    }

    @Override
    public void inject(BookmarkActivity activity) {
      injectBookmarkActivity(activity);
    }

    private BookmarkActivity injectBookmarkActivity(BookmarkActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      BookmarkActivity_MembersInjector.injectPresenter(instance, provideBookmarkPresenterProvider.get());
      BookmarkActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }

  private final class BookmarkActivitySubcomponentFactory implements ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent create(
        BookmarkActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BookmarkActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for MainActivity; it alone receives an injector for fragments plus the executors.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {

    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      // The fragment injector is fetched here on each MainActivity injection rather than from a
      // provider field. This is the only activity here given one, so fragments hosted elsewhere
      // are not reached through this path.
      MainActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // As in the other activities, this is a second preference field on the subclass and is set
      // after the base one.
      MainActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      MainActivity_MembersInjector.injectAppExecutors(instance, provideAppExecutorsProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentFactory implements ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for SplashActivity; it sets six fields, the most of any activity here.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityBindingModule_SplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity activity) {

    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      SplashActivity_MembersInjector.injectPresenter(instance, provideSplashPresenterProvider.get());
      // Splash is the only activity given a permissions presenter, and it gets it alongside its
      // own presenter; the two come from separate providers.
      SplashActivity_MembersInjector.injectPermissionsRequestPresenter(instance, providePermissionsRequestPresenterProvider.get());
      // Set after the base-class preference field, as in the edit-profile and article injectors.
      SplashActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      SplashActivity_MembersInjector.injectAppExecutors(instance, provideAppExecutorsProvider.get());
      SplashActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }

  private final class SplashActivitySubcomponentFactory implements ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SplashActivity.SplashActivitySubcomponent create(
        SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for LanguageSelectorActivity; it has no presenter and no activity-specific
   * setter.
   */
  private final class LanguageSelectorActivitySubcomponentImpl implements ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent {
    private LanguageSelectorActivitySubcomponentImpl(LanguageSelectorActivity activity) {

    }

    @Override
    public void inject(LanguageSelectorActivity activity) {
      injectLanguageSelectorActivity(activity);
    }

    private LanguageSelectorActivity injectLanguageSelectorActivity(
        LanguageSelectorActivity instance) {
      // This activity takes only the base-class preference field; adding a presenter here means
      // adding a provider field and a setter call after this line.
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class LanguageSelectorActivitySubcomponentFactory implements ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent create(
        LanguageSelectorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LanguageSelectorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for CategoryActivity; its inject() follows the same pattern as the others.
   */
  private final class CategoryActivitySubcomponentImpl implements ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent {
    private CategoryActivitySubcomponentImpl(CategoryActivity activity) {

    }

    @Override
    public void inject(CategoryActivity activity) {
      injectCategoryActivity(activity);
    }

    /**
     * Same order as the rest: base-class field first, then the category presenter.
     */
    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CategoryActivity_MembersInjector.injectPresenter(instance, provideCategoryPresenterProvider.get());
      return instance;
    }
  }

}
