/*
 * Dagger MembersInjector that fills LoginPresenter's single injected field from its provider: for
 * any instance through injectMembers, or directly through the static helper that the factory
 * calls.
 */
package com.jalmevio.surveys.ui.login;

import com.jalmevio.surveys.JalmevioApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<JalmevioApplication> jalmevioApplicationProvider;

  public LoginPresenter_MembersInjector(Provider<JalmevioApplication> jalmevioApplicationProvider) {
    this.jalmevioApplicationProvider = jalmevioApplicationProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<JalmevioApplication> jalmevioApplicationProvider) {
    return new LoginPresenter_MembersInjector(jalmevioApplicationProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectJalmevioApplication(instance, jalmevioApplicationProvider.get());
  }

  /**
   * A plain field write; the factory calls it right after constructing a presenter.
   */
  public static void injectJalmevioApplication(LoginPresenter instance, JalmevioApplication jalmevioApplication) {
    instance.jalmevioApplication = jalmevioApplication;
  }
}
