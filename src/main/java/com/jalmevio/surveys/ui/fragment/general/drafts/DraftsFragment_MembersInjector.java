/*
 * Gives DraftsFragment its DraftsActivityPresenter. injectMembers takes one presenter from the
 * stored provider and writes it into the fragment's field, which showDrafts reads on every resume
 * and every delete broadcast.
 */
package com.jalmevio.surveys.ui.fragment.general.drafts;

import com.jalmevio.surveys.ui.draftactivity.DraftsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DraftsFragment_MembersInjector implements MembersInjector<DraftsFragment> {
  private final Provider<DraftsActivityPresenter> presenterProvider;

  public DraftsFragment_MembersInjector(Provider<DraftsActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DraftsFragment> create(Provider<DraftsActivityPresenter> presenterProvider) {
    return new DraftsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DraftsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is written directly, so it must stay non-private within this package. If injection
   * never runs, showDrafts reads a null presenter.
   */
  public static void injectPresenter(DraftsFragment instance, DraftsActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
