/*
 * Dagger members injector for the edit-profile activity. It holds one provider for each injected
 * dependency, and injectMembers assigns a fresh value from each provider to the matching field of
 * a given activity instance.
 */
package co.altaria.education.ui.editprofile;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<EditProfilePresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public EditProfileActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<EditProfilePresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<EditProfilePresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new EditProfileActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // The base class's prefManager is injected first, then the subclass fields.
    // prefManagerProvider.get() is called twice, so both fields get the same instance only if the
    // provider returns one.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * These static setters let other generated code set one field without building the whole
   * injector.
   */
  public static void injectPresenter(EditProfileActivity instance,
      EditProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(EditProfileActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }

  public static void injectPrefManager(EditProfileActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
