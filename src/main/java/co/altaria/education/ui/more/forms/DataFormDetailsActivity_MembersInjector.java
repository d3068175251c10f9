/*
 * Sets the dependencies of a DataFormDetailsActivity. injectMembers first gives a PrefManager to
 * the BaseActivity field through BaseActivity_MembersInjector, then gives a DataFormsPresenter to
 * the activity's own field. Each value is taken from its Provider at injection time.
 * injectPresenter assigns the field directly, so the presenter field must stay non-private and in
 * this package.
 */
package co.altaria.education.ui.more.forms;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataFormDetailsActivity_MembersInjector implements MembersInjector<DataFormDetailsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<DataFormsPresenter> presenterProvider;

  public DataFormDetailsActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<DataFormsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DataFormDetailsActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<DataFormsPresenter> presenterProvider) {
    return new DataFormDetailsActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DataFormDetailsActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DataFormDetailsActivity instance,
      DataFormsPresenter presenter) {
    instance.presenter = presenter;
  }
}
