/*
 * Produces a WorkshopSummaryPresenter from four dependencies: a WorkshopRepository, a
 * JalmevioPreferenceManager, a UserRepository and a SurveyRepository. The factory stores the
 * module and the four providers. Each get() resolves them and hands the values to
 * PresenterModule.provideWorkshopSummaryPresenter through the static helper, which null-checks the
 * result. No presenter is cached, so every get() builds through the module again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryPresenter;

import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideWorkshopSummaryPresenterFactory implements Factory<WorkshopSummaryPresenter> {
  private final PresenterModule module;

  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  private final Provider<JalmevioPreferenceManager> preferenceManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  // Stores the providers without calling them, so none of the four dependencies is created until
  // get().
  public PresenterModule_ProvideWorkshopSummaryPresenterFactory(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<JalmevioPreferenceManager> preferenceManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public WorkshopSummaryPresenter get() {
    // Providers are resolved left to right in the module method's parameter order. If
    // SurveyRepository comes from RepositoryModule, whose SurveyRepository method has no
    // @Singleton, this call yields a new SurveyRepository for each presenter.
    return provideWorkshopSummaryPresenter(module, workshopRepositoryProvider.get(), preferenceManagerProvider.get(), userRepositoryProvider.get(), surveyRepositoryProvider.get());
  }

  public static PresenterModule_ProvideWorkshopSummaryPresenterFactory create(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider,
      Provider<JalmevioPreferenceManager> preferenceManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new PresenterModule_ProvideWorkshopSummaryPresenterFactory(module, workshopRepositoryProvider, preferenceManagerProvider, userRepositoryProvider, surveyRepositoryProvider);
  }

  public static WorkshopSummaryPresenter provideWorkshopSummaryPresenter(PresenterModule instance,
      WorkshopRepository workshopRepository, JalmevioPreferenceManager preferenceManager,
      UserRepository userRepository, SurveyRepository surveyRepository) {
    // The four arguments go to the module in the order the factory received them. A null result
    // throws a NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideWorkshopSummaryPresenter(workshopRepository, preferenceManager, userRepository, surveyRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
