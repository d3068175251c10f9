/*
 * Gives SectionQuestionsFragment its basePresenter. On every injectMembers call, the Repository
 * provider passed to the constructor is asked for a value, which is written straight into the
 * field.
 */
package com.jalmevio.surveys.ui.fragment.general;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SectionQuestionsFragment_MembersInjector implements MembersInjector<SectionQuestionsFragment> {
  private final Provider<Repository> basePresenterProvider;

  public SectionQuestionsFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SectionQuestionsFragment> create(Provider<Repository> basePresenterProvider) {
    return new SectionQuestionsFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SectionQuestionsFragment instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * This can be called on its own with any Repository. The assignment works only while
   * basePresenter is visible from this package.
   */
  public static void injectBasePresenter(SectionQuestionsFragment instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
