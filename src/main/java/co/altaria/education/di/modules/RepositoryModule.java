/*
 * Declares how the data repositories are built for injection. Each @Provides method takes the
 * DAOs, remote APIs, utilities and survey-library objects a repository needs and passes them
 * straight to its constructor, with no other logic. Every binding except SurveyRepository is
 * @Singleton, so within a component one instance of each is built and then shared. Some
 * repositories depend on others defined here: ArticleRepository, CropRepository and NewsRepository
 * take MediaRepository, and MetricRepository takes ArticleRepository. Requesting MetricRepository
 * therefore builds MediaRepository and ArticleRepository first. Inputs not provided here must be
 * bound elsewhere in the graph.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.LeaderboardDao;
import co.altaria.education.data.local.LessonDao;
import co.altaria.education.data.local.MediaDao;
import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.local.NewsDao;
import co.altaria.education.data.local.OngoingDownloadDao;
import co.altaria.education.data.local.OrganisationDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.remote.CourseApi;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.remote.GameApi;
import co.altaria.education.data.remote.LeaderboardApi;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.remote.UserApi;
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
import co.altaria.education.data.repository.OngoingDownloadRepository;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Including these three modules means any component that installs this one also receives their
 * bindings, without listing them separately.
 */
@dagger.Module(includes = {ApplicationModule.class, DataModule.class, NetworkModule.class})
public class RepositoryModule {

    // Dagger resolves the seven parameters by type, so their declared order does not matter for
    // injection. Only the constructor call below must follow UserRepository's own parameter order.
    @Provides
    @Singleton
    UserRepository provideUserRepository(AppExecutors appExecutors,
                                         OrganisationDao organisationDao,
                                         PrefManager prefManager,
                                         MediaUtil mediaUtil,
                                         NetworkUtil networkUtil, UserApi userApi,
                                         JalmevioDatabase jalmevioDatabase) {
        return new UserRepository(appExecutors,
                organisationDao, prefManager, mediaUtil, networkUtil, userApi, jalmevioDatabase);
    }

    // Takes exactly the same five dependencies as provideCourseCategoryRepository. The two remain
    // separate bindings because they return different types, and each is its own singleton.
    @Provides
    @Singleton
    CategoryRepository provideCategoryRepository(PrefManager prefManager,
                                                 NetworkUtil networkUtil,
                                                 WorkManager workManager,
                                                 CategoryApi categoryApi,
                                                 CategoryDao categoryDao) {
        return new CategoryRepository(prefManager, networkUtil, workManager, categoryApi, categoryDao);
    }

    // Without @Singleton this binding is unscoped, so Dagger calls this method and constructs a
    // new SurveyRepository each time one is injected or requested from a provider.
    @Provides
    SurveyRepository provideSurveyRepository(PrefManager prefManager, NetworkUtil networkUtil,
                                             JalmevioDatabase jalmevioDatabase,
                                             WorkManager workManager, SurveyDao surveyDao,
                                             ServerRequestUtility serverRequestUtility,
                                             SurveyApi surveyApi, AppExecutors appExecutors,
                                             DeviceUtil deviceUtil,
                                             Repository jalmevioSurveyRepository,
                                             JalmevioSurveys jalmevioSurveys) {

        // The constructor expects surveyDao before workManager, the reverse of this method's
        // parameter list. The two have different types, so a wrong order fails to compile rather
        // than silently swapping values.
        return new SurveyRepository(prefManager, networkUtil, jalmevioDatabase, surveyDao,
                workManager, serverRequestUtility,
                surveyApi, appExecutors, deviceUtil, jalmevioSurveyRepository, jalmevioSurveys);
    }

    // Depends on MediaRepository from this module, so building the first ArticleRepository also
    // builds or reuses the singleton MediaRepository.
    @Provides
    @Singleton
    ArticleRepository provideArticleRepository(PrefManager prefManager,
                                               NetworkUtil networkUtil,
                                               WorkManager workManager,
                                               MediaUtil mediaUtil,
                                               ArticleApi articleApi,
                                               ArticleDao articleDao,
                                               MediaRepository mediaRepository,
                                               Repository jalmevioSurveyRepository) {
        return new ArticleRepository(prefManager,
                networkUtil, workManager, mediaUtil, articleApi, articleDao,
                mediaRepository, jalmevioSurveyRepository);
    }

    // Needs only its DAO. As a singleton it is the one MediaRepository instance handed to
    // ArticleRepository, CropRepository and NewsRepository.
    @Provides
    @Singleton
    MediaRepository provideMediaRepository(MediaDao mediaDao) {
        return new MediaRepository(mediaDao);
    }

    @Provides
    @Singleton
    OngoingDownloadRepository provideOngoingDownloadRepository(OngoingDownloadDao ongoingDownloadDao) {
        return new OngoingDownloadRepository(ongoingDownloadDao);
    }

    // Depends on ArticleRepository, which in turn depends on MediaRepository, so requesting
    // MetricRepository resolves that chain first. Nothing in the chain depends back on
    // MetricRepository, so there is no cycle.
    @Provides
    @Singleton
    MetricRepository provideMetricRepository(MetricDao metricDao, ArticleRepository articleRepository,
                                             WorkManager workManager) {
        return new MetricRepository(metricDao, articleRepository, workManager);
    }


