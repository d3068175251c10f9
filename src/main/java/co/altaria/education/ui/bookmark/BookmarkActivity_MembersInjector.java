/*
 * Fills a BookmarkActivity's injected fields from three providers: the PrefManager declared on
 * BaseActivity, the BookmarkPresenter and the MediaUtil. injectMembers takes one value from each
 * provider per call and stores it through the static helpers, which assign the activity's
 * package-private fields directly. create is a factory that takes the same arguments as the
 * constructor.
 */
package co.altaria.education.ui.bookmark;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkActivity_MembersInjector implements MembersInjector<BookmarkActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BookmarkPresenter> presenterProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  public BookmarkActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<BookmarkPresenter> presenterProvider, Provider<MediaUtil> mediaUtilProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaUtilProvider = mediaUtilProvider;
  }

  public static MembersInjector<BookmarkActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<BookmarkPresenter> presenterProvider,
      Provider<MediaUtil> mediaUtilProvider) {
    return new BookmarkActivity_MembersInjector(prefManagerProvider, presenterProvider,
        mediaUtilProvider);
  }

  @Override
  public void injectMembers(BookmarkActivity instance) {
    // The base class's field is set first, followed by this class's own fields in declaration
    // order.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaUtil(instance, mediaUtilProvider.get());
  }

  /**
   * Public and static so that a presenter can be assigned without going through a provider.
   */
  public static void injectPresenter(BookmarkActivity instance, BookmarkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaUtil(BookmarkActivity instance, MediaUtil mediaUtil) {
    instance.mediaUtil = mediaUtil;
  }
}
