/*
 * Adapts PresenterModule.provideResponsesPresenter to Dagger's Factory interface, feeding it the
 * Repository from repositoryProvider. get() reads that provider and hands the Repository and the
 * module to the static method. The static method calls the module and throws NullPointerException
 * with a fixed message if the module returns null.
 */
package com.jalmevio.surveys.di.module;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.responses.ResponsesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideResponsesPresenterFactory implements Factory<ResponsesPresenter> {
  private final PresenterModule module;

  // Read anew on each get(); the factory holds the provider, not a Repository.
  private final Provider<Repository> repositoryProvider;

  public PresenterModule_ProvideResponsesPresenterFactory(PresenterModule module, Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResponsesPresenter get() {
    return provideResponsesPresenter(module, repositoryProvider.get());
  }

  public static PresenterModule_ProvideResponsesPresenterFactory create(PresenterModule module, Provider<Repository> repositoryProvider) {
    return new PresenterModule_ProvideResponsesPresenterFactory(module, repositoryProvider);
  }

  public static ResponsesPresenter provideResponsesPresenter(PresenterModule instance, Repository repository) {
    return Preconditions.checkNotNull(instance.provideResponsesPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
