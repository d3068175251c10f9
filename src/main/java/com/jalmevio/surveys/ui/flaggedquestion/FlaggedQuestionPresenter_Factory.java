/*
 * Builds FlaggedQuestionPresenter objects for Dagger. The provider is stored at construction, and
 * get pulls a Repository from it and wraps it in a new presenter on every call, so nothing is
 * cached here.
 */
package com.jalmevio.surveys.ui.flaggedquestion;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlaggedQuestionPresenter_Factory implements Factory<FlaggedQuestionPresenter> {
  private final Provider<Repository> repositoryProvider;

  public FlaggedQuestionPresenter_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FlaggedQuestionPresenter get() {
    return new FlaggedQuestionPresenter(repositoryProvider.get());
  }

  public static FlaggedQuestionPresenter_Factory create(Provider<Repository> repositoryProvider) {
    return new FlaggedQuestionPresenter_Factory(repositoryProvider);
  }

  // newInstance skips the provider and uses the Repository passed in, for callers that already
  // hold one.
  public static FlaggedQuestionPresenter newInstance(Repository repository) {
    return new FlaggedQuestionPresenter(repository);
  }
}
