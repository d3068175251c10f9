/*
 * Supplies CategoriesFragment with a Repository in its basePresenter field. Each injectMembers
 * call obtains that Repository from the provider kept since construction.
 */
package com.jalmevio.surveys.ui.fragment.general.categories;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<Repository> basePresenterProvider;

  public CategoriesFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CategoriesFragment> create(Provider<Repository> basePresenterProvider) {
    return new CategoriesFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * This sets the field from any Repository without going through the provider. The field must be
   * non-private in this package for the assignment to compile.
   */
  public static void injectBasePresenter(CategoriesFragment instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
