/*
 * Declares Dagger bindings that build the app's screen presenters from repositories, utilities and
 * RxSchedulers available in the graph formed with the four included modules. Each provider method
 * does nothing but call one constructor with its parameters, so the wiring lives in the
 * signatures. Dagger matches parameters by type, and the return type is the key that injection
 * sites ask for. Every method except the WorkshopPresenter one is @Singleton. Those presenters are
 * built once per component and shared by every place that injects them, so any state a presenter
 * keeps between views carries over to the next screen that receives it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.ArticleRepository;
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
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartPresenter;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailPresenter;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListPresenter;
import co.altaria.education.ui.approvedinput.order.HistoryListPresenter;
import co.altaria.education.ui.article.ArticlePresenter;
import co.altaria.education.ui.bookmark.BookmarkPresenter;
import co.altaria.education.ui.categorizedarticle.CategorizedArticlePresenter;
import co.altaria.education.ui.category.CategoryPresenter;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesPresenter;
import co.altaria.education.ui.course.lessondetails.LessonDetailsPresenter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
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
import co.altaria.education.ui.main.explore.MainCourseListPresenter;
import co.altaria.education.ui.main.infestation.InfestationPresenter;
import co.altaria.education.ui.main.more.MorePresenter;
import co.altaria.education.ui.main.profile.ProfilePresenter;
import co.altaria.education.ui.main.workshop.WorkshopPresenter;
import co.altaria.education.ui.main.workshop.createworkshop.CreateWorkshopPresenter;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationPresenter;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryPresenter;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesPresenter;
import co.altaria.education.ui.main.workshop.userprofile.UserProfilePresenter;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;
import co.altaria.education.ui.media.MediaPresenter;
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
import co.altaria.education.util.NetworkUtil;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = {ApplicationModule.class, RepositoryModule.class, DataModule.class, ConverterModule.class})
public class PresenterModule {

    // The login, login-preference, organisation-selection and phone-login presenters are all built
    // from UserRepository plus DeviceUtil. Adding a dependency to any of their constructors means
    // adding a matching parameter here.
    @Provides
    @Singleton
    LoginPresenter provideLoginPresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        return new LoginPresenter(userRepository, deviceUtil);
    }

    @Provides
    @Singleton
    LoginPreferencePresenter provideLoginPreferencePresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        return new LoginPreferencePresenter(userRepository, deviceUtil);
    }

    @Provides
    @Singleton
    SelectOrganisationPresenter provideSelectOrganizationPresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        return new SelectOrganisationPresenter(userRepository, deviceUtil);
    }

    // This presenter and the verification and password-recovery presenters below depend on
    // UserRepository alone. As singletons, they keep one instance for the whole component even
    // when their screens are opened several times.
    @Provides
    @Singleton
    RegisterPresenter provideRegisterPresenter(UserRepository userRepository) {
        return new RegisterPresenter(userRepository);
    }

    @Provides
    @Singleton
    RegisterPreferencePresenter provideRegisterPreferencePresenter(UserRepository userRepository) {
        return new RegisterPreferencePresenter(userRepository);
    }

    @Provides
    @Singleton
    VerificationPresenter provideVerificationPresenter(UserRepository userRepository) {
        return new VerificationPresenter(userRepository);
    }

    @Provides
    @Singleton
    RecoveryCodePresenter provideRecoveryCodePresenter(UserRepository userRepository) {
        return new RecoveryCodePresenter(userRepository);
    }

    @Provides
    @Singleton
    ForgotPasswordPresenter provideForgotPasswordPresenter(UserRepository userRepository) {
        return new ForgotPasswordPresenter(userRepository);
    }

    @Provides
    @Singleton
    ResetPasswordPresenter provideResetPasswordPresenter(UserRepository userRepository) {
        return new ResetPasswordPresenter(userRepository);
    }

    // Argument order must match the SplashPresenter constructor. Every argument has a distinct
    // type, so a mismatch shows up as a compile error rather than a silent swap.
    @Provides
    @Singleton
    SplashPresenter provideSplashPresenter(ArticleRepository articleRepository, CategoryRepository categoryRepository, SurveyRepository surveyRepository, UserRepository userRepository, CropRepository cropRepository, RxSchedulers schedulers) {
        return new SplashPresenter(articleRepository, categoryRepository, surveyRepository, userRepository, cropRepository, schedulers);
    }

    // MainPresenter combines user and survey data with DeviceUtil and the schedulers. Like most
    // presenters here, it receives RxSchedulers by injection instead of choosing threads itself.
    @Provides
    @Singleton
    MainPresenter provideMainPresenter(UserRepository userRepository, SurveyRepository surveyRepository, DeviceUtil deviceUtil, RxSchedulers schedulers) {
        return new MainPresenter(userRepository, surveyRepository, deviceUtil, schedulers);
    }

    @Provides
    @Singleton
    BookmarkPresenter provideBookmarkPresenter(ArticleRepository articleRepository, RxSchedulers schedulers) {
        return new BookmarkPresenter(articleRepository, schedulers);
    }

    // The eight dependencies are passed in the exact order the ExplorePresenter constructor
    // declares. Schedulers sits fourth, between UserRepository and CropRepository, and the
    // parameter list mirrors that to keep the call readable.
    @Provides
    @Singleton
    ExplorePresenter provideExplorePresenter(ArticleRepository articleRepository,
                                             CategoryRepository categoryRepository,
                                             UserRepository userRepository,
                                             RxSchedulers schedulers,
                                             CropRepository cropRepository,
                                             CourseRepository courseRepository,
                                             NewsRepository newsRepository,
                                             CourseCategoryRepository courseCategoryRepository) {
        return new ExplorePresenter(articleRepository, categoryRepository, userRepository,
                schedulers, cropRepository, courseRepository, newsRepository, courseCategoryRepository);
    }

    // Dagger keys bindings on the return type, so this method's name, unlike its neighbours', has
    // no effect on how ApprovedInputDetailPresenter is resolved or injected.
    @Provides
    @Singleton
    ApprovedInputDetailPresenter ApprovedInputDetailPresenter(ApprovedInputRepository approvedInputRepository) {
        return new ApprovedInputDetailPresenter(approvedInputRepository);
    }

    // The list, detail, cart and order-history presenters for approved inputs all receive
    // ApprovedInputRepository. Only the cart presenter also gets UserRepository.
    @Provides
    @Singleton
    ApprovedInputListPresenter provideApprovedInputListPresenter(ApprovedInputRepository approvedInputRepository) {
        return new ApprovedInputListPresenter(approvedInputRepository);
    }

    @Provides
    @Singleton
    CategorizedArticlePresenter provideCategorizedArticlesPresenter(ArticleRepository articleRepository, RxSchedulers schedulers) {
        return new CategorizedArticlePresenter(articleRepository, schedulers);
    }

    @Provides
    @Singleton
    ProfilePresenter provideProfilePresenter(UserRepository userRepository) {
        return new ProfilePresenter(userRepository);
    }

    // This MorePresenter is the class in ui.main.more. A different class with the same simple
    // name, from ui.more, is bound near the end of this module. The two bindings do not clash
    // because Dagger keys them by fully qualified type.
    @Provides
    @Singleton
    MorePresenter provideMorePresenter(UserRepository userRepository, SurveyRepository surveyRepository, RxSchedulers schedulers) {
        return new MorePresenter(userRepository, surveyRepository, schedulers);
    }

    @Provides
    @Singleton
    EditProfilePresenter provideEditProfilePresenter(UserRepository userRepository, SurveyRepository surveyRepository, DeviceUtil deviceUtil) {
        return new EditProfilePresenter(userRepository, surveyRepository, deviceUtil);
    }

    // CategoryPresenter takes CategoryRepository before ArticleRepository, while SplashPresenter
    // and ExplorePresenter take them the other way round. Each call follows its own constructor.
    @Provides
    @Singleton
    CategoryPresenter provideCategoryPresenter(CategoryRepository categoryRepository, ArticleRepository articleRepository, RxSchedulers schedulers) {
        return new CategoryPresenter(categoryRepository, articleRepository, schedulers);
    }

    @Provides
    @Singleton
    SearchArticlePresenter provideSearchArticlePresenter(ArticleRepository articleRepository, RxSchedulers schedulers) {
        return new SearchArticlePresenter(articleRepository, schedulers);
    }

    // ArticlePresenter is the only presenter in this module given MetricRepository, alongside the
    // article data and schedulers.
    @Provides
    @Singleton
    ArticlePresenter provideArticlePresenter(ArticleRepository articleRepository, MetricRepository metricRepository, RxSchedulers schedulers) {
        return new ArticlePresenter(articleRepository, metricRepository, schedulers);
    }

    @Provides
    @Singleton
    MediaPresenter provideMediaPresenter(MediaRepository mediaRepository, RxSchedulers schedulers) {
        return new MediaPresenter(mediaRepository, schedulers);
    }

    // InfestationPresenter receives SurveyRepository first and UserRepository second, matching its
    // constructor rather than the order used by MainPresenter.
    @Provides
    @Singleton
    InfestationPresenter provideInfestationPresenter(SurveyRepository surveyRepository, UserRepository userRepository, RxSchedulers schedulers) {
        return new InfestationPresenter(surveyRepository, userRepository, schedulers);
    }

    @Provides
    @Singleton
    SettingsPresenter provideSettingsPresenter(UserRepository userRepository) {
        return new SettingsPresenter(userRepository);
    }

    @Provides
    @Singleton
    CropInfoPresenter provideCropInfoPresenter(CropRepository cropRepository, RxSchedulers schedulers) {
        return new CropInfoPresenter(cropRepository, schedulers);
    }

    // This binding alone carries no @Singleton. Dagger therefore constructs a new
    // WorkshopPresenter for every injection point or Provider.get() call, and no presenter state
    // is shared between screens through it.
    @Provides
    WorkshopPresenter provideWorkshopPresenter(WorkshopRepository workshopRepository, UserRepository userRepository) {
        return new WorkshopPresenter(workshopRepository, userRepository);
    }

    // The workshop attendance, user profile and post-evaluation presenters are scoped singletons
    // even though the main WorkshopPresenter is not. Their instances persist across visits to
    // those screens.
    @Provides
    @Singleton
    WorkshopAttendancePresenter provideWorkshopAttendancePresenter(WorkshopRepository workshopRepository, RxSchedulers schedulers) {
        return new WorkshopAttendancePresenter(workshopRepository, schedulers);
    }


    @Provides
    @Singleton
    UserProfilePresenter provideUserProfilePresenter(WorkshopRepository workshopRepository) {
        return new UserProfilePresenter(workshopRepository);
    }


    @Provides
    @Singleton
    PostEvaluationPresenter providePostEvaluationPresenter(WorkshopRepository workshopRepository) {
        return new PostEvaluationPresenter(workshopRepository);
    }


    // GameLeaderBoardPresenter and the LeaderboardPresenter below are separate types with separate
    // dependencies. The first reads from GameRepository and UserRepository, the second from
    // LeaderboardRepository.
    @Provides
    @Singleton
    GameLeaderBoardPresenter provideGameLeaderBoardPresenter(UserRepository userRepository, GameRepository gameRepository, RxSchedulers schedulers) {
        return new GameLeaderBoardPresenter(userRepository, gameRepository, schedulers);
    }


    // PrefManager and LeaderboardDisplayModelConverter are injected directly rather than reached
    // through a repository. The converter needs a binding somewhere in the included modules, or
    // the component will not compile.
    @Provides
    @Singleton
    LeaderboardPresenter provideLeaderBoardPresenter(LeaderboardRepository leaderboardRepository, RxSchedulers schedulers, PrefManager prefManager, LeaderboardDisplayModelConverter converter) {
        return new LeaderboardPresenter(leaderboardRepository, schedulers, prefManager, converter);
    }

    // Dagger ignores method names, so the providerCovid prefix does not affect how
    // CovidInformationPresenter is looked up.
    @Provides
    @Singleton
    CovidInformationPresenter providerCovidInformationPresenter(UserRepository userRepository, RxSchedulers schedulers) {
        return new CovidInformationPresenter(userRepository, schedulers);
    }


    // WeatherPresenter has no constructor dependencies, so this binding contributes only the
    // single shared instance for the component.
    @Provides
    @Singleton
    WeatherPresenter weatherPresenter() {
        return new WeatherPresenter();
    }

    // The four arguments go in the order course category, course, schedulers, category, which is
    // the order the CoursePresenter constructor declares.
    @Provides
    @Singleton
    CoursePresenter coursePresenter(
            CourseCategoryRepository courseCategoryRepository,
            CourseRepository courseRepository,
            RxSchedulers schedulers,
            CategoryRepository categoryRepository) {
        return new CoursePresenter(
                courseCategoryRepository,
                courseRepository,
                schedulers,
                categoryRepository
        );
    }

    // MainCourseListPresenter gets the same two category repositories as CoursePresenter but no
    // CourseRepository, and it takes schedulers last.
    @Provides
    @Singleton
    MainCourseListPresenter mainCourseListPresenter(
            CourseCategoryRepository courseCategoryRepository,
            CategoryRepository categoryRepository,
            RxSchedulers schedulers
    ) {
        return new MainCourseListPresenter(courseCategoryRepository, categoryRepository, schedulers);
    }

    @Provides
    @Singleton
    CategoryCoursesPresenter categoryCoursesPresenter(
            CourseRepository courseRepository,
            RxSchedulers schedulers
    ) {
        return new CategoryCoursesPresenter(
                courseRepository,
                schedulers
        );
    }

    // CourseLessonsPresenter is the only presenter here handed JalmevioDatabase and NetworkUtil
    // directly, alongside CourseRepository and the schedulers.
    @Provides
    @Singleton
    CourseLessonsPresenter courseLessonsPresenter(
            CourseRepository courseRepository,
            RxSchedulers schedulers,
            JalmevioDatabase jalmevioDatabase,
            NetworkUtil networkUtil
    ) {
        return new CourseLessonsPresenter(courseRepository, schedulers, jalmevioDatabase, networkUtil);
    }

    @Provides
    @Singleton
    ApprovedInputCartPresenter provideApprovedInputCartPresenter(ApprovedInputRepository approvedInputRepository, UserRepository userRepository) {
        return new ApprovedInputCartPresenter(approvedInputRepository, userRepository);
    }

    @Provides
    @Singleton
    HistoryListPresenter provideHistoryListPresenter(ApprovedInputRepository approvedInputRepository) {
        return new HistoryListPresenter(approvedInputRepository);
    }

    // TrainingArticlesPresenter pairs article and media repositories, the same two sources that
    // ArticlePresenter and MediaPresenter each use separately.
    @Provides
    @Singleton
    TrainingArticlesPresenter provideTrainingArticlesPresenter(ArticleRepository articleRepository,
                                                               MediaRepository mediaRepository,
                                                               RxSchedulers schedulers) {
        return new TrainingArticlesPresenter(articleRepository, mediaRepository, schedulers);
    }

    @Provides
    @Singleton
    DataFormsPresenter provideDataFormsPresenter(SurveyRepository surveyRepository, RxSchedulers schedulers) {
        return new DataFormsPresenter(surveyRepository, schedulers);
    }

    // NotificationsPresenter receives SurveyRepository as well as NotificationsRepository, as do
    // the data-forms and manage-workshop presenters.
    @Provides
    @Singleton
    NotificationsPresenter provideNotificationsPresenter(NotificationsRepository notificationsRepository,
                                                         SurveyRepository surveyRepository,
                                                         RxSchedulers schedulers) {
        return new NotificationsPresenter(notificationsRepository, surveyRepository, schedulers);
    }

    // This is fully qualified because ui.main.more.MorePresenter is also imported. This binding
    // provides the ui.more variant, which is built from five dependencies instead of three.
    @Provides
    @Singleton
    co.altaria.education.ui.more.MorePresenter provideMoreMorePresenter(
            ArticleRepository articleRepository,
            ApprovedInputRepository approvedInputRepository,
            UserRepository userRepository,
            CourseRepository courseRepository,
            RxSchedulers schedulers
    ) {
        return new co.altaria.education.ui.more.MorePresenter(
                articleRepository,
                approvedInputRepository,
                userRepository,
                courseRepository,
                schedulers
        );
    }


    // LessonDetailsPresenter and LessonQuizPresenter share CourseRepository and the schedulers.
    // Only the details presenter also gets ArticleRepository.
    @Provides
    @Singleton
    LessonDetailsPresenter provideLessonDetailsPresenter(CourseRepository courseRepository, ArticleRepository articleRepository, RxSchedulers schedulers) {
        return new LessonDetailsPresenter(courseRepository, articleRepository, schedulers);
    }


    @Provides
    @Singleton
    LessonQuizPresenter provideLessonQuizPresenter(CourseRepository courseRepository, RxSchedulers schedulers) {
        return new LessonQuizPresenter(courseRepository, schedulers);
    }

    // CreateWorkshopPresenter is a singleton, unlike WorkshopPresenter, so data held while
    // creating a workshop stays in the same instance until the component is discarded.
    @Provides
    @Singleton
    CreateWorkshopPresenter provideCreateWorkshopPresenter(WorkshopRepository workshopRepository, RxSchedulers schedulers) {
        return new CreateWorkshopPresenter(workshopRepository, schedulers);
    }

    // PermissionsRequestPresenter gets PrefManager directly, next to UserRepository, as
    // LeaderboardPresenter does.
    @Provides
    @Singleton
    PermissionsRequestPresenter providePermissionsRequestPresenter(UserRepository userRepository, PrefManager prefManager) {
        return new PermissionsRequestPresenter(userRepository, prefManager);
    }

    @Provides
    @Singleton
    ManageWorkshopPresenter provideManageWorkshopPresenter(WorkshopRepository workshopRepository,
                                                           SurveyRepository surveyRepository,
                                                           RxSchedulers schedulers) {
        return new ManageWorkshopPresenter(workshopRepository, surveyRepository, schedulers);
    }

    // Dagger fills parameters by type, but the constructor call reorders them. UserRepository and
    // SurveyRepository go second and third, and the JalmevioPreferenceManager goes last, so this
    // parameter list does not show the constructor's order.
    @Provides
    @Singleton
    WorkshopSummaryPresenter provideWorkshopSummaryPresenter(WorkshopRepository workshopRepository, JalmevioPreferenceManager preferenceManager, UserRepository userRepository, SurveyRepository surveyRepository) {
        return new WorkshopSummaryPresenter(workshopRepository, userRepository, surveyRepository, preferenceManager);
    }

    @Provides
    @Singleton
    PhoneNumberLoginPresenter providePhoneNumberLoginPresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        return new PhoneNumberLoginPresenter(userRepository, deviceUtil);
    }

    @Provides
    @Singleton
    VerifyPhoneNumberPresenter provideVerifyPhoneNumberPresenter(UserRepository userRepository) {
        return new VerifyPhoneNumberPresenter(userRepository);
    }

    // ClimateMapPresenter uses the same UserRepository-plus-DeviceUtil pair as the login
    // presenters.
    @Provides
    @Singleton
    ClimateMapPresenter provideClimateMapPresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        return new ClimateMapPresenter(userRepository, deviceUtil);
    }

    // NewsRepository is also injected into ExplorePresenter. Whether both presenters see one
    // repository instance depends on how that binding is scoped.
    @Provides
    @Singleton
    NewsPresenter provideNewsPresenter(NewsRepository newsRepository, RxSchedulers schedulers) {
        return new NewsPresenter(newsRepository, schedulers);
    }



}
