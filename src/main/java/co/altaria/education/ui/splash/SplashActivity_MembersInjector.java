/*
 * Sets the five injected fields of SplashActivity from Dagger providers. create builds an injector
 * around the same providers, and injectMembers pulls a fresh value from each provider on every
 * call, so whether instances are shared depends on the providers themselves.
 */
package co.altaria.education.ui.splash;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.permissions.PermissionsRequestPresenter;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<PermissionsRequestPresenter> permissionsRequestPresenterProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public SplashActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<PermissionsRequestPresenter> permissionsRequestPresenterProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.permissionsRequestPresenterProvider = permissionsRequestPresenterProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<PermissionsRequestPresenter> permissionsRequestPresenterProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new SplashActivity_MembersInjector(prefManagerProvider, presenterProvider, permissionsRequestPresenterProvider, appExecutorsProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The PrefManager is handed first to the base activity's injector and then set on this class's
    // own field. Each step calls get separately, so each receives whatever the provider returns on
    // that call.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPermissionsRequestPresenter(instance, permissionsRequestPresenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  /**
   * These static setters assign the package-visible fields directly; a private field could not be
   * written from here.
   */
  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionsRequestPresenter(SplashActivity instance,
      PermissionsRequestPresenter permissionsRequestPresenter) {
    instance.permissionsRequestPresenter = permissionsRequestPresenter;
  }

  public static void injectPrefManager(SplashActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectAppExecutors(SplashActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectMediaUtil(SplashActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
