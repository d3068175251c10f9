/*
 * Fills a MediaPlayerActivity's PrefManager under Dagger's MembersInjector contract. The
 * constructor and create only store the provider, and no value is fetched until injectMembers
 * runs.
 */
package co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPlayerActivity_MembersInjector implements MembersInjector<MediaPlayerActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public MediaPlayerActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<MediaPlayerActivity> create(
      Provider<PrefManager> prefManagerProvider) {
    return new MediaPlayerActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(MediaPlayerActivity instance) {
    // The assignment is delegated to BaseActivity_MembersInjector, and the provider is asked anew
    // on each injection.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
