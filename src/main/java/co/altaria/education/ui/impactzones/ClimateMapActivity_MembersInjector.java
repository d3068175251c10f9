/*
 * Dagger MembersInjector that assigns ClimateMapActivity's PrefManager, MediaUtil and presenter
 * from providers, after first setting the PrefManager declared in BaseActivity. Each static inject
 * method sets one field directly, and injectMembers calls them in field declaration order.
 */
package co.altaria.education.ui.impactzones;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClimateMapActivity_MembersInjector implements MembersInjector<ClimateMapActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<ClimateMapPresenter> presenterProvider;

  public ClimateMapActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider, Provider<ClimateMapPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Providers are taken in the order PrefManager, MediaUtil, presenter. This differs from
   * AdaptationLevelActivity's injector, so positional arguments must follow this order.
   */
  public static MembersInjector<ClimateMapActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider, Provider<ClimateMapPresenter> presenterProvider) {
    return new ClimateMapActivity_MembersInjector(prefManagerProvider, mediaUtilProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ClimateMapActivity instance) {
    // Two separate get() calls supply the base-class and subclass PrefManager fields. One instance
    // is shared only if the provider is scoped to return the same one.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPrefManager(ClimateMapActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectMediaUtil(ClimateMapActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }

  public static void injectPresenter(ClimateMapActivity instance, ClimateMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
