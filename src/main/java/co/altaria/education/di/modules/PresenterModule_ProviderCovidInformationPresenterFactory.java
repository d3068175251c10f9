/*
 * Creates a CovidInformationPresenter from a UserRepository and an RxSchedulers, forwarding both
 * to the module method providerCovidInformationPresenter. That name starts with "provider" rather
 * than "provide", and the static helper here uses the same spelling, so callers must use it as
 * written. get() resolves the user repository first and then the schedulers, and never caches the
 * presenter.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.covid.CovidInformationPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProviderCovidInformationPresenterFactory implements Factory<CovidInformationPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  // Keeps only references; resolving is deferred to get().
  public PresenterModule_ProviderCovidInformationPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CovidInformationPresenter get() {
    return providerCovidInformationPresenter(module, userRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProviderCovidInformationPresenterFactory create(
      PresenterModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProviderCovidInformationPresenterFactory(module, userRepositoryProvider, rxSchedulersProvider);
  }

  public static CovidInformationPresenter providerCovidInformationPresenter(PresenterModule instance,
      UserRepository userRepository, RxSchedulers rxSchedulers) {
    // Fails fast with a NullPointerException carrying this message if the module returns null, so
    // no null presenter reaches an injection site.
    return Preconditions.checkNotNull(instance.providerCovidInformationPresenter(userRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
