/*
 * Creates FragmentsPresenter objects for Dagger. get takes a Repository from the stored provider
 * and constructs a new presenter on every call, so presenters are never shared by this factory.
 */
package com.jalmevio.surveys.ui.fragment;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentsPresenter_Factory implements Factory<FragmentsPresenter> {
  private final Provider<Repository> repositoryProvider;

  public FragmentsPresenter_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FragmentsPresenter get() {
    return new FragmentsPresenter(repositoryProvider.get());
  }

  public static FragmentsPresenter_Factory create(Provider<Repository> repositoryProvider) {
    return new FragmentsPresenter_Factory(repositoryProvider);
  }

  // This wraps the given Repository directly, bypassing the provider.
  public static FragmentsPresenter newInstance(Repository repository) {
    return new FragmentsPresenter(repository);
  }
}
