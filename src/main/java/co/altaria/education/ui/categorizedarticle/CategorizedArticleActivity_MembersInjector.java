/*
 * Uses Dagger to inject an activity's PrefManager, presenter and MediaUtil from three providers.
 * injectMembers reads each provider once per call and assigns the values in order: the base
 * class's member first, then the activity's own fields. The static inject helpers let each field
 * be assigned on its own.
 */
package co.altaria.education.ui.categorizedarticle;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorizedArticleActivity_MembersInjector implements MembersInjector<CategorizedArticleActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CategorizedArticlePresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public CategorizedArticleActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CategorizedArticlePresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<CategorizedArticleActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<CategorizedArticlePresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new CategorizedArticleActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(CategorizedArticleActivity instance) {
    // The base activity's member is set before the subclass fields.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // Each call reads the provider again, so whether the activity gets a shared or a new presenter
    // depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  public static void injectPresenter(CategorizedArticleActivity instance,
      CategorizedArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(CategorizedArticleActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
