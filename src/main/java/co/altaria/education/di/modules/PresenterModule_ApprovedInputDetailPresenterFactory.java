/*
 * Supplies an ApprovedInputDetailPresenter to the dependency graph by calling
 * PresenterModule.ApprovedInputDetailPresenter with a repository taken from its provider. create
 * builds the factory, get resolves the repository when it is called, and the static helper makes
 * the module call and checks the result for null.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ApprovedInputDetailPresenterFactory implements Factory<ApprovedInputDetailPresenter> {
  private final PresenterModule module;

  /**
   * Held as a Provider rather than a repository, so provider.get() runs on every get call instead
   * of once at construction.
   */
  private final Provider<ApprovedInputRepository> approvedInputRepositoryProvider;

  public PresenterModule_ApprovedInputDetailPresenterFactory(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider) {
    this.module = module;
    this.approvedInputRepositoryProvider = approvedInputRepositoryProvider;
  }

  @Override
  public ApprovedInputDetailPresenter get() {
    // The unqualified call resolves to the static method below, not a constructor.
    return ApprovedInputDetailPresenter(module, approvedInputRepositoryProvider.get());
  }

  public static PresenterModule_ApprovedInputDetailPresenterFactory create(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider) {
    return new PresenterModule_ApprovedInputDetailPresenterFactory(module, approvedInputRepositoryProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the message below if the module
   * method returns null, so callers never receive null.
   */
  public static ApprovedInputDetailPresenter ApprovedInputDetailPresenter(PresenterModule instance, ApprovedInputRepository approvedInputRepository) {
    return Preconditions.checkNotNull(instance.ApprovedInputDetailPresenter(approvedInputRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
