/*
 * Fills the activity's injected fields from two providers. injectMembers first sets the base
 * class's PrefManager through the base injector and then sets the presenter, calling get on each
 * provider once per injection.
 */
package co.altaria.education.ui.more.notifications;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NotificationsPresenter> presenterProvider;

  public NotificationsActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<NotificationsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only wraps the two providers in a new injector.
   */
  public static MembersInjector<NotificationsActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<NotificationsPresenter> presenterProvider) {
    return new NotificationsActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because presenter is package-visible and this class
   * shares its package; a private field would not compile here.
   */
  public static void injectPresenter(NotificationsActivity instance,
      NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
