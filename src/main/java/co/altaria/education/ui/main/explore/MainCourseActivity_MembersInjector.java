/*
 * Fills the injected fields of MainCourseActivity from Dagger providers. injectMembers first sets
 * the PrefManager through the base activity's injector and then sets the presenter. Each
 * provider's get is called at that moment, so each injection receives whatever instance the
 * provider hands out then. injectPresenter writes the field directly, which is why the activity's
 * presenter field can't be private.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainCourseActivity_MembersInjector
    implements MembersInjector<MainCourseActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MainCourseListPresenter> presenterProvider;

  public MainCourseActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<MainCourseListPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainCourseActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<MainCourseListPresenter> presenterProvider) {
    return new MainCourseActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainCourseActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainCourseActivity instance,
      MainCourseListPresenter presenter) {
    instance.presenter = presenter;
  }
}
