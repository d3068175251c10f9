/*
 * Fills the dependency fields of an ArticleActivity from four providers. create wraps the
 * providers, and injectMembers pulls a value from each and assigns it through the static setters.
 * Those public setters can also be called directly to set a single field. The base activity's
 * preference manager is set first through the base injector, followed by the activity's own
 * fields.
 */
package co.altaria.education.ui.article;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ArticlePresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<Gson> gsonProvider;

  public ArticleActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ArticlePresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<Gson> gsonProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ArticleActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<ArticlePresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<Gson> gsonProvider) {
    return new ArticleActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
    injectGson(instance, gsonProvider.get());
    // Calls prefManagerProvider.get() a second time, so whether this field and the base class
    // field share one instance depends on how that provider is scoped.
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null passed here is stored as is.
   */
  public static void injectPresenter(ArticleActivity instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(ArticleActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }

  public static void injectGson(ArticleActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPrefManager(ArticleActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
