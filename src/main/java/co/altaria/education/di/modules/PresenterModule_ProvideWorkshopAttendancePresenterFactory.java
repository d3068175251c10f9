/*
 * Supplies a WorkshopAttendancePresenter whenever one is requested, built from a
 * WorkshopRepository and an RxSchedulers. The constructor or create() fixes the module and both
 * providers once. Each later get() resolves the two providers in that order and passes the values
 * through the static provideWorkshopAttendancePresenter, which can also be called directly with
 * values already resolved. The factory keeps no instance, so every get() calls the module method
 * again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideWorkshopAttendancePresenterFactory implements Factory<WorkshopAttendancePresenter> {
  private final PresenterModule module;

  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  // Only stores the references; neither provider is resolved until get() runs.
  public PresenterModule_ProvideWorkshopAttendancePresenterFactory(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public WorkshopAttendancePresenter get() {
    return provideWorkshopAttendancePresenter(module, workshopRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideWorkshopAttendancePresenterFactory create(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideWorkshopAttendancePresenterFactory(module, workshopRepositoryProvider, rxSchedulersProvider);
  }

  public static WorkshopAttendancePresenter provideWorkshopAttendancePresenter(PresenterModule instance,
      WorkshopRepository workshopRepository, RxSchedulers schedulers) {
    // Rejects a null from the module method: Dagger's Preconditions.checkNotNull throws a
    // NullPointerException with this message, so the failure shows up at injection rather than
    // later.
    return Preconditions.checkNotNull(instance.provideWorkshopAttendancePresenter(workshopRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
