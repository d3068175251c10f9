/*
 * Supplies a PostEvaluationPresenter on demand. It pulls a WorkshopRepository from its provider
 * and hands it to the PresenterModule's matching method. get() does the lookup each time, while
 * the static helper does the module call and the null check, so a caller holding a module and a
 * repository can skip the factory entirely.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePostEvaluationPresenterFactory implements Factory<PostEvaluationPresenter> {
  /**
   * Module whose providePostEvaluationPresenter builds the result; it is held for every later
   * get() call.
   */
  private final PresenterModule module;

  private final Provider<WorkshopRepository> workshopRepositoryProvider;

  public PresenterModule_ProvidePostEvaluationPresenterFactory(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider) {
    this.module = module;
    this.workshopRepositoryProvider = workshopRepositoryProvider;
  }

  @Override
  public PostEvaluationPresenter get() {
    // The repository is fetched at call time, not at construction, so each get() asks the provider
    // afresh.
    return providePostEvaluationPresenter(module, workshopRepositoryProvider.get());
  }

  public static PresenterModule_ProvidePostEvaluationPresenterFactory create(PresenterModule module,
      Provider<WorkshopRepository> workshopRepositoryProvider) {
    return new PresenterModule_ProvidePostEvaluationPresenterFactory(module, workshopRepositoryProvider);
  }

  public static PostEvaluationPresenter providePostEvaluationPresenter(PresenterModule instance,
      WorkshopRepository workshopRepository) {
    return Preconditions.checkNotNull(instance.providePostEvaluationPresenter(workshopRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
