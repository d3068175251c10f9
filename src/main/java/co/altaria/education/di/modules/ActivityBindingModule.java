/*
 * Registers an injector factory for each activity type named here plus one service. AppComponent
 * collects these factories into the map that the Android injector consults when an instance asks
 * to be injected. No method here is ever called: Dagger reads only each abstract method's return
 * type and generates a subcomponent and a map entry for it at compile time. The annotations list
 * no modules and no scope, so every bound type is served straight from the application graph. The
 * order of the methods has no effect.
 */
package co.altaria.education.di.modules;

import co.altaria.education.service.MediaDownloadService;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListActivity;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.article.ImageViewerActivity;
import co.altaria.education.ui.bookmark.BookmarkActivity;
import co.altaria.education.ui.canovalator.CanOvalatorActivity;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.ui.category.CategoryActivity;
import co.altaria.education.ui.category.NestedCategoryActivity;
import co.altaria.education.ui.course.category.CourseActivity;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.ui.covid.CovidInformationActivity;
import co.altaria.education.ui.cropinformation.CropInfoActivity;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity;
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
import co.altaria.education.ui.main.explore.MainCourseActivity;
import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureActivity;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;
import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceActivity;
import co.altaria.education.ui.media.MediaActivity;
import co.altaria.education.ui.more.MoreActivity;
import co.altaria.education.ui.more.forms.DataFormDetailsActivity;
import co.altaria.education.ui.more.forms.DataFormsActivity;
import co.altaria.education.ui.more.forms.FullscreenActivity;
import co.altaria.education.ui.more.notifications.NotificationsActivity;
import co.altaria.education.ui.news.NewsActivity;
import co.altaria.education.ui.news.NewsDetailActivity;
import co.altaria.education.ui.onboarding.OnBoardingActivity;
import co.altaria.education.ui.permissions.PermissionRequestActivity;
import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity;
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

import dagger.android.ContributesAndroidInjector;

/**
 * This is a Dagger module binding an AndroidInjector for each activity and service of the app.
 * We create an abstract method and add the @ContributesAndroidInjector annotation. This generates a
 * AndroidInjector for the return type (e.g. SettingsActivity) for us automatically.
 */

@dagger.Module
public abstract class ActivityBindingModule {

    /**
     * Each entry has the same shape, the bare annotation on an abstract method returning the
     * class. Adding a screen means adding one such method, with a name that is unique within this
     * class.
     */
    @ContributesAndroidInjector
    abstract MainCourseActivity mainCourseActivity();

    /**
     * Only the return type picks what gets injected, so the method name need not match the class
     * name exactly.
     */
    @ContributesAndroidInjector
    abstract CategorizedArticleActivity categorizedArticlesActivity();

    @ContributesAndroidInjector
    abstract CategoryActivity categoryActivity();

    @ContributesAndroidInjector
    abstract NestedCategoryActivity nestedCategoryActivity();

    @ContributesAndroidInjector
    abstract CourseLessonsActivity courseLessonsActivity();

    @ContributesAndroidInjector
    abstract BookmarkActivity bookmarkActivity();

    @ContributesAndroidInjector
    abstract ArticleActivity articleActivity();

    @ContributesAndroidInjector
    abstract SearchActivity searchActivity();

    /**
     * Fragments shown in this activity get their injectors from FragmentBindingModule. That module
     * is listed on AppComponent, so their subcomponents hang off the application graph, not this
     * activity's subcomponent.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract LoginPreferenceActivity loginPreferenceActivity();

    @ContributesAndroidInjector
    abstract CourseActivity courseActivity();

    @ContributesAndroidInjector
    abstract MoreActivity moreActivity();

    @ContributesAndroidInjector
    abstract RegisterPreferenceActivity registerPreferenceActivity();

    @ContributesAndroidInjector
    abstract ManualActivity manualActivity();

    @ContributesAndroidInjector
    abstract WorkshopSummaryActivity workshopSummaryActivity();

    /**
     * Binding the same class a second time, here or in another module of AppComponent, puts two
     * entries under one map key, and Dagger rejects the graph at compile time.
     */
    @ContributesAndroidInjector
    abstract ClimateMapActivity climateMapActivity();

    @ContributesAndroidInjector
    abstract AdaptationLevelActivity adaptationLevelActivity();

    /**
     * The create prefix on this and the next few methods only affects the name of the generated
     * class, not the injected type.
     */
    @ContributesAndroidInjector
    abstract ConductWorkshopActivity createConductWorkshopActivity();

    @ContributesAndroidInjector
    abstract SignatureActivity createSignatureActivity();

    @ContributesAndroidInjector
    abstract ImagesActivity createImagesActivity();

    @ContributesAndroidInjector
    abstract CameraviewActivity createCameraviewActivity();

    @ContributesAndroidInjector
    abstract PermissionRequestActivity createPermissionRequestActivity();

    /**
     * This is the PostEvaluationActivity imported from the posteval package. A different class
     * with the same simple name is bound at the end of this module under its full name.
     */
    @ContributesAndroidInjector
    abstract PostEvaluationActivity createPostEvaluationActivity();

    @ContributesAndroidInjector
    abstract LessonQuizActivity lessonQuizActivity();

    @ContributesAndroidInjector
    abstract EditProfileActivity editProfileActivity();

    @ContributesAndroidInjector
    abstract CourseAwardActivity courseAwardActivity();

