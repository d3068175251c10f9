/*
 * Supplies OngoingDownloadRepository instances to Dagger. Each get call resolves the
 * OngoingDownloadDao provider and passes the DAO through the static helper to
 * RepositoryModule.provideOngoingDownloadRepository, which rejects a null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.OngoingDownloadDao;
import co.altaria.education.data.repository.OngoingDownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideOngoingDownloadRepositoryFactory implements Factory<OngoingDownloadRepository> {
  private final RepositoryModule module;

  private final Provider<OngoingDownloadDao> ongoingDownloadDaoProvider;

  public RepositoryModule_ProvideOngoingDownloadRepositoryFactory(RepositoryModule module,
      Provider<OngoingDownloadDao> ongoingDownloadDaoProvider) {
    this.module = module;
    this.ongoingDownloadDaoProvider = ongoingDownloadDaoProvider;
  }

  @Override
  public OngoingDownloadRepository get() {
    // The DAO provider is resolved on every call, so whether the same DAO is reused depends on how
    // that provider is bound.
    return provideOngoingDownloadRepository(module, ongoingDownloadDaoProvider.get());
  }

  public static RepositoryModule_ProvideOngoingDownloadRepositoryFactory create(
      RepositoryModule module, Provider<OngoingDownloadDao> ongoingDownloadDaoProvider) {
    return new RepositoryModule_ProvideOngoingDownloadRepositoryFactory(module, ongoingDownloadDaoProvider);
  }

  public static OngoingDownloadRepository provideOngoingDownloadRepository(RepositoryModule instance,
      OngoingDownloadDao ongoingDownloadDao) {
    // A null from the module throws NullPointerException here instead of reaching the place where
    // it is injected.
    return Preconditions.checkNotNull(instance.provideOngoingDownloadRepository(ongoingDownloadDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
