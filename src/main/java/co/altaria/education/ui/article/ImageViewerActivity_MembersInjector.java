/*
 * Fills the injected fields of an ImageViewerActivity from two providers: the PrefManager through
 * the base class's injector first, then mediaUtil directly.
 */
package co.altaria.education.ui.article;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageViewerActivity_MembersInjector implements MembersInjector<ImageViewerActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public ImageViewerActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<ImageViewerActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<MediaUtil> mediaUtilProvider) {
    return new ImageViewerActivity_MembersInjector(prefManagerProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(ImageViewerActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  /**
   * Assigns the field directly, so mediaUtil in the activity cannot be private.
   */
  public static void injectMediaUtil(ImageViewerActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
