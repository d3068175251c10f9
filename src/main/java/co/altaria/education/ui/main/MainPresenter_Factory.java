/*
 * Builds MainPresenter instances for Dagger. It holds one Provider per constructor dependency, and
 * on each get call it takes a value from every provider and passes them to the constructor through
 * newInstance. create wraps the four providers, and newInstance builds a presenter from values the
 * caller already holds.
 */
package co.altaria.education.ui.main;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public MainPresenter_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public MainPresenter get() {
    // Providers are queried on every call, so whether dependencies are shared between presenters
    // depends on each provider. The argument order must match the MainPresenter constructor.
    return newInstance(userRepositoryProvider.get(), surveyRepositoryProvider.get(), deviceUtilProvider.get(), rxSchedulersProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new MainPresenter_Factory(userRepositoryProvider, surveyRepositoryProvider, deviceUtilProvider, rxSchedulersProvider);
  }

  public static MainPresenter newInstance(UserRepository userRepository,
      SurveyRepository surveyRepository, DeviceUtil deviceUtil, RxSchedulers rxSchedulers) {
    return new MainPresenter(userRepository, surveyRepository, deviceUtil, rxSchedulers);
  }
}
