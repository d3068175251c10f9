/*
 * Fills a MatrixTableQuestionFragment's dependencies from two Repository providers. injectMembers
 * first sets basePresenter through BaseFragment's injector, then sets the fragment's own
 * repository field. Each call asks its provider anew with get(), so whether both fields hold one
 * Repository depends on how the providers are scoped.
 */
package com.jalmevio.surveys.ui.fragment.question;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MatrixTableQuestionFragment_MembersInjector implements MembersInjector<MatrixTableQuestionFragment> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<Repository> repositoryProvider;

  public MatrixTableQuestionFragment_MembersInjector(Provider<Repository> basePresenterProvider, Provider<Repository> repositoryProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MatrixTableQuestionFragment> create(Provider<Repository> basePresenterProvider, Provider<Repository> repositoryProvider) {
    return new MatrixTableQuestionFragment_MembersInjector(basePresenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MatrixTableQuestionFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MatrixTableQuestionFragment instance, Repository repository) {
    // The field is written directly, so it cannot be private.
    instance.repository = repository;
  }
}
