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

/**
 * Generated component that wires the app's subcomponent factories, presenters, repositories
 * and shared services together through providers.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Every provider field is private and non-final, so it stays null until this class assigns it.
   * Calling get() on one earlier throws NullPointerException. The same holds for every field
   * below.
   */
  private Provider<AppExecutors> provideAppExecutorsProvider;

  private Provider<EducationDatabase> provideAppDatabaseProvider;

  private Provider<ArticleDao> provideArticleDaoProvider;

  private Provider<ArticleApi> provideArticleRemoteDataSourceProvider;

  private Provider<ArticleRepository> provideArticleRepositoryProvider;

  /**
   * Article and bookmark presenters are reached through providers rather than held directly. Every
   * read therefore goes through get().
   */
  private Provider<ArticlePresenter> provideArticlePresenterProvider;

  private Provider<BookmarkPresenter> provideBookmarkPresenterProvider;

  /**
   * The course presenters use field names without the provide prefix, unlike the article
   * presenters. Search by type rather than by prefix.
   */
  private Provider<MainCourseListPresenter> mainCourseListPresenterProvider;

  private Provider<CoursePresenter> coursePresenterProvider;

  private Provider<CategoryCoursesPresenter> categoryCoursesPresenterProvider;

  private Provider<CourseLessonsPresenter> courseLessonsPresenterProvider;

  /**
   * This is the first of the subcomponent factory providers. get() returns a Factory, not a
   * subcomponent or an injected object, so each target still needs its own call on that factory.
   */
  private Provider<ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent.Factory>
      anaderActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent.Factory>
      languageSelectorActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  /**
   * Fragment factories share this component with the activity factories. Their types come from
   * FragmentBindingModule, not ActivityBindingModule.
   */
  private Provider<FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory>
      coursesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>
      onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.Factory>
      exploreFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent.Factory>
      infestationFragmentSubcomponentFactoryProvider;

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

  private Provider<FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent.Factory>
      phoneNumberLoginFragmentSubcomponentFactoryProvider;

  /**
   * PhoneNumberLogin has both a fragment factory and an activity factory. They are different types
   * from different modules and are not interchangeable.
   */
  private Provider<ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.Factory>
      phoneNumberLoginActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory>
      appsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.Factory>
      audioMediaPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent.Factory>
      imageMediaPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory>
      courseCategoryFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory>
      courseMyCoursesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory>
      courseHomeFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent.Factory>
      articleActivitySubcomponentFactoryProvider;

  /**
   * The module name is plural (CategorizedArticlesActivity), but the nested subcomponent is
   * singular (CategorizedArticleActivitySubcomponent). The field name follows the nested type.
   */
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

  private Provider<ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory>
      categoryActivitySubcomponentFactoryProvider;

  /**
   * The nested Factory name wraps onto a second line only for width. The type is still
   * ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent.Factory.
   */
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
   * The Create-prefixed modules nest subcomponents whose names drop the prefix, for example
   * ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent.
   * Look a type up by its module name, and the field name by the nested type name.
   */
  private Provider<ActivityBindingModule_CreatePermissionRequestActivity
      .PermissionRequestActivitySubcomponent.Factory>
      permissionRequestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent
          .Factory>
      covidInformationActivitySubcomponentFactoryProvider;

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

  /**
   * MoreFragment's factory is separate from moreActivitySubcomponentFactoryProvider further down.
   * The two share a prefix but come from the fragment and activity binding modules respectively.
   */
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
   * The name says service, but this factory type is nested in
   * ActivityBindingModule_MediaDownloadService rather than in a ServiceBindingModule. Changes to
   * its binding go with the activity binding modules.
   */
  private Provider<ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent
          .Factory>
      mediaDownloadServiceSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AdaptationLevelActivity
          .AdaptationLevelActivitySubcomponent.Factory>
      adaptationLevelActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.Factory>
      lessonQuizActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent
          .Factory>
      courseAwardActivitySubcomponentFactoryProvider;

  /**
   * This field pairs with postEvaluationActivitySubcomponentFactoryProvider2. It holds the factory
   * nested in ActivityBindingModule_PostEvaluationActivity, not the one from the Create module.
   * Assigning one to the other would not compile.
   */
  private Provider<ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent
          .Factory>
      postEvaluationActivitySubcomponentFactoryProvider;

  /**
   * Both ActivityBindingModule_PostEvaluationActivity and
   * ActivityBindingModule_CreatePostEvaluationActivity declare a nested type called
   * PostEvaluationActivitySubcomponent. The two providers therefore need different field names,
   * and the trailing 2 is what tells them apart. Their Factory types are distinct and cannot be
   * swapped.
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

  private Provider<ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory>
      canOvalatorActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent
          .Factory>
      attendanceActivitySubcomponentFactoryProvider;

  /**
   * AppMessagingService is the one factory here that comes from ServiceBindingModule. Every other
   * activity-like or service-like target above comes from ActivityBindingModule.
   */
  private Provider<ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.Factory>
      appMessagingServiceSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent
          .Factory>
      notificationsActivitySubcomponentFactoryProvider;

  /**
   * The module is spelled FsbInnova and the nested subcomponent FSBInnova. The field's fSB prefix
   * comes from the nested name, so search for both spellings.
   */
  private Provider<ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent.Factory>
      fSBInnovaActivitySubcomponentFactoryProvider;

  /**
   * ProfileFragment's factory is the last fragment factory here. It sits among non-factory
   * providers, so do not rely on declaration order to find factories.
   */
  private Provider<FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Factory>
      profileFragmentSubcomponentFactoryProvider;

  /**
   * This supplies the android.app.Application instance, which lives for the whole process. It is
   * the context to hand to objects that must outlive a single activity.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<AuthServiceHolder> provideAuthServiceHolderProvider;

  private Provider<CategorizedArticlePresenter> provideCategorizedArticlesPresenterProvider;

  /**
   * The field name mentions an XML DTO-to-model converter, but get() returns the declared type, a
   * NewsDTOToNewsConverter. If you rename the field, rename every read of it in the same change.
   */
  private Provider<NewsDTOToNewsConverter> provideArticleResponseXMLDTOToModelConverterProvider;

  /**
   * The approved-input repository and its three presenters (list, detail, cart) are grouped here.
   * Each presenter is reached only through its own provider.
   */
  private Provider<ApprovedInputRepository> provideApprovedInputRepositoryProvider;

  private Provider<ApprovedInputListPresenter> provideApprovedInputListPresenterProvider;

  /**
   * The approved-input activity factories sit next to their presenter providers instead of with
   * the other activity factories near the top.
   */
  private Provider<ActivityBindingModule_ApprovedInputListActivity
          .ApprovedInputListActivitySubcomponent.Factory>
      approvedInputListActivitySubcomponentFactoryProvider;

  /**
   * Unlike its neighbours, this field name starts with an upper-case letter. Reads must use
   * ApprovedInputDetailPresenterProvider exactly as written.
   */
  private Provider<ApprovedInputDetailPresenter> ApprovedInputDetailPresenterProvider;

  private Provider<ActivityBindingModule_ApprovedInputDetailActivity
          .ApprovedInputDetailActivitySubcomponent.Factory>
      approvedInputDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ApprovedInputCartActivity
          .ApprovedInputCartActivitySubcomponent.Factory>
      approvedInputCartActivitySubcomponentFactoryProvider;

  /**
   * The cart presenter provider is declared after the cart activity factory, unlike the list and
   * detail pairs, where the presenter comes first.
   */
  private Provider<ApprovedInputCartPresenter> provideApprovedInputCartPresenterProvider;

  /**
   * This supplies the Facebook SDK CallbackManager. Callbacks registered on it run only if
   * activity results are forwarded to it through onActivityResult.
   */
  private Provider<CallbackManager> provideCallbackManagerProvider;
}
