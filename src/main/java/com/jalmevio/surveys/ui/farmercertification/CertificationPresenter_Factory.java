/*
 * Supplies CertificationPresenter objects through Dagger's Factory interface. One shared factory,
 * held in a holder class, builds a new no-argument presenter on each call to get or newInstance.
 */
package com.jalmevio.surveys.ui.farmercertification;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CertificationPresenter_Factory implements Factory<CertificationPresenter> {
  @Override
  public CertificationPresenter get() {
    return new CertificationPresenter();
  }

  public static CertificationPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CertificationPresenter newInstance() {
    return new CertificationPresenter();
  }

  // The holder class is set up only when create is first called, so the single factory is built
  // lazily, and the class initialization rules of the language make that thread-safe.
  private static final class InstanceHolder {
    private static final CertificationPresenter_Factory INSTANCE = new CertificationPresenter_Factory();
  }
}
