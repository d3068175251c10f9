/*
 * Dagger MembersInjector that sets MainActivityFirstPresenter's single injected field, either
 * through injectMembers with a fresh value from its provider or directly through the static helper
 * used by the factory.
 */
package com.jalmevio.surveys.ui.mainactivityfirst;

import com.jalmevio.surveys.JalmevioApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MainActivityFirstPresenter_MembersInjector implements MembersInjector<MainActivityFirstPresenter> {
  private final Provider<JalmevioApplication> jalmevioApplicationProvider;

  public MainActivityFirstPresenter_MembersInjector(Provider<JalmevioApplication> jalmevioApplicationProvider) {
    this.jalmevioApplicationProvider = jalmevioApplicationProvider;
  }

  public static MembersInjector<MainActivityFirstPresenter> create(Provider<JalmevioApplication> jalmevioApplicationProvider) {
    return new MainActivityFirstPresenter_MembersInjector(jalmevioApplicationProvider);
  }

  @Override
  public void injectMembers(MainActivityFirstPresenter instance) {
    injectJalmevioApplication(instance, jalmevioApplicationProvider.get());
  }

  /**
   * Direct field write with no checks.
   */
  public static void injectJalmevioApplication(MainActivityFirstPresenter instance, JalmevioApplication jalmevioApplication) {
    instance.jalmevioApplication = jalmevioApplication;
  }
}
