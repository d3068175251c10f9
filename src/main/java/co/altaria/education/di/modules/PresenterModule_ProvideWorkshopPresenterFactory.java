/*
 * Builds a WorkshopPresenter for injection from a WorkshopRepository and a UserRepository, leaving
 * the construction itself to PresenterModule.provideWorkshopPresenter. create() and the
 * constructor bind the module and both providers. get() resolves the workshop provider and then
 * the user provider, following Java's left-to-right argument order, and passes both through the
 * static provideWorkshopPresenter. That static method can be called without a factory instance
 * when the arguments are already at hand.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.WorkshopPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideWorkshopPresenterFactory implements Factory<WorkshopPresenter> {
  private final PresenterModule module;

  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideWorkshopPresenterFactory(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WorkshopPresenter get() {
    return provideWorkshopPresenter(module, workshopRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideWorkshopPresenterFactory create(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideWorkshopPresenterFactory(module, workshopRepositoryProvider, userRepositoryProvider);
  }

  public static WorkshopPresenter provideWorkshopPresenter(PresenterModule instance,
      WorkshopRepository workshopRepository, UserRepository userRepository) {
    // A null returned by the module throws a NullPointerException carrying this message instead of
    // being handed out.
    return Preconditions.checkNotNull(instance.provideWorkshopPresenter(workshopRepository, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
