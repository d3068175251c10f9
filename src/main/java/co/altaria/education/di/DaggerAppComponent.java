/*
 * Creates and holds the object graph for the whole app, then hands parts of it to the application,
 * its screens, two services and seven background workers. The constructor runs three wiring passes
 * in a fixed order, and each pass creates providers from fields set by the passes before it.
 * Injecting App gives it dispatching injectors over a map from class to subcomponent factory. An
 * injected activity, fragment or service is matched by its class, a short-lived subcomponent is
 * made, and its inject copies values out of the cached providers. Workers skip the map and call
 * this component's inject overloads directly.
 */
package co.altaria.education.di;

import android.app.Application;
import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.remote.AuthServiceHolder;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.di.modules.ActivityBindingModule_AdaptationLevelActivity;
import co.altaria.education.di.modules.ActivityBindingModule_AnaderActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputCartActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputDetailActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputListActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ArticleActivity;
import co.altaria.education.di.modules.ActivityBindingModule_BookmarkActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CanOvalatorActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CategorizedArticlesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CategoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CategoryCoursesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ClimateMapActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CourseActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CourseAwardActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CourseLessonsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CovidInformationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateAttendanceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateCameraviewActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateConductWorkshopActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateImagesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreatePermissionRequestActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreatePostEvaluationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CropInfoActivity;
import co.altaria.education.di.modules.ActivityBindingModule_DataFormDetailsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_DataFormsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_EditProfileActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ForgotPasswordActivity;
import co.altaria.education.di.modules.ActivityBindingModule_FsbInnovaActivity;
import co.altaria.education.di.modules.ActivityBindingModule_FullscreenActivity;
import co.altaria.education.di.modules.ActivityBindingModule_GameLeaderBoardActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ImageViewerActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LanguageSelectorActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LeaderBoardActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LessonDetailsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LessonQuizActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LoginActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LoginPreferenceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MainActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MainCourseActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ManualActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MediaActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MediaDownloadService;
import co.altaria.education.di.modules.ActivityBindingModule_MediaPlayerActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MoreActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NestedCategoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NewsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NewsDetailActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NotificationsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_OnBoardingActivity;
import co.altaria.education.di.modules.ActivityBindingModule_OrderHistoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_PhoneNumberLoginActivity;
import co.altaria.education.di.modules.ActivityBindingModule_PostEvaluationActivity;
import co.altaria.education.di.modules.FragmentBindingModule_AppsFragment;
import co.altaria.education.di.modules.FragmentBindingModule_AudioMediaPlayerFragment;
import co.altaria.education.di.modules.FragmentBindingModule_VideoMediaPlayerFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseCategoryFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseHomeFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseMyCoursesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CoursesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CoursesListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CropCalendarFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ExploreFragment;
import co.altaria.education.di.modules.FragmentBindingModule_FarmerListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_HistoryListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ImageMediaPlayerFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ImagesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_InfestationFragment;
import co.altaria.education.di.modules.FragmentBindingModule_MoreFragment;
import co.altaria.education.di.modules.FragmentBindingModule_OnBoardingFragment;
import co.altaria.education.di.modules.FragmentBindingModule_PhoneNumberLoginFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ProfileFragment;
import co.altaria.education.di.modules.ServiceBindingModule_AppMessagingService;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartPresenter;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailPresenter;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListPresenter;
import co.altaria.education.ui.article.ArticlePresenter;
import co.altaria.education.ui.bookmark.BookmarkPresenter;
import co.altaria.education.ui.categorizedarticle.CategorizedArticlePresenter;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesPresenter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
import co.altaria.education.ui.main.explore.MainCourseListPresenter;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.util.AppExecutors;
import com.facebook.CallbackManager;
import javax.inject.Provider;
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
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import co.altaria.education.service.AppMessagingService;
import co.altaria.education.service.MediaDownloadService;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListActivity;
import co.altaria.education.ui.approvedinput.order.HistoryListFragment;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.article.ImageViewerActivity;
import co.altaria.education.ui.bookmark.BookmarkActivity;
import co.altaria.education.ui.canovalator.CanOvalatorActivity;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.ui.category.CategoryActivity;
import co.altaria.education.ui.category.NestedCategoryActivity;
import co.altaria.education.ui.course.CoursesFragment;
import co.altaria.education.ui.course.category.CourseActivity;
import co.altaria.education.ui.course.category.CourseCategoryFragment;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.home.CourseHomeFragment;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment;
import co.altaria.education.ui.covid.CovidInformationActivity;
import co.altaria.education.ui.cropinformation.CropInfoActivity;
import co.altaria.education.ui.cropinformation.weather.CropCalendarFragment;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity;
import co.altaria.education.ui.cropinformation.weather.WeatherForecastFragment;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity;
import co.altaria.education.ui.game.GameLeaderBoardActivity;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity;
import co.altaria.education.ui.impactzones.ClimateMapActivity;
import co.altaria.education.ui.languageselector.LanguageSelectorActivity;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity;
import co.altaria.education.ui.login.LoginActivity;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.main.StoriesActivity;
import co.altaria.education.ui.main.agrilienapps.AnaderActivity;
import co.altaria.education.ui.main.agrilienapps.FSBInnovaActivity;
import co.altaria.education.ui.main.apps.AppsFragment;
import co.altaria.education.ui.main.explore.CoursesListFragment;
import co.altaria.education.ui.main.explore.ExploreFragment;
import co.altaria.education.ui.main.explore.MainCourseActivity;
import co.altaria.education.ui.main.infestation.InfestationFragment;
import co.altaria.education.ui.main.more.MoreFragment;
import co.altaria.education.ui.main.profile.ProfileFragment;
import co.altaria.education.ui.main.workshop.WorkshopFragment;
import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.farmer.ui.main.FarmerListFragment;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesFragment;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureFragment;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.AudioMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.VideoMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.ImageMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;
import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceActivity;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment;
import co.altaria.education.ui.media.MediaActivity;
import co.altaria.education.ui.more.MoreActivity;
import co.altaria.education.ui.more.forms.DataFormDetailsActivity;
import co.altaria.education.ui.more.forms.DataFormsActivity;
import co.altaria.education.ui.more.forms.FullscreenActivity;
import co.altaria.education.ui.more.notifications.NotificationsActivity;
import co.altaria.education.ui.news.NewsActivity;
import co.altaria.education.ui.news.NewsDetailActivity;
import co.altaria.education.ui.onboarding.OnBoardingActivity;
import co.altaria.education.ui.onboarding.OnBoardingFragment;
import co.altaria.education.ui.permissions.PermissionRequestActivity;
import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment;
import co.altaria.education.ui.recoverycode.RecoveryCodeActivity;
import co.altaria.education.ui.register.RegisterActivity;
import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity;
import co.altaria.education.ui.resetpassword.ResetPasswordActivity;
import co.altaria.education.ui.search.SearchActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.settings.ManualActivity;
import co.altaria.education.ui.settings.SettingsActivity;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.ui.verification.VerificationActivity;
import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import java.util.Map;
import android.app.Activity;
import android.app.Service;
import androidx.fragment.app.Fragment;
import co.altaria.education.di.modules.ApplicationModule_ProvideApplicationFactory;
import co.altaria.education.di.modules.DataModule_ProvideAppDatabaseFactory;
import co.altaria.education.di.modules.DataModule_ProvideArticleDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideJalmevioSurveysFactory;
import co.altaria.education.di.modules.DataModule_ProvideMetricDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvidePrefManagerFactory;
import co.altaria.education.di.modules.NetworkModule_ProvideGsonFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideWorkshopPresenterFactory;
import co.altaria.education.ui.main.workshop.WorkshopPresenter;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import co.altaria.education.di.modules.ApplicationModule_ProvideAppExecutorsFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideDeviceUtilFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideFirebaseUtilFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideJalmevioPreferenceManagerFactory;
import co.altaria.education.di.modules.ApplicationModule_ProvideRxSchedulersFactory;
import co.altaria.education.di.modules.ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory;
import co.altaria.education.di.modules.ConverterModule_ProviderLeaderboardDisplayModelConverterFactory;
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
import co.altaria.education.App;
import co.altaria.education.App_MembersInjector;
import co.altaria.education.data.worker.LikeArticleWorker;
import co.altaria.education.data.worker.LikeArticleWorker_MembersInjector;
import co.altaria.education.data.worker.RemoveBookmarkWorker;
import co.altaria.education.data.worker.RemoveBookmarkWorker_MembersInjector;
import co.altaria.education.data.worker.SaveBookmarkWorker;
import co.altaria.education.data.worker.SaveBookmarkWorker_MembersInjector;
import co.altaria.education.data.worker.SaveMetricWorker;
import co.altaria.education.data.worker.SaveMetricWorker_MembersInjector;
import co.altaria.education.data.worker.SaveRatingWorker;
import co.altaria.education.data.worker.SaveRatingWorker_MembersInjector;
import co.altaria.education.data.worker.SyncSurveyWorker;
import co.altaria.education.data.worker.SyncSurveyWorker_MembersInjector;
import co.altaria.education.data.worker.UnlikeArticleWorker;
import co.altaria.education.data.worker.UnlikeArticleWorker_MembersInjector;
import co.altaria.education.di.modules.PresenterModule_ProvideHistoryListPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvidePhoneNumberLoginPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideProfilePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideVerifyPhoneNumberPresenterFactory;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.course.CoursesFragment_MembersInjector;
import co.altaria.education.ui.main.explore.CoursesListFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.AudioMediaPlayerFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.VideoMediaPlayerFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.ImageMediaPlayerFragment_MembersInjector;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment_MembersInjector;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment_MembersInjector;
import dagger.internal.Preconditions;
import co.altaria.education.ui.approvedinput.order.HistoryListFragment_MembersInjector;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment_MembersInjector;
import co.altaria.education.ui.cropinformation.weather.WeatherForecastFragment_MembersInjector;
import co.altaria.education.ui.main.apps.AppsFragment_MembersInjector;
import co.altaria.education.ui.main.more.MoreFragment_MembersInjector;
import co.altaria.education.ui.main.profile.ProfileFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.farmer.ui.main.FarmerListFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment_MembersInjector;
import co.altaria.education.service.MediaDownloadService_MembersInjector;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.category.NestedCategoryActivity_MembersInjector;
import co.altaria.education.ui.covid.CovidInformationActivity_MembersInjector;
import co.altaria.education.ui.main.explore.ExploreFragment_MembersInjector;
import co.altaria.education.ui.main.infestation.InfestationFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.WorkshopFragment_MembersInjector;
import co.altaria.education.ui.news.NewsActivity_MembersInjector;
import co.altaria.education.ui.onboarding.OnBoardingFragment_MembersInjector;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity_MembersInjector;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity_MembersInjector;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity_MembersInjector;
import co.altaria.education.ui.impactzones.ClimateMapActivity_MembersInjector;
import co.altaria.education.ui.main.StoriesActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity_MembersInjector;
import co.altaria.education.ui.permissions.PermissionRequestActivity_MembersInjector;
import co.altaria.education.ui.course.category.CourseActivity_MembersInjector;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity_MembersInjector;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity_MembersInjector;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity_MembersInjector;
import co.altaria.education.ui.main.explore.MainCourseActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity_MembersInjector;
import co.altaria.education.ui.more.MoreActivity_MembersInjector;
import co.altaria.education.ui.more.forms.DataFormDetailsActivity_MembersInjector;
import co.altaria.education.ui.more.forms.DataFormsActivity_MembersInjector;
import co.altaria.education.ui.more.forms.FullscreenActivity_MembersInjector;
import co.altaria.education.ui.more.notifications.NotificationsActivity_MembersInjector;
import co.altaria.education.ui.settings.ManualActivity_MembersInjector;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity_MembersInjector;
import co.altaria.education.ui.article.ImageViewerActivity_MembersInjector;
import co.altaria.education.ui.cropinformation.CropInfoActivity_MembersInjector;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity_MembersInjector;
import co.altaria.education.ui.game.GameLeaderBoardActivity_MembersInjector;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceActivity_MembersInjector;
import co.altaria.education.ui.settings.SettingsActivity_MembersInjector;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity_MembersInjector;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListActivity_MembersInjector;
import co.altaria.education.ui.article.ArticleActivity_MembersInjector;
import co.altaria.education.ui.bookmark.BookmarkActivity_MembersInjector;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity_MembersInjector;
import co.altaria.education.ui.category.CategoryActivity_MembersInjector;
import co.altaria.education.ui.editprofile.EditProfileActivity_MembersInjector;
import co.altaria.education.ui.main.MainActivity_MembersInjector;
import co.altaria.education.ui.media.MediaActivity_MembersInjector;
import co.altaria.education.ui.search.SearchActivity_MembersInjector;
import co.altaria.education.ui.splash.SplashActivity_MembersInjector;
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity_MembersInjector;
import co.altaria.education.ui.login.LoginActivity_MembersInjector;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity_MembersInjector;
import co.altaria.education.ui.onboarding.OnBoardingActivity_MembersInjector;
import co.altaria.education.ui.recoverycode.RecoveryCodeActivity_MembersInjector;
import co.altaria.education.ui.register.RegisterActivity_MembersInjector;
import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity_MembersInjector;
import co.altaria.education.ui.resetpassword.ResetPasswordActivity_MembersInjector;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity_MembersInjector;
import co.altaria.education.ui.verification.VerificationActivity_MembersInjector;

