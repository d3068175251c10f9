/*
 * Writes a Repository from the stored provider into SurveysFragment's basePresenter field, asking
 * the provider anew on each injectMembers call.
 */
package com.jalmevio.surveys.ui.fragment.general;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SurveysFragment_MembersInjector implements MembersInjector<SurveysFragment> {
  private final Provider<Repository> basePresenterProvider;

  public SurveysFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SurveysFragment> create(Provider<Repository> basePresenterProvider) {
    return new SurveysFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SurveysFragment instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * As a static method, this sets the field from a Repository already at hand. It relies on
   * basePresenter being non-private within this package.
   */
  public static void injectBasePresenter(SurveysFragment instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
