/*
 * Fills SearchActivity's injected fields from providers. injectMembers first sets the base
 * activity's PrefManager through the base class injector, then sets the presenter and MediaUtil.
 * Each provider's get is called once per injection, so whether instances are shared depends on how
 * the providers are scoped.
 */
package co.altaria.education.ui.search;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SearchArticlePresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public SearchActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<SearchArticlePresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<SearchArticlePresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new SearchActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The inherited field is set through BaseActivity's injector, which keeps base and subclass
    // injection in one pass.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  /**
   * These static setters assign the field directly, which works because the fields are
   * package-private in the same package.
   */
  public static void injectPresenter(SearchActivity instance,
      SearchArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(SearchActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
