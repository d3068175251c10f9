/*
 * Supplies a CourseCategoryRepository by collecting five inputs from providers and passing them to
 * the module's provideCourseCategoryRepository. Its inputs are the same types as the
 * CategoryRepository factory's, including CategoryApi and CategoryDao. They differ only in which
 * module method they call and which type they return. Construction always goes through the static
 * provideCourseCategoryRepository, which rejects a null result, whether the call comes from get()
 * or from a caller holding ready values.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCourseCategoryRepositoryFactory implements Factory<CourseCategoryRepository> {
  /**
   * Only this object's provideCourseCategoryRepository decides how the repository is built, so the
   * factory's own logic stays limited to fetching and checking.
   */
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<CategoryApi> categoryApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public RepositoryModule_ProvideCourseCategoryRepositoryFactory(RepositoryModule module,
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
  public CourseCategoryRepository get() {
    // Fetches a fresh value from each provider on each call, in the order PrefManager,
    // NetworkUtil, WorkManager, CategoryApi, CategoryDao, which mirrors the module method's
    // parameters. Nothing is stored between calls.
    return provideCourseCategoryRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), workManagerProvider.get(), categoryApiProvider.get(), categoryDaoProvider.get());
  }

  public static RepositoryModule_ProvideCourseCategoryRepositoryFactory create(
      RepositoryModule module, Provider<PrefManager> prefManagerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<WorkManager> workManagerProvider,
      Provider<CategoryApi> categoryApiProvider, Provider<CategoryDao> categoryDaoProvider) {
    return new RepositoryModule_ProvideCourseCategoryRepositoryFactory(module, prefManagerProvider, networkUtilProvider, workManagerProvider, categoryApiProvider, categoryDaoProvider);
  }

  public static CourseCategoryRepository provideCourseCategoryRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, WorkManager workManager,
      CategoryApi categoryApi, CategoryDao categoryDao) {
    // A null return is turned into a NullPointerException carrying this message, instead of
    // handing null to whatever asked for the repository.
    return Preconditions.checkNotNull(instance.provideCourseCategoryRepository(prefManager, networkUtil, workManager, categoryApi, categoryDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
