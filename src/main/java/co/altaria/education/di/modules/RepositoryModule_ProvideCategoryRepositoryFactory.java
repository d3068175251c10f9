/*
 * Supplies a CategoryRepository on request by holding one provider for each input and, on every
 * get(), pulling a value from each provider and passing them all to the module's
 * provideCategoryRepository method. The static create method and the public constructor build the
 * same factory. The static provideCategoryRepository can also be called directly with ready
 * values, which skips the providers. A null from the module method becomes an immediate exception,
 * so it never reaches a consumer.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
  /**
   * The module does the actual construction in its own provideCategoryRepository; this factory
   * only gathers the inputs and forwards them.
   */
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<CategoryApi> categoryApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public RepositoryModule_ProvideCategoryRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<WorkManager> workManagerProvider, Provider<CategoryApi> categoryApiProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.workManagerProvider = workManagerProvider;
    this.categoryApiProvider = categoryApiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRepository get() {
    // Every call asks all five providers again, from left to right in the module method's
    // parameter order. The factory keeps no reference to the result, so each call runs the module
    // method anew.
    return provideCategoryRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), workManagerProvider.get(), categoryApiProvider.get(), categoryDaoProvider.get());
  }

  public static RepositoryModule_ProvideCategoryRepositoryFactory create(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<WorkManager> workManagerProvider, Provider<CategoryApi> categoryApiProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new RepositoryModule_ProvideCategoryRepositoryFactory(module, prefManagerProvider, networkUtilProvider, workManagerProvider, categoryApiProvider, categoryDaoProvider);
  }

  public static CategoryRepository provideCategoryRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, WorkManager workManager,
      CategoryApi categoryApi, CategoryDao categoryDao) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a missing repository fails at the point of injection.
    return Preconditions.checkNotNull(instance.provideCategoryRepository(prefManager, networkUtil, workManager, categoryApi, categoryDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
