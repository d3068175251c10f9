/*
 * Fills StoriesActivity's injected fields. injectMembers first sets the preference manager through
 * the base activity injector, then the media utility through injectMediaUtil, taking each value
 * from its provider when injection runs.
 */
package co.altaria.education.ui.main;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class StoriesActivity_MembersInjector implements MembersInjector<StoriesActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public StoriesActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<StoriesActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new StoriesActivity_MembersInjector(prefManagerProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(StoriesActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  public static void injectMediaUtil(StoriesActivity instance, MediaUtil mediaUtil) {
    // The field is assigned directly, so mediaUtil must be visible from this package. The static
    // method also works on its own, without a provider.
    instance.mediaUtil = mediaUtil;
  }
}
