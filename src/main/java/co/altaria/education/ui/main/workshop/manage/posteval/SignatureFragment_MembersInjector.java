/*
 * Fills the injectable fields of a SignatureFragment from two Dagger providers: first the base
 * fragment's PrefManager, then a ManageWorkshopPresenter, the same presenter type the signature
 * activity receives. Each injectMembers call asks both providers again, so whether values are
 * shared depends on how the providers are bound.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureFragment_MembersInjector implements MembersInjector<SignatureFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public SignatureFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignatureFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new SignatureFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignatureFragment instance) {
    // The base-fragment field goes first, then this class's own presenter field.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignatureFragment instance,
      ManageWorkshopPresenter presenter) {
    // Direct write to the package-visible field with no null check.
    instance.presenter = presenter;
  }
}
