/*
 * Fills MediaActivity's injected fields from one Provider per field. injectMembers fetches a value
 * from each provider and assigns it: first the PrefManager field inherited from BaseActivity,
 * through that class's injector, then presenter, mediaUtil and gson. The static inject methods
 * assign a single field directly and need the fields to be non-private, since they live in the
 * same package.
 */
package co.altaria.education.ui.media;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaPresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<Gson> gsonProvider;

  public MediaActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<MediaPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider,
      Provider<Gson> gsonProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MediaActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<MediaPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider,
      Provider<Gson> gsonProvider) {
    return new MediaActivity_MembersInjector(
        prefManagerProvider, presenterProvider, mediaUtilProvider, gsonProvider);
  }

  /**
   * Each call invokes get() on every provider, so whether a fresh or shared instance comes back
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(MediaActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(MediaActivity instance, MediaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(MediaActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }

  public static void injectGson(MediaActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
