/*
 * Fills FullscreenActivity's injected fields from Dagger providers. injectMembers first sets the
 * PrefManager through the base activity's injector and then sets the presenter. It calls get() on
 * each provider once per injection.
 */
package co.altaria.education.ui.more.forms;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenActivity_MembersInjector implements MembersInjector<FullscreenActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<DataFormsPresenter> presenterProvider;

  public FullscreenActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<DataFormsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FullscreenActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<DataFormsPresenter> presenterProvider) {
    return new FullscreenActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FullscreenActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay a non-private field of FullscreenActivity.
   */
  public static void injectPresenter(FullscreenActivity instance,
      DataFormsPresenter presenter) {
    instance.presenter = presenter;
  }
}
