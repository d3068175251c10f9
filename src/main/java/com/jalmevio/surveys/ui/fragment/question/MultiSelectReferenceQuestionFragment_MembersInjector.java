/*
 * Fills a MultiSelectReferenceQuestionFragment's dependencies from two Repository providers.
 * injectMembers first sets basePresenter through BaseFragment's injector, then passes the second
 * provider's instance to this class's own injectBasePresenter, which assigns the fragment's
 * basePresenter member directly. Both providers are asked with get() on every injection, in that
 * order.
 */
package com.jalmevio.surveys.ui.fragment.question;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MultiSelectReferenceQuestionFragment_MembersInjector implements MembersInjector<MultiSelectReferenceQuestionFragment> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<Repository> basePresenterProvider2;

  public MultiSelectReferenceQuestionFragment_MembersInjector(Provider<Repository> basePresenterProvider, Provider<Repository> basePresenterProvider2) {
    this.basePresenterProvider = basePresenterProvider;
    this.basePresenterProvider2 = basePresenterProvider2;
  }

  public static MembersInjector<MultiSelectReferenceQuestionFragment> create(Provider<Repository> basePresenterProvider, Provider<Repository> basePresenterProvider2) {
    return new MultiSelectReferenceQuestionFragment_MembersInjector(basePresenterProvider, basePresenterProvider2);
  }

  @Override
  public void injectMembers(MultiSelectReferenceQuestionFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    injectBasePresenter(instance, basePresenterProvider2.get());
  }

  public static void injectBasePresenter(MultiSelectReferenceQuestionFragment instance, Repository basePresenter) {
    // Direct assignment needs the member to be reachable from this package.
    instance.basePresenter = basePresenter;
  }
}
