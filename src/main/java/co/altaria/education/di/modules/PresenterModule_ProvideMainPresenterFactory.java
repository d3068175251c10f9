/*
 * Builds a MainPresenter for Dagger from a PresenterModule and four providers: UserRepository,
 * SurveyRepository, DeviceUtil and RxSchedulers. get resolves them in exactly that order and hands
 * them to the static provideMainPresenter, which delegates to the module and refuses a null
 * result. The factory keeps no presenter of its own, so repeated get calls reach the module each
 * time.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.main.MainPresenter;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMainPresenterFactory
    implements Factory<MainPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideMainPresenterFactory(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * If any provider throws, the later providers are not consulted and the module is never called,
   * because all arguments are evaluated before the call.
   */
  @Override
  public MainPresenter get() {
    return provideMainPresenter(
        module,
        userRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        deviceUtilProvider.get(),
        rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideMainPresenterFactory create(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideMainPresenterFactory(
        module,
        userRepositoryProvider,
        surveyRepositoryProvider,
        deviceUtilProvider,
        rxSchedulersProvider);
  }

  /**
   * Parameter order matches the module method: user repository, survey repository, device utility,
   * schedulers; since each of the four has a distinct type, a swapped pair fails to compile rather
   * than passing the wrong object.
   */
  public static MainPresenter provideMainPresenter(
      PresenterModule instance,
      UserRepository userRepository,
      SurveyRepository surveyRepository,
      DeviceUtil deviceUtil,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideMainPresenter(
            userRepository, surveyRepository, deviceUtil, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
