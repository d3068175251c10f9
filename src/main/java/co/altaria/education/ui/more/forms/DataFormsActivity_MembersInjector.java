/*
 * Sets the dependencies of a DataFormsActivity. injectMembers first gives a PrefManager to the
 * BaseActivity field through BaseActivity_MembersInjector, then gives a DataFormsPresenter to the
 * activity's own field. Each value comes from its Provider at injection time. Because
 * injectPresenter assigns the field directly, that field must stay non-private and in this
 * package.
 */
package co.altaria.education.ui.more.forms;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataFormsActivity_MembersInjector implements MembersInjector<DataFormsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<DataFormsPresenter> presenterProvider;

  public DataFormsActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<DataFormsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DataFormsActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<DataFormsPresenter> presenterProvider) {
    return new DataFormsActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DataFormsActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DataFormsActivity instance, DataFormsPresenter presenter) {
    instance.presenter = presenter;
  }
}
