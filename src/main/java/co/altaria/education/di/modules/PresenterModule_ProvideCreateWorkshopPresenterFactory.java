/*
 * Supplies a CreateWorkshopPresenter to Dagger by taking a WorkshopRepository and an RxSchedulers
 * from their providers and passing them to PresenterModule.provideCreateWorkshopPresenter. The
 * instance get() resolves both providers on every call and then goes through the static
 * provideCreateWorkshopPresenter. That static method can also be called on its own with arguments
 * that are already resolved. create() only wraps the constructor, and nothing in the class caches
 * a presenter between calls.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.createworkshop.CreateWorkshopPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCreateWorkshopPresenterFactory implements Factory<CreateWorkshopPresenter> {
  private final PresenterModule module;

  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideCreateWorkshopPresenterFactory(
      PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CreateWorkshopPresenter get() {
    // Java evaluates arguments left to right, so the repository provider is resolved before the
    // schedulers provider on each call.
    return provideCreateWorkshopPresenter(module, workshopRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideCreateWorkshopPresenterFactory create(
      PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideCreateWorkshopPresenterFactory(module, workshopRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * If the module method returns null, checkNotNull throws a NullPointerException with the message
   * below, so a null presenter never reaches the caller.
   */
  public static CreateWorkshopPresenter provideCreateWorkshopPresenter(
      PresenterModule instance,
      WorkshopRepository workshopRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideCreateWorkshopPresenter(workshopRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
