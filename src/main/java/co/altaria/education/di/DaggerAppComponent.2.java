package co.altaria.education.di;
import androidx.work.WorkManager;
import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.LeaderboardDao;
import co.altaria.education.data.local.LessonDao;
import co.altaria.education.data.local.MediaDao;
import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.local.NewsDao;
import co.altaria.education.data.local.OrganisationDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.remote.CourseApi;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.remote.GameApi;
import co.altaria.education.data.remote.LeaderboardApi;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.remote.TokenAuthenticator;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.GameRepository;
import co.altaria.education.data.repository.LeaderboardRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.data.repository.MetricRepository;
import co.altaria.education.data.repository.NewsRepository;
import co.altaria.education.data.repository.NotificationsRepository;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.di.modules.ActivityBindingModule_AttendanceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateSignatureActivity;
import co.altaria.education.di.modules.ActivityBindingModule_RecoveryCodeActivity;
import co.altaria.education.di.modules.ActivityBindingModule_RegisterPreferenceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ResetPasswordActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SearchActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SelectOrganizationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SettingsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SignUpActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SplashActivity;
import co.altaria.education.di.modules.ActivityBindingModule_StoriesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_TrainingArticlesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_UserProfileActivity;
import co.altaria.education.di.modules.ActivityBindingModule_VerificationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_WeatherActivity;
import co.altaria.education.di.modules.ActivityBindingModule_WorkshopArchiveActivity;
import co.altaria.education.di.modules.ActivityBindingModule_WorkshopSummaryActivity;
import co.altaria.education.di.modules.ApplicationModule;
import co.altaria.education.di.modules.ConverterModule;
import co.altaria.education.di.modules.DataModule;
import co.altaria.education.di.modules.FragmentBindingModule_SignatureFragment;
import co.altaria.education.di.modules.FragmentBindingModule_VerifyPhoneNumberFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WeatherForecastFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WorkshopAttendanceFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WorkshopFragment;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.di.modules.PresenterModule;
import co.altaria.education.di.modules.RepositoryModule;
import co.altaria.education.ui.approvedinput.order.HistoryListPresenter;
import co.altaria.education.ui.category.CategoryPresenter;
import co.altaria.education.ui.course.lessondetails.LessonDetailsPresenter;
import co.altaria.education.ui.course.lessonquiz.LessonQuizPresenter;
import co.altaria.education.ui.covid.CovidInformationPresenter;
import co.altaria.education.ui.cropinformation.CropInfoPresenter;
import co.altaria.education.ui.cropinformation.weather.WeatherPresenter;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.ui.forgotpassword.ForgotPasswordPresenter;
import co.altaria.education.ui.game.GameLeaderBoardPresenter;
import co.altaria.education.ui.impactzones.ClimateMapPresenter;
import co.altaria.education.ui.leaderboard.LeaderboardDisplayModelConverter;
import co.altaria.education.ui.leaderboard.LeaderboardPresenter;
import co.altaria.education.ui.login.LoginPresenter;
import co.altaria.education.ui.loginpreference.LoginPreferencePresenter;
import co.altaria.education.ui.main.MainPresenter;
import co.altaria.education.ui.main.explore.ExplorePresenter;
import co.altaria.education.ui.main.infestation.InfestationPresenter;
import co.altaria.education.ui.main.profile.ProfilePresenter;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationPresenter;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryPresenter;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesPresenter;
import co.altaria.education.ui.main.workshop.userprofile.UserProfilePresenter;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;
import co.altaria.education.ui.media.MediaPresenter;
import co.altaria.education.ui.more.MorePresenter;
import co.altaria.education.ui.more.forms.DataFormsPresenter;
import co.altaria.education.ui.more.notifications.NotificationsPresenter;
import co.altaria.education.ui.news.NewsPresenter;
import co.altaria.education.ui.permissions.PermissionsRequestPresenter;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginPresenter;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberPresenter;
import co.altaria.education.ui.recoverycode.RecoveryCodePresenter;
import co.altaria.education.ui.register.RegisterPresenter;
import co.altaria.education.ui.registerpreference.RegisterPreferencePresenter;
import co.altaria.education.ui.resetpassword.ResetPasswordPresenter;
import co.altaria.education.ui.search.SearchArticlePresenter;
import co.altaria.education.ui.selectorganisation.SelectOrganisationPresenter;
import co.altaria.education.ui.settings.SettingsPresenter;
import co.altaria.education.ui.splash.SplashPresenter;
import co.altaria.education.ui.verification.VerificationPresenter;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.FirebaseUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;
import co.altaria.education.util.RxSchedulers;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root injection component for the app. It holds one Provider per binding and is only built
 * through builder(), because the constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These provider fields are not final. Each one stays null until one of the initialize steps
   * called from the constructor assigns it, so nothing may read them before construction finishes.
   */
  private Provider<DeviceUtil> provideDeviceUtilProvider;

  private Provider<FirebaseUtil> provideFirebaseUtilProvider;

  /**
   * The field name says network helper but the type is NetworkUtil; search by type when tracing
   * this binding.
   */
  private Provider<NetworkUtil> provideNetworkHelperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<CategoryDao> provideCategoryDaoProvider;

  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<LessonDao> provideLessonDaoProvider;

  private Provider<CourseDao> provideCourseDaoProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<OrganisationDao> provideOrganisationDaoProvider;

  private Provider<RxSchedulers> provideRxSchedulersProvider;

  private Provider<NewsDao> provideNewsDaoProvider;

  private Provider<MediaDao> provideMediaDaoProvider;

  private Provider<SurveyDao> provideSurveyDaoProvider;

  private Provider<CropDao> provideCropDaoProvider;

  private Provider<MetricDao> provideMetricDaoProvider;

  private Provider<PrefManager> providePrefManagerProvider;

  private Provider<WorkManager> provideWorkManagerProvider;

  private Provider<MediaUtil> provideMediaUtilProvider;

  private Provider<CourseApi> provideCourseRemoteDataSourceProvider;

  private Provider<CourseRepository> provideCourseRepositoryProvider;

  private Provider<CourseCategoryRepository> provideCourseCategoryRepositoryProvider;

  private Provider<CategoryApi> provideCategoryRemoteDataSourceProvider;

  private Provider<CategoryRepository> provideCategoryRepositoryProvider;

  private Provider<UserApi> provideUserRemoteDataSourceProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<NewsRepository> provideNewsRepositoryProvider;

  private Provider<MediaRepository> provideMediaRepositoryProvider;

  /**
   * The field name says infestation, but it holds the SurveyApi binding, which is the same remote
   * type a survey repository would use.
   */
  private Provider<SurveyApi> provideInfestationRemoteDataSourceProvider;

  private Provider<SurveyRepository> provideSurveyRepositoryProvider;

  private Provider<CropApi> provideCropRemoteDataSourceProvider;

  private Provider<CropRepository> provideCropRepositoryProvider;

  private Provider<MetricRepository> provideMetricRepositoryProvider;

  private Provider<LeaderboardDao> provideLeaderboardDaoProvider;

  private Provider<LeaderboardApi> provideLeaderboardApiProvider;

  private Provider<LeaderboardRepository> provideLeaderboardRepositoryProvider;

  private Provider<GameApi> provideGameApiProvider;

  private Provider<GameRepository> provideGameRepositoryProvider;

  private Provider<WorkshopRepository> provideWorkshopRepositoryProvider;

  private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

  /**
   * The Jalmevio fields belong to the survey library's own types and sit beside the app's
   * SurveyDao and SurveyRepository; the two sets are distinct bindings and are not
   * interchangeable.
   */
  private Provider<ServerRequestUtility> provideServerRequestUtilityProvider;

  private Provider<JalmevioDatabase> provideJalmevioSurveyDatabaseProvider;

  private Provider<Repository> provideJalmevioRepositoryProvider;

  private Provider<JalmevioPreferenceManager> provideJalmevioPreferenceManagerProvider;

  private Provider<JalmevioSurveys> provideJalmevioSurveysProvider;

  private Provider<LessonDetailsPresenter> provideLessonDetailsPresenterProvider;

  private Provider<CategoryPresenter> provideCategoryPresenterProvider;

  private Provider<LoginPresenter> provideLoginPresenterProvider;

  /**
   * GoogleSignInClient is declared among the presenter providers but is a sign-in client binding,
   * not a presenter.
   */
  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  private Provider<ResetPasswordPresenter> provideResetPasswordPresenterProvider;

  private Provider<LoginPreferencePresenter> provideLoginPreferencePresenterProvider;

  private Provider<MediaPresenter> provideMediaPresenterProvider;

  private Provider<VerifyPhoneNumberPresenter> provideVerifyPhoneNumberPresenterProvider;

  private Provider<PhoneNumberLoginPresenter> providePhoneNumberLoginPresenterProvider;

  private Provider<UserProfilePresenter> provideUserProfilePresenterProvider;

  private Provider<EditProfilePresenter> provideEditProfilePresenterProvider;

  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenterProvider;

  private Provider<CropInfoPresenter> provideCropInfoPresenterProvider;

  private Provider<HistoryListPresenter> provideHistoryListPresenterProvider;

  private Provider<InfestationPresenter> provideInfestationPresenterProvider;

  /**
   * Despite the name, this holds co.altaria.education.ui.more.MorePresenter, the imported type.
   */
  private Provider<MorePresenter> provideMoreMorePresenterProvider;

  /**
   * A second, unrelated MorePresenter from ui.main.more, so it must stay fully qualified. Swapping
   * the two fields compiles only if the generic types are swapped as well.
   */
  private Provider<co.altaria.education.ui.main.more.MorePresenter> provideMorePresenterProvider;

  private Provider<NotificationsPresenter> provideNotificationsPresenterProvider;

  private Provider<DataFormsPresenter> provideDataFormsPresenterProvider;

  private Provider<MainPresenter> provideMainPresenterProvider;

  private Provider<PostEvaluationPresenter> providePostEvaluationPresenterProvider;

  private Provider<ExplorePresenter> provideExplorePresenterProvider;

  private Provider<TrainingArticlesPresenter> provideTrainingArticlesPresenterProvider;

  private Provider<WorkshopSummaryPresenter> provideWorkshopSummaryPresenterProvider;

  private Provider<WorkshopAttendancePresenter> provideWorkshopAttendancePresenterProvider;

  private Provider<ManageWorkshopPresenter> provideManageWorkshopPresenterProvider;

  private Provider<NewsPresenter> provideNewsPresenterProvider;

  private Provider<ProfilePresenter> provideProfilePresenterProvider;

  private Provider<LessonQuizPresenter> provideLessonQuizPresenterProvider;

  /**
   * The field spells Organization while the presenter type spells Organisation; both spellings
   * occur for the same feature.
   */
  private Provider<SelectOrganisationPresenter> provideSelectOrganizationPresenterProvider;

  private Provider<GameLeaderBoardPresenter> provideGameLeaderBoardPresenterProvider;

  /**
   * Some fields start with provider rather than provide; the names are kept as they stand.
   */
  private Provider<LeaderboardDisplayModelConverter> providerLeaderboardDisplayModelConverterProvider;

  private Provider<LeaderboardPresenter> provideLeaderBoardPresenterProvider;

  private Provider<VerificationPresenter> provideVerificationPresenterProvider;

  private Provider<SearchArticlePresenter> provideSearchArticlePresenterProvider;

  private Provider<RegisterPreferencePresenter> provideRegisterPreferencePresenterProvider;

  private Provider<PermissionsRequestPresenter> providePermissionsRequestPresenterProvider;

  private Provider<SettingsPresenter> provideSettingsPresenterProvider;

  private Provider<CovidInformationPresenter> providerCovidInformationPresenterProvider;

  private Provider<ClimateMapPresenter> provideClimateMapPresenterProvider;

  private Provider<SplashPresenter> provideSplashPresenterProvider;

  private Provider<RecoveryCodePresenter> provideRecoveryCodePresenterProvider;

  private Provider<RegisterPresenter> provideRegisterPresenterProvider;

  /**
   * Unlike its neighbours, this field carries no provide prefix and is named after the presenter
   * type itself.
   */
  private Provider<WeatherPresenter> weatherPresenterProvider;

  /**
   * One subcomponent factory per screen below. Each factory creates a fresh subcomponent for the
   * activity or fragment it injects.
   */
  private Provider<ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  /**
   * The module is named after SignUpActivity but its subcomponent is named
   * RegisterActivitySubcomponent; look under both names.
   */
  private Provider<ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.Factory> registerActivitySubcomponentFactoryProvider;

  /**
   * The module says CreateSignatureActivity while the subcomponent says SignatureActivity.
   */
  private Provider<ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.Factory> signatureActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.Factory> signatureFragmentSubcomponentFactoryProvider;

  /**
   * The module spells Organization while the subcomponent spells Organisation.
   */
  private Provider<ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent.Factory> selectOrganisationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent.Factory> verificationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent.Factory> registerPreferenceActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent.Factory> userProfileActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent.Factory> recoveryCodeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent.Factory> workshopArchiveActivitySubcomponentFactoryProvider;

  /**
   * The module says AttendanceActivity while the subcomponent says WorkshopAttendanceActivity.
   */
  private Provider<ActivityBindingModule_AttendanceActivity.WorkshopAttendanceActivitySubcomponent.Factory> workshopAttendanceActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.Factory> workshopFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.Factory> workshopAttendanceFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent.Factory> weatherActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.Factory> weatherForecastFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.Factory> trainingArticlesActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent.Factory> verifyPhoneNumberFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory> resetPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.Factory> storiesActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.Factory> workshopSummaryActivitySubcomponentFactoryProvider;

  /**
   * presenterModule is the only module the component keeps as a field. The other modules are only
   * handed to the initialize steps during construction.
   */
  private final PresenterModule presenterModule;

  /**
   * Private so that all six modules arrive together from the Builder; the initialize steps rely on
   * every module being present.
   */
  private DaggerAppComponent(ApplicationModule applicationModuleParam,
      DataModule dataModuleParam, NetworkModule networkModuleParam,
      PresenterModule presenterModuleParam, RepositoryModule repositoryModuleParam,
      ConverterModule converterModuleParam) {
    // The final field is assigned before the initialize steps run, so it is already set if any of
    // them reads it.
    this.presenterModule = presenterModuleParam;
    // Setup runs in three steps, and the order matters. A provider created in a later step may be
    // built from one assigned in an earlier step, so calling them out of order would capture a
    // null provider.
    initialize(applicationModuleParam, dataModuleParam, networkModuleParam, presenterModuleParam, repositoryModuleParam, converterModuleParam);
    // Runs only after initialize has assigned its providers.
    initialize2(applicationModuleParam, dataModuleParam, networkModuleParam, presenterModuleParam, repositoryModuleParam, converterModuleParam);
    // The last step; once it returns, every provider field is assigned.
    initialize3(applicationModuleParam, dataModuleParam, networkModuleParam, presenterModuleParam, repositoryModuleParam, converterModuleParam);
  }

  /**
   * Each call returns a new Builder. Every component built from it gets its own set of providers,
   * so any scoped instances are not shared between two components.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }
}
