/*
 * Supplies an ApprovedInputListPresenter built by
 * PresenterModule.provideApprovedInputListPresenter from a single approved-input repository. get
 * resolves that repository from its provider on each call and routes it through the static helper,
 * which adds a null check on the module's result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.ui.approvedinput.list.ApprovedInputListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideApprovedInputListPresenterFactory implements Factory<ApprovedInputListPresenter> {
  private final PresenterModule module;

  private final Provider<ApprovedInputRepository> approvedInputRepositoryProvider;

  public PresenterModule_ProvideApprovedInputListPresenterFactory(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider) {
    this.module = module;
    this.approvedInputRepositoryProvider = approvedInputRepositoryProvider;
  }

  @Override
  public ApprovedInputListPresenter get() {
    // Reads the provider once per get call; the returned presenter is whatever the module method
    // returns for that repository.
    return provideApprovedInputListPresenter(module, approvedInputRepositoryProvider.get());
  }

  public static PresenterModule_ProvideApprovedInputListPresenterFactory create(
      PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider) {
    return new PresenterModule_ProvideApprovedInputListPresenterFactory(module, approvedInputRepositoryProvider);
  }

  /**
   * Throws a NullPointerException with the message below instead of returning null.
   */
  public static ApprovedInputListPresenter provideApprovedInputListPresenter(PresenterModule instance,
      ApprovedInputRepository approvedInputRepository) {
    return Preconditions.checkNotNull(instance.provideApprovedInputListPresenter(approvedInputRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
