/*
 * Fills CropInfoActivity's injected fields. It keeps one provider per field, and on each
 * injectMembers call it sets the PrefManager declared on BaseActivity through that class's own
 * injector, then the presenter, then the MediaUtil. The static inject methods assign the fields
 * directly, which works because the activity's fields are package-private and in this package.
 */
package co.altaria.education.ui.cropinformation;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropInfoActivity_MembersInjector implements MembersInjector<CropInfoActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CropInfoPresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public CropInfoActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CropInfoPresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CropInfoActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<CropInfoPresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider) {
    return new CropInfoActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(CropInfoActivity instance) {
    // The base class field is filled first, then this class's own fields. Each get() asks its
    // provider for a value, so whether instances are shared depends on the provider's scope.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  public static void injectPresenter(CropInfoActivity instance, CropInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(CropInfoActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
