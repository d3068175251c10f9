package co.altaria.education.di;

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
import co.altaria.education.di.modules.FragmentBindingModule_AppsFragment;
import co.altaria.education.di.modules.FragmentBindingModule_AudioMediaPlayerFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseCategoryFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseHomeFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseMyCoursesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CoursesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CoursesListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CropCalendarFragment;
import co.altaria.education.di.modules.ServiceBindingModule_AppMessagingService;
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

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<
          ActivityBindingModule_CreateAttendanceActivity
              .AttendanceActivitySubcomponent.Factory>
      attendanceActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_AdaptationLevelActivity
              .AdaptationLevelActivitySubcomponent.Factory>
      adaptationLevelActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_AnaderActivity.AnaderActivitySubcomponent
          .Factory>
      anaderActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_ApprovedInputCartActivity
              .ApprovedInputCartActivitySubcomponent.Factory>
      approvedInputCartActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_ApprovedInputDetailActivity
              .ApprovedInputDetailActivitySubcomponent.Factory>
      approvedInputDetailActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_ApprovedInputListActivity
              .ApprovedInputListActivitySubcomponent.Factory>
      approvedInputListActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_ArticleActivity.ArticleActivitySubcomponent
          .Factory>
      articleActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_BookmarkActivity.BookmarkActivitySubcomponent
          .Factory>
      bookmarkActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CategorizedArticlesActivity
              .CategorizedArticleActivitySubcomponent.Factory>
      categorizedArticleActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent
          .Factory>
      categoryActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_ClimateMapActivity
              .ClimateMapActivitySubcomponent.Factory>
      climateMapActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CreateCameraviewActivity
              .CameraviewActivitySubcomponent.Factory>
      cameraviewActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CanOvalatorActivity
              .CanOvalatorActivitySubcomponent.Factory>
      canOvalatorActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CategoryCoursesActivity
              .CategoryCoursesActivitySubcomponent.Factory>
      categoryCoursesActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CreateConductWorkshopActivity
              .ConductWorkshopActivitySubcomponent.Factory>
      conductWorkshopActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CourseActivity.CourseActivitySubcomponent
          .Factory>
      courseActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CourseAwardActivity
              .CourseAwardActivitySubcomponent.Factory>
      courseAwardActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CourseLessonsActivity
              .CourseLessonsActivitySubcomponent.Factory>
      courseLessonsActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBindingModule_CovidInformationActivity
              .CovidInformationActivitySubcomponent.Factory>
      covidInformationActivitySubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_CoursesListFragment
              .CoursesListFragmentSubcomponent.Factory>
      coursesListFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_CropCalendarFragment
              .CropCalendarFragmentSubcomponent.Factory>
      cropCalendarFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_AudioMediaPlayerFragment
              .AudioMediaPlayerFragmentSubcomponent.Factory>
      audioMediaPlayerFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory>
      appsFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent
          .Factory>
      coursesFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_CourseCategoryFragment
              .CourseCategoryFragmentSubcomponent.Factory>
      courseCategoryFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_CourseHomeFragment
              .CourseHomeFragmentSubcomponent.Factory>
      courseHomeFragmentSubcomponentFactoryProvider;

  private Provider<
          FragmentBindingModule_CourseMyCoursesFragment
              .CourseMyCoursesFragmentSubcomponent.Factory>
      courseMyCoursesFragmentSubcomponentFactoryProvider;

  private Provider<
          ServiceBindingModule_AppMessagingService
              .AppMessagingServiceSubcomponent.Factory>
      appMessagingServiceSubcomponentFactoryProvider;

  // Maps every injectable activity, fragment and service to the factory of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(93)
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
}
