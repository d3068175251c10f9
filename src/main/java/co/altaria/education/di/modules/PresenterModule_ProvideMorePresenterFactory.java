/*
 * Builds the MorePresenter from the co.altaria.education.ui.main.more package for Dagger, using a
 * PresenterModule and providers of UserRepository, SurveyRepository and RxSchedulers. get resolves
 * the three providers in that order and passes them through the static provideMorePresenter to the
 * module's method of the same name. If that method returns null, a NullPointerException is thrown
 * instead. This type shares its simple name with the ui.more MorePresenter built by the MoreMore
 * factory, so the import decides which one is bound.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.main.more.MorePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory for the ui.main.more type only; the other MorePresenter comes from a separate
 * factory.
 */
public final class PresenterModule_ProvideMorePresenterFactory
    implements Factory<MorePresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideMorePresenterFactory(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public MorePresenter get() {
    return provideMorePresenter(
        module,
        userRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideMorePresenterFactory create(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideMorePresenterFactory(
        module, userRepositoryProvider, surveyRepositoryProvider,
        rxSchedulersProvider);
  }

  public static MorePresenter provideMorePresenter(
      PresenterModule instance,
      UserRepository userRepository,
      SurveyRepository surveyRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideMorePresenter(
            userRepository, surveyRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
