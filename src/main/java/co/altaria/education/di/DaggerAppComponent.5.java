package co.altaria.education.di;
import android.app.Application;
import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.LeaderboardDao;
import co.altaria.education.data.local.LessonDao;
import co.altaria.education.data.local.MediaDao;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.remote.AuthServiceHolder;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.remote.CourseApi;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.remote.GameApi;
import co.altaria.education.data.remote.LeaderboardApi;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.GameRepository;
import co.altaria.education.data.repository.LeaderboardRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.di.modules.ApplicationModule;
import co.altaria.education.di.modules.ApplicationModule_ProvideAppExecutorsFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideDeviceUtilFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideFirebaseUtilFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideJalmevioPreferenceManagerFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideRxSchedulersFactory;
import co.altaria.education.di.modules.ConverterModule;
import co.altaria.education.di.modules.ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory;
import co.altaria.education.di.modules.ConverterModule_ProviderLeaderboardDisplayModelConverterFactory;
import co.altaria.education.di.modules.DataModule;
import co.altaria.education.di.modules.DataModule_ProvideCallbackManagerFactory;
import co.altaria.education.di.modules.DataModule_ProvideCategoryDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideCourseDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideCropDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideGoogleSignInClientFactory;
import co.altaria.education.di.modules.DataModule_ProvideLeaderboardDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideLessonDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideMediaDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideJalmevioRepositoryFactory;
import co.altaria.education.di.modules.DataModule_ProvideJalmevioSurveyDatabaseFactory;
import co.altaria.education.di.modules.DataModule_ProvideNewsDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideOrganisationDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideServerRequestUtilityFactory;
import co.altaria.education.di.modules.DataModule_ProvideSurveyDaoFactory;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.di.modules.NetworkModule_ProvideArticleRemoteDataSourceFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideAuthServiceHolderFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideCategoryRemoteDataSourceFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideCourseRemoteDataSourceFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideCropRemoteDataSourceFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideGameApiFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideInfestationRemoteDataSourceFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideLeaderboardApiFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideMediaUtilFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideNetworkHelperFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideRetrofitFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideTokenAuthenticatorFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideUserRemoteDataSourceFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideWorkManagerFactory;
import co.altaria.education.di.modules.PresenterModule;
import co.altaria.education.di.modules.PresenterModule_ApprovedInputDetailPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_CategoryCoursesPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_CourseLessonsPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_CoursePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_MainCourseListPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideApprovedInputCartPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideApprovedInputListPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideArticlePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideBookmarkPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideCategorizedArticlesPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideCategoryPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideClimateMapPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideCropInfoPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideDataFormsPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideEditProfilePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideExplorePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideForgotPasswordPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideGameLeaderBoardPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideInfestationPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideLeaderBoardPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideLessonDetailsPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideLessonQuizPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideLoginPreferencePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideLoginPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideMainPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideManageWorkshopPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideMediaPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideMoreMorePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideMorePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideNewsPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideNotificationsPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvidePermissionsRequestPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvidePostEvaluationPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideRecoveryCodePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideRegisterPreferencePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideRegisterPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideResetPasswordPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideSearchArticlePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideSelectOrganizationPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideSettingsPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideSplashPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideTrainingArticlesPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideUserProfilePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideVerificationPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideWorkshopAttendancePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideWorkshopSummaryPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProviderCovidInformationPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_WeatherPresenterFactory;
import co.altaria.education.di.modules.RepositoryModule;
import co.altaria.education.di.modules.RepositoryModule_ProvideApprovedInputRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideArticleRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideCategoryRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideCourseCategoryRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideCourseRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideCropRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideGameRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideLeaderboardRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideMediaRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideMetricRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideNewsRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideNotificationsRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideSurveyRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideUserRepositoryFactory;
import co.altaria.education.di.modules.RepositoryModule_ProvideWorkshopRepositoryFactory;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartPresenter;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailPresenter;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListPresenter;
import co.altaria.education.ui.article.ArticlePresenter;
import co.altaria.education.ui.bookmark.BookmarkPresenter;
import co.altaria.education.ui.categorizedarticle.CategorizedArticlePresenter;
import co.altaria.education.ui.category.CategoryPresenter;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesPresenter;
import co.altaria.education.ui.course.lessondetails.LessonDetailsPresenter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
import co.altaria.education.ui.course.lessonquiz.LessonQuizPresenter;
import co.altaria.education.ui.cropinformation.CropInfoPresenter;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.ui.forgotpassword.ForgotPasswordPresenter;
import co.altaria.education.ui.game.GameLeaderBoardPresenter;
import co.altaria.education.ui.impactzones.ClimateMapPresenter;
import co.altaria.education.ui.leaderboard.LeaderboardPresenter;
import co.altaria.education.ui.login.LoginPresenter;
import co.altaria.education.ui.loginpreference.LoginPreferencePresenter;
import co.altaria.education.ui.main.MainPresenter;
import co.altaria.education.ui.main.explore.ExplorePresenter;
import co.altaria.education.ui.main.explore.MainCourseListPresenter;
import co.altaria.education.ui.main.infestation.InfestationPresenter;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.ui.media.MediaPresenter;
import co.altaria.education.ui.more.forms.DataFormsPresenter;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.FirebaseUtil;
import co.altaria.education.util.MediaUtil;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds one Provider per binding of AppComponent. Each provider is wired once, and the field it is
 * stored in is read by the factories created after it. A Provider passed into a factory's create
 * is captured as the reference it held at that moment. So a field that is still null when it is
 * passed leaves that factory holding null, and the failure only shows on the first get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ApprovedInputDetailPresenter> ApprovedInputDetailPresenterProvider;

  private Provider<CategoryCoursesPresenter> categoryCoursesPresenterProvider;

  private Provider<CourseLessonsPresenter> courseLessonsPresenterProvider;

  private Provider<CoursePresenter> coursePresenterProvider;

  private Provider<MainCourseListPresenter> mainCourseListPresenterProvider;

  /**
   * Read by every DAO provider in initialize2 (organisation, category, media, survey, crop,
   * leaderboard, course, lesson, news), so it must hold its provider before initialize2 runs.
   */
  private Provider<EducationDatabase> provideAppDatabaseProvider;

  private Provider<AppExecutors> provideAppExecutorsProvider;

  /**
   * Passed to the authenticator, device util, survey database, media util, network helper, Google
   * sign-in, work manager and preference manager factories in initialize2, so it must already be
   * set when that method starts.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<ApprovedInputCartPresenter> provideApprovedInputCartPresenterProvider;

  private Provider<ApprovedInputListPresenter> provideApprovedInputListPresenterProvider;

  private Provider<ApprovedInputRepository> provideApprovedInputRepositoryProvider;

  /**
   * Handed to the article repository factory in initialize2 without being assigned there, so it
   * must be set earlier.
   */
  private Provider<ArticleDao> provideArticleDaoProvider;

  private Provider<ArticlePresenter> provideArticlePresenterProvider;

  private Provider<ArticleApi> provideArticleRemoteDataSourceProvider;

  private Provider<ArticleRepository> provideArticleRepositoryProvider;

  private Provider<NewsDTOToNewsConverter> provideArticleResponseXMLDTOToModelConverterProvider;

  private Provider<AuthServiceHolder> provideAuthServiceHolderProvider;

  private Provider<BookmarkPresenter> provideBookmarkPresenterProvider;

  private Provider<CallbackManager> provideCallbackManagerProvider;

  private Provider<CategorizedArticlePresenter> provideCategorizedArticlesPresenterProvider;

  private Provider<CategoryDao> provideCategoryDaoProvider;

  private Provider<CategoryPresenter> provideCategoryPresenterProvider;

  private Provider<CategoryApi> provideCategoryRemoteDataSourceProvider;

  private Provider<CategoryRepository> provideCategoryRepositoryProvider;

  private Provider<ClimateMapPresenter> provideClimateMapPresenterProvider;

  private Provider<CourseCategoryRepository> provideCourseCategoryRepositoryProvider;

  private Provider<CourseDao> provideCourseDaoProvider;

  private Provider<CourseApi> provideCourseRemoteDataSourceProvider;

  private Provider<CourseRepository> provideCourseRepositoryProvider;

  private Provider<CropDao> provideCropDaoProvider;

  private Provider<CropInfoPresenter> provideCropInfoPresenterProvider;

  private Provider<CropApi> provideCropRemoteDataSourceProvider;

  private Provider<CropRepository> provideCropRepositoryProvider;

  private Provider<DataFormsPresenter> provideDataFormsPresenterProvider;

  private Provider<DeviceUtil> provideDeviceUtilProvider;

  private Provider<EditProfilePresenter> provideEditProfilePresenterProvider;

  private Provider<ExplorePresenter> provideExplorePresenterProvider;

  private Provider<FirebaseUtil> provideFirebaseUtilProvider;

  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenterProvider;

  private Provider<GameApi> provideGameApiProvider;

  private Provider<GameLeaderBoardPresenter> provideGameLeaderBoardPresenterProvider;

  private Provider<GameRepository> provideGameRepositoryProvider;

  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  /**
   * Passed to the Retrofit factory in initialize2 without being assigned there, so it must already
   * be set at that point.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<InfestationPresenter> provideInfestationPresenterProvider;

  private Provider<SurveyApi> provideInfestationRemoteDataSourceProvider;

  private Provider<LeaderboardPresenter> provideLeaderBoardPresenterProvider;

  private Provider<LeaderboardApi> provideLeaderboardApiProvider;

  private Provider<LeaderboardDao> provideLeaderboardDaoProvider;

  private Provider<LeaderboardRepository> provideLeaderboardRepositoryProvider;

  private Provider<LessonDao> provideLessonDaoProvider;

  private Provider<LessonDetailsPresenter> provideLessonDetailsPresenterProvider;

  private Provider<LessonQuizPresenter> provideLessonQuizPresenterProvider;

  private Provider<LoginPreferencePresenter> provideLoginPreferencePresenterProvider;

  private Provider<LoginPresenter> provideLoginPresenterProvider;

  private Provider<MainPresenter> provideMainPresenterProvider;

  private Provider<ManageWorkshopPresenter> provideManageWorkshopPresenterProvider;

  private Provider<MediaDao> provideMediaDaoProvider;

  private Provider<MediaPresenter> provideMediaPresenterProvider;

  private Provider<MediaRepository> provideMediaRepositoryProvider;

  private Provider<MediaUtil> provideMediaUtilProvider;

  private Provider<JalmevioPreferenceManager> provideJalmevioPreferenceManagerProvider;

  private Provider<Repository> provideJalmevioRepositoryProvider;

  /**
   * Second stage of wiring. Providers are assigned strictly in dependency order, so every field
   * passed to a create call is either assigned above it in this method or must be set before this
   * method is called. Moving a line above the assignment of a provider it reads captures null.
   * Providers wrapped in DoubleCheck.provider build their value on the first get() and return that
   * same instance afterwards, with locking so concurrent first calls still share one instance. The
   * unwrapped ones call the module method again on every get().
   */
  private void initialize2(final ApplicationModule applicationModule,
      final DataModule dataModule, final NetworkModule networkModule,
      final PresenterModule presenterModule, final RepositoryModule repositoryModule,
      final ConverterModule converterModule) {
    // Not wrapped in DoubleCheck, so every OkHttp client built through the provider below gets a
    // fresh logging interceptor.
    this.provideHttpLoggingInterceptorProvider = NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModule);
    // Scoped, so the token authenticator and the user remote data source (created below) always
    // share the same holder instance.
    this.provideAuthServiceHolderProvider = DoubleCheck.provider(NetworkModule_ProvideAuthServiceHolderFactory.create(networkModule));
    // Not scoped: each get() creates a new authenticator. providePrefManagerProvider is read here
    // and in many later lines without being assigned in this method, so it must be set before
    // initialize2 runs.
    this.provideTokenAuthenticatorProvider = NetworkModule_ProvideTokenAuthenticatorFactory.create(networkModule, provideAuthServiceHolderProvider, providePrefManagerProvider, provideApplicationProvider);
    // Must come after the interceptor and authenticator providers above, because their references
    // are captured here. Not scoped, so each get() builds a new client. That includes the one made
    // for the media util below and one per Retrofit instance.
    this.provideOkHttpClientProvider = NetworkModule_ProvideOkHttpClientFactory.create(networkModule, providePrefManagerProvider, provideHttpLoggingInterceptorProvider, provideTokenAuthenticatorProvider);
    // Not scoped. Every API provider below calls get() once when its own scoped instance is first
    // built, so each of the eight Retrofit-backed APIs (article, user, category, infestation,
    // crop, game, leaderboard, course) ends up with its own Retrofit and OkHttp client.
    this.provideRetrofitProvider = NetworkModule_ProvideRetrofitFactory.create(networkModule, provideOkHttpClientProvider, provideGsonProvider);
    // Scoped, so the first get() fixes the Retrofit, and with it the client, that this API uses
    // for the rest of the component's life.
    this.provideArticleRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideArticleRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideFirebaseUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseUtilFactory.create(applicationModule));
    // Reads the Firebase util provider assigned just above, so the two lines keep this order.
    this.provideDeviceUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceUtilFactory.create(applicationModule, provideApplicationProvider, provideFirebaseUtilProvider));
    // Scoped, so the user, survey, approved input, workshop, notifications and course repositories
    // and the course lessons presenter all share one survey database instance.
    this.provideJalmevioSurveyDatabaseProvider = DoubleCheck.provider(DataModule_ProvideJalmevioSurveyDatabaseFactory.create(dataModule, provideApplicationProvider));
    this.provideAppExecutorsProvider = DoubleCheck.provider(ApplicationModule_ProvideAppExecutorsFactory.create(applicationModule));
    // Reads provideAppDatabaseProvider, which is not assigned in this method.
    this.provideOrganisationDaoProvider = DoubleCheck.provider(DataModule_ProvideOrganisationDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Gets its own OkHttp client from the unscoped provider, built on first get() and then kept by
    // the scoping.
    this.provideMediaUtilProvider = DoubleCheck.provider(NetworkModule_ProvideMediaUtilFactory.create(networkModule, provideApplicationProvider, provideOkHttpClientProvider));
    this.provideNetworkHelperProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkHelperFactory.create(networkModule, provideApplicationProvider));
    // Shares the scoped auth service holder with the token authenticator, so token state seen by
    // one is seen by the other.
    this.provideUserRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideUserRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider, provideAuthServiceHolderProvider));
    // Must follow every provider it captures: executors, organisation DAO, network helper, media
    // util, user API and survey database are all assigned above. Scoped, so every presenter below
    // that takes the user repository sees the same instance.
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModule, provideAppExecutorsProvider, provideOrganisationDaoProvider, providePrefManagerProvider, provideMediaUtilProvider, provideNetworkHelperProvider, provideUserRemoteDataSourceProvider, provideJalmevioSurveyDatabaseProvider));
    // Presenters are scoped too. Every request for a given presenter returns the same object for
    // the component's lifetime, so a screen that is opened again gets the presenter it had before,
    // with any state it kept.
    this.provideLoginPreferencePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLoginPreferencePresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    this.provideGoogleSignInClientProvider = DoubleCheck.provider(DataModule_ProvideGoogleSignInClientFactory.create(dataModule, provideApplicationProvider));
    this.provideCallbackManagerProvider = DoubleCheck.provider(DataModule_ProvideCallbackManagerFactory.create(dataModule));
    this.provideSelectOrganizationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSelectOrganizationPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    this.provideLoginPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLoginPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    this.provideRegisterPreferencePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRegisterPreferencePresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideRegisterPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRegisterPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideVerificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideVerificationPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideRecoveryCodePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRecoveryCodePresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideForgotPasswordPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideForgotPasswordPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideResetPasswordPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideResetPasswordPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    // Not scoped: each get() asks the module for a work manager again.
    this.provideWorkManagerProvider = NetworkModule_ProvideWorkManagerFactory.create(networkModule, provideApplicationProvider);
    this.provideCategoryRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCategoryRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideCategoryDaoProvider = DoubleCheck.provider(DataModule_ProvideCategoryDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Built from the same category API and DAO as the course category repository further down, but
    // the two are separate instances.
    this.provideCategoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCategoryRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideWorkManagerProvider, provideCategoryRemoteDataSourceProvider, provideCategoryDaoProvider));
    this.provideMediaDaoProvider = DoubleCheck.provider(DataModule_ProvideMediaDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideMediaRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMediaRepositoryFactory.create(repositoryModule, provideMediaDaoProvider));
    // Scoped, so the article, survey, approved input, workshop and course repositories share one
    // instance.
    this.provideJalmevioRepositoryProvider = DoubleCheck.provider(DataModule_ProvideJalmevioRepositoryFactory.create(dataModule, provideApplicationProvider));
    // Reads provideArticleDaoProvider, which is not assigned in this method, together with the
    // media repository and Jalmevio repository assigned just above.
    this.provideArticleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideArticleRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideWorkManagerProvider, provideMediaUtilProvider, provideArticleRemoteDataSourceProvider, provideArticleDaoProvider, provideMediaRepositoryProvider, provideJalmevioRepositoryProvider));
    // Assigned here, before the first presenter that takes it at the next line.
    this.provideRxSchedulersProvider = DoubleCheck.provider(ApplicationModule_ProvideRxSchedulersFactory.create(applicationModule));
    this.provideCategoryPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCategoryPresenterFactory.create(presenterModule, provideCategoryRepositoryProvider, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    this.provideSurveyDaoProvider = DoubleCheck.provider(DataModule_ProvideSurveyDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideServerRequestUtilityProvider = DoubleCheck.provider(DataModule_ProvideServerRequestUtilityFactory.create(dataModule, provideApplicationProvider));
    this.provideInfestationRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideInfestationRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    // Not wrapped in DoubleCheck. Each presenter that takes it (splash, main, edit profile, data
    // forms, notifications, manage workshop, workshop summary, infestation, more) gets its own
    // survey repository instance. Nothing held inside one is visible to another. Also reads
    // provideJalmevioSurveysProvider, which must already be set.
    this.provideSurveyRepositoryProvider = RepositoryModule_ProvideSurveyRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideJalmevioSurveyDatabaseProvider, provideWorkManagerProvider, provideSurveyDaoProvider, provideServerRequestUtilityProvider, provideInfestationRemoteDataSourceProvider, provideAppExecutorsProvider, provideDeviceUtilProvider, provideJalmevioRepositoryProvider, provideJalmevioSurveysProvider);
    this.provideCropRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCropRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideCropDaoProvider = DoubleCheck.provider(DataModule_ProvideCropDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideCropRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCropRepositoryFactory.create(repositoryModule, provideNetworkHelperProvider, provideMediaUtilProvider, provideCropRemoteDataSourceProvider, provideCropDaoProvider, provideMediaRepositoryProvider, providePrefManagerProvider));
    // The first get() builds the article, category, user and crop repositories if they do not
    // exist yet, and also a new survey repository, since that one is unscoped.
    this.provideSplashPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSplashPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideCategoryRepositoryProvider, provideSurveyRepositoryProvider, provideUserRepositoryProvider, provideCropRepositoryProvider, provideRxSchedulersProvider));
    this.providePermissionsRequestPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePermissionsRequestPresenterFactory.create(presenterModule, provideUserRepositoryProvider, providePrefManagerProvider));
    this.provideMainPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMainPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideSurveyRepositoryProvider, provideDeviceUtilProvider, provideRxSchedulersProvider));
    this.provideBookmarkPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideBookmarkPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    this.provideSearchArticlePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchArticlePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    this.provideApprovedInputRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideApprovedInputRepositoryFactory.create(repositoryModule, provideAppExecutorsProvider, provideWorkManagerProvider, provideJalmevioRepositoryProvider, provideJalmevioSurveyDatabaseProvider, providePrefManagerProvider));
    this.provideApprovedInputListPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideApprovedInputListPresenterFactory.create(presenterModule, provideApprovedInputRepositoryProvider));
    // Field name keeps its capital first letter; it is read under that name elsewhere in the
    // class.
    this.ApprovedInputDetailPresenterProvider = DoubleCheck.provider(PresenterModule_ApprovedInputDetailPresenterFactory.create(presenterModule, provideApprovedInputRepositoryProvider));
    this.provideCategorizedArticlesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCategorizedArticlesPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    // Reads provideMetricDaoProvider, which is not assigned in this method. Must come after the
    // article repository, which it captures.
    this.provideMetricRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMetricRepositoryFactory.create(repositoryModule, provideMetricDaoProvider, provideArticleRepositoryProvider, provideWorkManagerProvider));
    this.provideArticlePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideArticlePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideMetricRepositoryProvider, provideRxSchedulersProvider));
    this.provideMediaPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMediaPresenterFactory.create(presenterModule, provideMediaRepositoryProvider, provideRxSchedulersProvider));
    this.provideEditProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideEditProfilePresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideSurveyRepositoryProvider, provideDeviceUtilProvider));
    this.provideSettingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSettingsPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideCropInfoPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCropInfoPresenterFactory.create(presenterModule, provideCropRepositoryProvider, provideRxSchedulersProvider));
    // Uses the crop API provider, so it must stay below that provider's assignment.
    this.provideWorkshopRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideWorkshopRepositoryFactory.create(repositoryModule, provideAppExecutorsProvider, provideWorkManagerProvider, provideDeviceUtilProvider, provideJalmevioRepositoryProvider, provideJalmevioSurveyDatabaseProvider, providePrefManagerProvider, provideCropRemoteDataSourceProvider, provideNetworkHelperProvider));
    this.provideWorkshopAttendancePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideWorkshopAttendancePresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider, provideRxSchedulersProvider));
    this.provideUserProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserProfilePresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider));
    this.providePostEvaluationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePostEvaluationPresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider));
    // Like the other Retrofit-backed APIs, the first get() takes a new Retrofit from the unscoped
    // provider and keeps it.
    this.provideGameApiProvider = DoubleCheck.provider(NetworkModule_ProvideGameApiFactory.create(networkModule, provideRetrofitProvider));
    this.provideGameRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideGameRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideGameApiProvider));
    this.provideGameLeaderBoardPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideGameLeaderBoardPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideGameRepositoryProvider, provideRxSchedulersProvider));
    this.provideLeaderboardApiProvider = DoubleCheck.provider(NetworkModule_ProvideLeaderboardApiFactory.create(networkModule, provideRetrofitProvider));
    this.provideLeaderboardDaoProvider = DoubleCheck.provider(DataModule_ProvideLeaderboardDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Needs the leaderboard API and DAO assigned on the two lines above.
    this.provideLeaderboardRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLeaderboardRepositoryFactory.create(repositoryModule, provideNetworkHelperProvider, provideLeaderboardApiProvider, provideLeaderboardDaoProvider));
    this.providerLeaderboardDisplayModelConverterProvider = DoubleCheck.provider(ConverterModule_ProviderLeaderboardDisplayModelConverterFactory.create(converterModule));
    // Must follow the converter provider on the previous line, whose reference it captures.
    this.provideLeaderBoardPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLeaderBoardPresenterFactory.create(presenterModule, provideLeaderboardRepositoryProvider, provideRxSchedulersProvider, providePrefManagerProvider, providerLeaderboardDisplayModelConverterProvider));
    // Takes no dependencies, so its position in this method does not matter.
    this.weatherPresenterProvider = DoubleCheck.provider(PresenterModule_WeatherPresenterFactory.create(presenterModule));
    this.provideApprovedInputCartPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideApprovedInputCartPresenterFactory.create(presenterModule, provideApprovedInputRepositoryProvider, provideUserRepositoryProvider));
    this.provideTrainingArticlesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideTrainingArticlesPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideMediaRepositoryProvider, provideRxSchedulersProvider));
    this.provideDataFormsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideDataFormsPresenterFactory.create(presenterModule, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
    // Shares the survey database, survey DAO, server request utility and infestation API with the
    // survey repository, but is scoped, unlike that one.
    this.provideNotificationsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationsRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideJalmevioSurveyDatabaseProvider, provideSurveyDaoProvider, provideWorkManagerProvider, provideServerRequestUtilityProvider, provideInfestationRemoteDataSourceProvider));
    this.provideNotificationsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNotificationsPresenterFactory.create(presenterModule, provideNotificationsRepositoryProvider, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
    this.provideCourseRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCourseRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideCourseDaoProvider = DoubleCheck.provider(DataModule_ProvideCourseDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideLessonDaoProvider = DoubleCheck.provider(DataModule_ProvideLessonDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Needs the course API and the course and lesson DAOs assigned on the three lines above.
    this.provideCourseRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCourseRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideCourseRemoteDataSourceProvider, provideCourseDaoProvider, provideLessonDaoProvider, provideJalmevioSurveyDatabaseProvider, provideJalmevioRepositoryProvider));
    this.provideMoreMorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMoreMorePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideApprovedInputRepositoryProvider, provideUserRepositoryProvider, provideCourseRepositoryProvider, provideRxSchedulersProvider));
    // Must stay above the course, main course list and explore presenters, which capture it.
    this.provideCourseCategoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCourseCategoryRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideWorkManagerProvider, provideCategoryRemoteDataSourceProvider, provideCategoryDaoProvider));
    this.coursePresenterProvider = DoubleCheck.provider(PresenterModule_CoursePresenterFactory.create(presenterModule, provideCourseCategoryRepositoryProvider, provideCourseRepositoryProvider, provideRxSchedulersProvider, provideCategoryRepositoryProvider));
    this.mainCourseListPresenterProvider = DoubleCheck.provider(PresenterModule_MainCourseListPresenterFactory.create(presenterModule, provideCourseCategoryRepositoryProvider, provideCategoryRepositoryProvider, provideRxSchedulersProvider));
    this.categoryCoursesPresenterProvider = DoubleCheck.provider(PresenterModule_CategoryCoursesPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideRxSchedulersProvider));
    // Besides the course repository, this presenter takes the survey database and network helper
    // directly.
    this.courseLessonsPresenterProvider = DoubleCheck.provider(PresenterModule_CourseLessonsPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideRxSchedulersProvider, provideJalmevioSurveyDatabaseProvider, provideNetworkHelperProvider));
    this.provideLessonDetailsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLessonDetailsPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    this.provideLessonQuizPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLessonQuizPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideRxSchedulersProvider));
    this.provideManageWorkshopPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideManageWorkshopPresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
    this.provideClimateMapPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideClimateMapPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    // Assigned just before its only user on the next line. Moving it below that line would hand
    // the workshop summary presenter a null provider.
    this.provideJalmevioPreferenceManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideJalmevioPreferenceManagerFactory.create(applicationModule, provideApplicationProvider));
    this.provideWorkshopSummaryPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideWorkshopSummaryPresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider, provideJalmevioPreferenceManagerProvider, provideUserRepositoryProvider, provideSurveyRepositoryProvider));
    this.providerCovidInformationPresenterProvider = DoubleCheck.provider(PresenterModule_ProviderCovidInformationPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideRxSchedulersProvider));
    this.provideNewsDaoProvider = DoubleCheck.provider(DataModule_ProvideNewsDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideArticleResponseXMLDTOToModelConverterProvider = DoubleCheck.provider(ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory.create(converterModule));
    // Needs the news DAO and the news converter assigned on the two lines above. It also reuses
    // the user remote data source rather than an API of its own.
    this.provideNewsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNewsRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideMediaUtilProvider, provideNetworkHelperProvider, provideUserRemoteDataSourceProvider, provideNewsDaoProvider, provideArticleResponseXMLDTOToModelConverterProvider, provideMediaRepositoryProvider));
    this.provideNewsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNewsPresenterFactory.create(presenterModule, provideNewsRepositoryProvider, provideRxSchedulersProvider));
    // Captures eight repository providers, so it must stay below all of them. Its first get()
    // builds every scoped repository that does not exist yet, so opening this presenter first
    // costs the most.
    this.provideExplorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideExplorePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideCategoryRepositoryProvider, provideUserRepositoryProvider, provideRxSchedulersProvider, provideCropRepositoryProvider, provideCourseRepositoryProvider, provideNewsRepositoryProvider, provideCourseCategoryRepositoryProvider));
    this.provideInfestationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideInfestationPresenterFactory.create(presenterModule, provideSurveyRepositoryProvider, provideUserRepositoryProvider, provideRxSchedulersProvider));
    this.provideMorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMorePresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
  }
}
