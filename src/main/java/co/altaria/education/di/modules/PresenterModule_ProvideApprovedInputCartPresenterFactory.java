/*
 * Provides an ApprovedInputCartPresenter by combining an approved-input repository and a user
 * repository through PresenterModule.provideApprovedInputCartPresenter. get resolves both
 * providers on every call and passes them to the static helper. That helper makes the module call
 * and rejects a null result with a NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideApprovedInputCartPresenterFactory implements Factory<ApprovedInputCartPresenter> {
  private final PresenterModule module;

  private final Provider<ApprovedInputRepository> approvedInputRepositoryProvider;

  /**
   * Second dependency of the cart presenter; get resolves it after the approved-input repository,
   * matching the module method's argument order.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideApprovedInputCartPresenterFactory(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.approvedInputRepositoryProvider = approvedInputRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ApprovedInputCartPresenter get() {
    return provideApprovedInputCartPresenter(module, approvedInputRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, with identical parameters.
   */
  public static PresenterModule_ProvideApprovedInputCartPresenterFactory create(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideApprovedInputCartPresenterFactory(module, approvedInputRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The message passed to checkNotNull becomes the text of the NullPointerException thrown when
   * the module returns null.
   */
  public static ApprovedInputCartPresenter provideApprovedInputCartPresenter(PresenterModule instance,
      ApprovedInputRepository approvedInputRepository, UserRepository userRepository) {
    return Preconditions.checkNotNull(instance.provideApprovedInputCartPresenter(approvedInputRepository, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
