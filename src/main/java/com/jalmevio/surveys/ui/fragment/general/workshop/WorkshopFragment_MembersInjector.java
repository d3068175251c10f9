/*
 * Puts a Repository into a WorkshopFragment's basePresenter field for Dagger members injection.
 * Each injectMembers call takes one instance from the provider and passes it to
 * injectBasePresenter, which writes the field directly, so the field must stay visible within this
 * package.
 */
package com.jalmevio.surveys.ui.fragment.general.workshop;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class WorkshopFragment_MembersInjector implements MembersInjector<WorkshopFragment> {
  private final Provider<Repository> basePresenterProvider;

  public WorkshopFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<WorkshopFragment> create(Provider<Repository> basePresenterProvider) {
    return new WorkshopFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(WorkshopFragment instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  public static void injectBasePresenter(WorkshopFragment instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
