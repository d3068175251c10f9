/*
 * Supplies the presenter field of PermissionRequestActivity for Dagger: injectMembers asks the
 * provider for a PermissionsRequestPresenter and assigns it directly to the package-private field.
 */
package co.altaria.education.ui.permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionRequestActivity_MembersInjector implements MembersInjector<PermissionRequestActivity> {
  private final Provider<PermissionsRequestPresenter> presenterProvider;

  public PermissionRequestActivity_MembersInjector(
      Provider<PermissionsRequestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PermissionRequestActivity> create(
      Provider<PermissionsRequestPresenter> presenterProvider) {
    return new PermissionRequestActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PermissionRequestActivity instance) {
    // The provider is asked again on each call, so whether activities share one presenter depends
    // on how the binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PermissionRequestActivity instance,
      PermissionsRequestPresenter presenter) {
    instance.presenter = presenter;
  }
}
