/*
 * Dagger MembersInjector that fills AdaptationLevelActivity's injected fields from providers.
 * injectMembers first sets the PrefManager declared in BaseActivity, then this class's own
 * PrefManager, presenter and MediaUtil. Each static inject method sets one field and can be called
 * on its own.
 */
package co.altaria.education.ui.impactzones;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdaptationLevelActivity_MembersInjector implements MembersInjector<AdaptationLevelActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ClimateMapPresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public AdaptationLevelActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<ClimateMapPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  /**
   * Only wraps the constructor, taking the same three providers in the same order.
   */
  public static MembersInjector<AdaptationLevelActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ClimateMapPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new AdaptationLevelActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(AdaptationLevelActivity instance) {
    // prefManagerProvider.get() is called twice, once for the BaseActivity field and once for the
    // subclass field. Whether both fields receive the same instance depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  public static void injectPrefManager(AdaptationLevelActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectPresenter(AdaptationLevelActivity instance, ClimateMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(AdaptationLevelActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
