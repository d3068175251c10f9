/*
 * Sets AttendanceAdapter's one injected field, basePresenter, to a Repository from the stored
 * provider; injectMembers fetches the value and the static injectBasePresenter writes it.
 */
package com.jalmevio.surveys.activity.adapter;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AttendanceAdapter_MembersInjector implements MembersInjector<AttendanceAdapter> {
  private final Provider<Repository> basePresenterProvider;

  public AttendanceAdapter_MembersInjector(Provider<Repository> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AttendanceAdapter> create(Provider<Repository> basePresenterProvider) {
    return new AttendanceAdapter_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AttendanceAdapter instance) {
    // The provider is asked on every call.
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  public static void injectBasePresenter(AttendanceAdapter instance, Repository basePresenter) {
    // Direct field write, so basePresenter has to stay at least package-visible.
    instance.basePresenter = basePresenter;
  }
}
