/*
 * Builds a ManageWorkshopPresenter for Dagger from a PresenterModule and providers of
 * WorkshopRepository, SurveyRepository and RxSchedulers. get draws one value from each provider in
 * that order and passes them through the static provideManageWorkshopPresenter to the module's
 * method of the same name. The static helper wraps the module's answer in a null check, so a null
 * presenter surfaces as a NullPointerException at injection time rather than later in the code
 * that uses it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideManageWorkshopPresenterFactory
    implements Factory<ManageWorkshopPresenter> {
  private final PresenterModule module;

  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public PresenterModule_ProvideManageWorkshopPresenterFactory(
      PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ManageWorkshopPresenter get() {
    return provideManageWorkshopPresenter(
        module,
        workshopRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        rxSchedulersProvider.get());
  }

  /**
   * Same wiring as the constructor, offered as a static method; create and the constructor give
   * equivalent factories.
   */
  public static PresenterModule_ProvideManageWorkshopPresenterFactory create(
      PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideManageWorkshopPresenterFactory(
        module, workshopRepositoryProvider, surveyRepositoryProvider,
        rxSchedulersProvider);
  }

  public static ManageWorkshopPresenter provideManageWorkshopPresenter(
      PresenterModule instance,
      WorkshopRepository workshopRepository,
      SurveyRepository surveyRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideManageWorkshopPresenter(
            workshopRepository, surveyRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
