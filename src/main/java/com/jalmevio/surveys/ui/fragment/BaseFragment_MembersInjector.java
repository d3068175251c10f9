/*
 * Puts a Repository, pulled from the stored provider on each injectMembers call, into the
 * basePresenter field of a BaseFragment.
 */
package com.jalmevio.surveys.ui.fragment;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Repository> basePresenterProvider;

  public BaseFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Repository> basePresenterProvider) {
    return new BaseFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * Because it is static, this can set the field from a Repository already at hand. The direct
   * assignment requires basePresenter to be visible in this package.
   */
  public static void injectBasePresenter(BaseFragment instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
