package co.altaria.education.di;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.di.modules.ActivityBindingModule_AnaderActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CanOvalatorActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CovidInformationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_FsbInnovaActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MediaDownloadService;
import co.altaria.education.di.modules.ActivityBindingModule_MediaPlayerActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NestedCategoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NewsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NewsDetailActivity;
import co.altaria.education.di.modules.ActivityBindingModule_PhoneNumberLoginActivity;
import co.altaria.education.di.modules.ActivityBindingModule_StoriesActivity;
import co.altaria.education.di.modules.FragmentBindingModule_ExploreFragment;
import co.altaria.education.di.modules.FragmentBindingModule_InfestationFragment;
import co.altaria.education.di.modules.FragmentBindingModule_OnBoardingFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WorkshopFragment;
import co.altaria.education.service.MediaDownloadService;
import co.altaria.education.service.MediaDownloadService_MembersInjector;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.canovalator.CanOvalatorActivity;
import co.altaria.education.ui.category.CategoryPresenter;
import co.altaria.education.ui.category.NestedCategoryActivity;
import co.altaria.education.ui.category.NestedCategoryActivity_MembersInjector;
import co.altaria.education.ui.covid.CovidInformationActivity;
import co.altaria.education.ui.covid.CovidInformationActivity_MembersInjector;
import co.altaria.education.ui.covid.CovidInformationPresenter;
import co.altaria.education.ui.main.StoriesActivity;
import co.altaria.education.ui.main.agrilienapps.AnaderActivity;
import co.altaria.education.ui.main.agrilienapps.FSBInnovaActivity;
import co.altaria.education.ui.main.explore.ExploreFragment;
import co.altaria.education.ui.main.explore.ExploreFragment_MembersInjector;
import co.altaria.education.ui.main.explore.ExplorePresenter;
import co.altaria.education.ui.main.infestation.InfestationFragment;
import co.altaria.education.ui.main.infestation.InfestationFragment_MembersInjector;
import co.altaria.education.ui.main.infestation.InfestationPresenter;
import co.altaria.education.ui.main.workshop.WorkshopFragment;
import co.altaria.education.ui.main.workshop.WorkshopFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;
import co.altaria.education.ui.news.NewsActivity;
import co.altaria.education.ui.news.NewsActivity_MembersInjector;
import co.altaria.education.ui.news.NewsDetailActivity;
import co.altaria.education.ui.news.NewsPresenter;
import co.altaria.education.ui.onboarding.OnBoardingFragment;
import co.altaria.education.ui.onboarding.OnBoardingFragment_MembersInjector;
import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.RxSchedulers;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per shared dependency, plus a factory and subcomponent pair for each screen
 * or service. Every dependency is pulled from these providers when inject runs, not when a
 * subcomponent is created.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<CategoryPresenter> provideCategoryPresenterProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<CropRepository> provideCropRepositoryProvider;

  private Provider<RxSchedulers> provideRxSchedulersProvider;

  private Provider<MediaRepository> provideMediaRepositoryProvider;

  private Provider<MediaUtil> provideMediaUtilProvider;

  private Provider<NewsPresenter> provideNewsPresenterProvider;

  private Provider<PrefManager> providePrefManagerProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<ExplorePresenter> provideExplorePresenterProvider;

  private Provider<InfestationPresenter> provideInfestationPresenterProvider;

  private Provider<CovidInformationPresenter> providerCovidInformationPresenterProvider;

  /**
   * Injector for one infestation fragment. The constructor ignores its argument, so inject works
   * on whatever fragment it is given, which need not be the one passed to the factory.
   */
  private final class InfestationFragmentSubcomponentImpl implements FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent {
    private InfestationFragmentSubcomponentImpl(InfestationFragment fragment) {
    }

    @Override
    public void inject(InfestationFragment fragment) {
      injectInfestationFragment(fragment);
    }

    /**
     * Fields from BaseFragment are set before the fragment's own fields. The instance is returned
     * so the call can be chained; inject discards the result.
     */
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
      // A null fragment throws NullPointerException here, so a subcomponent is never built without
      // a target.
      Preconditions.checkNotNull(fragment);
      return new InfestationFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injector for one explore fragment; like the others, it keeps nothing from the constructor
   * argument.
   */
  private final class ExploreFragmentSubcomponentImpl implements FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent {
    private ExploreFragmentSubcomponentImpl(ExploreFragment fragment) {
    }

    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }

    /**
     * Order is base PrefManager, presenter, MediaUtil, the fragment's own PrefManager, then
     * CropRepository. Each value is fetched from its provider at this moment.
     */
    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ExploreFragment_MembersInjector.injectPresenter(instance, provideExplorePresenterProvider.get());
      ExploreFragment_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
      // ExploreFragment gets a PrefManager twice: first into the field its base class declares,
      // then into its own. Each call asks the provider separately, so the two fields hold the same
      // object only if that provider returns the same instance on every get().
      ExploreFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ExploreFragment_MembersInjector.injectCropRepository(instance, provideCropRepositoryProvider.get());
      return instance;
    }
  }

  private final class ExploreFragmentSubcomponentFactory implements FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent create(ExploreFragment fragment) {
      // Null fragments are rejected before the subcomponent exists.
      Preconditions.checkNotNull(fragment);
      return new ExploreFragmentSubcomponentImpl(fragment);
    }
  }

  private final class WorkshopFragmentSubcomponentImpl implements FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent {
    private WorkshopFragmentSubcomponentImpl(WorkshopFragment fragment) {
    }

    @Override
    public void inject(WorkshopFragment fragment) {
      injectWorkshopFragment(fragment);
    }

    /**
     * Only the base PrefManager and the presenter are set.
     */
    private WorkshopFragment injectWorkshopFragment(WorkshopFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      // The presenter comes from a call to getWorkshopPresenter() on each injection rather than
      // from a stored provider field, so every inject takes whatever that method returns at that
      // point.
      WorkshopFragment_MembersInjector.injectPresenter(instance, getWorkshopPresenter());
      return instance;
    }
  }

  private final class WorkshopFragmentSubcomponentFactory implements FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent create(WorkshopFragment fragment) {
      // Null fragments are rejected before construction.
      Preconditions.checkNotNull(fragment);
      return new WorkshopFragmentSubcomponentImpl(fragment);
    }
  }

  private final class OnBoardingFragmentSubcomponentImpl implements FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent {
    private OnBoardingFragmentSubcomponentImpl(OnBoardingFragment fragment) {
    }

    @Override
    public void inject(OnBoardingFragment fragment) {
      injectOnBoardingFragment(fragment);
    }

    /**
     * Sets the base PrefManager, then the UserRepository.
     */
    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      OnBoardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      return instance;
    }
  }

  private final class OnBoardingFragmentSubcomponentFactory implements FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent create(OnBoardingFragment fragment) {
      // Null fragments are rejected before construction.
      Preconditions.checkNotNull(fragment);
      return new OnBoardingFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injector for the download service, registered through the activity binding module.
   */
  private final class MediaDownloadServiceSubcomponentImpl implements ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent {
    private MediaDownloadServiceSubcomponentImpl(MediaDownloadService service) {
    }

    @Override
    public void inject(MediaDownloadService service) {
      injectMediaDownloadService(service);
    }

    /**
     * Fills three fields in this order. Unlike the screens, there is no base-class injector call,
     * so no PrefManager is set on the service.
     */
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
      // A null service throws NullPointerException before a subcomponent is built.
      Preconditions.checkNotNull(service);
      return new MediaDownloadServiceSubcomponentImpl(service);
    }
  }

  private final class NewsDetailActivitySubcomponentImpl implements ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent {
    private NewsDetailActivitySubcomponentImpl(NewsDetailActivity activity) {
    }

    @Override
    public void inject(NewsDetailActivity activity) {
      injectNewsDetailActivity(activity);
    }

    /**
     * Only the PrefManager declared in BaseActivity is set.
     */
    private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class NewsDetailActivitySubcomponentFactory implements ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent create(NewsDetailActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new NewsDetailActivitySubcomponentImpl(activity);
    }
  }

  private final class NewsActivitySubcomponentImpl implements ActivityBindingModule_NewsActivity.NewsActivitySubcomponent {
    private NewsActivitySubcomponentImpl(NewsActivity activity) {
    }

    @Override
    public void inject(NewsActivity activity) {
      injectNewsActivity(activity);
    }

    /**
     * Order is base PrefManager, presenter, then the activity's own PrefManager.
     */
    private NewsActivity injectNewsActivity(NewsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      NewsActivity_MembersInjector.injectPresenter(instance, provideNewsPresenterProvider.get());
      // As with the explore fragment, the activity's own PrefManager field is filled after the
      // base-class one, from a second provider call.
      NewsActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class NewsActivitySubcomponentFactory implements ActivityBindingModule_NewsActivity.NewsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NewsActivity.NewsActivitySubcomponent create(NewsActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new NewsActivitySubcomponentImpl(activity);
    }
  }

  private final class CanOvalatorActivitySubcomponentImpl implements ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent {
    private CanOvalatorActivitySubcomponentImpl(CanOvalatorActivity activity) {
    }

    @Override
    public void inject(CanOvalatorActivity activity) {
      injectCanOvalatorActivity(activity);
    }

    /**
     * Only the BaseActivity PrefManager is set.
     */
    private CanOvalatorActivity injectCanOvalatorActivity(CanOvalatorActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class CanOvalatorActivitySubcomponentFactory implements ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CanOvalatorActivity.CanOvalatorActivitySubcomponent create(CanOvalatorActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new CanOvalatorActivitySubcomponentImpl(activity);
    }
  }

  private final class CovidInformationActivitySubcomponentImpl implements ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent {
    private CovidInformationActivitySubcomponentImpl(CovidInformationActivity activity) {
    }

    @Override
    public void inject(CovidInformationActivity activity) {
      injectCovidInformationActivity(activity);
    }

    /**
     * Order is base PrefManager, presenter from providerCovidInformationPresenterProvider, then
     * the activity's own PrefManager.
     */
    private CovidInformationActivity injectCovidInformationActivity(CovidInformationActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CovidInformationActivity_MembersInjector.injectPresenter(instance, providerCovidInformationPresenterProvider.get());
      // Same double PrefManager injection as the news screen: the base-class field first, then the
      // activity's own, each from its own get().
      CovidInformationActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class CovidInformationActivitySubcomponentFactory implements ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent create(CovidInformationActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new CovidInformationActivitySubcomponentImpl(activity);
    }
  }

  private final class PhoneNumberLoginActivitySubcomponentImpl implements ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent {
    private PhoneNumberLoginActivitySubcomponentImpl(PhoneNumberLoginActivity activity) {
    }

    @Override
    public void inject(PhoneNumberLoginActivity activity) {
      injectPhoneNumberLoginActivity(activity);
    }

    /**
     * Only the BaseActivity PrefManager is set.
     */
    private PhoneNumberLoginActivity injectPhoneNumberLoginActivity(PhoneNumberLoginActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class PhoneNumberLoginActivitySubcomponentFactory implements ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent create(PhoneNumberLoginActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new PhoneNumberLoginActivitySubcomponentImpl(activity);
    }
  }

  private final class NestedCategoryActivitySubcomponentImpl implements ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent {
    private NestedCategoryActivitySubcomponentImpl(NestedCategoryActivity activity) {
    }

    @Override
    public void inject(NestedCategoryActivity activity) {
      injectNestedCategoryActivity(activity);
    }

    /**
     * Sets the base PrefManager, then the CategoryPresenter.
     */
    private NestedCategoryActivity injectNestedCategoryActivity(NestedCategoryActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      NestedCategoryActivity_MembersInjector.injectPresenter(instance, provideCategoryPresenterProvider.get());
      return instance;
    }
  }

  private final class NestedCategoryActivitySubcomponentFactory implements ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent create(NestedCategoryActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new NestedCategoryActivitySubcomponentImpl(activity);
    }
  }

  private final class MediaPlayerActivitySubcomponentImpl implements ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent {
    private MediaPlayerActivitySubcomponentImpl(MediaPlayerActivity activity) {
    }

    @Override
    public void inject(MediaPlayerActivity activity) {
      injectMediaPlayerActivity(activity);
    }

    /**
     * Only the BaseActivity PrefManager is set.
     */
    private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class MediaPlayerActivitySubcomponentFactory implements ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent create(MediaPlayerActivity activity) {
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new MediaPlayerActivitySubcomponentImpl(activity);
    }
  }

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
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new AnaderActivitySubcomponentImpl(activity);
    }
  }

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
      // Null activities are rejected before construction.
      Preconditions.checkNotNull(activity);
      return new FSBInnovaActivitySubcomponentImpl(activity);
    }
  }

  private final class StoriesActivitySubcomponentImpl implements ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent {
    private StoriesActivitySubcomponentImpl(StoriesActivity activity) {
    }
  }
}
