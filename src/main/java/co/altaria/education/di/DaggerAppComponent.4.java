package co.altaria.education.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.di.modules.ActivityBindingModule_AdaptationLevelActivity;
import co.altaria.education.di.modules.ActivityBindingModule_AnaderActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputCartActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputDetailActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputListActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ArticleActivity;
import co.altaria.education.di.modules.ActivityBindingModule_AttendanceActivity;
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
import co.altaria.education.di.modules.ActivityBindingModule_CreateSignatureActivity;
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
import co.altaria.education.di.modules.ApplicationModule_ProvideApplicationFactory;
import co.altaria.education.di.modules.ConverterModule;
import co.altaria.education.di.modules.DataModule;
import co.altaria.education.di.modules.DataModule_ProvideAppDatabaseFactory;
import co.altaria.education.di.modules.DataModule_ProvideArticleDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvideJalmevioSurveysFactory;
import co.altaria.education.di.modules.DataModule_ProvideMetricDaoFactory;
import co.altaria.education.di.modules.DataModule_ProvidePrefManagerFactory;
import co.altaria.education.di.modules.FragmentBindingModule_AppsFragment;
import co.altaria.education.di.modules.FragmentBindingModule_AudioMediaPlayerFragment;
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
import co.altaria.education.di.modules.FragmentBindingModule_SignatureFragment;
import co.altaria.education.di.modules.FragmentBindingModule_VerifyPhoneNumberFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WeatherForecastFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WorkshopAttendanceFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WorkshopFragment;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.di.modules.NetworkModule_ProvideGsonFactory;
import co.altaria.education.di.modules.PresenterModule;
import co.altaria.education.di.modules.PresenterModule_ProvideWorkshopPresenterFactory;
import co.altaria.education.di.modules.RepositoryModule;
import co.altaria.education.di.modules.ServiceBindingModule_AppMessagingService;
import co.altaria.education.ui.main.workshop.WorkshopPresenter;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root object graph for the app. Every activity, fragment and service that gets injected finds its
 * per-instance factory through the providers held here. Modules are passed in once, to initialize,
 * and all long-lived objects are cached per instance of this class. Two instances therefore never
 * share a database, preference manager or Gson.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The factory-provider fields stay null until initialize assigns them. Nothing may ask for
   * injection before that call has returned.
   */
  private Provider<ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory> categoryActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent.Factory> bookmarkActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ApprovedInputListActivity.ApprovedInputListActivitySubcomponent.Factory> approvedInputListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ApprovedInputDetailActivity.ApprovedInputDetailActivitySubcomponent.Factory> approvedInputDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent.Factory> categorizedArticleActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent.Factory> articleActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ApprovedInputCartActivity.ApprovedInputCartActivitySubcomponent.Factory> approvedInputCartActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CourseActivity.CourseActivitySubcomponent.Factory> courseActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent.Factory> categoryCoursesActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent.Factory> courseLessonsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent.Factory> courseAwardActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent.Factory> cameraviewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent.Factory> conductWorkshopActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent.Factory> attendanceActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent.Factory> adaptationLevelActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.Factory> climateMapActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent.Factory> anaderActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent.Factory> covidInformationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory> canOvalatorActivitySubcomponentFactoryProvider;

  /**
   * Fragment factories live in the same component as the activity ones. A fragment is therefore
   * resolved against this graph directly, not through the subcomponent of its host activity.
   */
  private Provider<FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.Factory> cropCalendarFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory> courseCategoryFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory> courseHomeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory> courseMyCoursesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.Factory> audioMediaPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory> coursesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.Factory> coursesListFragmentSubcomponentFactoryProvider;

  /**
   * This is the only Service factory reached through a ServiceBindingModule.
   * MediaDownloadService's factory comes from the activity binding module instead.
   */
  private Provider<ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory> appMessagingServiceSubcomponentFactoryProvider;

  /**
   * Kept because getWorkshopPresenter hands it to the module's provide method on every call, not
   * just once at setup.
   */
  private final PresenterModule presenterModule;

  /**
   * Read on every getWorkshopPresenter call, so it must be assigned before the first presenter is
   * requested.
   */
  private Provider<WorkshopRepository> provideWorkshopRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * A new DispatchingAndroidInjector is built on each call. Service, Fragment and Activity all get
   * the same class-keyed map and an empty string-keyed map. The injector looks up a factory by the
   * concrete class of the object it injects, and throws IllegalArgumentException if that class has
   * no entry. A new injectable service type therefore needs a binding, or injecting it fails at
   * run time, not at build time.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Same map as the Service and Activity injectors. Fragment entries sit beside activity entries
   * and cannot collide, because each key is a distinct class. The androidx Fragment type is used
   * here, so framework fragments are not covered by this injector.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Same construction as the other two injectors. Each call returns a fresh injector, so holding
   * on to one does not pick up bindings added later. The map is rebuilt from the providers on
   * every call.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * There is no DoubleCheck here, so nothing in this class caches the presenter. Each call asks
   * the module again, passing the current values from both repository providers. Both providers
   * must be assigned before the first call, or get() is made on a null field.
   */
  private WorkshopPresenter getWorkshopPresenter() {
    return PresenterModule_ProvideWorkshopPresenterFactory.provideWorkshopPresenter(presenterModule, provideWorkshopRepositoryProvider.get(), provideUserRepositoryProvider.get());
  }

  /**
   * Two groups of assignments. First come the per-screen factory providers, which read no other
   * fields, so their order among themselves does not matter. Then come the cached singletons at
   * the end, where order does matter: each line reads a field set by the line before. Every
   * provider field must be non-null before this method returns. Injection code reads them without
   * checks.
   */
  private void initialize(final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam, final NetworkModule networkModuleParam,
      final PresenterModule presenterModuleParam, final RepositoryModule repositoryModuleParam,
      final ConverterModule converterModuleParam) {
    // Each anonymous provider builds a new factory on every get(), with no caching. Injecting two
    // OnBoarding activities therefore uses two separate factory objects. As anonymous classes
    // created in an instance method, these providers hold a reference to this component, which
    // keeps it reachable as long as any provider is.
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
    // The field and factory follow the subcomponent name, RegisterActivitySubcomponent, not the
    // SignUpActivity module it is declared in. Search by the subcomponent name when tracing this
    // binding.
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
    // Same pattern as the other screen providers, with a fresh factory per get(). Its field is
    // declared at the top of the class because it is typed on the nested Factory of
    // ActivityBindingModule_CategoryActivity.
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
    // The AttendanceActivity module declares WorkshopAttendanceActivitySubcomponent.
    // CreateAttendanceActivity further down declares a different AttendanceActivitySubcomponent.
    // The two must not be swapped, since their Factory types are unrelated.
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
    // This is the first of two PostEvaluationActivitySubcomponent types. This one is nested in
    // ActivityBindingModule_PostEvaluationActivity and is built by
    // ABM_PEA_PostEvaluationActivitySubcomponentFactory. The prefix keeps its class name apart
    // from the one used for CreatePostEvaluationActivity.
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
    // Its field is declared at the top of the class. The value is still set only here, so it is
    // null before initialize.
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
    // The field is declared at the top as cameraviewActivitySubcomponentFactoryProvider. The
    // module is named CreateCameraviewActivity, but the subcomponent is
    // CameraviewActivitySubcomponent.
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
    // This is the second PostEvaluationActivitySubcomponent. It is nested in
    // ActivityBindingModule_CreatePostEvaluationActivity and stored in the field ending in 2. Its
    // factory class carries the ABM_CPEA prefix, so the two same-named subcomponents get different
    // factory classes. Renaming either nested type changes which field and factory belong to it.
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
    // This factory is for CreateAttendanceActivity's AttendanceActivitySubcomponent, not for the
    // WorkshopAttendanceActivitySubcomponent set further up.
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
    // The field name follows the subcomponent's spelling, FSBInnovaActivitySubcomponent, not the
    // module's FsbInnova. Keep the casing as it is when referring to it.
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
    // A Service subcomponent factory is bound from the activity binding module. It still goes in
    // the class-keyed map that all three injectors share, so the service is found by its class
    // like any activity.
    this.mediaDownloadServiceSubcomponentFactoryProvider = new javax.inject.Provider<ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent.Factory get() {
        return new MediaDownloadServiceSubcomponentFactory();
      }
    };
    // Fragment providers start here. They follow the same rule: a new factory on each get(), and
    // no reads of other fields.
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
    // Its field is declared at the top, typed on FragmentBindingModule_AppsFragment's nested
    // Factory. It is assigned only in this method.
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
    // This is the only provider whose factory comes from ServiceBindingModule. Without it, the
    // Service injector has no entry for the messaging service and throws when the service injects
    // itself.
    this.appMessagingServiceSubcomponentFactoryProvider = new javax.inject.Provider<ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory>() {
      @Override
      public ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory get() {
        return new AppMessagingServiceSubcomponentFactory();
      }
    };
    // provideApplicationProvider is assigned inside this call's argument list. It has to happen
    // here because the next lines read it. Moving this line below them would pass a null provider.
    // DoubleCheck.provider makes each wrapped factory run once per component; later get() calls
    // return the same object from any thread.
    this.provideJalmevioSurveysProvider = DoubleCheck.provider(DataModule_ProvideJalmevioSurveysFactory.create(dataModuleParam, provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam))));
    // This line sets provideAppDatabaseProvider inline, again from the Application provider above,
    // and wraps it so one database instance backs every DAO. The article DAO and the metric DAO on
    // the next line both draw from that single cached database.
    this.provideArticleDaoProvider = DoubleCheck.provider(DataModule_ProvideArticleDaoFactory.create(dataModuleParam, provideAppDatabaseProvider = DoubleCheck.provider(DataModule_ProvideAppDatabaseFactory.create(dataModuleParam, provideApplicationProvider))));
    // This depends on provideAppDatabaseProvider having been set on the line above. Because the
    // database provider is cached, this DAO and the article DAO are obtained from the same
    // database instance.
    this.provideMetricDaoProvider = DoubleCheck.provider(DataModule_ProvideMetricDaoFactory.create(dataModuleParam, provideAppDatabaseProvider));
    // Gson is cached once per component. It is set before the preference manager on the next line
    // because that line passes it in. Swapping the two lines would hand a null provider to the
    // preference factory.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
    // This reads both the Application and Gson providers, so it must stay after both assignments.
    // Like the others it is wrapped in DoubleCheck, so every injection site shares one preference
    // manager.
    this.providePrefManagerProvider = DoubleCheck.provider(DataModule_ProvidePrefManagerFactory.create(dataModuleParam, provideApplicationProvider, provideGsonProvider));
  }

}