    /**
     * This return type is a service rather than an activity. The same annotation still generates
     * its factory keyed by its class, so the service's request for injection is routed to this
     * entry.
     */
    @ContributesAndroidInjector
    abstract MediaDownloadService mediaDownloadService();

    @ContributesAndroidInjector
    abstract TrainingArticlesActivity trainingArticlesActivity();

    @ContributesAndroidInjector
    abstract MediaPlayerActivity mediaPlayerActivity();

    @ContributesAndroidInjector
    abstract UserProfileActivity userProfileActivity();

    @ContributesAndroidInjector
    abstract AttendanceActivity createAttendanceActivity();

    /**
     * The generated factory receives the activity instance itself as a bound instance, so objects
     * built for it can ask for the activity type.
     */
    @ContributesAndroidInjector
    abstract SplashActivity splashActivity();

    @ContributesAndroidInjector
    abstract StoriesActivity storiesActivity();

    @ContributesAndroidInjector
    abstract LoginActivity loginActivity();

    @ContributesAndroidInjector
    abstract PhoneNumberLoginActivity phoneNumberLoginActivity();

    /**
     * An activity that asks for injection but has no entry here has no factory for its class, and
     * the dispatching injector throws when it is asked.
     */
    @ContributesAndroidInjector
    abstract LessonDetailsActivity lessonDetailsActivity();

    @ContributesAndroidInjector
    abstract LanguageSelectorActivity languageSelectorActivity();

    @ContributesAndroidInjector
    abstract SettingsActivity settingsActivity();

    @ContributesAndroidInjector
    abstract FSBInnovaActivity fsbInnovaActivity();

    @ContributesAndroidInjector
    abstract SelectOrganisationActivity selectOrganizationActivity();

    /**
     * The method name signUpActivity differs from its return type; the map entry and the injected
     * type are RegisterActivity.
     */
    @ContributesAndroidInjector
    abstract RegisterActivity signUpActivity();

    @ContributesAndroidInjector
    abstract VerificationActivity verificationActivity();

    @ContributesAndroidInjector
    abstract NotificationsActivity notificationsActivity();

    @ContributesAndroidInjector
    abstract CategoryCoursesActivity categoryCoursesActivity();

    @ContributesAndroidInjector
    abstract AnaderActivity anaderActivity();

    /**
     * A new subcomponent is created for every injection, so unscoped types arrive as fresh
     * instances while Singleton ones are shared with the rest of the app.
     */
    @ContributesAndroidInjector
    abstract WeatherActivity weatherActivity();

    @ContributesAndroidInjector
    abstract ImageViewerActivity imageViewerActivity();

    @ContributesAndroidInjector
    abstract OnBoardingActivity onBoardingActivity();

    @ContributesAndroidInjector
    abstract CropInfoActivity cropInfoActivity();

    @ContributesAndroidInjector
    abstract CovidInformationActivity covidInformationActivity();

    @ContributesAndroidInjector
    abstract DataFormsActivity dataFormsActivity();

    @ContributesAndroidInjector
    abstract DataFormDetailsActivity dataFormDetailsActivity();

    @ContributesAndroidInjector
    abstract FullscreenActivity fullscreenActivity();

    /**
     * The list and detail news screens are separate classes, and lookups use the concrete class,
     * so each needs its own entry even if they share dependencies.
     */
    @ContributesAndroidInjector
    abstract NewsActivity newsActivity();

    @ContributesAndroidInjector
    abstract NewsDetailActivity newsDetailActivity();

    @ContributesAndroidInjector
    abstract GameLeaderBoardActivity gameLeaderBoardActivity();

    @ContributesAndroidInjector
    abstract CanOvalatorActivity canOvalatorActivity();

    @ContributesAndroidInjector
    abstract LeaderBoardActivity leaderBoardActivity();

    /**
     * Each screen of the approved input flow, list, detail, cart and order history, is bound
     * separately; a new screen in this flow needs its own line.
     */
    @ContributesAndroidInjector
    abstract ApprovedInputListActivity approvedInputListActivity();

    @ContributesAndroidInjector
    abstract ApprovedInputDetailActivity approvedInputDetailActivity();

    @ContributesAndroidInjector
    abstract ApprovedInputCartActivity approvedInputCartActivity();

    @ContributesAndroidInjector
    abstract OrderHistoryActivity orderHistoryActivity();

    /**
     * WorkshopAttendanceActivity is a different class from the AttendanceActivity bound earlier.
     * Its method is named attendanceActivity while the earlier one is createAttendanceActivity,
     * which keeps the two method names distinct within this class.
     */
    @ContributesAndroidInjector
    abstract WorkshopAttendanceActivity attendanceActivity();

    @ContributesAndroidInjector
    abstract ResetPasswordActivity resetPasswordActivity();

    @ContributesAndroidInjector
    abstract MediaActivity mediaActivity();

    @ContributesAndroidInjector
    abstract ForgotPasswordActivity forgotPasswordActivity();

    @ContributesAndroidInjector
    abstract RecoveryCodeActivity recoveryCodeActivity();

    @ContributesAndroidInjector
    abstract WorkshopArchiveActivity workshopArchiveActivity();

    /**
     * The full package name is written out because an import would clash with the posteval
     * PostEvaluationActivity already imported. Each of the two classes gets its own injector keyed
     * by its own class.
     */
    @ContributesAndroidInjector
    abstract co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity postEvaluationActivity();

}
