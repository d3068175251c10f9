/*
 * Injects PreviewFragment's basePresenter with a Repository supplied by the provider held since
 * construction. Each injectMembers call asks that provider again.
 */
package com.jalmevio.surveys.ui.fragment.general;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PreviewFragment_MembersInjector implements MembersInjector<PreviewFragment> {
  private final Provider<Repository> basePresenterProvider;

  public PreviewFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PreviewFragment> create(Provider<Repository> basePresenterProvider) {
    return new PreviewFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PreviewFragment instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * The static form lets the field be set without a provider. The direct write needs basePresenter
   * to be non-private within this package.
   */
  public static void injectBasePresenter(PreviewFragment instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
