/*
 * Injects ActivityFarmerCertification's single field, its CertificationPresenter, taking a fresh
 * instance from the provider on each injectMembers call. Unlike the other injectors in this
 * module, it sets no inherited fields.
 */
package com.jalmevio.surveys.ui.farmercertification;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ActivityFarmerCertification_MembersInjector implements MembersInjector<ActivityFarmerCertification> {
  private final Provider<CertificationPresenter> presenterProvider;

  public ActivityFarmerCertification_MembersInjector(Provider<CertificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityFarmerCertification> create(Provider<CertificationPresenter> presenterProvider) {
    return new ActivityFarmerCertification_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityFarmerCertification instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public static, so the presenter can be assigned without a provider.
   */
  public static void injectPresenter(ActivityFarmerCertification instance, CertificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
