/*
 * Fills an ApprovedInputDetailActivity's injected fields. injectMembers first sets the PrefManager
 * through BaseActivity's injector and then sets the presenter, taking each from its Provider at
 * that moment. create builds an injector from the two providers.
 */
package co.altaria.education.ui.approvedinput.detail;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovedInputDetailActivity_MembersInjector implements MembersInjector<ApprovedInputDetailActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ApprovedInputDetailPresenter> presenterProvider;

  public ApprovedInputDetailActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ApprovedInputDetailPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApprovedInputDetailActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ApprovedInputDetailPresenter> presenterProvider) {
    return new ApprovedInputDetailActivity_MembersInjector(
        prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApprovedInputDetailActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // injectPresenter writes the field directly, so presenter has to stay non-private and in this
    // package.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ApprovedInputDetailActivity instance,
      ApprovedInputDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
