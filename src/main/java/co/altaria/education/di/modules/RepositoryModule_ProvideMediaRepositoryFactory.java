/*
 * Supplies a MediaRepository built by the module from a single MediaDao, with no network or
 * preference inputs.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.MediaDao;
import co.altaria.education.data.repository.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMediaRepositoryFactory implements Factory<MediaRepository> {
  private final RepositoryModule module;

  private final Provider<MediaDao> mediaDaoProvider;

  public RepositoryModule_ProvideMediaRepositoryFactory(RepositoryModule module,
      Provider<MediaDao> mediaDaoProvider) {
    this.module = module;
    this.mediaDaoProvider = mediaDaoProvider;
  }

  @Override
  public MediaRepository get() {
    // Each call fetches the DAO again and asks the module for a repository again.
    return provideMediaRepository(module, mediaDaoProvider.get());
  }

  public static RepositoryModule_ProvideMediaRepositoryFactory create(RepositoryModule module,
      Provider<MediaDao> mediaDaoProvider) {
    return new RepositoryModule_ProvideMediaRepositoryFactory(module, mediaDaoProvider);
  }

  public static MediaRepository provideMediaRepository(RepositoryModule instance,
      MediaDao mediaDao) {
    // A null from provideMediaRepository is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMediaRepository(mediaDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
