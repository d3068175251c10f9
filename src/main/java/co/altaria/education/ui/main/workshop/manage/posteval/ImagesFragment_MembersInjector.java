/*
 * Fills an ImagesFragment's injected fields. injectMembers takes one PrefManager and one
 * ManageWorkshopPresenter from the providers given at construction. It passes the PrefManager to
 * the base fragment injector and then sets the presenter field directly.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesFragment_MembersInjector implements MembersInjector<ImagesFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public ImagesFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImagesFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new ImagesFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ImagesFragment instance) {
    // The base class field is set before the subclass's presenter. Each call asks both providers
    // again, so whether fragments share a presenter depends on what the provider returns.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ImagesFragment instance,
      ManageWorkshopPresenter presenter) {
    // Writes the field directly, so presenter must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
