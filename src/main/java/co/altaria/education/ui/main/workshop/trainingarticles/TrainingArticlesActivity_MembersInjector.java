/*
 * Injects a training articles activity's dependencies. injectMembers sets the base activity's
 * preference manager first, then the presenter, then the media utility, each obtained from its
 * provider on every call. The static inject methods set one field each and can be used on their
 * own.
 */
package co.altaria.education.ui.main.workshop.trainingarticles;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingArticlesActivity_MembersInjector implements MembersInjector<TrainingArticlesActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<TrainingArticlesPresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public TrainingArticlesActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<TrainingArticlesPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<TrainingArticlesActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<TrainingArticlesPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new TrainingArticlesActivity_MembersInjector(prefManagerProvider, presenterProvider, mediaUtilProvider);
  }

  @Override
  public void injectMembers(TrainingArticlesActivity instance) {
    // Base-class members come first, so they are in place before the subclass's own fields are
    // set.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // mediaUtil must be set before onCreate builds the list adapter, which receives it.
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  public static void injectPresenter(TrainingArticlesActivity instance,
      TrainingArticlesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(TrainingArticlesActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
