/*
 * Injects BundleResponsesJson's single field, its Repository. create wraps the provider, and
 * injectMembers asks it for a Repository on each call and stores it through injectPresenter.
 */
package com.jalmevio.surveys.utility;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BundleResponsesJson_MembersInjector implements MembersInjector<BundleResponsesJson> {
  private final Provider<Repository> presenterProvider;

  public BundleResponsesJson_MembersInjector(Provider<Repository> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BundleResponsesJson> create(Provider<Repository> presenterProvider) {
    return new BundleResponsesJson_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BundleResponsesJson instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BundleResponsesJson instance, Repository presenter) {
    // This is a plain field write, so presenter must not be private to BundleResponsesJson.
    instance.presenter = presenter;
  }
}
