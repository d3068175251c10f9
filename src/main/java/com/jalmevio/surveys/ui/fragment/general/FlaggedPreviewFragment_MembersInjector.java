/*
 * Sets both injectable fields of FlaggedPreviewFragment: a Repository and a FragmentsPresenter,
 * each drawn from its own provider once per injectMembers call. Because the two come from separate
 * providers, whether the fragment's repository is the same object its presenter holds depends on
 * how those providers are bound.
 */
package com.jalmevio.surveys.ui.fragment.general;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.FragmentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FlaggedPreviewFragment_MembersInjector implements MembersInjector<FlaggedPreviewFragment> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<FragmentsPresenter> presenterProvider;

  public FlaggedPreviewFragment_MembersInjector(Provider<Repository> repositoryProvider, Provider<FragmentsPresenter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FlaggedPreviewFragment> create(Provider<Repository> repositoryProvider, Provider<FragmentsPresenter> presenterProvider) {
    return new FlaggedPreviewFragment_MembersInjector(repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FlaggedPreviewFragment instance) {
    // Repository comes first, then presenter. Neither write reads the other field, so the order
    // carries no dependency.
    injectRepository(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Both static setters assign directly, so repository and presenter must be non-private within
   * this package.
   */
  public static void injectRepository(FlaggedPreviewFragment instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectPresenter(FlaggedPreviewFragment instance, FragmentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
