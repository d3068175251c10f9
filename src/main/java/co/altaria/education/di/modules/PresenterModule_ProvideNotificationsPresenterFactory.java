/*
 * Builds a NotificationsPresenter for Dagger from a PresenterModule and providers of
 * NotificationsRepository, SurveyRepository and RxSchedulers. get obtains one value from each
 * provider in that order and passes them through the static provideNotificationsPresenter to the
 * module's method of the same name. The static step rejects a null return with a
 * NullPointerException carrying the message below, so a failure to build the presenter shows up
 * where it is injected.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.NotificationsRepository;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.ui.more.notifications.NotificationsPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNotificationsPresenterFactory
    implements Factory<NotificationsPresenter> {
  private final PresenterModule module;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Providers are stored, not called; none of the three dependencies is requested until get runs,
   * and a null provider would only show up then, as a NullPointerException.
   */
  public PresenterModule_ProvideNotificationsPresenterFactory(
      PresenterModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public NotificationsPresenter get() {
    return provideNotificationsPresenter(
        module,
        notificationsRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideNotificationsPresenterFactory create(
      PresenterModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideNotificationsPresenterFactory(
        module, notificationsRepositoryProvider, surveyRepositoryProvider,
        rxSchedulersProvider);
  }

  /**
   * Static, so it can be called with values already in hand; get is the path that supplies them
   * from the providers.
   */
  public static NotificationsPresenter provideNotificationsPresenter(
      PresenterModule instance,
      NotificationsRepository notificationsRepository,
      SurveyRepository surveyRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideNotificationsPresenter(
            notificationsRepository, surveyRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
