/*
 * Sets the basePresenter field of a FarmerAdapter to a Repository taken from the provider given at
 * construction. Each injectMembers call asks that provider again, so the provider decides whether
 * adapters share one Repository.
 */
package com.jalmevio.surveys.ui.farmerlist;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FarmerAdapter_MembersInjector implements MembersInjector<FarmerAdapter> {
  private final Provider<Repository> basePresenterProvider;

  public FarmerAdapter_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<FarmerAdapter> create(Provider<Repository> basePresenterProvider) {
    return new FarmerAdapter_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(FarmerAdapter instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * This is static, so a caller that already holds a Repository can set the field without a
   * provider. The direct write needs the field to be non-private within this package.
   */
  public static void injectBasePresenter(FarmerAdapter instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
