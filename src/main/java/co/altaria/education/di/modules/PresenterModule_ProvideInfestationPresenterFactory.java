/*
 * Supplies an InfestationPresenter to Dagger from a SurveyRepository, a UserRepository and an
 * RxSchedulers. get() resolves the providers in that order and passes them to the static
 * provideInfestationPresenter. That method calls PresenterModule.provideInfestationPresenter and
 * turns a null result into an exception. create() only forwards to the constructor, and the class
 * holds no presenter between calls.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.main.infestation.InfestationPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideInfestationPresenterFactory implements Factory<InfestationPresenter> {
  private final PresenterModule module;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The order here is survey, user, schedulers. create() and the static provider method use the
   * same order, so a change must touch all three.
   */
  public PresenterModule_ProvideInfestationPresenterFactory(PresenterModule module,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public InfestationPresenter get() {
    // Every call resolves all three providers again, survey first. An exception from one provider
    // stops the presenter from being built.
    return provideInfestationPresenter(module, surveyRepositoryProvider.get(), userRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideInfestationPresenterFactory create(PresenterModule module,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideInfestationPresenterFactory(module, surveyRepositoryProvider, userRepositoryProvider, rxSchedulersProvider);
  }

  public static InfestationPresenter provideInfestationPresenter(PresenterModule instance,
      SurveyRepository surveyRepository, UserRepository userRepository,
      RxSchedulers rxSchedulers) {
    // If the module method returns null, this throws a NullPointerException with the message shown
    // rather than returning it.
    return Preconditions.checkNotNull(instance.provideInfestationPresenter(surveyRepository, userRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
