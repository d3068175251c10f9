/*
 * Sets RecoveryCodeActivity's injected fields from providers: first the base class's PrefManager,
 * then the presenter. Each injectMembers call asks both providers anew through get().
 */
package co.altaria.education.ui.recoverycode;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryCodeActivity_MembersInjector
    implements MembersInjector<RecoveryCodeActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<RecoveryCodePresenter> presenterProvider;

  public RecoveryCodeActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<RecoveryCodePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecoveryCodeActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<RecoveryCodePresenter> presenterProvider) {
    return new RecoveryCodeActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RecoveryCodeActivity instance) {
    // Base-class fields are filled before the subclass's own field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecoveryCodeActivity instance,
      RecoveryCodePresenter presenter) {
    // A direct field write works because presenter is package-private and this class sits in the
    // same package.
    instance.presenter = presenter;
  }
}
