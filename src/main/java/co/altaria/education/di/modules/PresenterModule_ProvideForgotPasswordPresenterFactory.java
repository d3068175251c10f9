/*
 * Supplies a ForgotPasswordPresenter to Dagger from a single UserRepository, with no RxSchedulers.
 * get() resolves the repository and goes through the static provideForgotPasswordPresenter, which
 * calls PresenterModule.provideForgotPasswordPresenter and rejects a null result. create() is just
 * a constructor wrapper.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.forgotpassword.ForgotPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideForgotPasswordPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // The user repository provider is asked again on each call, and no presenter is kept here.
    return provideForgotPasswordPresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideForgotPasswordPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideForgotPasswordPresenterFactory(module, userRepositoryProvider);
  }

  public static ForgotPasswordPresenter provideForgotPasswordPresenter(PresenterModule instance,
      UserRepository userRepository) {
    // A null from the module method raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideForgotPasswordPresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
