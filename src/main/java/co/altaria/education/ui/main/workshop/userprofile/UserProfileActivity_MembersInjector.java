/*
 * Puts a UserProfilePresenter into UserProfileActivity.presenter under Dagger's MembersInjector
 * contract. The activity triggers this through AndroidInjection.inject in onCreate, and each
 * injectMembers call asks the provider once.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<UserProfilePresenter> presenterProvider;

  public UserProfileActivity_MembersInjector(Provider<UserProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<UserProfilePresenter> presenterProvider) {
    return new UserProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a static entry point that assigns the field directly, with no null check.
   */
  public static void injectPresenter(UserProfileActivity instance, UserProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
