/*
 * Supplies an AudioMediaPlayerFragment with a PrefManager and a MediaUtil under Dagger's
 * MembersInjector contract. The constructor and create only store the two providers. injectMembers
 * takes one value from each provider, passes the PrefManager to BaseFragment_MembersInjector and
 * assigns the MediaUtil directly.
 */
package co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioMediaPlayerFragment_MembersInjector implements MembersInjector<AudioMediaPlayerFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public AudioMediaPlayerFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<AudioMediaPlayerFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<MediaUtil> mediaUtilProvider) {
    return new AudioMediaPlayerFragment_MembersInjector(prefManagerProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(AudioMediaPlayerFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // The PrefManager step runs first and then the MediaUtil field is set. Both providers are
    // asked again on every injectMembers call.
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  /**
   * This is static so a caller can set the field without building an injector. It writes the
   * fragment's mediaUtil field with no null check.
   */
  public static void injectMediaUtil(AudioMediaPlayerFragment instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
