/*
 * Supplies a CropRepository by pulling six inputs from providers and passing them to the module's
 * provideCropRepository. One of those inputs is a MediaRepository, the same type the media factory
 * in this package returns, so building a crop repository also needs a media repository to be
 * available. Unlike most sibling factories, the PrefManager input comes last here. It is named
 * prefmanager, and the same order is kept throughout the constructor, create, get() and the static
 * provide method.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCropRepositoryFactory implements Factory<CropRepository> {
  /**
   * The module performs the construction; this factory stores it only to call
   * provideCropRepository on it.
   */
  private final RepositoryModule module;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<CropApi> cropApiProvider;

  private final Provider<CropDao> cropDaoProvider;

  /**
   * Another repository serves as a dependency here, so whatever supplies MediaRepository must be
   * resolvable before a CropRepository can be made.
   */
  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Lower-case "prefmanager" is used consistently in this file, and the parameter order puts it
   * after MediaRepository rather than first.
   */
  private final Provider<PrefManager> prefmanagerProvider;

  public RepositoryModule_ProvideCropRepositoryFactory(RepositoryModule module,
      Provider<NetworkUtil> networkUtilProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<CropApi> cropApiProvider, Provider<CropDao> cropDaoProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PrefManager> prefmanagerProvider) {
    this.module = module;
    this.networkUtilProvider = networkUtilProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.cropApiProvider = cropApiProvider;
    this.cropDaoProvider = cropDaoProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.prefmanagerProvider = prefmanagerProvider;
  }

  @Override
  public CropRepository get() {
    // Asks each provider once per call, in declaration order from NetworkUtil through PrefManager,
    // then builds a new repository through the module each time.
    return provideCropRepository(module, networkUtilProvider.get(), mediaUtilProvider.get(), cropApiProvider.get(), cropDaoProvider.get(), mediaRepositoryProvider.get(), prefmanagerProvider.get());
  }

  public static RepositoryModule_ProvideCropRepositoryFactory create(RepositoryModule module,
      Provider<NetworkUtil> networkUtilProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<CropApi> cropApiProvider, Provider<CropDao> cropDaoProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PrefManager> prefmanagerProvider) {
    return new RepositoryModule_ProvideCropRepositoryFactory(module, networkUtilProvider, mediaUtilProvider, cropApiProvider, cropDaoProvider, mediaRepositoryProvider, prefmanagerProvider);
  }

  public static CropRepository provideCropRepository(RepositoryModule instance,
      NetworkUtil networkUtil, MediaUtil mediaUtil, CropApi cropApi, CropDao cropDao,
      MediaRepository mediaRepository, PrefManager prefmanager) {
    // Converts a null from the module into a NullPointerException with this message, so callers
    // never receive a null CropRepository.
    return Preconditions.checkNotNull(instance.provideCropRepository(networkUtil, mediaUtil, cropApi, cropDao, mediaRepository, prefmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
