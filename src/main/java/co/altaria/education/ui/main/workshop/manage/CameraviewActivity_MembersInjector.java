/*
 * Supplies CameraviewActivity with its ManageWorkshopPresenter. The presenter comes from a
 * Provider, with one get() per injectMembers call, and is written straight into the activity's
 * field.
 */
package co.altaria.education.ui.main.workshop.manage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraviewActivity_MembersInjector implements MembersInjector<CameraviewActivity> {
  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public CameraviewActivity_MembersInjector(Provider<ManageWorkshopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraviewActivity> create(
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new CameraviewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraviewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CameraviewActivity instance, ManageWorkshopPresenter presenter) {
    // A direct field write, so the activity's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