    // Takes the survey library's Repository together with JalmevioDatabase, as WorkshopRepository
    // and CourseRepository also do.
    @Provides
    @Singleton
    ApprovedInputRepository provideApprovedInputRepository(AppExecutors appExecutors,
                                                           WorkManager workManager,
                                                           Repository jalmevioSurveyRepository,
                                                           JalmevioDatabase jalmevioDatabase,
                                                           PrefManager prefManager){

        return new ApprovedInputRepository(appExecutors, workManager, jalmevioSurveyRepository,
                jalmevioDatabase, prefManager);
    }

    // Also takes CropApi, so this repository relies on the same remote crop API binding that
    // CropRepository uses.
    @Provides
    @Singleton
    WorkshopRepository provideWorkshopRepository(AppExecutors appExecutors,
                                                 WorkManager workManager, DeviceUtil deviceUtil,
                                                 Repository jalmevioSurveyRepository,
                                                 JalmevioDatabase jalmevioDatabase,
                                                 PrefManager prefManager, CropApi cropApi, NetworkUtil networkUtil){

        return new WorkshopRepository(appExecutors, workManager, deviceUtil,
                jalmevioSurveyRepository, jalmevioDatabase, prefManager, cropApi, networkUtil);
    }

    // Needs no DAO; PrefManager, NetworkUtil and GameApi are its only inputs.
    @Provides
    @Singleton
    GameRepository provideGameRepository(PrefManager prefManager,
                                         NetworkUtil networkUtil, GameApi gameApi) {
        return new GameRepository(prefManager, networkUtil, gameApi);
    }

    @Provides
    @Singleton
    LeaderboardRepository provideLeaderboardRepository(NetworkUtil networkUtil,
                                                       LeaderboardApi leaderboardApi,
                                                       LeaderboardDao leaderboardDao) {
        return new LeaderboardRepository(networkUtil, leaderboardApi, leaderboardDao);
    }

    // Like ArticleRepository and NewsRepository, it receives the shared MediaRepository singleton
    // together with MediaUtil.
    @Provides
    @Singleton
    CropRepository provideCropRepository(NetworkUtil networkUtil,
                                         MediaUtil mediaUtil,
                                         CropApi cropApi,
                                         CropDao cropDao,
                                         MediaRepository mediaRepository,
                                         PrefManager prefManager) {
        return new CropRepository(networkUtil, mediaUtil, cropApi,
                cropDao, mediaRepository, prefManager);
    }

    // Takes seven of SurveyRepository's dependencies, all but AppExecutors, DeviceUtil, Repository
    // and JalmevioSurveys. Unlike SurveyRepository it is @Singleton, so one
    // NotificationsRepository lives for the component while SurveyRepository instances are made
    // per injection.
    @Provides
    @Singleton
    NotificationsRepository provideNotificationsRepository(PrefManager prefManager, NetworkUtil networkUtil,
                                                           JalmevioDatabase jalmevioDatabase,
                                                           SurveyDao surveyDao,
                                                           WorkManager workManager,
                                                           ServerRequestUtility serverRequestUtility,
                                                           SurveyApi surveyApi) {
        return new  NotificationsRepository(prefManager, networkUtil, jalmevioDatabase, surveyDao,
                workManager, serverRequestUtility, surveyApi);

    }

    @Provides
    @Singleton
    CourseCategoryRepository provideCourseCategoryRepository(PrefManager prefManager,
                                                 NetworkUtil networkUtil,
                                                 WorkManager workManager,
                                                 CategoryApi categoryApi,
                                                 CategoryDao categoryDao) {
        return new CourseCategoryRepository(prefManager, networkUtil,
                workManager, categoryApi, categoryDao);
    }

    // The only binding in this module that takes CourseApi or LessonDao. It also takes the survey
    // library's Repository and JalmevioDatabase.
    @Provides
    @Singleton
    CourseRepository provideCourseRepository(PrefManager prefManager,
                                             NetworkUtil networkUtil,
                                             CourseApi courseApi,
                                             CourseDao courseDao,
                                             LessonDao lessonDao,
                                             JalmevioDatabase jalmevioDatabase,
                                             Repository jalmevioSurveyRepository) {
        return new CourseRepository(prefManager, networkUtil,
                courseApi, courseDao, lessonDao, jalmevioDatabase, jalmevioSurveyRepository);
    }

    // Receives UserApi, the same remote API that UserRepository takes, along with a
    // NewsDTOToNewsConverter and the shared MediaRepository.
    @Provides
    @Singleton
    NewsRepository provideNewsRepository(PrefManager prefManager, MediaUtil mediaUtil,
                                         NetworkUtil networkUtil, UserApi userApi,
                                         NewsDao newsDao, NewsDTOToNewsConverter newsDTOToNewsConverter,
                                         MediaRepository mediaRepository) {
        return new NewsRepository(prefManager, mediaUtil, networkUtil, userApi,
                newsDao, newsDTOToNewsConverter, mediaRepository);
    }
}
