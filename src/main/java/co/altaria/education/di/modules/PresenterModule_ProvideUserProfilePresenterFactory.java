/*
 * Supplies a UserProfilePresenter by fetching a WorkshopRepository from its provider on each
 * get(). The repository goes to PresenterModule.provideUserProfilePresenter through the static
 * helper, which null-checks the result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.userprofile.UserProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserProfilePresenterFactory implements Factory<UserProfilePresenter> {
  private final PresenterModule module;

  /**
   * Resolved lazily inside get(); the constructor only stores it.
   */
  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  public PresenterModule_ProvideUserProfilePresenterFactory(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // Nothing is cached here: each call re-runs the module method with whatever repository the
    // provider returns.
    return provideUserProfilePresenter(module, workshopRepositoryProvider.get());
  }

  public static PresenterModule_ProvideUserProfilePresenterFactory create(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider) {
    return new PresenterModule_ProvideUserProfilePresenterFactory(module, workshopRepositoryProvider);
  }

  public static UserProfilePresenter provideUserProfilePresenter(PresenterModule instance,
      WorkshopRepository workshopRepository) {
    // A null from the module surfaces as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserProfilePresenter(workshopRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
