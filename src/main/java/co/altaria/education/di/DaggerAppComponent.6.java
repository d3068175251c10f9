package co.altaria.education.di;

import co.altaria.education.App;
import co.altaria.education.App_MembersInjector;
import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.UserRepository;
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
import co.altaria.education.di.modules.ApplicationModule;
import co.altaria.education.di.modules.ConverterModule;
import co.altaria.education.di.modules.DataModule;
import co.altaria.education.di.modules.FragmentBindingModule_AudioMediaPlayerFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CoursesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CoursesListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ImageMediaPlayerFragment;
import co.altaria.education.di.modules.FragmentBindingModule_PhoneNumberLoginFragment;
import co.altaria.education.di.modules.FragmentBindingModule_VerifyPhoneNumberFragment;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.di.modules.PresenterModule;
import co.altaria.education.di.modules.PresenterModule_ProvideHistoryListPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvidePhoneNumberLoginPresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideProfilePresenterFactory;
import co.altaria.education.di.modules.PresenterModule_ProvideVerifyPhoneNumberPresenterFactory;
import co.altaria.education.di.modules.RepositoryModule;
import co.altaria.education.di.modules.ServiceBindingModule_AppMessagingService;
import co.altaria.education.service.AppMessagingService;
import co.altaria.education.ui.approvedinput.order.HistoryListPresenter;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.course.CoursesFragment;
import co.altaria.education.ui.course.CoursesFragment_MembersInjector;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
import co.altaria.education.ui.main.explore.CoursesListFragment;
import co.altaria.education.ui.main.explore.CoursesListFragment_MembersInjector;
import co.altaria.education.ui.main.explore.MainCourseListPresenter;
import co.altaria.education.ui.main.profile.ProfilePresenter;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.AudioMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.AudioMediaPlayerFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.ImageMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.ImageMediaPlayerFragment_MembersInjector;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment_MembersInjector;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginPresenter;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment_MembersInjector;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberPresenter;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.MediaUtil;
import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

 public final class DaggerAppComponent implements AppComponent {

   /**
    * Each factory creates a fresh subcomponent for one fragment instance. Being an inner class, it
    * shares the outer component's providers and cached singletons.
    */
   private final class CoursesFragmentSubcomponentFactory implements FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.Factory {
     @Override
     public FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent create(CoursesFragment instance) {
       // Dagger's Preconditions.checkNotNull throws NullPointerException on a null fragment, so a
       // null instance fails here instead of partway through injection.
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

   private final class CoursesListFragmentSubcomponentFactory implements FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.Factory {
     @Override
     public FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent create(CoursesListFragment instance) {
       Preconditions.checkNotNull(instance);
       return new CoursesListFragmentSubcomponentImpl(instance);
     }
   }

   private final class CoursesFragmentSubcomponentImpl implements FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent {
     /**
      * The fragment passed in is not stored. inject receives the instance again, so this object
      * holds no reference to the fragment.
      */
     private CoursesFragmentSubcomponentImpl(CoursesFragment fragment) {


     }

     @Override
     public void inject(CoursesFragment fragment) {
       injectCoursesFragment(fragment);
     }

     /**
      * Fields are filled base class first, then the subclass, so BaseFragment's PrefManager is set
      * before the fragment's own presenters. The return value is unused by inject.
      */
     private CoursesFragment injectCoursesFragment(CoursesFragment instance) {
       // PrefManager comes from the outer component, while the two course presenters come from
       // providers without the DoubleCheck wrapper used in initialize3.
       BaseFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
       CoursesFragment_MembersInjector.injectPresenter(instance, coursePresenterProvider.get());
       CoursesFragment_MembersInjector.injectCourseLessonsPresenter(instance, courseLessonsPresenterProvider.get());
       return instance;
     }
   }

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
       // This presenter is the cached instance from initialize3, so every
       // VerifyPhoneNumberFragment receives the same object.
       VerifyPhoneNumberFragment_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideVerifyPhoneNumberPresenterProvider.get());
       return instance;
     }
   }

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
       // This fragment declares its own PrefManager field as well as BaseFragment's, so the
       // provider is asked twice. Whether both fields end up holding the same object depends on
       // how that provider is scoped.
       PhoneNumberLoginFragment_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
       return instance;
     }
   }

   /**
    * Kept so the service can be injected through the same dispatching injector as the fragments,
    * even though the service has no members to fill.
    */
   private final class AppMessagingServiceSubcomponentImpl implements ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent {
     private AppMessagingServiceSubcomponentImpl(AppMessagingService service) {


     }

     // The service has no members to inject.
     @Override
     public void inject(AppMessagingService service) {
     }
   }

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
       // The image and audio fragments draw MediaUtil from the same outer provider. A change to
       // that provider's scope affects both.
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
    * Providers are assigned once during component setup and read afterwards. A provider used
    * before its initialize step has run is still null.
    */
   private Provider<ApprovedInputRepository> provideApprovedInputRepositoryProvider;

   private Provider<ProfilePresenter> provideProfilePresenterProvider;

   private Provider<HistoryListPresenter> provideHistoryListPresenterProvider;

   private Provider<MainCourseListPresenter> mainCourseListPresenterProvider;

   private Provider<PhoneNumberLoginPresenter> providePhoneNumberLoginPresenterProvider;

   /**
    * Read by every fragment injector and by the survey sync worker, so changing its scope changes
    * what all of them share.
    */
   private Provider<PrefManager> providePrefManagerProvider;

   private Provider<VerifyPhoneNumberPresenter> provideVerifyPhoneNumberPresenterProvider;

   private Provider<MetricDao> provideMetricDaoProvider;

   private Provider<JalmevioSurveys> provideJalmevioSurveysProvider;

   private Provider<ArticleApi> provideArticleRemoteDataSourceProvider;

   private Provider<ArticleDao> provideArticleDaoProvider;

   private Provider<DeviceUtil> provideDeviceUtilProvider;

   private Provider<AppExecutors> provideAppExecutorsProvider;

   private Provider<MediaUtil> provideMediaUtilProvider;

   private Provider<JalmevioDatabase> provideJalmevioSurveyDatabaseProvider;

   private Provider<CoursePresenter> coursePresenterProvider;

   private Provider<CourseLessonsPresenter> courseLessonsPresenterProvider;

   private Provider<UserRepository> provideUserRepositoryProvider;

   /**
    * Builds the singleton presenter providers. Each factory is handed the current value of the
    * repository and device-util provider fields, so those fields must be assigned before this
    * runs. A field still null at this point is passed on as null, and the failure only shows when
    * a presenter is first requested.
    */
   private void initialize3(final ApplicationModule applicationModuleParam,
       final DataModule dataModuleParam, final NetworkModule networkModuleParam,
       final PresenterModule presenterModuleParam, final RepositoryModule repositoryModuleParam,
       final ConverterModule converterModuleParam) {
     // DoubleCheck.provider caches the first object it builds and returns that same object on
     // every later get(), including across threads. Every fragment injected from this component
     // therefore shares one presenter of each of these four types, and any state a presenter keeps
     // outlives the fragment that used it.
     this.provideProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideProfilePresenterFactory.create(presenterModuleParam, provideUserRepositoryProvider));
     this.provideHistoryListPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideHistoryListPresenterFactory.create(presenterModuleParam, provideApprovedInputRepositoryProvider));
     // The login presenter depends on both the user repository and the device util, so both
     // provider fields must be set before this line.
     this.providePhoneNumberLoginPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePhoneNumberLoginPresenterFactory.create(presenterModuleParam, provideUserRepositoryProvider, provideDeviceUtilProvider));
     this.provideVerifyPhoneNumberPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideVerifyPhoneNumberPresenterFactory.create(presenterModuleParam, provideUserRepositoryProvider));
   }

   @Override
   public void inject(final App app) {
     injectApp(app);
   }

   /**
    * The workers are not constructed by the component. The caller passes in an existing instance
    * and its fields are filled in place. Each inject call asks every provider again, so injecting
    * the same worker twice reassigns its fields.
    */
   @Override
   public void inject(final SaveMetricWorker saveMetricWorker) {
     injectSaveMetricWorker(saveMetricWorker);
   }

   @Override
   public void inject(final SaveRatingWorker saveRatingWorker) {
     injectSaveRatingWorker(saveRatingWorker);
   }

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
    * Hands the App the dispatching injectors through which service, fragment and activity
    * injection reach the subcomponent factories. App injection has to happen before any of those
    * types ask to be injected.
    */
   private App injectApp(App instance) {
     App_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
     App_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
     App_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
     // The same provider also feeds SyncSurveyWorker, so the App and that worker share whatever
     // scope this provider has.
     App_MembersInjector.injectJalmevioSurveys(instance, provideJalmevioSurveysProvider.get());
     return instance;
   }

   /**
    * Only field assignment happens here. Nothing is read from the DAOs or the API, so the order of
    * these three calls does not matter.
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
    * The survey worker needs the PrefManager, DeviceUtil and both survey objects. If any of these
    * providers is still unset, the failure happens when the worker is injected, not when it runs.
    */
   private SyncSurveyWorker injectSyncSurveyWorker(SyncSurveyWorker instance) {
     SyncSurveyWorker_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
     SyncSurveyWorker_MembersInjector.injectDeviceUtil(instance, provideDeviceUtilProvider.get());
     SyncSurveyWorker_MembersInjector.injectJalmevioSurveys(instance, provideJalmevioSurveysProvider.get());
     SyncSurveyWorker_MembersInjector.injectJalmevioDatabase(instance, provideJalmevioSurveyDatabaseProvider.get());
     return instance;
   }

   /**
    * Unlike the other article workers, this one also takes AppExecutors.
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
 }