/**
 * Generated component that wires the app's subcomponent factories, presenters, repositories and
 * shared services together through providers.
 *
 * Root injection component for the app. It holds one Provider per binding and is only built
 * through builder(), because the constructor is private.
 *
 * Root object graph for the app. Every activity, fragment and service that gets injected finds its
 * per-instance factory through the providers held here. Modules are passed in once, to initialize,
 * and all long-lived objects are cached per instance of this class. Two instances therefore never
 * share a database, preference manager or Gson.
 *
 * Holds one Provider per binding of AppComponent. Each provider is wired once, and the field it is
 * stored in is read by the factories created after it. A Provider passed into a factory's create
 * is captured as the reference it held at that moment. So a field that is still null when it is
 * passed leaves that factory holding null, and the failure only shows on the first get().
 *
 * Component wiring: nested subcomponent implementations and factories for several fragments, each
 * injecting its members from the shared providers.
 *
 * Holds one provider per shared dependency, plus a factory and subcomponent pair for each screen
 * or service. Every dependency is pulled from these providers when inject runs, not when a
 * subcomponent is created.
 *
 * Activity subcomponents of the dependency graph: for each activity these wire the injected fields
 * and presenters from the providers held by the component, and a factory creates the matching
 * subcomponent.
 *
 * Wires up the app's dependency graph, including the activity subcomponents that inject
 * presenters, preferences and media helpers into individual screens.
 *
 * Root component that fills the injected fields of each activity listed here. Each activity has a
 * pair of inner classes: a Factory that checks its argument and a SubcomponentImpl that does the
 * injection. Both are non-static inner classes, so they read the provider fields below from the
 * enclosing instance rather than holding their own.
 *
 * Root component holding one provider per application dependency. For each activity it has a
 * subcomponent, whose inject() fills the activity's fields from these providers, and a factory
 * that builds that subcomponent.
 *
 * Application-wide component that holds one provider per binding. Every activity subcomponent in
 * this class reads those providers through the enclosing instance, so all activities draw from
 * this one graph.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached through DoubleCheck in the second pass. The user, approved-input, workshop and survey
   * repositories capture it when they are wired, and MainActivity, SplashActivity and
   * SaveBookmarkWorker read it at injection time. All of them therefore end up with the same
   * AppExecutors instance.
   */
  private Provider<AppExecutors> provideAppExecutorsProvider;

  /**
   * Assigned inline, inside the article DAO statement of the first pass, rather than on a line of
   * its own. Eleven DAO providers read it: article, metric, organisation, category, media, survey,
   * crop, leaderboard, course, lesson and news. Each of them must be created after this field is
   * set, because a factory made earlier would capture null.
   */
  private Provider<EducationDatabase> provideAppDatabaseProvider;

  /**
   * Set in the first pass so that both the second-pass article repository and six workers can use
   * it. The like, unlike, save-bookmark, remove-bookmark, save-rating and save-metric workers read
   * it through get() when they are injected.
   */
  private Provider<ArticleDao> provideArticleDaoProvider;
  /**
   * Holds the ArticleApi. It is cached, so although the Retrofit provider beneath it is unscoped,
   * Retrofit is requested only once for this API, at its first get(). The article repository and
   * the same six workers read it.
   */
  private Provider<ArticleApi> provideArticleRemoteDataSourceProvider;
  /**
   * One cached ArticleRepository captured by eleven bindings: the metric repository and the
   * category, splash, bookmark, search, categorized-article, article, training-articles, ui.more
   * More, lesson-details and explore presenters. All of them work against the same repository
   * object.
   */
  private Provider<ArticleRepository> provideArticleRepositoryProvider;
  /**
   * Built from the article and metric repositories and the Rx schedulers. Only ArticleActivity
   * takes it. Because it is cached, a second ArticleActivity receives the same presenter object
   * the first one did.
   */
  private Provider<ArticlePresenter> provideArticlePresenterProvider;
  /**
   * Wired from the article repository and the schedulers, with BookmarkActivity as its only
   * consumer. It is cached for the life of this component, so every BookmarkActivity injected gets
   * this same presenter.
   */
  private Provider<BookmarkPresenter> provideBookmarkPresenterProvider;
  /**
   * Built from the course-category and category repositories. CoursesListFragment and
   * MainCourseActivity both inject it, and both receive the one cached instance.
   */
  private Provider<MainCourseListPresenter> mainCourseListPresenterProvider;

  /**
   * CoursesFragment, CourseMyCoursesFragment and CourseActivity all inject this field, so the
   * three hold one CoursePresenter between them. It is wired from the course-category, course and
   * category repositories together with the schedulers.
   */
  private Provider<CoursePresenter> coursePresenterProvider;
  /**
   * Takes only the course repository and the schedulers. CategoryCoursesActivity is its sole
   * reader.
   */
  private Provider<CategoryCoursesPresenter> categoryCoursesPresenterProvider;
  /**
   * Read by CoursesFragment as its second presenter and by CourseLessonsActivity, which share one
   * instance. Besides the course repository and schedulers it captures the Jalmevio survey
   * database and NetworkUtil, so it can only be wired after those exist in the second pass.
   */
  private Provider<CourseLessonsPresenter> courseLessonsPresenterProvider;
  /**
   * Every factory-provider field like this one is filled in the first pass with an anonymous
   * Provider. Its get() returns a new factory each time, which costs only an allocation because
   * factories carry no fields. This field is reached only through the injector map, under the
   * AnaderActivity key.
   */
  private Provider<ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent.Factory>
      anaderActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent.Factory>
      languageSelectorActivitySubcomponentFactoryProvider;
  /**
   * Map key MainActivity. The subcomponent its factory creates injects five members, one of which
   * is a fragment injector built over the same class map that App holds.
   */
  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;
  /**
   * Map key CoursesFragment. Its subcomponent reads two cached presenters, so an injected
   * CoursesFragment shares them with CourseActivity, CourseMyCoursesFragment and
   * CourseLessonsActivity.
   */
  private Provider<FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory>
      coursesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>
      onBoardingFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.Factory>
      exploreFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent.Factory>
      infestationFragmentSubcomponentFactoryProvider;
  /**
   * Map key HistoryListFragment. Its subcomponent reads the history list presenter, one of the
   * four providers assigned only in the third pass.
   */
  private Provider<FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent.Factory>
      historyListFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.Factory>
      cropCalendarFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.Factory>
      coursesListFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent.Factory>
      imagesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent.Factory>
      farmerListFragmentSubcomponentFactoryProvider;
  /**
   * Binding for PhoneNumberLoginFragment. The presenter this subcomponent reads is set in the
   * third pass, which is early enough because the field is read only when inject runs.
   */
  private Provider<FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent.Factory>
      phoneNumberLoginFragmentSubcomponentFactoryProvider;
  /**
   * PhoneNumberLoginActivity itself receives only a PrefManager. The phone login and verify
   * fragments in the same package have their own map entries, and those are what receive
   * presenters.
   */
  private Provider<ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.Factory>
      phoneNumberLoginActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory>
      appsFragmentSubcomponentFactoryProvider;
  /**
   * The audio, video and image media player fragment bindings each inject the same two members:
   * the base PrefManager and the cached MediaUtil.
   */
  private Provider<FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.Factory>
      audioMediaPlayerFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent.Factory>
      videoMediaPlayerFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent.Factory>
      imageMediaPlayerFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory>
      courseCategoryFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory>
      courseMyCoursesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory>
      courseHomeFragmentSubcomponentFactoryProvider;
  /**
   * Map key ArticleActivity. Its subcomponent makes five injection calls, among them Gson and a
   * second PrefManager assignment through the subclass injector.
   */
  private Provider<ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent.Factory>
      articleActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent.Factory>
      categorizedArticleActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_NewsActivity.NewsActivitySubcomponent.Factory>
      newsActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent.Factory>
      newsDetailActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent.Factory>
      fullscreenActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent.Factory>
      bookmarkActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent.Factory>
      onBoardingActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent.Factory>
      orderHistoryActivitySubcomponentFactoryProvider;

  /**
   * CategoryActivity binding. Its subcomponent shares the cached CategoryPresenter with
   * NestedCategoryActivity.
   */
  private Provider<ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory>
      categoryActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent
          .Factory>
      nestedCategoryActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent.Factory>
      mediaPlayerActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent.Factory>
      imageViewerActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent.Factory>
      cropInfoActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_ManualActivity.ManualActivitySubcomponent.Factory>
      manualActivitySubcomponentFactoryProvider;
  /**
   * The module is named CreatePermissionRequestActivity, and the factory builds a
   * PermissionRequestActivity subcomponent. That subcomponent injects only the permissions
   * presenter, the same cached one SplashActivity receives.
   */
  private Provider<ActivityBindingModule_CreatePermissionRequestActivity
      .PermissionRequestActivitySubcomponent.Factory>
      permissionRequestActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent
          .Factory>
      covidInformationActivitySubcomponentFactoryProvider;
  /**
   * Binding for ImagesActivity in the manage.posteval package, one of eight injection targets that
   * share a single ManageWorkshopPresenter.
   */
  private Provider<ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent.Factory>
      imagesActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent
          .Factory>
      cameraviewActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_MediaActivity.MediaActivitySubcomponent.Factory>
      mediaActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent
          .Factory>
      forgotPasswordActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent
          .Factory>
      loginPreferenceActivitySubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.Factory>
      moreFragmentSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent.Factory>
      dataFormsActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent
          .Factory>
      dataFormDetailsActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent.Factory>
      mainCourseActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CourseActivity.CourseActivitySubcomponent.Factory>
      courseActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent
          .Factory>
      categoryCoursesActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent
          .Factory>
      courseLessonsActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent
          .Factory>
      lessonDetailsActivitySubcomponentFactoryProvider;
  /**
   * Declared in ActivityBindingModule although it binds a service. Its map entry is keyed by
   * MediaDownloadService, and the service injector finds it because all three dispatching
   * injectors are built over the same map contents.
   */
  private Provider<ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent
          .Factory>
      mediaDownloadServiceSubcomponentFactoryProvider;
  /**
   * AdaptationLevelActivity binding. Its subcomponent shares the cached ClimateMapPresenter with
   * ClimateMapActivity.
   */
  private Provider<ActivityBindingModule_AdaptationLevelActivity
          .AdaptationLevelActivitySubcomponent.Factory>
      adaptationLevelActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.Factory>
      lessonQuizActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent
          .Factory>
      courseAwardActivitySubcomponentFactoryProvider;
  /**
   * Serves the PostEvaluationActivity from the ui.main.workshop.postevaluation package. The map
   * names that class by its full package because the simple name is already imported for another
   * class. Its subcomponent injects PostEvaluationPresenter.
   */
  private Provider<ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent
          .Factory>
      postEvaluationActivitySubcomponentFactoryProvider;
  /**
   * Second PostEvaluationActivity binding, for the imported class from the manage.posteval
   * package. Its subcomponent injects the shared ManageWorkshopPresenter instead. The map keys the
   * two on different Class objects, so the entries do not overwrite each other.
   */
  private Provider<ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent
          .Factory>
      postEvaluationActivitySubcomponentFactoryProvider2;
  private Provider<ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.Factory>
      climateMapActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent
          .Factory>
      gameLeaderBoardActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent
          .Factory>
      leaderBoardActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CreateConductWorkshopActivity
          .ConductWorkshopActivitySubcomponent.Factory>
      conductWorkshopActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_MoreActivity.MoreActivitySubcomponent.Factory>
      moreActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent
          .Factory>
      editProfileActivitySubcomponentFactoryProvider;
  /**
   * CanOvalatorActivity binding. Its subcomponent injects only the PrefManager.
   */
  private Provider<ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory>
      canOvalatorActivitySubcomponentFactoryProvider;
  /**
   * The CreateAttendanceActivity binding, for AttendanceActivity in the workshop.farmer package.
   * Keep it apart from workshopAttendanceActivitySubcomponentFactoryProvider, which has an
   * ActivityBindingModule_AttendanceActivity type yet serves WorkshopAttendanceActivity.
   */
  private Provider<ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent
          .Factory>
      attendanceActivitySubcomponentFactoryProvider;

  /**
   * The only binding from ServiceBindingModule. The subcomponent it produces injects nothing, but
   * the map entry still lets the service injector accept an AppMessagingService.
   */
  private Provider<ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory>
      appMessagingServiceSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent
          .Factory>
      notificationsActivitySubcomponentFactoryProvider;
  /**
   * FSBInnovaActivity binding. Like the Anader binding, its subcomponent injects nothing, and the
   * entry exists so that the class is found in the map.
   */
  private Provider<ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent.Factory>
      fSBInnovaActivitySubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Factory>
      profileFragmentSubcomponentFactoryProvider;

  /**
   * Never gets a statement of its own. It is assigned inside the argument list of the first
   * Jalmevio line in the first pass, and then every later factory that needs the Application reads
   * it as a field.
   */
  private Provider<Application> provideApplicationProvider;
  /**
   * One cached holder, passed to both the token authenticator and the user API factory, so both
   * receive the same AuthServiceHolder object.
   */
  private Provider<AuthServiceHolder> provideAuthServiceHolderProvider;
  /**
   * Captures the article repository and the schedulers. CategorizedArticleActivity is its only
   * consumer.
   */
  private Provider<CategorizedArticlePresenter> provideCategorizedArticlesPresenterProvider;
  /**
   * Holds a NewsDTOToNewsConverter, so its name does not match its type. It needs nothing but the
   * converter module and feeds only the news repository.
   */
  private Provider<NewsDTOToNewsConverter> provideArticleResponseXMLDTOToModelConverterProvider;

  /**
   * Cached repository built from the executors, WorkManager, both Jalmevio stores and PrefManager.
   * Five presenters capture it: list, detail and cart, the ui.more More presenter, and the history
   * list presenter in the third pass.
   */
  private Provider<ApprovedInputRepository> provideApprovedInputRepositoryProvider;
  private Provider<ApprovedInputListPresenter> provideApprovedInputListPresenterProvider;
  private Provider<ActivityBindingModule_ApprovedInputListActivity
          .ApprovedInputListActivitySubcomponent.Factory>
      approvedInputListActivitySubcomponentFactoryProvider;
  /**
   * Capitalised, unlike the other fields, but used the same way. Only ApprovedInputDetailActivity
   * reads it.
   */
  private Provider<ApprovedInputDetailPresenter> ApprovedInputDetailPresenterProvider;
  private Provider<ActivityBindingModule_ApprovedInputDetailActivity
          .ApprovedInputDetailActivitySubcomponent.Factory>
      approvedInputDetailActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_ApprovedInputCartActivity
          .ApprovedInputCartActivitySubcomponent.Factory>
      approvedInputCartActivitySubcomponentFactoryProvider;

  /**
   * Needs both the approved-input and the user repositories. ApprovedInputCartActivity is its only
   * consumer.
   */
  private Provider<ApprovedInputCartPresenter> provideApprovedInputCartPresenterProvider;
  /**
   * One cached CallbackManager, handed to SettingsActivity, RegisterPreferenceActivity and
   * LoginPreferenceActivity, so all three receive the same object.
   */
  private Provider<CallbackManager> provideCallbackManagerProvider;

  /**
   * Built from the Application and FirebaseUtil, which is why FirebaseUtil's provider is assigned
   * on the line just before it. The login-family presenters, main, edit profile and climate map
   * presenters, the survey and workshop repositories, and SyncSurveyWorker all use this one
   * instance.
   */
  private Provider<DeviceUtil> provideDeviceUtilProvider;
  /**
   * FirebaseUtil reaches the rest of the graph only through DeviceUtil, which captures it.
   */
  private Provider<FirebaseUtil> provideFirebaseUtilProvider;

  /**
   * Holds NetworkUtil despite the helper name. Most repositories capture it, and
   * RegisterPreferenceActivity and LoginPreferenceActivity also have it injected directly.
   */
  private Provider<NetworkUtil> provideNetworkHelperProvider;

  /**
   * Set in the first pass because PrefManager needs it there. The second pass adds Retrofit as a
   * consumer, and five activities and three fragments inject it directly.
   */
  private Provider<Gson> provideGsonProvider;
  /**
   * Read by two separately cached repositories, category and course-category, which therefore
   * share one DAO object.
   */
  private Provider<CategoryDao> provideCategoryDaoProvider;
  /**
   * Left unscoped, so each get() calls the module afresh. It is read only when an OkHttpClient is
   * built.
   */
  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;
  /**
   * Unscoped as well. The OkHttpClient factory is its only reader.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;
  /**
   * Unscoped, so this component does not cache the client. MediaUtil and each cached API obtain
   * theirs through separate calls to the module, once each, at their first get().
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<LessonDao> provideLessonDaoProvider;
  private Provider<CourseDao> provideCourseDaoProvider;
  /**
   * Unscoped. Eight cached API providers (article, user, category, survey, crop, game, leaderboard
   * and course) each ask for it once, when they are first needed.
   */
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<OrganisationDao> provideOrganisationDaoProvider;
  /**
   * One cached RxSchedulers instance, shared by most presenters and by MediaDownloadService.
   */
  private Provider<RxSchedulers> provideRxSchedulersProvider;
  private Provider<NewsDao> provideNewsDaoProvider;
  private Provider<MediaDao> provideMediaDaoProvider;
  private Provider<SurveyDao> provideSurveyDaoProvider;
  private Provider<CropDao> provideCropDaoProvider;
  /**
   * Read by the metric repository and, directly at injection time, by SaveMetricWorker.
   */
  private Provider<MetricDao> provideMetricDaoProvider;

  /**
   * Built from the Application and Gson in the first pass. Nearly every inject method reads it,
   * and several set it twice, once through the base injector and once through the subclass
   * injector. Because the provider is cached, both calls receive the same instance.
   */
  private Provider<PrefManager> providePrefManagerProvider;
  /**
   * Unscoped. Each of the eight repositories that take it obtains WorkManager from the module when
   * it is first built. The survey repository is also unscoped, so it asks again every time a new
   * one is made.
   */
  private Provider<WorkManager> provideWorkManagerProvider;

  /**
   * Cached. It captures the Application and the unscoped OkHttpClient provider, so it fetches one
   * client at its first get() and keeps it.
   */
  private Provider<MediaUtil> provideMediaUtilProvider;
  private Provider<CourseApi> provideCourseRemoteDataSourceProvider;
  /**
   * Captured by the ui.more More, course, category-courses, course-lessons, lesson-details,
   * lesson-quiz and explore presenters, all over one cached instance.
   */
  private Provider<CourseRepository> provideCourseRepositoryProvider;
  /**
   * A separate cached repository from CategoryRepository, even though it is built from the same
   * category API and DAO.
   */
  private Provider<CourseCategoryRepository> provideCourseCategoryRepositoryProvider;
  private Provider<CategoryApi> provideCategoryRemoteDataSourceProvider;
  private Provider<CategoryRepository> provideCategoryRepositoryProvider;
  /**
   * Read by both the user repository and the news repository.
   */
  private Provider<UserApi> provideUserRemoteDataSourceProvider;
  /**
   * The most widely shared repository. More than twenty presenters, OnBoardingFragment and every
   * call to getWorkshopPresenter take it.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;
  private Provider<NewsRepository> provideNewsRepositoryProvider;
  private Provider<MediaRepository> provideMediaRepositoryProvider;
  /**
   * Holds the SurveyApi. The survey and notifications repositories both receive it.
   */
  private Provider<SurveyApi> provideInfestationRemoteDataSourceProvider;
  private Provider<SurveyRepository> provideSurveyRepositoryProvider;
  private Provider<CropApi> provideCropRemoteDataSourceProvider;
  private Provider<CropRepository> provideCropRepositoryProvider;
  /**
   * Takes the article repository, so it has to be wired after it. Only the article presenter reads
   * it.
   */
  private Provider<MetricRepository> provideMetricRepositoryProvider;
  private Provider<LeaderboardDao> provideLeaderboardDaoProvider;
  private Provider<LeaderboardApi> provideLeaderboardApiProvider;
  private Provider<LeaderboardRepository> provideLeaderboardRepositoryProvider;
  private Provider<GameApi> provideGameApiProvider;
  /**
   * Built from PrefManager, NetworkUtil and the game API. The game leaderboard presenter is its
   * only consumer.
   */
  private Provider<GameRepository> provideGameRepositoryProvider;

  /**
   * Cached, and read in two ways: the attendance, user profile, post-evaluation, manage and
   * summary presenters capture it, and getWorkshopPresenter calls get() on it every time it runs.
   */
  private Provider<WorkshopRepository> provideWorkshopRepositoryProvider;
  /**
   * Captures the Jalmevio database, survey DAO, server request utility and survey API. Only the
   * notifications presenter reads it.
   */
  private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;
  /**
   * The Jalmevio fields belong to the survey library's own types and sit beside the app's
   * SurveyDao and SurveyRepository; the two sets are distinct bindings and are not
   * interchangeable.
   */
  private Provider<ServerRequestUtility> provideServerRequestUtilityProvider;
  /**
   * Built from the Application alone, apart from the app's EducationDatabase. Six repositories
   * read it (user, survey, approved input, workshop, notifications and course), as do the course
   * lessons presenter and SyncSurveyWorker.
   */
  private Provider<JalmevioDatabase> provideJalmevioSurveyDatabaseProvider;
  /**
   * The survey library's Repository. It is passed to the article, survey, approved-input, workshop
   * and course repositories.
   */
  private Provider<Repository> provideJalmevioRepositoryProvider;
  /**
   * Assigned late in the second pass, just before the workshop summary presenter, which is its
   * only consumer.
   */
  private Provider<JalmevioPreferenceManager> provideJalmevioPreferenceManagerProvider;
  /**
   * Set first of all in the first pass. The survey repository captures it in the second pass, and
   * App and SyncSurveyWorker read it when they are injected.
   */
  private Provider<JalmevioSurveys> provideJalmevioSurveysProvider;
  /**
   * Combines the course and article repositories. Only LessonDetailsActivity reads it.
   */
  private Provider<LessonDetailsPresenter> provideLessonDetailsPresenterProvider;
  private Provider<CategoryPresenter> provideCategoryPresenterProvider;
  /**
   * Built from the user repository and DeviceUtil. LoginActivity is its only consumer.
   */
  private Provider<LoginPresenter> provideLoginPresenterProvider;
  /**
   * One cached sign-in client shared by MoreFragment, SettingsActivity, VerificationActivity,
   * RegisterPreferenceActivity and LoginPreferenceActivity.
   */
  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;
  private Provider<ResetPasswordPresenter> provideResetPasswordPresenterProvider;
  /**
   * The first presenter wired in the second pass, placed right after the user repository and
   * DeviceUtil that it captures.
   */
  private Provider<LoginPreferencePresenter> provideLoginPreferencePresenterProvider;
  private Provider<MediaPresenter> provideMediaPresenterProvider;
  /**
   * Assigned only in the third pass. VerifyPhoneNumberFragment reads it at inject time, which
   * comes after the constructor has finished, so the late assignment is in place by then.
   */
  private Provider<VerifyPhoneNumberPresenter> provideVerifyPhoneNumberPresenterProvider;
  /**
   * Assigned in the third pass like the verify presenter, and read only by
   * PhoneNumberLoginFragment.
   */
  private Provider<PhoneNumberLoginPresenter> providePhoneNumberLoginPresenterProvider;
  /**
   * Takes only the workshop repository. UserProfileActivity reads it.
   */
  private Provider<UserProfilePresenter> provideUserProfilePresenterProvider;

  /**
   * Shared by EditProfileActivity, MoreActivity and CourseAwardActivity, all three of which
   * receive the one cached instance.
   */
  private Provider<EditProfilePresenter> provideEditProfilePresenterProvider;
  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenterProvider;
  /**
   * Combines the crop repository and schedulers. CropInfoActivity reads it.
   */
  private Provider<CropInfoPresenter> provideCropInfoPresenterProvider;
  /**
   * Set in the third pass from the approved-input repository. HistoryListFragment is its only
   * reader.
   */
  private Provider<HistoryListPresenter> provideHistoryListPresenterProvider;
  /**
   * Captures the survey repository, which is unscoped, so this presenter holds a survey repository
   * of its own. InfestationFragment reads it.
   */
  private Provider<InfestationPresenter> provideInfestationPresenterProvider;

  /**
   * Despite the name, this holds co.altaria.education.ui.more.MorePresenter, the imported type.
   */
  private Provider<MorePresenter> provideMoreMorePresenterProvider;
  /**
   * Fully qualified because the simple name MorePresenter already refers to the ui.more class.
   * Only MoreFragment receives this ui.main.more presenter.
   */
  private Provider<co.altaria.education.ui.main.more.MorePresenter> provideMorePresenterProvider;
  /**
   * Built from the notifications and survey repositories and the schedulers. NotificationsActivity
   * reads it.
   */
  private Provider<NotificationsPresenter> provideNotificationsPresenterProvider;

  /**
   * One cached instance shared by DataFormsActivity, DataFormDetailsActivity and
   * FullscreenActivity.
   */
  private Provider<DataFormsPresenter> provideDataFormsPresenterProvider;
  /**
   * Captures the user and survey repositories, DeviceUtil and the schedulers. MainActivity is its
   * only reader.
   */
  private Provider<MainPresenter> provideMainPresenterProvider;
  /**
   * Separate from ManageWorkshopPresenter. Only the postevaluation-package PostEvaluationActivity
   * receives it.
   */
  private Provider<PostEvaluationPresenter> providePostEvaluationPresenterProvider;
  /**
   * Built from eight providers, the most of any presenter here, and read by ExploreFragment.
   */
  private Provider<ExplorePresenter> provideExplorePresenterProvider;
  private Provider<TrainingArticlesPresenter> provideTrainingArticlesPresenterProvider;
  /**
   * Takes the workshop repository, the Jalmevio preference manager, the user repository and the
   * survey repository. WorkshopSummaryActivity reads it.
   */
  private Provider<WorkshopSummaryPresenter> provideWorkshopSummaryPresenterProvider;
  /**
   * Shared by WorkshopAttendanceFragment, FarmerListFragment and WorkshopAttendanceActivity, which
   * all receive the same instance.
   */
  private Provider<WorkshopAttendancePresenter> provideWorkshopAttendancePresenterProvider;
  /**
   * One cached instance shared by eight injection targets: SignatureFragment, ImagesFragment, and
   * the camera view, conduct-workshop, attendance, signature, images and posteval PostEvaluation
   * activities.
   */
  private Provider<ManageWorkshopPresenter> provideManageWorkshopPresenterProvider;
  private Provider<NewsPresenter> provideNewsPresenterProvider;
  /**
   * Set in the third pass from the user repository alone. ProfileFragment reads it.
   */
  private Provider<ProfilePresenter> provideProfilePresenterProvider;
  /**
   * Takes the course repository and the schedulers. LessonQuizActivity reads it.
   */
  private Provider<LessonQuizPresenter> provideLessonQuizPresenterProvider;

  /**
   * Built from the user repository and DeviceUtil. SelectOrganisationActivity is its reader.
   */
  private Provider<SelectOrganisationPresenter> provideSelectOrganizationPresenterProvider;
  private Provider<GameLeaderBoardPresenter> provideGameLeaderBoardPresenterProvider;
  /**
   * Named with provider rather than provide, matching its factory. Only the leaderboard presenter
   * captures it.
   */
  private Provider<LeaderboardDisplayModelConverter> providerLeaderboardDisplayModelConverterProvider;
  /**
   * Captures the leaderboard repository, the schedulers, PrefManager and the display-model
   * converter. LeaderBoardActivity reads it.
   */
  private Provider<LeaderboardPresenter> provideLeaderBoardPresenterProvider;
  private Provider<VerificationPresenter> provideVerificationPresenterProvider;
  private Provider<SearchArticlePresenter> provideSearchArticlePresenterProvider;
  private Provider<RegisterPreferencePresenter> provideRegisterPreferencePresenterProvider;
  /**
   * Shared by PermissionRequestActivity and SplashActivity, which receive the same cached
   * instance.
   */
  private Provider<PermissionsRequestPresenter> providePermissionsRequestPresenterProvider;
  private Provider<SettingsPresenter> provideSettingsPresenterProvider;
  /**
   * Built from the user repository and the schedulers. CovidInformationActivity reads it.
   */
  private Provider<CovidInformationPresenter> providerCovidInformationPresenterProvider;
  /**
   * Shared by ClimateMapActivity and AdaptationLevelActivity.
   */
  private Provider<ClimateMapPresenter> provideClimateMapPresenterProvider;
  private Provider<SplashPresenter> provideSplashPresenterProvider;
  private Provider<RecoveryCodePresenter> provideRecoveryCodePresenterProvider;
  private Provider<RegisterPresenter> provideRegisterPresenterProvider;
  /**
   * Built from the presenter module alone, with no other inputs. WeatherActivity reads it.
   */
  private Provider<WeatherPresenter> weatherPresenterProvider;
  private Provider<ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
  /**
   * The SignUpActivity module declares a RegisterActivity subcomponent. The map keys this provider
   * by RegisterActivity.
   */
  private Provider<ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.Factory> registerActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.Factory> signatureActivitySubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.Factory> signatureFragmentSubcomponentFactoryProvider;
  /**
   * The module is spelled SelectOrganization and the subcomponent SelectOrganisation. The map keys
   * this provider by SelectOrganisationActivity.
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
   * Typed by the AttendanceActivity module, yet its factory serves WorkshopAttendanceActivity,
   * which is also its map key.
   */
  private Provider<ActivityBindingModule_AttendanceActivity.WorkshopAttendanceActivitySubcomponent.Factory> workshopAttendanceActivitySubcomponentFactoryProvider;
  /**
   * WorkshopFragment binding. Its subcomponent gets the presenter from getWorkshopPresenter, not
   * from a cached field.
   */
  private Provider<FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.Factory> workshopFragmentSubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.Factory> workshopAttendanceFragmentSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent.Factory> weatherActivitySubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.Factory> weatherForecastFragmentSubcomponentFactoryProvider;
  /**
   * TrainingArticlesActivity binding. Its subcomponent injects the training presenter and
   * MediaUtil.
   */
  private Provider<ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.Factory> trainingArticlesActivitySubcomponentFactoryProvider;
  private Provider<FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent.Factory> verifyPhoneNumberFragmentSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory> resetPasswordActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.Factory> storiesActivitySubcomponentFactoryProvider;
  /**
   * WorkshopSummaryActivity binding. Its subcomponent injects the summary presenter, whose inputs
   * include the Jalmevio preference manager.
   */
  private Provider<ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.Factory> workshopSummaryActivitySubcomponentFactoryProvider;

  /**
   * Kept as a field because getWorkshopPresenter calls the module directly each time it runs,
   * instead of using a cached provider. The other modules are needed only during the three
   * initialize passes and are not stored.
   */
  private final PresenterModule presenterModule;
  /**
   * Private, so only Builder creates instances, and by then the two required modules have been
   * checked.
   */
  private DaggerAppComponent(ApplicationModule applicationModuleParam,
      DataModule dataModuleParam, NetworkModule networkModuleParam,
      PresenterModule presenterModuleParam, RepositoryModule repositoryModuleParam,
      ConverterModule converterModuleParam) {
    // Stored before the passes run. The passes use their parameters instead of this field, and
    // getWorkshopPresenter reads it afterwards.
    this.presenterModule = presenterModuleParam;
    // First pass: every subcomponent factory provider, plus the Application, database, article and
    // metric DAOs, Gson, PrefManager and Jalmevio surveys. The second pass relies on all of these.
    initialize(applicationModuleParam, dataModuleParam, networkModuleParam, presenterModuleParam, repositoryModuleParam, converterModuleParam);
    // Second pass: the network stack, the repositories and most presenters. It captures fields
    // from the first pass, so swapping these two calls would hand many factories null.
    initialize2(applicationModuleParam, dataModuleParam, networkModuleParam, presenterModuleParam, repositoryModuleParam, converterModuleParam);
    // Third pass: four presenters that read repositories and DeviceUtil set in the second pass, so
    // it must come last.
    initialize3(applicationModuleParam, dataModuleParam, networkModuleParam, presenterModuleParam, repositoryModuleParam, converterModuleParam);
  }
  /**
   * Entry point for making the component. build() on the returned builder throws if either
   * required module is missing.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }
  // Maps every injectable activity, fragment and service to the factory of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Rebuilt on every call, so each dispatching injector gets its own map. The size hint 94
    // matches the number of put calls below; a new binding needs one more put. Example: injecting
    // a SettingsActivity finds its class key, the provider returns a new
    // SettingsActivitySubcomponentFactory, create makes the subcomponent, and its inject sets four
    // members.
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(94)
        .put(
            OnBoardingActivity.class,
            (Provider) onBoardingActivitySubcomponentFactoryProvider)
        .put(
            LoginPreferenceActivity.class,
            (Provider) loginPreferenceActivitySubcomponentFactoryProvider)
        .put(
            SelectOrganisationActivity.class,
            (Provider) selectOrganisationActivitySubcomponentFactoryProvider)
        .put(
            LoginActivity.class,
            (Provider) loginActivitySubcomponentFactoryProvider)
        .put(
            RegisterPreferenceActivity.class,
            (Provider) registerPreferenceActivitySubcomponentFactoryProvider)
        .put(
            RegisterActivity.class,
            (Provider) registerActivitySubcomponentFactoryProvider)
        .put(
            VerificationActivity.class,
            (Provider) verificationActivitySubcomponentFactoryProvider)
        .put(
            RecoveryCodeActivity.class,
            (Provider) recoveryCodeActivitySubcomponentFactoryProvider)
        .put(
            ForgotPasswordActivity.class,
            (Provider) forgotPasswordActivitySubcomponentFactoryProvider)
        .put(
            ResetPasswordActivity.class,
            (Provider) resetPasswordActivitySubcomponentFactoryProvider)
        .put(
            CategoryActivity.class,
            (Provider) categoryActivitySubcomponentFactoryProvider)
        .put(
            LanguageSelectorActivity.class,
            (Provider) languageSelectorActivitySubcomponentFactoryProvider)
        .put(
            SplashActivity.class,
            (Provider) splashActivitySubcomponentFactoryProvider)
        .put(
            MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(
            BookmarkActivity.class,
            (Provider) bookmarkActivitySubcomponentFactoryProvider)
        .put(
            SearchActivity.class,
            (Provider) searchActivitySubcomponentFactoryProvider)
        .put(
            ApprovedInputListActivity.class,
            (Provider) approvedInputListActivitySubcomponentFactoryProvider)
        .put(
            ApprovedInputDetailActivity.class,
            (Provider) approvedInputDetailActivitySubcomponentFactoryProvider)
        .put(
            CategorizedArticleActivity.class,
            (Provider) categorizedArticleActivitySubcomponentFactoryProvider)
        .put(
            ArticleActivity.class,
            (Provider) articleActivitySubcomponentFactoryProvider)
        .put(
            MediaActivity.class,
            (Provider) mediaActivitySubcomponentFactoryProvider)
        .put(
            EditProfileActivity.class,
            (Provider) editProfileActivitySubcomponentFactoryProvider)
        .put(
            SettingsActivity.class,
            (Provider) settingsActivitySubcomponentFactoryProvider)
        .put(
            CropInfoActivity.class,
            (Provider) cropInfoActivitySubcomponentFactoryProvider)
        .put(
            WorkshopAttendanceActivity.class,
            (Provider) workshopAttendanceActivitySubcomponentFactoryProvider)
        .put(
            UserProfileActivity.class,
            (Provider) userProfileActivitySubcomponentFactoryProvider)
        .put(
            co.altaria.education.ui.main.workshop.postevaluation
                    .PostEvaluationActivity
                .class,
            (Provider)
                postEvaluationActivitySubcomponentFactoryProvider)
        .put(
            WorkshopArchiveActivity.class,
            (Provider) workshopArchiveActivitySubcomponentFactoryProvider)
        .put(
            GameLeaderBoardActivity.class,
            (Provider) gameLeaderBoardActivitySubcomponentFactoryProvider)
        .put(
            LeaderBoardActivity.class,
            (Provider) leaderBoardActivitySubcomponentFactoryProvider)
        .put(
            WeatherActivity.class,
            (Provider) weatherActivitySubcomponentFactoryProvider)
        .put(
            ApprovedInputCartActivity.class,
            (Provider) approvedInputCartActivitySubcomponentFactoryProvider)
        .put(
            OrderHistoryActivity.class,
            (Provider) orderHistoryActivitySubcomponentFactoryProvider)
        .put(
            ImageViewerActivity.class,
            (Provider) imageViewerActivitySubcomponentFactoryProvider)
        .put(
            TrainingArticlesActivity.class,
            (Provider) trainingArticlesActivitySubcomponentFactoryProvider)
        .put(
            DataFormsActivity.class,
            (Provider) dataFormsActivitySubcomponentFactoryProvider)
        .put(
            FullscreenActivity.class,
            (Provider) fullscreenActivitySubcomponentFactoryProvider)
        .put(
            DataFormDetailsActivity.class,
            (Provider) dataFormDetailsActivitySubcomponentFactoryProvider)
        .put(
            NotificationsActivity.class,
            (Provider) notificationsActivitySubcomponentFactoryProvider)
        .put(
            MoreActivity.class,
            (Provider) moreActivitySubcomponentFactoryProvider)
        .put(
            CourseActivity.class,
            (Provider) courseActivitySubcomponentFactoryProvider)
        .put(
            ManualActivity.class,
            (Provider) manualActivitySubcomponentFactoryProvider)
        .put(
            MainCourseActivity.class,
            (Provider) mainCourseActivitySubcomponentFactoryProvider)
        .put(
            CategoryCoursesActivity.class,
            (Provider) categoryCoursesActivitySubcomponentFactoryProvider)
        .put(
            CourseLessonsActivity.class,
            (Provider) courseLessonsActivitySubcomponentFactoryProvider)
        .put(
            LessonDetailsActivity.class,
            (Provider) lessonDetailsActivitySubcomponentFactoryProvider)
        .put(
            LessonQuizActivity.class,
            (Provider) lessonQuizActivitySubcomponentFactoryProvider)
        .put(
            CourseAwardActivity.class,
            (Provider) courseAwardActivitySubcomponentFactoryProvider)
        .put(
            PermissionRequestActivity.class,
            (Provider) permissionRequestActivitySubcomponentFactoryProvider)
        .put(
            CameraviewActivity.class,
            (Provider) cameraviewActivitySubcomponentFactoryProvider)
        .put(
            ConductWorkshopActivity.class,
            (Provider) conductWorkshopActivitySubcomponentFactoryProvider)
        .put(
            PostEvaluationActivity.class,
            (Provider) postEvaluationActivitySubcomponentFactoryProvider2)
        .put(
            SignatureActivity.class,
            (Provider) signatureActivitySubcomponentFactoryProvider)
        .put(
            ImagesActivity.class,
            (Provider) imagesActivitySubcomponentFactoryProvider)
        .put(
            AttendanceActivity.class,
            (Provider) attendanceActivitySubcomponentFactoryProvider)
        .put(
            AdaptationLevelActivity.class,
            (Provider) adaptationLevelActivitySubcomponentFactoryProvider)
        .put(
            ClimateMapActivity.class,
            (Provider) climateMapActivitySubcomponentFactoryProvider)
        .put(
            WorkshopSummaryActivity.class,
            (Provider) workshopSummaryActivitySubcomponentFactoryProvider)
        .put(
            StoriesActivity.class,
            (Provider) storiesActivitySubcomponentFactoryProvider)
        .put(
            FSBInnovaActivity.class,
            (Provider) fSBInnovaActivitySubcomponentFactoryProvider)
        .put(
            AnaderActivity.class,
            (Provider) anaderActivitySubcomponentFactoryProvider)
        .put(
            MediaPlayerActivity.class,
            (Provider) mediaPlayerActivitySubcomponentFactoryProvider)
        .put(
            NestedCategoryActivity.class,
            (Provider) nestedCategoryActivitySubcomponentFactoryProvider)
        .put(
            PhoneNumberLoginActivity.class,
            (Provider) phoneNumberLoginActivitySubcomponentFactoryProvider)
        .put(
            CovidInformationActivity.class,
            (Provider)
                covidInformationActivitySubcomponentFactoryProvider)
        .put(
            CanOvalatorActivity.class,
            (Provider)
                canOvalatorActivitySubcomponentFactoryProvider)
        .put(
            NewsActivity.class,
            (Provider) newsActivitySubcomponentFactoryProvider)
        .put(
            NewsDetailActivity.class,
            (Provider) newsDetailActivitySubcomponentFactoryProvider)
        .put(
            MediaDownloadService.class,
            (Provider) mediaDownloadServiceSubcomponentFactoryProvider)
        .put(
            OnBoardingFragment.class,
            (Provider) onBoardingFragmentSubcomponentFactoryProvider)
        .put(
            WorkshopFragment.class,
            (Provider) workshopFragmentSubcomponentFactoryProvider)
        .put(
            ExploreFragment.class,
            (Provider) exploreFragmentSubcomponentFactoryProvider)
        .put(
            InfestationFragment.class,
            (Provider) infestationFragmentSubcomponentFactoryProvider)
        .put(
            MoreFragment.class,
            (Provider) moreFragmentSubcomponentFactoryProvider)
        .put(
            ProfileFragment.class,
            (Provider) profileFragmentSubcomponentFactoryProvider)
        .put(
            AppsFragment.class,
            (Provider) appsFragmentSubcomponentFactoryProvider)
        .put(
            WeatherForecastFragment.class,
            (Provider) weatherForecastFragmentSubcomponentFactoryProvider)
        .put(
            CropCalendarFragment.class,
            (Provider) cropCalendarFragmentSubcomponentFactoryProvider)
        .put(
            HistoryListFragment.class,
            (Provider) historyListFragmentSubcomponentFactoryProvider)
        .put(
            CourseCategoryFragment.class,
            (Provider) courseCategoryFragmentSubcomponentFactoryProvider)
        .put(
            CourseHomeFragment.class,
            (Provider) courseHomeFragmentSubcomponentFactoryProvider)
        .put(
            CourseMyCoursesFragment.class,
            (Provider) courseMyCoursesFragmentSubcomponentFactoryProvider)
        .put(
            FarmerListFragment.class,
            (Provider) farmerListFragmentSubcomponentFactoryProvider)
        .put(
            ImagesFragment.class,
            (Provider) imagesFragmentSubcomponentFactoryProvider)
        .put(
            SignatureFragment.class,
            (Provider) signatureFragmentSubcomponentFactoryProvider)
        .put(
            WorkshopAttendanceFragment.class,
            (Provider) workshopAttendanceFragmentSubcomponentFactoryProvider)
        .put(
            AudioMediaPlayerFragment.class,
            (Provider) audioMediaPlayerFragmentSubcomponentFactoryProvider)
        .put(
            VideoMediaPlayerFragment.class,
            (Provider) videoMediaPlayerFragmentSubcomponentFactoryProvider)
        .put(
            ImageMediaPlayerFragment.class,
            (Provider) imageMediaPlayerFragmentSubcomponentFactoryProvider)
        .put(
            CoursesFragment.class,
            (Provider) coursesFragmentSubcomponentFactoryProvider)
        .put(
            CoursesListFragment.class,
            (Provider) coursesListFragmentSubcomponentFactoryProvider)
        .put(
            PhoneNumberLoginFragment.class,
            (Provider) phoneNumberLoginFragmentSubcomponentFactoryProvider)
        .put(
            VerifyPhoneNumberFragment.class,
            (Provider) verifyPhoneNumberFragmentSubcomponentFactoryProvider)
        .put(
            AppMessagingService.class,
            (Provider) appMessagingServiceSubcomponentFactoryProvider)
        .build();
  }
  /**
   * All three injectors are made from the same map contents, with an empty second map, so no
   * bindings keyed by class name are added. A service is accepted only if its class is a key, as
   * MediaDownloadService and AppMessagingService are.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }
  /**
   * Called once for App and again on every MainActivity and OnBoardingActivity injection. Each
   * such activity therefore holds an injector and map of its own, with the same contents as the
   * App's.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }
  /**
   * Called once, from injectApp. Its map holds fragment and service keys as well, because the same
   * builder method serves all three injector types.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }
  /**
   * Calls the module's provide method directly on each use, passing the cached workshop and user
   * repositories. The result is not stored, so WorkshopFragment and WorkshopArchiveActivity do not
   * draw from a cached presenter the way other screens do.
   */
  private WorkshopPresenter getWorkshopPresenter() {
    return PresenterModule_ProvideWorkshopPresenterFactory.provideWorkshopPresenter(presenterModule, provideWorkshopRepositoryProvider.get(), provideUserRepositoryProvider.get());
  }
  /**
   * First of three wiring passes. The factory providers at its start need no other fields. The
   * five statements at its end set the providers that the second pass captures.
   */
  private void initialize(final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam, final NetworkModule networkModuleParam,
      final PresenterModule presenterModuleParam, final RepositoryModule repositoryModuleParam,
      final ConverterModule converterModuleParam) {
    // Each anonymous provider returns a new factory on every get(). Because the factories are
    // inner classes, the subcomponents they create reach this component's fields whenever they
    // inject.
    this.onBoardingActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent.Factory get() {
        return new OnBoardingActivitySubcomponentFactory();
      }
    };
    this.loginPreferenceActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent.Factory get() {
        return new LoginPreferenceActivitySubcomponentFactory();
      }
    };
    // The module spells Organization and the factory Organisation. Both refer to the one
    // SelectOrganisationActivity binding.
    this.selectOrganisationActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent.Factory get() {
        return new SelectOrganisationActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.registerPreferenceActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent.Factory get() {
        return new RegisterPreferenceActivitySubcomponentFactory();
      }
    };
    // Declared by the SignUpActivity module but creates the RegisterActivity factory. The map keys
    // this entry by RegisterActivity.
    this.registerActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.Factory get() {
        return new RegisterActivitySubcomponentFactory();
      }
    };
    this.verificationActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent.Factory get() {
        return new VerificationActivitySubcomponentFactory();
      }
    };
    this.recoveryCodeActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent.Factory get() {
        return new RecoveryCodeActivitySubcomponentFactory();
      }
    };
    this.forgotPasswordActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory get() {
        return new ForgotPasswordActivitySubcomponentFactory();
      }
    };
    this.resetPasswordActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory get() {
        return new ResetPasswordActivitySubcomponentFactory();
      }
    };
    this.categoryActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory get() {
        return new CategoryActivitySubcomponentFactory();
      }
    };
    this.languageSelectorActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent.Factory get() {
        return new LanguageSelectorActivitySubcomponentFactory();
      }
    };
    this.splashActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };
    // Creates the MainActivity factory. Its subcomponent later asks for a fresh fragment injector
    // on every injection.
    this.mainActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.bookmarkActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent.Factory get() {
        return new BookmarkActivitySubcomponentFactory();
      }
    };
    this.searchActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Factory get() {
        return new SearchActivitySubcomponentFactory();
      }
    };
    this.approvedInputListActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ApprovedInputListActivity.ApprovedInputListActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ApprovedInputListActivity.ApprovedInputListActivitySubcomponent.Factory get() {
        return new ApprovedInputListActivitySubcomponentFactory();
      }
    };
    this.approvedInputDetailActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ApprovedInputDetailActivity.ApprovedInputDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ApprovedInputDetailActivity.ApprovedInputDetailActivitySubcomponent.Factory get() {
        return new ApprovedInputDetailActivitySubcomponentFactory();
      }
    };
    this.categorizedArticleActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent.Factory get() {
        return new CategorizedArticleActivitySubcomponentFactory();
      }
    };
    this.articleActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent.Factory get() {
        return new ArticleActivitySubcomponentFactory();
      }
    };
    this.mediaActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MediaActivity.MediaActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MediaActivity.MediaActivitySubcomponent.Factory get() {
        return new MediaActivitySubcomponentFactory();
      }
    };
    this.editProfileActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent.Factory get() {
        return new EditProfileActivitySubcomponentFactory();
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Factory get() {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    this.cropInfoActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent.Factory get() {
        return new CropInfoActivitySubcomponentFactory();
      }
    };
    // Typed by the AttendanceActivity module, but it builds the WorkshopAttendanceActivity
    // factory, whose map key is WorkshopAttendanceActivity.
    this.workshopAttendanceActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_AttendanceActivity.WorkshopAttendanceActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AttendanceActivity.WorkshopAttendanceActivitySubcomponent.Factory get() {
        return new WorkshopAttendanceActivitySubcomponentFactory();
      }
    };
    this.userProfileActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent.Factory get() {
        return new UserProfileActivitySubcomponentFactory();
      }
    };
    // Builds the ABM_PEA factory, which serves the PostEvaluationActivity in the postevaluation
    // package.
    this.postEvaluationActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent.Factory get() {
        return new ABM_PEA_PostEvaluationActivitySubcomponentFactory();
      }
    };
    this.workshopArchiveActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent.Factory get() {
        return new WorkshopArchiveActivitySubcomponentFactory();
      }
    };
    this.gameLeaderBoardActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent.Factory get() {
        return new GameLeaderBoardActivitySubcomponentFactory();
      }
    };
    this.leaderBoardActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory get() {
        return new LeaderBoardActivitySubcomponentFactory();
      }
    };
    this.weatherActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent.Factory get() {
        return new WeatherActivitySubcomponentFactory();
      }
    };
    this.approvedInputCartActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ApprovedInputCartActivity.ApprovedInputCartActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ApprovedInputCartActivity.ApprovedInputCartActivitySubcomponent.Factory get() {
        return new ApprovedInputCartActivitySubcomponentFactory();
      }
    };
    this.orderHistoryActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent.Factory get() {
        return new OrderHistoryActivitySubcomponentFactory();
      }
    };
    this.imageViewerActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent.Factory get() {
        return new ImageViewerActivitySubcomponentFactory();
      }
    };
    this.trainingArticlesActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.Factory get() {
        return new TrainingArticlesActivitySubcomponentFactory();
      }
    };
    this.dataFormsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent.Factory get() {
        return new DataFormsActivitySubcomponentFactory();
      }
    };
    this.fullscreenActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent.Factory get() {
        return new FullscreenActivitySubcomponentFactory();
      }
    };
    this.dataFormDetailsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent.Factory get() {
        return new DataFormDetailsActivitySubcomponentFactory();
      }
    };
    this.notificationsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent.Factory get() {
        return new NotificationsActivitySubcomponentFactory();
      }
    };
    this.moreActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MoreActivity.MoreActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MoreActivity.MoreActivitySubcomponent.Factory get() {
        return new MoreActivitySubcomponentFactory();
      }
    };
    this.courseActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CourseActivity.CourseActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CourseActivity.CourseActivitySubcomponent.Factory get() {
        return new CourseActivitySubcomponentFactory();
      }
    };
    this.manualActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ManualActivity.ManualActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ManualActivity.ManualActivitySubcomponent.Factory get() {
        return new ManualActivitySubcomponentFactory();
      }
    };
    this.mainCourseActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent.Factory get() {
        return new MainCourseActivitySubcomponentFactory();
      }
    };
    this.categoryCoursesActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent.Factory get() {
        return new CategoryCoursesActivitySubcomponentFactory();
      }
    };
    this.courseLessonsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent.Factory get() {
        return new CourseLessonsActivitySubcomponentFactory();
      }
    };
    this.lessonDetailsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent.Factory get() {
        return new LessonDetailsActivitySubcomponentFactory();
      }
    };
    this.lessonQuizActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.Factory get() {
        return new LessonQuizActivitySubcomponentFactory();
      }
    };
    this.courseAwardActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent.Factory get() {
        return new CourseAwardActivitySubcomponentFactory();
      }
    };
    this.permissionRequestActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent.Factory get() {
        return new PermissionRequestActivitySubcomponentFactory();
      }
    };
    this.cameraviewActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent.Factory get() {
        return new CameraviewActivitySubcomponentFactory();
      }
    };
    this.conductWorkshopActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent.Factory get() {
        return new ConductWorkshopActivitySubcomponentFactory();
      }
    };
    // Builds the ABM_CPEA factory, for the manage.posteval PostEvaluationActivity. It is kept in
    // the field ending in 2 so the two post-evaluation bindings stay apart.
    this.postEvaluationActivitySubcomponentFactoryProvider2 = new javax.inject.Provider<ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent.Factory get() {
        return new ABM_CPEA_PostEvaluationActivitySubcomponentFactory();
      }
    };
    this.signatureActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.Factory get() {
        return new SignatureActivitySubcomponentFactory();
      }
    };
    this.imagesActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent.Factory get() {
        return new ImagesActivitySubcomponentFactory();
      }
    };
    // The CreateAttendanceActivity binding, for the workshop.farmer AttendanceActivity, separate
    // from the workshop attendance binding above.
    this.attendanceActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent.Factory get() {
        return new AttendanceActivitySubcomponentFactory();
      }
    };
    this.adaptationLevelActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent.Factory get() {
        return new AdaptationLevelActivitySubcomponentFactory();
      }
    };
    this.climateMapActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.Factory get() {
        return new ClimateMapActivitySubcomponentFactory();
      }
    };
    this.workshopSummaryActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.Factory get() {
        return new WorkshopSummaryActivitySubcomponentFactory();
      }
    };
    this.storiesActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.Factory get() {
        return new StoriesActivitySubcomponentFactory();
      }
    };
    this.fSBInnovaActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent.Factory get() {
        return new FSBInnovaActivitySubcomponentFactory();
      }
    };
    this.anaderActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent.Factory get() {
        return new AnaderActivitySubcomponentFactory();
      }
    };
    this.mediaPlayerActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent.Factory get() {
        return new MediaPlayerActivitySubcomponentFactory();
      }
    };
    this.nestedCategoryActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent.Factory get() {
        return new NestedCategoryActivitySubcomponentFactory();
      }
    };
    this.phoneNumberLoginActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.Factory get() {
        return new PhoneNumberLoginActivitySubcomponentFactory();
      }
    };
    this.covidInformationActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent.Factory get() {
        return new CovidInformationActivitySubcomponentFactory();
      }
    };
    this.canOvalatorActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory get() {
        return new CanOvalatorActivitySubcomponentFactory();
      }
    };
    this.newsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_NewsActivity.NewsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_NewsActivity.NewsActivitySubcomponent.Factory get() {
        return new NewsActivitySubcomponentFactory();
      }
    };
    this.newsDetailActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent.Factory get() {
        return new NewsDetailActivitySubcomponentFactory();
      }
    };
    // A service binding declared in ActivityBindingModule. The map still keys it by
    // MediaDownloadService.
    this.mediaDownloadServiceSubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent.Factory get() {
        return new MediaDownloadServiceSubcomponentFactory();
      }
    };
    // Fragment factory providers start here. They go into the same map as the activities, so the
    // fragment injector can find them.
    this.onBoardingFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.Factory get() {
        return new OnBoardingFragmentSubcomponentFactory();
      }
    };
    this.workshopFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.Factory get() {
        return new WorkshopFragmentSubcomponentFactory();
      }
    };
    this.exploreFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.Factory get() {
        return new ExploreFragmentSubcomponentFactory();
      }
    };
    this.infestationFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent.Factory get() {
        return new InfestationFragmentSubcomponentFactory();
      }
    };
    this.moreFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.Factory get() {
        return new MoreFragmentSubcomponentFactory();
      }
    };
    this.profileFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Factory get() {
        return new ProfileFragmentSubcomponentFactory();
      }
    };
    this.appsFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory get() {
        return new AppsFragmentSubcomponentFactory();
      }
    };
    this.weatherForecastFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.Factory get() {
        return new WeatherForecastFragmentSubcomponentFactory();
      }
    };
    this.cropCalendarFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.Factory get() {
        return new CropCalendarFragmentSubcomponentFactory();
      }
    };
    this.historyListFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent.Factory get() {
        return new HistoryListFragmentSubcomponentFactory();
      }
    };
    this.courseCategoryFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory get() {
        return new CourseCategoryFragmentSubcomponentFactory();
      }
    };
    this.courseHomeFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory get() {
        return new CourseHomeFragmentSubcomponentFactory();
      }
    };
    this.courseMyCoursesFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory get() {
        return new CourseMyCoursesFragmentSubcomponentFactory();
      }
    };
    this.farmerListFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent.Factory get() {
        return new FarmerListFragmentSubcomponentFactory();
      }
    };
    this.imagesFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent.Factory get() {
        return new ImagesFragmentSubcomponentFactory();
      }
    };
    this.signatureFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.Factory get() {
        return new SignatureFragmentSubcomponentFactory();
      }
    };
    this.workshopAttendanceFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.Factory get() {
        return new WorkshopAttendanceFragmentSubcomponentFactory();
      }
    };
    this.audioMediaPlayerFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.Factory get() {
        return new AudioMediaPlayerFragmentSubcomponentFactory();
      }
    };
    this.videoMediaPlayerFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent.Factory get() {
        return new VideoMediaPlayerFragmentSubcomponentFactory();
      }
    };
    this.imageMediaPlayerFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent.Factory get() {
        return new ImageMediaPlayerFragmentSubcomponentFactory();
      }
    };
    this.coursesFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory get() {
        return new CoursesFragmentSubcomponentFactory();
      }
    };
    this.coursesListFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.Factory get() {
        return new CoursesListFragmentSubcomponentFactory();
      }
    };
    this.phoneNumberLoginFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent.Factory get() {
        return new PhoneNumberLoginFragmentSubcomponentFactory();
      }
    };
    this.verifyPhoneNumberFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent.Factory get() {
        return new VerifyPhoneNumberFragmentSubcomponentFactory();
      }
    };
    // The last factory provider, and the only one from ServiceBindingModule.
    this.appMessagingServiceSubcomponentFactoryProvider = new javax.inject.Provider<ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory>() {
      @Override
      public ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory get() {
        return new AppMessagingServiceSubcomponentFactory();
      }
    };
    // DoubleCheck.provider wraps a factory so that the first get() creates the object and later
    // calls return that same object, within this component only. The Application provider is
    // built, stored in its field and passed to the Jalmevio factory in a single expression.
    this.provideJalmevioSurveysProvider = DoubleCheck.provider(DataModule_ProvideJalmevioSurveysFactory.create(dataModuleParam, provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam))));
    // The same inline pattern, for the EducationDatabase provider. The article DAO factory
    // receives it here, and the metric DAO factory on the next line reads the stored field.
    this.provideArticleDaoProvider = DoubleCheck.provider(DataModule_ProvideArticleDaoFactory.create(dataModuleParam, provideAppDatabaseProvider = DoubleCheck.provider(DataModule_ProvideAppDatabaseFactory.create(dataModuleParam, provideApplicationProvider))));
    // Needs the database provider assigned in the statement above. The metric repository in the
    // next pass captures this field.
    this.provideMetricDaoProvider = DoubleCheck.provider(DataModule_ProvideMetricDaoFactory.create(dataModuleParam, provideAppDatabaseProvider));
    // Gson needs nothing but the network module, but it must come before PrefManager on the next
    // line, which captures it.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
    // Captures the Application and Gson providers, so both must already be set. Moving this line
    // above the Gson line would leave the PrefManager factory holding null, and the failure would
    // show at its first get().
    this.providePrefManagerProvider = DoubleCheck.provider(DataModule_ProvidePrefManagerFactory.create(dataModuleParam, provideApplicationProvider, provideGsonProvider));
  }
  /**
   * Second pass. Its parameter named presenterModule hides the field of the same name, but both
   * refer to one module object because the constructor passes the same value to each. Statements
   * are ordered so that each factory finds its inputs already assigned.
   */
  private void initialize2(final ApplicationModule applicationModule,
      final DataModule dataModule, final NetworkModule networkModule,
      final PresenterModule presenterModule, final RepositoryModule repositoryModule,
      final ConverterModule converterModule) {
    // Unscoped. The logging interceptor factory runs again every time something asks for it.
    this.provideHttpLoggingInterceptorProvider = NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModule);
    // Cached, and captured by both the token authenticator and the user API further down this
    // pass.
    this.provideAuthServiceHolderProvider = DoubleCheck.provider(NetworkModule_ProvideAuthServiceHolderFactory.create(networkModule));
    // Unscoped, built from the auth holder, PrefManager and Application. All three are already
    // set, the first on the line above and the others in the first pass.
    this.provideTokenAuthenticatorProvider = NetworkModule_ProvideTokenAuthenticatorFactory.create(networkModule, provideAuthServiceHolderProvider, providePrefManagerProvider, provideApplicationProvider);
    // Unscoped. Every get() goes back to the module with PrefManager, the logging interceptor and
    // the authenticator, asking each of them again.
    this.provideOkHttpClientProvider = NetworkModule_ProvideOkHttpClientFactory.create(networkModule, providePrefManagerProvider, provideHttpLoggingInterceptorProvider, provideTokenAuthenticatorProvider);
    // Unscoped Retrofit over the client and Gson. Each API provider below is cached, so each
    // requests Retrofit exactly once.
    this.provideRetrofitProvider = NetworkModule_ProvideRetrofitFactory.create(networkModule, provideOkHttpClientProvider, provideGsonProvider);
    // Must be set in this pass, before the article repository that captures it. The workers read
    // it later at injection time.
    this.provideArticleRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideArticleRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideFirebaseUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseUtilFactory.create(applicationModule));
    // Captures FirebaseUtil from the line above. Many presenters, the survey and workshop
    // repositories, and SyncSurveyWorker use the resulting DeviceUtil.
    this.provideDeviceUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceUtilFactory.create(applicationModule, provideApplicationProvider, provideFirebaseUtilProvider));
    // Takes only the Application. Six repositories, the course lessons presenter and
    // SyncSurveyWorker read it.
    this.provideJalmevioSurveyDatabaseProvider = DoubleCheck.provider(DataModule_ProvideJalmevioSurveyDatabaseFactory.create(dataModule, provideApplicationProvider));
    this.provideAppExecutorsProvider = DoubleCheck.provider(ApplicationModule_ProvideAppExecutorsFactory.create(applicationModule));
    // Needs the database provider from the first pass. The user repository is its only consumer.
    this.provideOrganisationDaoProvider = DoubleCheck.provider(DataModule_ProvideOrganisationDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Receives the unscoped OkHttpClient provider, but being cached it calls that provider once.
    this.provideMediaUtilProvider = DoubleCheck.provider(NetworkModule_ProvideMediaUtilFactory.create(networkModule, provideApplicationProvider, provideOkHttpClientProvider));
    this.provideNetworkHelperProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkHelperFactory.create(networkModule, provideApplicationProvider));
    // The user API captures the auth holder as well as Retrofit, unlike the other APIs.
    this.provideUserRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideUserRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider, provideAuthServiceHolderProvider));
    // Depends on seven providers, all assigned earlier in this pass or in the first. Many
    // presenters below capture it, so it has to come before them.
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModule, provideAppExecutorsProvider, provideOrganisationDaoProvider, providePrefManagerProvider, provideMediaUtilProvider, provideNetworkHelperProvider, provideUserRemoteDataSourceProvider, provideJalmevioSurveyDatabaseProvider));
    // From here, a run of login and account presenters capture the user repository. Those that
    // also take DeviceUtil rely on it being assigned earlier in this pass.
    this.provideLoginPreferencePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLoginPreferencePresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    // Built from the Application. The sign-in client is injected directly into five screens rather
    // than into a presenter.
    this.provideGoogleSignInClientProvider = DoubleCheck.provider(DataModule_ProvideGoogleSignInClientFactory.create(dataModule, provideApplicationProvider));
    // Needs only the data module. Three preference and settings screens share the cached result.
    this.provideCallbackManagerProvider = DoubleCheck.provider(DataModule_ProvideCallbackManagerFactory.create(dataModule));
    this.provideSelectOrganizationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSelectOrganizationPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    this.provideLoginPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLoginPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    this.provideRegisterPreferencePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRegisterPreferencePresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideRegisterPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRegisterPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideVerificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideVerificationPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideRecoveryCodePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRecoveryCodePresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideForgotPasswordPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideForgotPasswordPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideResetPasswordPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideResetPasswordPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    // Unscoped. Each repository that takes WorkManager calls the module when that repository is
    // built.
    this.provideWorkManagerProvider = NetworkModule_ProvideWorkManagerFactory.create(networkModule, provideApplicationProvider);
    this.provideCategoryRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCategoryRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideCategoryDaoProvider = DoubleCheck.provider(DataModule_ProvideCategoryDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Captures WorkManager, the category API and the category DAO, which are all set just above.
    this.provideCategoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCategoryRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideWorkManagerProvider, provideCategoryRemoteDataSourceProvider, provideCategoryDaoProvider));
    this.provideMediaDaoProvider = DoubleCheck.provider(DataModule_ProvideMediaDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Wraps only the media DAO. The article, crop, news and training pieces all capture this one
    // cached repository.
    this.provideMediaRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMediaRepositoryFactory.create(repositoryModule, provideMediaDaoProvider));
    // Built from the Application alone. The article repository on the next statement captures it
    // along with the media repository.
    this.provideJalmevioRepositoryProvider = DoubleCheck.provider(DataModule_ProvideJalmevioRepositoryFactory.create(dataModule, provideApplicationProvider));
    // Reads provideArticleDaoProvider, which is not assigned in this method, together with the
    // media repository and Jalmevio repository assigned just above.
    this.provideArticleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideArticleRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideWorkManagerProvider, provideMediaUtilProvider, provideArticleRemoteDataSourceProvider, provideArticleDaoProvider, provideMediaRepositoryProvider, provideJalmevioRepositoryProvider));
    // Needed by almost every presenter from here on, so it is assigned before the first of them,
    // the category presenter.
    this.provideRxSchedulersProvider = DoubleCheck.provider(ApplicationModule_ProvideRxSchedulersFactory.create(applicationModule));
    // Needs the category and article repositories and the schedulers, all of which are now set.
    this.provideCategoryPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCategoryPresenterFactory.create(presenterModule, provideCategoryRepositoryProvider, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    // The survey DAO feeds both the unscoped survey repository and the notifications repository.
    this.provideSurveyDaoProvider = DoubleCheck.provider(DataModule_ProvideSurveyDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Built from the Application. The survey and notifications repositories capture it.
    this.provideServerRequestUtilityProvider = DoubleCheck.provider(DataModule_ProvideServerRequestUtilityFactory.create(dataModule, provideApplicationProvider));
    // Holds the SurveyApi under an infestation name. The survey and notifications repositories
    // read it.
    this.provideInfestationRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideInfestationRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    // Not wrapped in DoubleCheck. Each presenter that takes it (splash, main, edit profile, data
    // forms, notifications, manage workshop, workshop summary, infestation, more) gets its own
    // survey repository instance. Nothing held inside one is visible to another. Also reads
    // provideJalmevioSurveysProvider, which must already be set.
    this.provideSurveyRepositoryProvider = RepositoryModule_ProvideSurveyRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideJalmevioSurveyDatabaseProvider, provideWorkManagerProvider, provideSurveyDaoProvider, provideServerRequestUtilityProvider, provideInfestationRemoteDataSourceProvider, provideAppExecutorsProvider, provideDeviceUtilProvider, provideJalmevioRepositoryProvider, provideJalmevioSurveysProvider);
    // The crop API is captured by both the crop repository and the workshop repository.
    this.provideCropRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCropRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideCropDaoProvider = DoubleCheck.provider(DataModule_ProvideCropDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Captures the media repository and PrefManager as well as the crop API and DAO. The splash,
    // crop info and explore presenters and ExploreFragment use it.
    this.provideCropRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCropRepositoryFactory.create(repositoryModule, provideNetworkHelperProvider, provideMediaUtilProvider, provideCropRemoteDataSourceProvider, provideCropDaoProvider, provideMediaRepositoryProvider, providePrefManagerProvider));
    // Needs the article, category, survey, user and crop repositories, which is why it comes right
    // after the crop repository.
    this.provideSplashPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSplashPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideCategoryRepositoryProvider, provideSurveyRepositoryProvider, provideUserRepositoryProvider, provideCropRepositoryProvider, provideRxSchedulersProvider));
    // Captures the user repository and PrefManager. PermissionRequestActivity and SplashActivity
    // share the result.
    this.providePermissionsRequestPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePermissionsRequestPresenterFactory.create(presenterModule, provideUserRepositoryProvider, providePrefManagerProvider));
    // Captures the unscoped survey repository, so the main presenter holds a survey repository of
    // its own.
    this.provideMainPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMainPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideSurveyRepositoryProvider, provideDeviceUtilProvider, provideRxSchedulersProvider));
    this.provideBookmarkPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideBookmarkPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    this.provideSearchArticlePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchArticlePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    // Wired only from providers set earlier. Four presenters in this pass and the history list
    // presenter in the third pass then reuse it.
    this.provideApprovedInputRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideApprovedInputRepositoryFactory.create(repositoryModule, provideAppExecutorsProvider, provideWorkManagerProvider, provideJalmevioRepositoryProvider, provideJalmevioSurveyDatabaseProvider, providePrefManagerProvider));
    this.provideApprovedInputListPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideApprovedInputListPresenterFactory.create(presenterModule, provideApprovedInputRepositoryProvider));
    this.ApprovedInputDetailPresenterProvider = DoubleCheck.provider(PresenterModule_ApprovedInputDetailPresenterFactory.create(presenterModule, provideApprovedInputRepositoryProvider));
    this.provideCategorizedArticlesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCategorizedArticlesPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    // Wraps the article repository, so it must follow it. The article presenter on the next line
    // takes both.
    this.provideMetricRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMetricRepositoryFactory.create(repositoryModule, provideMetricDaoProvider, provideArticleRepositoryProvider, provideWorkManagerProvider));
    this.provideArticlePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideArticlePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideMetricRepositoryProvider, provideRxSchedulersProvider));
    this.provideMediaPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMediaPresenterFactory.create(presenterModule, provideMediaRepositoryProvider, provideRxSchedulersProvider));
    // One cached presenter that the edit profile, more and course award activities all receive.
    this.provideEditProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideEditProfilePresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideSurveyRepositoryProvider, provideDeviceUtilProvider));
    this.provideSettingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSettingsPresenterFactory.create(presenterModule, provideUserRepositoryProvider));
    this.provideCropInfoPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCropInfoPresenterFactory.create(presenterModule, provideCropRepositoryProvider, provideRxSchedulersProvider));
    // Also captures the crop API, which is why it comes after the crop providers.
    this.provideWorkshopRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideWorkshopRepositoryFactory.create(repositoryModule, provideAppExecutorsProvider, provideWorkManagerProvider, provideDeviceUtilProvider, provideJalmevioRepositoryProvider, provideJalmevioSurveyDatabaseProvider, providePrefManagerProvider, provideCropRemoteDataSourceProvider, provideNetworkHelperProvider));
    // Shared by one activity and two fragments of the attendance screens.
    this.provideWorkshopAttendancePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideWorkshopAttendancePresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider, provideRxSchedulersProvider));
    this.provideUserProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserProfilePresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider));
    this.providePostEvaluationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePostEvaluationPresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider));
    this.provideGameApiProvider = DoubleCheck.provider(NetworkModule_ProvideGameApiFactory.create(networkModule, provideRetrofitProvider));
    // Built from PrefManager, NetworkUtil and the game API set on the line above.
    this.provideGameRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideGameRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideGameApiProvider));
    this.provideGameLeaderBoardPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideGameLeaderBoardPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideGameRepositoryProvider, provideRxSchedulersProvider));
    this.provideLeaderboardApiProvider = DoubleCheck.provider(NetworkModule_ProvideLeaderboardApiFactory.create(networkModule, provideRetrofitProvider));
    this.provideLeaderboardDaoProvider = DoubleCheck.provider(DataModule_ProvideLeaderboardDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Built from NetworkUtil, the leaderboard API and the leaderboard DAO, all set on the two
    // lines above.
    this.provideLeaderboardRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLeaderboardRepositoryFactory.create(repositoryModule, provideNetworkHelperProvider, provideLeaderboardApiProvider, provideLeaderboardDaoProvider));
    // Needs no inputs beyond the converter module, but must precede the leaderboard presenter that
    // captures it.
    this.providerLeaderboardDisplayModelConverterProvider = DoubleCheck.provider(ConverterModule_ProviderLeaderboardDisplayModelConverterFactory.create(converterModule));
    this.provideLeaderBoardPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLeaderBoardPresenterFactory.create(presenterModule, provideLeaderboardRepositoryProvider, provideRxSchedulersProvider, providePrefManagerProvider, providerLeaderboardDisplayModelConverterProvider));
    // Has no dependencies at all, yet it is still cached, so every WeatherActivity gets the same
    // presenter.
    this.weatherPresenterProvider = DoubleCheck.provider(PresenterModule_WeatherPresenterFactory.create(presenterModule));
    // Captures the approved-input and user repositories.
    this.provideApprovedInputCartPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideApprovedInputCartPresenterFactory.create(presenterModule, provideApprovedInputRepositoryProvider, provideUserRepositoryProvider));
    // Combines the article and media repositories. TrainingArticlesActivity reads it.
    this.provideTrainingArticlesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideTrainingArticlesPresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideMediaRepositoryProvider, provideRxSchedulersProvider));
    // Captures the unscoped survey repository, which yields a survey repository held only by this
    // presenter. Three form screens share the presenter itself.
    this.provideDataFormsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideDataFormsPresenterFactory.create(presenterModule, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
    // Reuses the survey DAO, server request utility and survey API already captured by the survey
    // repository.
    this.provideNotificationsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationsRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideJalmevioSurveyDatabaseProvider, provideSurveyDaoProvider, provideWorkManagerProvider, provideServerRequestUtilityProvider, provideInfestationRemoteDataSourceProvider));
    // Takes both the notifications and survey repositories.
    this.provideNotificationsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNotificationsPresenterFactory.create(presenterModule, provideNotificationsRepositoryProvider, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
    this.provideCourseRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCourseRemoteDataSourceFactory.create(networkModule, provideRetrofitProvider));
    this.provideCourseDaoProvider = DoubleCheck.provider(DataModule_ProvideCourseDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideLessonDaoProvider = DoubleCheck.provider(DataModule_ProvideLessonDaoFactory.create(dataModule, provideAppDatabaseProvider));
    // Needs the course API, the course and lesson DAOs and both Jalmevio providers, all assigned
    // on the lines just above or earlier.
    this.provideCourseRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCourseRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideCourseRemoteDataSourceProvider, provideCourseDaoProvider, provideLessonDaoProvider, provideJalmevioSurveyDatabaseProvider, provideJalmevioRepositoryProvider));
    // The ui.more More presenter captures the course repository, so it has to follow it.
    this.provideMoreMorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMoreMorePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideApprovedInputRepositoryProvider, provideUserRepositoryProvider, provideCourseRepositoryProvider, provideRxSchedulersProvider));
    // Built from the same category API and DAO as the category repository, but as a separate
    // cached binding.
    this.provideCourseCategoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCourseCategoryRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideNetworkHelperProvider, provideWorkManagerProvider, provideCategoryRemoteDataSourceProvider, provideCategoryDaoProvider));
    // Needs the course-category repository from the line above.
    this.coursePresenterProvider = DoubleCheck.provider(PresenterModule_CoursePresenterFactory.create(presenterModule, provideCourseCategoryRepositoryProvider, provideCourseRepositoryProvider, provideRxSchedulersProvider, provideCategoryRepositoryProvider));
    this.mainCourseListPresenterProvider = DoubleCheck.provider(PresenterModule_MainCourseListPresenterFactory.create(presenterModule, provideCourseCategoryRepositoryProvider, provideCategoryRepositoryProvider, provideRxSchedulersProvider));
    this.categoryCoursesPresenterProvider = DoubleCheck.provider(PresenterModule_CategoryCoursesPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideRxSchedulersProvider));
    // Besides the course repository and schedulers, it captures the Jalmevio database and
    // NetworkUtil.
    this.courseLessonsPresenterProvider = DoubleCheck.provider(PresenterModule_CourseLessonsPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideRxSchedulersProvider, provideJalmevioSurveyDatabaseProvider, provideNetworkHelperProvider));
    this.provideLessonDetailsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLessonDetailsPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideArticleRepositoryProvider, provideRxSchedulersProvider));
    this.provideLessonQuizPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLessonQuizPresenterFactory.create(presenterModule, provideCourseRepositoryProvider, provideRxSchedulersProvider));
    // The manage presenter shared by eight workshop screens captures both the workshop and survey
    // repositories.
    this.provideManageWorkshopPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideManageWorkshopPresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
    this.provideClimateMapPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideClimateMapPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideDeviceUtilProvider));
    // Assigned just before the workshop summary presenter, its only consumer.
    this.provideJalmevioPreferenceManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideJalmevioPreferenceManagerFactory.create(applicationModule, provideApplicationProvider));
    // Takes four providers, the last of them the unscoped survey repository.
    this.provideWorkshopSummaryPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideWorkshopSummaryPresenterFactory.create(presenterModule, provideWorkshopRepositoryProvider, provideJalmevioPreferenceManagerProvider, provideUserRepositoryProvider, provideSurveyRepositoryProvider));
    this.providerCovidInformationPresenterProvider = DoubleCheck.provider(PresenterModule_ProviderCovidInformationPresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideRxSchedulersProvider));
    this.provideNewsDaoProvider = DoubleCheck.provider(DataModule_ProvideNewsDaoFactory.create(dataModule, provideAppDatabaseProvider));
    this.provideArticleResponseXMLDTOToModelConverterProvider = DoubleCheck.provider(ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory.create(converterModule));
    // Reads news through the user API and converts it with the converter assigned on the line
    // above.
    this.provideNewsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNewsRepositoryFactory.create(repositoryModule, providePrefManagerProvider, provideMediaUtilProvider, provideNetworkHelperProvider, provideUserRemoteDataSourceProvider, provideNewsDaoProvider, provideArticleResponseXMLDTOToModelConverterProvider, provideMediaRepositoryProvider));
    this.provideNewsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNewsPresenterFactory.create(presenterModule, provideNewsRepositoryProvider, provideRxSchedulersProvider));
    // Takes eight providers, including the news and course-category repositories, so it is among
    // the last statements of this pass.
    this.provideExplorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideExplorePresenterFactory.create(presenterModule, provideArticleRepositoryProvider, provideCategoryRepositoryProvider, provideUserRepositoryProvider, provideRxSchedulersProvider, provideCropRepositoryProvider, provideCourseRepositoryProvider, provideNewsRepositoryProvider, provideCourseCategoryRepositoryProvider));
    this.provideInfestationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideInfestationPresenterFactory.create(presenterModule, provideSurveyRepositoryProvider, provideUserRepositoryProvider, provideRxSchedulersProvider));
    // The ui.main.more presenter for MoreFragment. It is a different binding from the ui.more one
    // built earlier.
    this.provideMorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMorePresenterFactory.create(presenterModule, provideUserRepositoryProvider, provideSurveyRepositoryProvider, provideRxSchedulersProvider));
  }
  /**
   * Like every factory here, create rejects a null fragment through checkNotNull, which throws
   * NullPointerException. The fragment is not kept, so the subcomponent is only a vehicle for the
   * later inject call.
   */
  private final class CoursesFragmentSubcomponentFactory implements FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent create(CoursesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CoursesFragmentSubcomponentImpl(instance);
    }
  }
  private final class VerifyPhoneNumberFragmentSubcomponentFactory implements FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent create(VerifyPhoneNumberFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VerifyPhoneNumberFragmentSubcomponentImpl(instance);
    }
  }
  private final class PhoneNumberLoginFragmentSubcomponentFactory implements FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent create(PhoneNumberLoginFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PhoneNumberLoginFragmentSubcomponentImpl(instance);
    }
  }
  private final class AppMessagingServiceSubcomponentFactory implements ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory {
    @Override
    public ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent create(
        AppMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return new AppMessagingServiceSubcomponentImpl(instance);
    }
  }
  private final class ImageMediaPlayerFragmentSubcomponentFactory implements FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent create(ImageMediaPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ImageMediaPlayerFragmentSubcomponentImpl(instance);
    }
  }
  private final class AudioMediaPlayerFragmentSubcomponentFactory implements FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent create(AudioMediaPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AudioMediaPlayerFragmentSubcomponentImpl(instance);
    }
  }
  private final class VideoMediaPlayerFragmentSubcomponentFactory implements FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent create(VideoMediaPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VideoMediaPlayerFragmentSubcomponentImpl(instance);
    }
  }
  private final class CoursesListFragmentSubcomponentFactory implements FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent create(CoursesListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CoursesListFragmentSubcomponentImpl(instance);
    }
  }
  /**
   * Injects three members: the base PrefManager and two course presenters, both of them cached and
   * shared with course activities.
   */
  private final class CoursesFragmentSubcomponentImpl implements FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent {
    /**
     * The fragment argument only matches the factory call. This constructor stores nothing.
     */
    private CoursesFragmentSubcomponentImpl(CoursesFragment fragment) {

    }

    @Override
    public void inject(CoursesFragment fragment) {
      injectCoursesFragment(fragment);
    }

    private CoursesFragment injectCoursesFragment(CoursesFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CoursesFragment_MembersInjector.injectPresenter(instance, coursePresenterProvider.get());
      CoursesFragment_MembersInjector.injectCourseLessonsPresenter(instance, courseLessonsPresenterProvider.get());
      return instance;
    }
  }
  /**
   * Reads the verify presenter set in the third pass. Inject runs long after construction, so the
   * field is filled by then.
   */
  private final class VerifyPhoneNumberFragmentSubcomponentImpl implements FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent {
    private VerifyPhoneNumberFragmentSubcomponentImpl(VerifyPhoneNumberFragment fragment) {

    }

    @Override
    public void inject(VerifyPhoneNumberFragment fragment) {
      injectVerifyPhoneNumberFragment(fragment);
    }

    private VerifyPhoneNumberFragment injectVerifyPhoneNumberFragment(
        VerifyPhoneNumberFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      VerifyPhoneNumberFragment_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideVerifyPhoneNumberPresenterProvider.get());
      return instance;
    }
  }
  /**
   * Sets PrefManager twice, through the base and subclass injectors, with one cached instance, and
   * adds the presenter from the third pass.
   */
  private final class PhoneNumberLoginFragmentSubcomponentImpl implements FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent {
    private PhoneNumberLoginFragmentSubcomponentImpl(PhoneNumberLoginFragment fragment) {

    }

    @Override
    public void inject(PhoneNumberLoginFragment fragment) {
      injectPhoneNumberLoginFragment(fragment);
    }

    private PhoneNumberLoginFragment injectPhoneNumberLoginFragment(
        PhoneNumberLoginFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      PhoneNumberLoginFragment_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.providePhoneNumberLoginPresenterProvider.get());
      PhoneNumberLoginFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }
  /**
   * Exists only so that the service injector has a factory for AppMessagingService.
   */
  private final class AppMessagingServiceSubcomponentImpl implements ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent {
    private AppMessagingServiceSubcomponentImpl(AppMessagingService service) {

    }

    // The service has no members to inject.
    @Override
    public void inject(AppMessagingService service) {
    }
  }
  /**
   * Injects the base PrefManager and the cached MediaUtil, the same as the audio and video
   * variants.
   */
  private final class ImageMediaPlayerFragmentSubcomponentImpl implements FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent {
    private ImageMediaPlayerFragmentSubcomponentImpl(ImageMediaPlayerFragment fragment) {

    }

    @Override
    public void inject(ImageMediaPlayerFragment fragment) {
      injectImageMediaPlayerFragment(fragment);
    }

    private ImageMediaPlayerFragment injectImageMediaPlayerFragment(
        ImageMediaPlayerFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      ImageMediaPlayerFragment_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }
  private final class AudioMediaPlayerFragmentSubcomponentImpl implements FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent {
    private AudioMediaPlayerFragmentSubcomponentImpl(AudioMediaPlayerFragment fragment) {

    }

    @Override
    public void inject(AudioMediaPlayerFragment fragment) {
      injectAudioMediaPlayerFragment(fragment);
    }

    private AudioMediaPlayerFragment injectAudioMediaPlayerFragment(
        AudioMediaPlayerFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      AudioMediaPlayerFragment_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }
  /**
   * Performs its two injections inline instead of through a helper, with the same result as the
   * audio and image variants.
   */
  private final class VideoMediaPlayerFragmentSubcomponentImpl implements FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent {
    private VideoMediaPlayerFragmentSubcomponentImpl(VideoMediaPlayerFragment fragment) {

    }

    @Override
    public void inject(VideoMediaPlayerFragment fragment) {
      BaseFragment_MembersInjector.injectPrefManager(fragment, DaggerAppComponent.this.providePrefManagerProvider.get());
      VideoMediaPlayerFragment_MembersInjector.injectMediaUtil(fragment, provideMediaUtilProvider.get());
    }
  }
  /**
   * Gives the fragment the cached main course list presenter, which MainCourseActivity also
   * receives.
   */
  private final class CoursesListFragmentSubcomponentImpl implements FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent {
    private CoursesListFragmentSubcomponentImpl(CoursesListFragment fragment) {

    }

    @Override
    public void inject(CoursesListFragment fragment) {
      injectCoursesListFragment(fragment);
    }

    private CoursesListFragment injectCoursesListFragment(CoursesListFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CoursesListFragment_MembersInjector.injectPresenter(instance, mainCourseListPresenterProvider.get());
      return instance;
    }
  }
  /**
   * Third pass. Its four presenters capture the user or approved-input repositories and DeviceUtil
   * from the second pass, so it must run after that pass.
   */
  private void initialize3(final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam, final NetworkModule networkModuleParam,
      final PresenterModule presenterModuleParam, final RepositoryModule repositoryModuleParam,
      final ConverterModule converterModuleParam) {
    this.provideProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideProfilePresenterFactory.create(presenterModuleParam, provideUserRepositoryProvider));
    // The only presenter here built on the approved-input repository rather than the user
    // repository.
    this.provideHistoryListPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideHistoryListPresenterFactory.create(presenterModuleParam, provideApprovedInputRepositoryProvider));
    this.providePhoneNumberLoginPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePhoneNumberLoginPresenterFactory.create(presenterModuleParam, provideUserRepositoryProvider, provideDeviceUtilProvider));
    this.provideVerifyPhoneNumberPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideVerifyPhoneNumberPresenterFactory.create(presenterModuleParam, provideUserRepositoryProvider));
  }
  /**
   * Fills App's three injector fields and its Jalmevio surveys. Until this runs, App has no way to
   * reach the class map.
   */
  @Override
  public void inject(final App app) {
    injectApp(app);
  }
  /**
   * Workers are injected straight from this component, without any subcomponent or map lookup.
   */
  @Override
  public void inject(final SaveMetricWorker saveMetricWorker) {
    injectSaveMetricWorker(saveMetricWorker);
  }
  @Override
  public void inject(final SaveRatingWorker saveRatingWorker) {
    injectSaveRatingWorker(saveRatingWorker);
  }
  /**
   * Gives the survey sync worker its four members, two of which come from the survey library.
   */
  @Override
  public void inject(final SyncSurveyWorker syncSurveyWorker) {
    injectSyncSurveyWorker(syncSurveyWorker);
  }
  @Override
  public void inject(final SaveBookmarkWorker saveBookmarkWorker) {
    injectSaveBookmarkWorker(saveBookmarkWorker);
  }
  @Override
  public void inject(final RemoveBookmarkWorker removeBookmarkWorker) {
    injectRemoveBookmarkWorker(removeBookmarkWorker);
  }
  @Override
  public void inject(final LikeArticleWorker likeArticleWorker) {
    injectLikeArticleWorker(likeArticleWorker);
  }
  @Override
  public void inject(final UnlikeArticleWorker unlikeArticleWorker) {
    injectUnlikeArticleWorker(unlikeArticleWorker);
  }
  /**
   * Builds three separate dispatching injectors, each over its own copy of the class map. The
   * Jalmevio surveys get() creates that object now if nothing has asked for it yet.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    App_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    App_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    App_MembersInjector.injectJalmevioSurveys(instance, provideJalmevioSurveysProvider.get());
    return instance;
  }
  /**
   * Reads the article DAO, metric DAO and article API, the same cached objects the repositories
   * use.
   */
  private SaveMetricWorker injectSaveMetricWorker(SaveMetricWorker instance) {
    SaveMetricWorker_MembersInjector.injectArticleDao(instance, provideArticleDaoProvider.get());
    SaveMetricWorker_MembersInjector.injectMetricDao(instance, provideMetricDaoProvider.get());
    SaveMetricWorker_MembersInjector.injectArticleApi(instance, provideArticleRemoteDataSourceProvider.get());
    return instance;
  }
  private SaveRatingWorker injectSaveRatingWorker(SaveRatingWorker instance) {
    SaveRatingWorker_MembersInjector.injectArticleApi(instance, provideArticleRemoteDataSourceProvider.get());
    SaveRatingWorker_MembersInjector.injectArticleDao(instance, provideArticleDaoProvider.get());
    return instance;
  }
  /**
   * PrefManager, DeviceUtil, JalmevioSurveys and the Jalmevio database are all cached, so the
   * worker shares them with the rest of the graph.
   */
  private SyncSurveyWorker injectSyncSurveyWorker(SyncSurveyWorker instance) {
    SyncSurveyWorker_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
    SyncSurveyWorker_MembersInjector.injectDeviceUtil(instance, provideDeviceUtilProvider.get());
    SyncSurveyWorker_MembersInjector.injectJalmevioSurveys(instance, provideJalmevioSurveysProvider.get());
    SyncSurveyWorker_MembersInjector.injectJalmevioDatabase(instance, provideJalmevioSurveyDatabaseProvider.get());
    return instance;
  }
  /**
   * The only worker that also takes AppExecutors.
   */
  private SaveBookmarkWorker injectSaveBookmarkWorker(SaveBookmarkWorker instance) {
    SaveBookmarkWorker_MembersInjector.injectAppExecutors(instance, provideAppExecutorsProvider.get());
    SaveBookmarkWorker_MembersInjector.injectArticleApi(instance, provideArticleRemoteDataSourceProvider.get());
    SaveBookmarkWorker_MembersInjector.injectArticleDao(instance, provideArticleDaoProvider.get());
    return instance;
  }
  private RemoveBookmarkWorker injectRemoveBookmarkWorker(RemoveBookmarkWorker instance) {
    RemoveBookmarkWorker_MembersInjector.injectArticleApi(instance, provideArticleRemoteDataSourceProvider.get());
    RemoveBookmarkWorker_MembersInjector.injectArticleDao(instance, provideArticleDaoProvider.get());
    return instance;
  }
  private LikeArticleWorker injectLikeArticleWorker(LikeArticleWorker instance) {
    LikeArticleWorker_MembersInjector.injectArticleDao(instance, provideArticleDaoProvider.get());
    LikeArticleWorker_MembersInjector.injectArticleApi(instance, provideArticleRemoteDataSourceProvider.get());
    return instance;
  }
  private UnlikeArticleWorker injectUnlikeArticleWorker(UnlikeArticleWorker instance) {
    UnlikeArticleWorker_MembersInjector.injectArticleDao(instance, provideArticleDaoProvider.get());
    UnlikeArticleWorker_MembersInjector.injectArticleApi(instance, provideArticleRemoteDataSourceProvider.get());
    return instance;
  }
  /**
   * Rejects a null fragment. The subcomponent it returns keeps no reference to it.
   */
  private final class WorkshopAttendanceFragmentSubcomponentFactory
      implements FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent create(
        WorkshopAttendanceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WorkshopAttendanceFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Gives the fragment the attendance presenter, which FarmerListFragment and
   * WorkshopAttendanceActivity receive as well.
   */
  private final class WorkshopAttendanceFragmentSubcomponentImpl
      implements FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent {
    private WorkshopAttendanceFragmentSubcomponentImpl(WorkshopAttendanceFragment fragment) {

    }

    @Override
    public void inject(WorkshopAttendanceFragment fragment) {
      injectWorkshopAttendanceFragment(fragment);
    }

    private WorkshopAttendanceFragment injectWorkshopAttendanceFragment(
        WorkshopAttendanceFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      WorkshopAttendanceFragment_MembersInjector.injectPresenter(instance, provideWorkshopAttendancePresenterProvider.get());
      return instance;
    }
  }
  private final class SignatureFragmentSubcomponentFactory
      implements FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent create(
        SignatureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SignatureFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Gives the fragment the shared ManageWorkshopPresenter, the same object the signature and
   * images screens receive.
   */
  private final class SignatureFragmentSubcomponentImpl
      implements FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent {
    private SignatureFragmentSubcomponentImpl(SignatureFragment fragment) {

    }

    @Override
    public void inject(SignatureFragment fragment) {
      injectSignatureFragment(fragment);
    }

    private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      SignatureFragment_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
      return instance;
    }
  }
  private final class ImagesFragmentSubcomponentFactory
      implements FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent create(
        ImagesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ImagesFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Shares ManageWorkshopPresenter with SignatureFragment and six workshop activities.
   */
  private final class ImagesFragmentSubcomponentImpl
      implements FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent {
    private ImagesFragmentSubcomponentImpl(ImagesFragment fragment) {

    }

    @Override
    public void inject(ImagesFragment fragment) {
      injectImagesFragment(fragment);
    }

    private ImagesFragment injectImagesFragment(ImagesFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ImagesFragment_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
      return instance;
    }
  }
  private final class FarmerListFragmentSubcomponentFactory
      implements FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent create(
        FarmerListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FarmerListFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Uses the workshop attendance presenter rather than a farmer-specific one.
   */
  private final class FarmerListFragmentSubcomponentImpl
      implements FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent {
    private FarmerListFragmentSubcomponentImpl(FarmerListFragment fragment) {

    }

    @Override
    public void inject(FarmerListFragment fragment) {
      injectFarmerListFragment(fragment);
    }

    private FarmerListFragment injectFarmerListFragment(FarmerListFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      FarmerListFragment_MembersInjector.injectPresenter(instance, provideWorkshopAttendancePresenterProvider.get());
      return instance;
    }
  }
  private final class CourseMyCoursesFragmentSubcomponentFactory
      implements FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent create(
        CourseMyCoursesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CourseMyCoursesFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Sets the course presenter and writes PrefManager twice, both times with the single cached
   * instance.
   */
  private final class CourseMyCoursesFragmentSubcomponentImpl
      implements FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent {
    private CourseMyCoursesFragmentSubcomponentImpl(CourseMyCoursesFragment fragment) {

    }

    @Override
    public void inject(CourseMyCoursesFragment fragment) {
      injectCourseMyCoursesFragment(fragment);
    }

    private CourseMyCoursesFragment injectCourseMyCoursesFragment(
        CourseMyCoursesFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CourseMyCoursesFragment_MembersInjector.injectPresenter(instance, coursePresenterProvider.get());
      CourseMyCoursesFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CourseHomeFragmentSubcomponentFactory
      implements FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent create(
        CourseHomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CourseHomeFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Only the base PrefManager is injected.
   */
  private final class CourseHomeFragmentSubcomponentImpl
      implements FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent {
    private CourseHomeFragmentSubcomponentImpl(CourseHomeFragment fragment) {

    }

    @Override
    public void inject(CourseHomeFragment fragment) {
      injectCourseHomeFragment(fragment);
    }

    private CourseHomeFragment injectCourseHomeFragment(CourseHomeFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CourseCategoryFragmentSubcomponentFactory
      implements FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent create(
        CourseCategoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CourseCategoryFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Only the base PrefManager is injected. No course presenter is set.
   */
  private final class CourseCategoryFragmentSubcomponentImpl
      implements FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent {
    private CourseCategoryFragmentSubcomponentImpl(CourseCategoryFragment fragment) {

    }

    @Override
    public void inject(CourseCategoryFragment fragment) {
      injectCourseCategoryFragment(fragment);
    }

    private CourseCategoryFragment injectCourseCategoryFragment(CourseCategoryFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class HistoryListFragmentSubcomponentFactory
      implements FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent create(
        HistoryListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HistoryListFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Injects the presenter from the third pass and the cached Gson.
   */
  private final class HistoryListFragmentSubcomponentImpl
      implements FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent {
    private HistoryListFragmentSubcomponentImpl(HistoryListFragment fragment) {

    }

    @Override
    public void inject(HistoryListFragment fragment) {
      injectHistoryListFragment(fragment);
    }

    private HistoryListFragment injectHistoryListFragment(HistoryListFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      HistoryListFragment_MembersInjector.injectPresenter(instance, provideHistoryListPresenterProvider.get());
      HistoryListFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }
  private final class CropCalendarFragmentSubcomponentFactory
      implements FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent create(
        CropCalendarFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CropCalendarFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Only the base PrefManager is injected.
   */
  private final class CropCalendarFragmentSubcomponentImpl
      implements FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent {
    private CropCalendarFragmentSubcomponentImpl(CropCalendarFragment fragment) {

    }

    @Override
    public void inject(CropCalendarFragment fragment) {
      injectCropCalendarFragment(fragment);
    }

    private CropCalendarFragment injectCropCalendarFragment(CropCalendarFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class WeatherForecastFragmentSubcomponentFactory
      implements FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent create(
        WeatherForecastFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WeatherForecastFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Injects the base PrefManager and Gson, and no presenter.
   */
  private final class WeatherForecastFragmentSubcomponentImpl
      implements FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent {
    private WeatherForecastFragmentSubcomponentImpl(WeatherForecastFragment fragment) {

    }

    @Override
    public void inject(WeatherForecastFragment fragment) {
      injectWeatherForecastFragment(fragment);
    }

    private WeatherForecastFragment injectWeatherForecastFragment(
        WeatherForecastFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      WeatherForecastFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }
  private final class AppsFragmentSubcomponentFactory
      implements FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent create(AppsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppsFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Both PrefManager calls receive the same cached instance.
   */
  private final class AppsFragmentSubcomponentImpl
      implements FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent {
    private AppsFragmentSubcomponentImpl(AppsFragment fragment) {

    }

    @Override
    public void inject(AppsFragment fragment) {
      injectAppsFragment(fragment);
    }

    private AppsFragment injectAppsFragment(AppsFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      AppsFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class ProfileFragmentSubcomponentFactory
      implements FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * The profile presenter comes from the third pass.
   */
  private final class ProfileFragmentSubcomponentImpl
      implements FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {

    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ProfileFragment_MembersInjector.injectPresenter(instance, provideProfilePresenterProvider.get());
      return instance;
    }
  }
  private final class MoreFragmentSubcomponentFactory
      implements FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent create(MoreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MoreFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Injects the ui.main.more presenter and the shared Google sign-in client.
   */
  private final class MoreFragmentSubcomponentImpl
      implements FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent {
    private MoreFragmentSubcomponentImpl(MoreFragment fragment) {

    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      MoreFragment_MembersInjector.injectPresenter(instance, provideMorePresenterProvider.get());
      MoreFragment_MembersInjector.injectGoogleSignInClient(instance, provideGoogleSignInClientProvider.get());
      return instance;
    }
  }
  /**
   * The infestation presenter it receives holds its own survey repository, because that provider
   * is unscoped.
   */
  private final class InfestationFragmentSubcomponentImpl implements FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent {
    private InfestationFragmentSubcomponentImpl(InfestationFragment fragment) {
    }

    @Override
    public void inject(InfestationFragment fragment) {
      injectInfestationFragment(fragment);
    }

    private InfestationFragment injectInfestationFragment(InfestationFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      InfestationFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      InfestationFragment_MembersInjector.injectPresenter(instance, provideInfestationPresenterProvider.get());
      return instance;
    }
  }
  private final class InfestationFragmentSubcomponentFactory implements FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent create(InfestationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new InfestationFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Five injection calls, including the crop repository itself alongside a presenter that also
   * captured it.
   */
  private final class ExploreFragmentSubcomponentImpl implements FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent {
    private ExploreFragmentSubcomponentImpl(ExploreFragment fragment) {
    }

    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }

    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ExploreFragment_MembersInjector.injectPresenter(instance, provideExplorePresenterProvider.get());
      ExploreFragment_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      ExploreFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ExploreFragment_MembersInjector.injectCropRepository(instance, provideCropRepositoryProvider.get());
      return instance;
    }
  }
  private final class ExploreFragmentSubcomponentFactory implements FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent create(ExploreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ExploreFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * The presenter comes from getWorkshopPresenter, so it is not the cached object other screens
   * share.
   */
  private final class WorkshopFragmentSubcomponentImpl implements FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent {
    private WorkshopFragmentSubcomponentImpl(WorkshopFragment fragment) {
    }

    @Override
    public void inject(WorkshopFragment fragment) {
      injectWorkshopFragment(fragment);
    }

    private WorkshopFragment injectWorkshopFragment(WorkshopFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      WorkshopFragment_MembersInjector.injectPresenter(instance, getWorkshopPresenter());
      return instance;
    }
  }
  private final class WorkshopFragmentSubcomponentFactory implements FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent create(WorkshopFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WorkshopFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Injects the user repository directly, with no presenter in between.
   */
  private final class OnBoardingFragmentSubcomponentImpl implements FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent {
    private OnBoardingFragmentSubcomponentImpl(OnBoardingFragment fragment) {
    }

    @Override
    public void inject(OnBoardingFragment fragment) {
      injectOnBoardingFragment(fragment);
    }

    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      OnBoardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      return instance;
    }
  }
  private final class OnBoardingFragmentSubcomponentFactory implements FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent create(OnBoardingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnBoardingFragmentSubcomponentImpl(fragment);
    }
  }
  /**
   * Sets three members and no PrefManager.
   */
  private final class MediaDownloadServiceSubcomponentImpl implements ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent {
    private MediaDownloadServiceSubcomponentImpl(MediaDownloadService service) {
    }

    @Override
    public void inject(MediaDownloadService service) {
      injectMediaDownloadService(service);
    }

    private MediaDownloadService injectMediaDownloadService(MediaDownloadService instance) {
      MediaDownloadService_MembersInjector.injectRxSchedulers(instance, provideRxSchedulersProvider.get());
      MediaDownloadService_MembersInjector.injectMediaRepository(instance, provideMediaRepositoryProvider.get());
      MediaDownloadService_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      return instance;
    }
  }
  private final class MediaDownloadServiceSubcomponentFactory implements ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent.Factory {
    @Override
    public ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent create(MediaDownloadService service) {
      Preconditions.checkNotNull(service);
      return new MediaDownloadServiceSubcomponentImpl(service);
    }
  }
  /**
   * Only the base PrefManager is injected.
   */
  private final class NewsDetailActivitySubcomponentImpl implements ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent {
    private NewsDetailActivitySubcomponentImpl(NewsDetailActivity activity) {
    }

    @Override
    public void inject(NewsDetailActivity activity) {
      injectNewsDetailActivity(activity);
    }

    private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class NewsDetailActivitySubcomponentFactory implements ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent create(NewsDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewsDetailActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the news presenter between two PrefManager assignments that use one instance.
   */
  private final class NewsActivitySubcomponentImpl implements ActivityBindingModule_NewsActivity.NewsActivitySubcomponent {
    private NewsActivitySubcomponentImpl(NewsActivity activity) {
    }

    @Override
    public void inject(NewsActivity activity) {
      injectNewsActivity(activity);
    }

    private NewsActivity injectNewsActivity(NewsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      NewsActivity_MembersInjector.injectPresenter(instance, provideNewsPresenterProvider.get());
      NewsActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class NewsActivitySubcomponentFactory implements ActivityBindingModule_NewsActivity.NewsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NewsActivity.NewsActivitySubcomponent create(NewsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Only the base PrefManager is injected.
   */
  private final class CanOvalatorActivitySubcomponentImpl implements ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent {
    private CanOvalatorActivitySubcomponentImpl(CanOvalatorActivity activity) {
    }

    @Override
    public void inject(CanOvalatorActivity activity) {
      injectCanOvalatorActivity(activity);
    }

    private CanOvalatorActivity injectCanOvalatorActivity(CanOvalatorActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CanOvalatorActivitySubcomponentFactory implements ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent create(CanOvalatorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CanOvalatorActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the Covid presenter and PrefManager twice.
   */
  private final class CovidInformationActivitySubcomponentImpl implements ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent {
    private CovidInformationActivitySubcomponentImpl(CovidInformationActivity activity) {
    }

    @Override
    public void inject(CovidInformationActivity activity) {
      injectCovidInformationActivity(activity);
    }

    private CovidInformationActivity injectCovidInformationActivity(CovidInformationActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CovidInformationActivity_MembersInjector.injectPresenter(instance, providerCovidInformationPresenterProvider.get());
      CovidInformationActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CovidInformationActivitySubcomponentFactory implements ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent create(CovidInformationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CovidInformationActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Only the base PrefManager is injected. The fragments carry the presenters.
   */
  private final class PhoneNumberLoginActivitySubcomponentImpl implements ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent {
    private PhoneNumberLoginActivitySubcomponentImpl(PhoneNumberLoginActivity activity) {
    }

    @Override
    public void inject(PhoneNumberLoginActivity activity) {
      injectPhoneNumberLoginActivity(activity);
    }

    private PhoneNumberLoginActivity injectPhoneNumberLoginActivity(PhoneNumberLoginActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class PhoneNumberLoginActivitySubcomponentFactory implements ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent create(PhoneNumberLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhoneNumberLoginActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares the cached CategoryPresenter with CategoryActivity.
   */
  private final class NestedCategoryActivitySubcomponentImpl implements ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent {
    private NestedCategoryActivitySubcomponentImpl(NestedCategoryActivity activity) {
    }

    @Override
    public void inject(NestedCategoryActivity activity) {
      injectNestedCategoryActivity(activity);
    }

    private NestedCategoryActivity injectNestedCategoryActivity(NestedCategoryActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      NestedCategoryActivity_MembersInjector.injectPresenter(instance, provideCategoryPresenterProvider.get());
      return instance;
    }
  }
  private final class NestedCategoryActivitySubcomponentFactory implements ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent create(NestedCategoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NestedCategoryActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Only the base PrefManager is injected.
   */
  private final class MediaPlayerActivitySubcomponentImpl implements ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent {
    private MediaPlayerActivitySubcomponentImpl(MediaPlayerActivity activity) {
    }

    @Override
    public void inject(MediaPlayerActivity activity) {
      injectMediaPlayerActivity(activity);
    }

    private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class MediaPlayerActivitySubcomponentFactory implements ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent create(MediaPlayerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MediaPlayerActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Its inject method is empty. The entry exists so that the class is found in the map.
   */
  private final class AnaderActivitySubcomponentImpl implements ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent {
    private AnaderActivitySubcomponentImpl(AnaderActivity activity) {
    }

    @Override
    public void inject(AnaderActivity activity) {
    }
  }
  private final class AnaderActivitySubcomponentFactory implements ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent create(AnaderActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AnaderActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Its inject method is empty, like Anader's.
   */
  private final class FSBInnovaActivitySubcomponentImpl implements ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent {
    private FSBInnovaActivitySubcomponentImpl(FSBInnovaActivity activity) {
    }

    @Override
    public void inject(FSBInnovaActivity activity) {
    }
  }
  private final class FSBInnovaActivitySubcomponentFactory implements ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent create(FSBInnovaActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FSBInnovaActivitySubcomponentImpl(activity);
    }
  }
    /**
     * Injects PrefManager and MediaUtil. Its factory is declared further down.
     */
    private final class StoriesActivitySubcomponentImpl implements ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent {

        private StoriesActivitySubcomponentImpl(StoriesActivity instance) {}

        @Override
        public void inject(StoriesActivity activity) {
            injectStoriesActivity(activity);
        }

        private StoriesActivity injectStoriesActivity(StoriesActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            StoriesActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
            return instance;
        }
    }
    private final class PermissionRequestActivitySubcomponentFactory implements ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent create(PermissionRequestActivity instance) {
            Preconditions.checkNotNull(instance);
            return new PermissionRequestActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Sets only the permissions presenter, the object SplashActivity also receives. No PrefManager
     * is set.
     */
    private final class PermissionRequestActivitySubcomponentImpl implements ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent {

        private PermissionRequestActivitySubcomponentImpl(PermissionRequestActivity instance) {}

        @Override
        public void inject(PermissionRequestActivity activity) {
            injectPermissionRequestActivity(activity);
        }

        private PermissionRequestActivity injectPermissionRequestActivity(PermissionRequestActivity instance) {
            PermissionRequestActivity_MembersInjector.injectPresenter(instance, providePermissionsRequestPresenterProvider.get());
            return instance;
        }
    }
    private final class CameraviewActivitySubcomponentFactory implements ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent create(CameraviewActivity instance) {
            Preconditions.checkNotNull(instance);
            return new CameraviewActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Sets only the shared ManageWorkshopPresenter.
     */
    private final class CameraviewActivitySubcomponentImpl implements ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent {

        private CameraviewActivitySubcomponentImpl(CameraviewActivity instance) {}

        @Override
        public void inject(CameraviewActivity activity) {
            injectCameraviewActivity(activity);
        }

        private CameraviewActivity injectCameraviewActivity(CameraviewActivity instance) {
            CameraviewActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }
    private final class ConductWorkshopActivitySubcomponentFactory implements ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent create(ConductWorkshopActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ConductWorkshopActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Shares ManageWorkshopPresenter with the other workshop management screens.
     */
    private final class ConductWorkshopActivitySubcomponentImpl implements ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent {

        private ConductWorkshopActivitySubcomponentImpl(ConductWorkshopActivity instance) {}

        @Override
        public void inject(ConductWorkshopActivity activity) {
            injectConductWorkshopActivity(activity);
        }

        private ConductWorkshopActivity injectConductWorkshopActivity(ConductWorkshopActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ConductWorkshopActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }
    private final class AttendanceActivitySubcomponentFactory implements ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent create(AttendanceActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AttendanceActivitySubcomponentImpl(instance);
        }
    }
    /**
     * For the workshop.farmer AttendanceActivity. It sets the shared manage presenter.
     */
    private final class AttendanceActivitySubcomponentImpl implements ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent {

        private AttendanceActivitySubcomponentImpl(AttendanceActivity instance) {}

        @Override
        public void inject(AttendanceActivity activity) {
            injectAttendanceActivity(activity);
        }

        private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            AttendanceActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }
    private final class SignatureActivitySubcomponentFactory implements ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent create(SignatureActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SignatureActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Sets the shared manage presenter, the same one SignatureFragment receives.
     */
    private final class SignatureActivitySubcomponentImpl implements ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent {

        private SignatureActivitySubcomponentImpl(SignatureActivity instance) {}

        @Override
        public void inject(SignatureActivity activity) {
            injectSignatureActivity(activity);
        }

        private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            SignatureActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }
    private final class ImagesActivitySubcomponentFactory implements ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent create(ImagesActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ImagesActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Sets the shared manage presenter, the same one ImagesFragment receives.
     */
    private final class ImagesActivitySubcomponentImpl implements ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent {

        private ImagesActivitySubcomponentImpl(ImagesActivity instance) {}

        @Override
        public void inject(ImagesActivity activity) {
            injectImagesActivity(activity);
        }

        private ImagesActivity injectImagesActivity(ImagesActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ImagesActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }
    /**
     * create takes the imported manage.posteval PostEvaluationActivity, not the
     * postevaluation-package class.
     */
    private final class ABM_CPEA_PostEvaluationActivitySubcomponentFactory implements ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent create(PostEvaluationActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ABM_CPEA_PostEvaluationActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Sets the shared manage presenter rather than PostEvaluationPresenter.
     */
    private final class ABM_CPEA_PostEvaluationActivitySubcomponentImpl implements ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent {

        private ABM_CPEA_PostEvaluationActivitySubcomponentImpl(PostEvaluationActivity instance) {}

        @Override
        public void inject(PostEvaluationActivity activity) {
            injectPostEvaluationActivity(activity);
        }

        private PostEvaluationActivity injectPostEvaluationActivity(PostEvaluationActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            PostEvaluationActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }
    private final class StoriesActivitySubcomponentFactory implements ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent create(StoriesActivity instance) {
            Preconditions.checkNotNull(instance);
            return new StoriesActivitySubcomponentImpl(instance);
        }
    }
    private final class WorkshopSummaryActivitySubcomponentFactory implements ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent create(WorkshopSummaryActivity instance) {
            Preconditions.checkNotNull(instance);
            return new WorkshopSummaryActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Injects the summary presenter built from four providers.
     */
    private final class WorkshopSummaryActivitySubcomponentImpl implements ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent {

        private WorkshopSummaryActivitySubcomponentImpl(WorkshopSummaryActivity instance) {}

        @Override
        public void inject(WorkshopSummaryActivity activity) {
            injectWorkshopSummaryActivity(activity);
        }

        private WorkshopSummaryActivity injectWorkshopSummaryActivity(WorkshopSummaryActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            WorkshopSummaryActivity_MembersInjector.injectPresenter(instance, provideWorkshopSummaryPresenterProvider.get());
            return instance;
        }
    }
    /**
     * Sets the quiz presenter and writes PrefManager twice.
     */
    private final class LessonQuizActivitySubcomponentImpl implements ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent {

        private LessonQuizActivitySubcomponentImpl(LessonQuizActivity instance) {}

        @Override
        public void inject(LessonQuizActivity activity) {
            injectLessonQuizActivity(activity);
        }

        private LessonQuizActivity injectLessonQuizActivity(LessonQuizActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            LessonQuizActivity_MembersInjector.injectPresenter(instance, provideLessonQuizPresenterProvider.get());
            LessonQuizActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            return instance;
        }
    }
    /**
     * Receives EditProfilePresenter, shared with EditProfileActivity and MoreActivity.
     */
    private final class CourseAwardActivitySubcomponentImpl implements ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent {

        private CourseAwardActivitySubcomponentImpl(CourseAwardActivity instance) {}

        @Override
        public void inject(CourseAwardActivity activity) {
            injectCourseAwardActivity(activity);
        }

        private CourseAwardActivity injectCourseAwardActivity(CourseAwardActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            CourseAwardActivity_MembersInjector.injectPresenter(instance, provideEditProfilePresenterProvider.get());
            return instance;
        }
    }
    private final class CourseAwardActivitySubcomponentFactory implements ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent create(CourseAwardActivity instance) {
            Preconditions.checkNotNull(instance);
            return new CourseAwardActivitySubcomponentImpl(instance);
        }
    }
    private final class ClimateMapActivitySubcomponentFactory implements ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent create(ClimateMapActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ClimateMapActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Four calls: PrefManager twice, MediaUtil and the climate map presenter.
     */
    private final class ClimateMapActivitySubcomponentImpl implements ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent {

        private ClimateMapActivitySubcomponentImpl(ClimateMapActivity instance) {}

        @Override
        public void inject(ClimateMapActivity activity) {
            injectClimateMapActivity(activity);
        }

        private ClimateMapActivity injectClimateMapActivity(ClimateMapActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ClimateMapActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ClimateMapActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
            ClimateMapActivity_MembersInjector.injectPresenter(instance, provideClimateMapPresenterProvider.get());
            return instance;
        }
    }
    private final class AdaptationLevelActivitySubcomponentFactory implements ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent create(AdaptationLevelActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AdaptationLevelActivitySubcomponentImpl(instance);
        }
    }
    /**
     * Sets the same climate map presenter that ClimateMapActivity holds.
     */
    private final class AdaptationLevelActivitySubcomponentImpl implements ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent {

        private AdaptationLevelActivitySubcomponentImpl(AdaptationLevelActivity instance) {}

        @Override
        public void inject(AdaptationLevelActivity activity) {
            injectAdaptationLevelActivity(activity);
        }

        private AdaptationLevelActivity injectAdaptationLevelActivity(AdaptationLevelActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            AdaptationLevelActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            AdaptationLevelActivity_MembersInjector.injectPresenter(instance, provideClimateMapPresenterProvider.get());
            AdaptationLevelActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
            return instance;
        }
    }
  private final class LessonQuizActivitySubcomponentFactory implements ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent create(
        LessonQuizActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LessonQuizActivitySubcomponentImpl(activity);
    }
  }
  private final class LessonDetailsActivitySubcomponentFactory implements ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent create(
        LessonDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LessonDetailsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the lesson details presenter and writes PrefManager twice.
   */
  private final class LessonDetailsActivitySubcomponentImpl implements ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent {
    private LessonDetailsActivitySubcomponentImpl(LessonDetailsActivity activity) {
    }

    @Override
    public void inject(LessonDetailsActivity activity) {
      injectLessonDetailsActivity(activity);
    }

    private LessonDetailsActivity injectLessonDetailsActivity(LessonDetailsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LessonDetailsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideLessonDetailsPresenterProvider.get());
      LessonDetailsActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CourseLessonsActivitySubcomponentFactory implements ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent create(
        CourseLessonsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CourseLessonsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares the course lessons presenter with CoursesFragment.
   */
  private final class CourseLessonsActivitySubcomponentImpl implements ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent {
    private CourseLessonsActivitySubcomponentImpl(CourseLessonsActivity activity) {
    }

    @Override
    public void inject(CourseLessonsActivity activity) {
      injectCourseLessonsActivity(activity);
    }

    private CourseLessonsActivity injectCourseLessonsActivity(CourseLessonsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CourseLessonsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.courseLessonsPresenterProvider.get());
      CourseLessonsActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CategoryCoursesActivitySubcomponentFactory implements ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent create(
        CategoryCoursesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CategoryCoursesActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the category courses presenter.
   */
  private final class CategoryCoursesActivitySubcomponentImpl implements ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent {
    private CategoryCoursesActivitySubcomponentImpl(CategoryCoursesActivity activity) {
    }

    @Override
    public void inject(CategoryCoursesActivity activity) {
      injectCategoryCoursesActivity(activity);
    }

    private CategoryCoursesActivity injectCategoryCoursesActivity(CategoryCoursesActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CategoryCoursesActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.categoryCoursesPresenterProvider.get());
      return instance;
    }
  }
  private final class MainCourseActivitySubcomponentFactory implements ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent create(
        MainCourseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainCourseActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares the main course list presenter with CoursesListFragment.
   */
  private final class MainCourseActivitySubcomponentImpl implements ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent {
    private MainCourseActivitySubcomponentImpl(MainCourseActivity activity) {
    }

    @Override
    public void inject(MainCourseActivity activity) {
      injectMainCourseActivity(activity);
    }

    private MainCourseActivity injectMainCourseActivity(MainCourseActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      MainCourseActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.mainCourseListPresenterProvider.get());
      return instance;
    }
  }
  private final class ManualActivitySubcomponentFactory implements ActivityBindingModule_ManualActivity.ManualActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ManualActivity.ManualActivitySubcomponent create(ManualActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ManualActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Both PrefManager writes use the single cached instance.
   */
  private final class ManualActivitySubcomponentImpl implements ActivityBindingModule_ManualActivity.ManualActivitySubcomponent {
    private ManualActivitySubcomponentImpl(ManualActivity activity) {
    }

    @Override
    public void inject(ManualActivity activity) {
      injectManualActivity(activity);
    }

    private ManualActivity injectManualActivity(ManualActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      ManualActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class CourseActivitySubcomponentFactory implements ActivityBindingModule_CourseActivity.CourseActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CourseActivity.CourseActivitySubcomponent create(
        CourseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CourseActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares CoursePresenter with two course fragments.
   */
  private final class CourseActivitySubcomponentImpl implements ActivityBindingModule_CourseActivity.CourseActivitySubcomponent {
    private CourseActivitySubcomponentImpl(CourseActivity activity) {
    }

    @Override
    public void inject(CourseActivity activity) {
      injectCourseActivity(activity);
    }

    private CourseActivity injectCourseActivity(CourseActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CourseActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.coursePresenterProvider.get());
      CourseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class MoreActivitySubcomponentFactory implements ActivityBindingModule_MoreActivity.MoreActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MoreActivity.MoreActivitySubcomponent create(MoreActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MoreActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Injects two presenters: EditProfilePresenter and the ui.more More presenter.
   */
  private final class MoreActivitySubcomponentImpl implements ActivityBindingModule_MoreActivity.MoreActivitySubcomponent {
    private MoreActivitySubcomponentImpl(MoreActivity activity) {
    }

    @Override
    public void inject(MoreActivity activity) {
      injectMoreActivity(activity);
    }

    private MoreActivity injectMoreActivity(MoreActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      MoreActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideEditProfilePresenterProvider.get());
      MoreActivity_MembersInjector.injectMorePresenter(instance, DaggerAppComponent.this.provideMoreMorePresenterProvider.get());
      return instance;
    }
  }
  private final class NotificationsActivitySubcomponentFactory implements ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent create(
        NotificationsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the notifications presenter.
   */
  private final class NotificationsActivitySubcomponentImpl implements ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent {
    private NotificationsActivitySubcomponentImpl(NotificationsActivity activity) {
    }

    @Override
    public void inject(NotificationsActivity activity) {
      injectNotificationsActivity(activity);
    }

    private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      NotificationsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideNotificationsPresenterProvider.get());
      return instance;
    }
  }
  private final class DataFormDetailsActivitySubcomponentFactory implements ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent create(
        DataFormDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DataFormDetailsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares DataFormsPresenter with the forms list and fullscreen screens.
   */
  private final class DataFormDetailsActivitySubcomponentImpl implements ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent {
    private DataFormDetailsActivitySubcomponentImpl(DataFormDetailsActivity activity) {
    }

    @Override
    public void inject(DataFormDetailsActivity activity) {
      injectDataFormDetailsActivity(activity);
    }

    private DataFormDetailsActivity injectDataFormDetailsActivity(DataFormDetailsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      DataFormDetailsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideDataFormsPresenterProvider.get());
      return instance;
    }
  }
  private final class FullscreenActivitySubcomponentFactory implements ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent create(
        FullscreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FullscreenActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Receives the same DataFormsPresenter as the two other form screens.
   */
  private final class FullscreenActivitySubcomponentImpl implements ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent {
    private FullscreenActivitySubcomponentImpl(FullscreenActivity activity) {
    }

    @Override
    public void inject(FullscreenActivity activity) {
      injectFullscreenActivity(activity);
    }

    private FullscreenActivity injectFullscreenActivity(FullscreenActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      FullscreenActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideDataFormsPresenterProvider.get());
      return instance;
    }
  }
  private final class DataFormsActivitySubcomponentFactory implements ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent create(
        DataFormsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DataFormsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Third reader of the shared DataFormsPresenter.
   */
  private final class DataFormsActivitySubcomponentImpl implements ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent {
    private DataFormsActivitySubcomponentImpl(DataFormsActivity activity) {
    }

    @Override
    public void inject(DataFormsActivity activity) {
      injectDataFormsActivity(activity);
    }

    private DataFormsActivity injectDataFormsActivity(DataFormsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      DataFormsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideDataFormsPresenterProvider.get());
      return instance;
    }
  }
  private final class TrainingArticlesActivitySubcomponentFactory implements ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent create(
        TrainingArticlesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TrainingArticlesActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Injects the training presenter and MediaUtil.
   */
  private final class TrainingArticlesActivitySubcomponentImpl implements ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent {
    private TrainingArticlesActivitySubcomponentImpl(TrainingArticlesActivity activity) {
    }

    @Override
    public void inject(TrainingArticlesActivity activity) {
      injectTrainingArticlesActivity(activity);
    }

    private TrainingArticlesActivity injectTrainingArticlesActivity(TrainingArticlesActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      TrainingArticlesActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideTrainingArticlesPresenterProvider.get());
      TrainingArticlesActivity_MembersInjector.injectMediaUtil(instance, DaggerAppComponent.this.provideMediaUtilProvider.get());
      return instance;
    }
  }
  /**
   * Injects PrefManager and MediaUtil, and no presenter.
   */
  private final class ImageViewerActivitySubcomponentImpl
      implements ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent {
    private ImageViewerActivitySubcomponentImpl(ImageViewerActivity activity) {}

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }

    private ImageViewerActivity injectImageViewerActivity(
        ImageViewerActivity imageViewerActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          imageViewerActivity, providePrefManagerProvider.get());
      ImageViewerActivity_MembersInjector.injectMediaUtil(
          imageViewerActivity, provideMediaUtilProvider.get());
      return imageViewerActivity;
    }
  }
  private final class ImageViewerActivitySubcomponentFactory
      implements ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent create(
        ImageViewerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageViewerActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Only PrefManager is injected. HistoryListFragment carries the presenter.
   */
  private final class OrderHistoryActivitySubcomponentImpl
      implements ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent {
    private OrderHistoryActivitySubcomponentImpl(OrderHistoryActivity activity) {}

    @Override
    public void inject(OrderHistoryActivity activity) {
      injectOrderHistoryActivity(activity);
    }

    private OrderHistoryActivity injectOrderHistoryActivity(
        OrderHistoryActivity orderHistoryActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          orderHistoryActivity, providePrefManagerProvider.get());
      return orderHistoryActivity;
    }
  }
  private final class OrderHistoryActivitySubcomponentFactory
      implements ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent create(
        OrderHistoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OrderHistoryActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Injects the cart presenter.
   */
  private final class ApprovedInputCartActivitySubcomponentImpl
      implements ActivityBindingModule_ApprovedInputCartActivity
          .ApprovedInputCartActivitySubcomponent {
    private ApprovedInputCartActivitySubcomponentImpl(ApprovedInputCartActivity activity) {}

    @Override
    public void inject(ApprovedInputCartActivity activity) {
      injectApprovedInputCartActivity(activity);
    }

    private ApprovedInputCartActivity injectApprovedInputCartActivity(
        ApprovedInputCartActivity approvedInputCartActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          approvedInputCartActivity, providePrefManagerProvider.get());
      ApprovedInputCartActivity_MembersInjector.injectPresenter(
          approvedInputCartActivity, provideApprovedInputCartPresenterProvider.get());
      return approvedInputCartActivity;
    }
  }
  private final class ApprovedInputCartActivitySubcomponentFactory
      implements ActivityBindingModule_ApprovedInputCartActivity
          .ApprovedInputCartActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ApprovedInputCartActivity.ApprovedInputCartActivitySubcomponent
        create(ApprovedInputCartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ApprovedInputCartActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Receives the weather presenter, which has no dependencies.
   */
  private final class WeatherActivitySubcomponentImpl
      implements ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent {
    private WeatherActivitySubcomponentImpl(WeatherActivity activity) {}

    @Override
    public void inject(WeatherActivity activity) {
      injectWeatherActivity(activity);
    }

    private WeatherActivity injectWeatherActivity(WeatherActivity weatherActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          weatherActivity, providePrefManagerProvider.get());
      WeatherActivity_MembersInjector.injectPresenter(
          weatherActivity, weatherPresenterProvider.get());
      return weatherActivity;
    }
  }
  private final class WeatherActivitySubcomponentFactory
      implements ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent create(
        WeatherActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WeatherActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the leaderboard presenter and writes PrefManager twice.
   */
  private final class LeaderBoardActivitySubcomponentImpl
      implements ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent {
    private LeaderBoardActivitySubcomponentImpl(LeaderBoardActivity activity) {}

    @Override
    public void inject(LeaderBoardActivity activity) {
      injectLeaderBoardActivity(activity);
    }

    private LeaderBoardActivity injectLeaderBoardActivity(LeaderBoardActivity leaderBoardActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          leaderBoardActivity, providePrefManagerProvider.get());
      LeaderBoardActivity_MembersInjector.injectPresenter(
          leaderBoardActivity, provideLeaderBoardPresenterProvider.get());
      LeaderBoardActivity_MembersInjector.injectPrefManager(
          leaderBoardActivity, providePrefManagerProvider.get());
      return leaderBoardActivity;
    }
  }
  private final class LeaderBoardActivitySubcomponentFactory
      implements ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent create(
        LeaderBoardActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LeaderBoardActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets the game leaderboard presenter.
   */
  private final class GameLeaderBoardActivitySubcomponentImpl
      implements ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent {
    private GameLeaderBoardActivitySubcomponentImpl(GameLeaderBoardActivity activity) {}

    @Override
    public void inject(GameLeaderBoardActivity activity) {
      injectGameLeaderBoardActivity(activity);
    }

    private GameLeaderBoardActivity injectGameLeaderBoardActivity(
        GameLeaderBoardActivity gameLeaderBoardActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          gameLeaderBoardActivity, providePrefManagerProvider.get());
      GameLeaderBoardActivity_MembersInjector.injectPresenter(
          gameLeaderBoardActivity, provideGameLeaderBoardPresenterProvider.get());
      return gameLeaderBoardActivity;
    }
  }
  private final class GameLeaderBoardActivitySubcomponentFactory
      implements ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent create(
        GameLeaderBoardActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GameLeaderBoardActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Receives a presenter made on the spot by getWorkshopPresenter.
   */
  private final class WorkshopArchiveActivitySubcomponentImpl
      implements ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent {
    private WorkshopArchiveActivitySubcomponentImpl(WorkshopArchiveActivity activity) {}

    @Override
    public void inject(WorkshopArchiveActivity activity) {
      injectWorkshopArchiveActivity(activity);
    }

    private WorkshopArchiveActivity injectWorkshopArchiveActivity(
        WorkshopArchiveActivity workshopArchiveActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          workshopArchiveActivity, providePrefManagerProvider.get());
      WorkshopArchiveActivity_MembersInjector.injectPresenter(
          workshopArchiveActivity, DaggerAppComponent.this.getWorkshopPresenter());
      return workshopArchiveActivity;
    }
  }
  private final class WorkshopArchiveActivitySubcomponentFactory
      implements ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent create(
        WorkshopArchiveActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkshopArchiveActivitySubcomponentImpl(activity);
    }
  }
  /**
   * For the postevaluation-package class. It receives PostEvaluationPresenter.
   */
  private final class ABM_PEA_PostEvaluationActivitySubcomponentImpl
      implements ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent {
    private ABM_PEA_PostEvaluationActivitySubcomponentImpl(
        co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity activity) {}

    @Override
    public void inject(co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity activity) {
      injectPostEvaluationActivity(activity);
    }

    private co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity
        injectPostEvaluationActivity(
            co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity
                postEvaluationActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          postEvaluationActivity, providePrefManagerProvider.get());
      co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity_MembersInjector
          .injectPresenter(postEvaluationActivity, providePostEvaluationPresenterProvider.get());
      return postEvaluationActivity;
    }
  }
  /**
   * create takes the fully qualified postevaluation-package activity.
   */
  private final class ABM_PEA_PostEvaluationActivitySubcomponentFactory
      implements ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent create(
        co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ABM_PEA_PostEvaluationActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Sets only the user profile presenter. No PrefManager is set.
   */
  private final class UserProfileActivitySubcomponentImpl
      implements ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent {
    private UserProfileActivitySubcomponentImpl(UserProfileActivity activity) {}

    @Override
    public void inject(UserProfileActivity activity) {
      injectUserProfileActivity(activity);
    }

    private UserProfileActivity injectUserProfileActivity(
        UserProfileActivity userProfileActivity) {
      UserProfileActivity_MembersInjector.injectPresenter(
          userProfileActivity, provideUserProfilePresenterProvider.get());
      return userProfileActivity;
    }
  }
  private final class UserProfileActivitySubcomponentFactory
      implements ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent create(
        UserProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserProfileActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares the attendance presenter with two fragments.
   */
  private final class WorkshopAttendanceActivitySubcomponentImpl
      implements ActivityBindingModule_AttendanceActivity
          .WorkshopAttendanceActivitySubcomponent {
    private WorkshopAttendanceActivitySubcomponentImpl(WorkshopAttendanceActivity activity) {}

    @Override
    public void inject(WorkshopAttendanceActivity activity) {
      injectWorkshopAttendanceActivity(activity);
    }

    private WorkshopAttendanceActivity injectWorkshopAttendanceActivity(
        WorkshopAttendanceActivity workshopAttendanceActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          workshopAttendanceActivity, providePrefManagerProvider.get());
      WorkshopAttendanceActivity_MembersInjector.injectPresenter(
          workshopAttendanceActivity, provideWorkshopAttendancePresenterProvider.get());
      return workshopAttendanceActivity;
    }
  }
  private final class WorkshopAttendanceActivitySubcomponentFactory
      implements ActivityBindingModule_AttendanceActivity
          .WorkshopAttendanceActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AttendanceActivity.WorkshopAttendanceActivitySubcomponent
        create(WorkshopAttendanceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkshopAttendanceActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Injects the crop info presenter and MediaUtil.
   */
  private final class CropInfoActivitySubcomponentImpl
      implements ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent {
    private CropInfoActivitySubcomponentImpl(CropInfoActivity activity) {}

    @Override
    public void inject(CropInfoActivity activity) {
      injectCropInfoActivity(activity);
    }

    private CropInfoActivity injectCropInfoActivity(CropInfoActivity cropInfoActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          cropInfoActivity, providePrefManagerProvider.get());
      CropInfoActivity_MembersInjector.injectPresenter(
          cropInfoActivity, provideCropInfoPresenterProvider.get());
      CropInfoActivity_MembersInjector.injectMediaUtil(
          cropInfoActivity, provideMediaUtilProvider.get());
      return cropInfoActivity;
    }
  }
  private final class CropInfoActivitySubcomponentFactory
      implements ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent create(
        CropInfoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CropInfoActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Four calls: PrefManager, the settings presenter, the sign-in client and the CallbackManager.
   */
  private final class SettingsActivitySubcomponentImpl
      implements ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {}

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          settingsActivity, providePrefManagerProvider.get());
      SettingsActivity_MembersInjector.injectPresenter(
          settingsActivity, provideSettingsPresenterProvider.get());
      SettingsActivity_MembersInjector.injectGoogleSignInClient(
          settingsActivity, provideGoogleSignInClientProvider.get());
      SettingsActivity_MembersInjector.injectCallbackManager(
          settingsActivity, provideCallbackManagerProvider.get());
      return settingsActivity;
    }
  }
  private final class SettingsActivitySubcomponentFactory
      implements ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Shares EditProfilePresenter with MoreActivity and CourseAwardActivity.
   */
  private final class EditProfileActivitySubcomponentImpl
      implements ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivity activity) {

    }

    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      EditProfileActivity_MembersInjector.injectPresenter(instance, provideEditProfilePresenterProvider.get());
      EditProfileActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      EditProfileActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }
  private final class EditProfileActivitySubcomponentFactory implements ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent create(
        EditProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditProfileActivitySubcomponentImpl(activity);
    }
  }
  /**
   * Injects the media presenter, MediaUtil and Gson.
   */
  private final class MediaActivitySubcomponentImpl implements ActivityBindingModule_MediaActivity.MediaActivitySubcomponent {
    private MediaActivitySubcomponentImpl(MediaActivity activity) {

    }

    @Override
    public void inject(MediaActivity activity) {
      injectMediaActivity(activity);
    }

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
   * Five calls, the second PrefManager write using the same instance.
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
   * Injects the categorized presenter and MediaUtil.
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
   * Reads the capitalised detail presenter field.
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
   * Sets the list presenter.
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
   * Injects the search presenter and MediaUtil.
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
   * Injects the bookmark presenter and MediaUtil.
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
   * Builds a fresh fragment injector on each injection, separate from App's but over the same map
   * contents.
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
      MainActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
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
   * Six calls, including two presenters, AppExecutors and MediaUtil.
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
      SplashActivity_MembersInjector.injectPermissionsRequestPresenter(instance, providePermissionsRequestPresenterProvider.get());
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
   * Only PrefManager is injected.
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
   * Shares CategoryPresenter with NestedCategoryActivity.
   */
  private final class CategoryActivitySubcomponentImpl implements ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent {
    private CategoryActivitySubcomponentImpl(CategoryActivity activity) {

    }

    @Override
    public void inject(CategoryActivity activity) {
      injectCategoryActivity(activity);
    }

    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CategoryActivity_MembersInjector.injectPresenter(instance, provideCategoryPresenterProvider.get());
      return instance;
    }
  }
  /**
   * Injects the verification presenter and the sign-in client.
   */
  private final class VerificationActivitySubcomponentImpl implements ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent {
    private VerificationActivitySubcomponentImpl(VerificationActivity activity) {}

    private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      VerificationActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideVerificationPresenterProvider.get());
      VerificationActivity_MembersInjector.injectGoogleSignInClient(instance, DaggerAppComponent.this.provideGoogleSignInClientProvider.get());
      return instance;
    }

    @Override
    public void inject(VerificationActivity activity) {
      injectVerificationActivity(activity);
    }
  }
  private final class VerificationActivitySubcomponentFactory implements ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent create(VerificationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VerificationActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Injects the login presenter and Gson.
   */
  private final class LoginActivitySubcomponentImpl implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LoginActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideLoginPresenterProvider.get());
      LoginActivity_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }
  private final class LoginActivitySubcomponentFactory implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Injects the organisation presenter and Gson.
   */
  private final class SelectOrganisationActivitySubcomponentImpl implements ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent {
    private SelectOrganisationActivitySubcomponentImpl(SelectOrganisationActivity activity) {}

    private SelectOrganisationActivity injectSelectOrganisationActivity(SelectOrganisationActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      SelectOrganisationActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideSelectOrganizationPresenterProvider.get());
      SelectOrganisationActivity_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectOrganisationActivity activity) {
      injectSelectOrganisationActivity(activity);
    }
  }
  private final class SelectOrganisationActivitySubcomponentFactory implements ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent create(SelectOrganisationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SelectOrganisationActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Sets the register presenter and writes PrefManager twice.
   */
  private final class RegisterActivitySubcomponentImpl implements ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivity activity) {}

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      RegisterActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideRegisterPresenterProvider.get());
      RegisterActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }
  }
  private final class RegisterActivitySubcomponentFactory implements ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent create(RegisterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Five calls, including NetworkUtil, the sign-in client and the CallbackManager.
   */
  private final class RegisterPreferenceActivitySubcomponentImpl implements ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent {
    private RegisterPreferenceActivitySubcomponentImpl(RegisterPreferenceActivity activity) {}

    private RegisterPreferenceActivity injectRegisterPreferenceActivity(RegisterPreferenceActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectNetworkUtil(instance, DaggerAppComponent.this.provideNetworkHelperProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectGoogleSignInClient(instance, DaggerAppComponent.this.provideGoogleSignInClientProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectCallbackManager(instance, DaggerAppComponent.this.provideCallbackManagerProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideRegisterPreferencePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterPreferenceActivity activity) {
      injectRegisterPreferenceActivity(activity);
    }
  }
  private final class RegisterPreferenceActivitySubcomponentFactory implements ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent create(RegisterPreferenceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterPreferenceActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Seven calls, the most of any screen, including two PrefManager writes.
   */
  private final class LoginPreferenceActivitySubcomponentImpl implements ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent {
    private LoginPreferenceActivitySubcomponentImpl(LoginPreferenceActivity activity) {}

    private LoginPreferenceActivity injectLoginPreferenceActivity(LoginPreferenceActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LoginPreferenceActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LoginPreferenceActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideLoginPreferencePresenterProvider.get());
      LoginPreferenceActivity_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      LoginPreferenceActivity_MembersInjector.injectNetworkUtil(instance, DaggerAppComponent.this.provideNetworkHelperProvider.get());
      LoginPreferenceActivity_MembersInjector.injectGoogleSignInClient(instance, DaggerAppComponent.this.provideGoogleSignInClientProvider.get());
      LoginPreferenceActivity_MembersInjector.injectCallbackManager(instance, DaggerAppComponent.this.provideCallbackManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginPreferenceActivity activity) {
      injectLoginPreferenceActivity(activity);
    }
  }
  private final class LoginPreferenceActivitySubcomponentFactory implements ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent create(LoginPreferenceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginPreferenceActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Sets the reset password presenter.
   */
  private final class ResetPasswordActivitySubcomponentImpl implements ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivity activity) {}

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      ResetPasswordActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideResetPasswordPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }
  }
  private final class ResetPasswordActivitySubcomponentFactory implements ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent create(ResetPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ResetPasswordActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Sets the recovery code presenter.
   */
  private final class RecoveryCodeActivitySubcomponentImpl implements ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent {
    private RecoveryCodeActivitySubcomponentImpl(RecoveryCodeActivity activity) {}

    private RecoveryCodeActivity injectRecoveryCodeActivity(RecoveryCodeActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      RecoveryCodeActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideRecoveryCodePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RecoveryCodeActivity activity) {
      injectRecoveryCodeActivity(activity);
    }
  }
  private final class RecoveryCodeActivitySubcomponentFactory implements ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent create(RecoveryCodeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RecoveryCodeActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Sets the forgot password presenter.
   */
  private final class ForgotPasswordActivitySubcomponentImpl implements ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivity activity) {}

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      ForgotPasswordActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideForgotPasswordPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }
  }
  private final class ForgotPasswordActivitySubcomponentFactory implements ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent create(ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Receives a fresh fragment injector for its fragments.
   */
  private final class OnBoardingActivitySubcomponentImpl implements ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent {
    private OnBoardingActivitySubcomponentImpl(OnBoardingActivity activity) {}

    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      OnBoardingActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(OnBoardingActivity activity) {
      injectOnBoardingActivity(activity);
    }
  }
  private final class OnBoardingActivitySubcomponentFactory implements ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent create(OnBoardingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Declared apart from its CategoryActivity subcomponent, but it behaves like the others.
   */
  private final class CategoryActivitySubcomponentFactory implements ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent create(CategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryActivitySubcomponentImpl(instance);
    }
  }
  /**
   * Only two modules can be set. The other four are created with new in build, so this builder
   * cannot replace them.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    /**
     * Rejects null at once. Calling it again replaces the module set earlier.
     */
    @Override
    public Builder applicationModule(ApplicationModule module) {
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each call makes a new, independent component, with fresh instances of the four modules it
     * creates itself.
     */
    @Override
    public AppComponent build() {
      // Throws IllegalStateException when a required module was never set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerAppComponent(applicationModule, new DataModule(), networkModule, new PresenterModule(), new RepositoryModule(), new ConverterModule());
    }
  }
}
