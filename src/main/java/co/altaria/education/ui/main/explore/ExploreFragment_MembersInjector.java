/*
 * Fills the injectable fields of an ExploreFragment from their providers. injectMembers runs in a
 * fixed order: the PrefManager through BaseFragment's injector, then the presenter, the MediaUtil,
 * prefManager again through this class's injectPrefManager, and finally the CropRepository. Each
 * call takes a new get() from every provider, so whether these objects are shared with other
 * screens depends on the providers' scopes.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ExplorePresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<CropRepository> cropRepositoryProvider;

  public ExploreFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ExplorePresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<CropRepository> cropRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.cropRepositoryProvider = cropRepositoryProvider;
  }

  public static MembersInjector<ExploreFragment> create(Provider<PrefManager> prefManagerProvider,
      Provider<ExplorePresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<CropRepository> cropRepositoryProvider) {
    // create and the constructor only store the providers; nothing is fetched until injectMembers
    // runs.
    return new ExploreFragment_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider, cropRepositoryProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
    // prefManagerProvider.get() is called a second time here, so with an unscoped provider the two
    // assignments could receive different PrefManager instances.
    injectPrefManager(instance, prefManagerProvider.get());
    injectCropRepository(instance, cropRepositoryProvider.get());
  }

  public static void injectPresenter(ExploreFragment instance, ExplorePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(ExploreFragment instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }

  /**
   * Each static inject method writes one field directly and can be used alone on an existing
   * fragment.
   */
  public static void injectPrefManager(ExploreFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectCropRepository(ExploreFragment instance,
      CropRepository cropRepository) {
    instance.cropRepository = cropRepository;
  }
}
