/*
 * Dagger members injector for NewsActivity. On each injectMembers call it sets BaseActivity's
 * prefManager, then the activity's presenter, then the activity's own prefManager field. Each of
 * the two prefManager writes takes a separate get() from the same provider.
 */
package co.altaria.education.ui.news;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NewsPresenter> presenterProvider;

  public NewsActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<NewsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<NewsPresenter> presenterProvider) {
    return new NewsActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    // Fields follow the class hierarchy, with the base class's field filled before the activity's
    // own.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPresenter(NewsActivity instance, NewsPresenter presenter) {
    instance.presenter = presenter;
  }

  // Sets only NewsActivity's own field; the inherited one is set through
  // BaseActivity_MembersInjector.
  public static void injectPrefManager(NewsActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
