/*
 * Supplies a HistoryListPresenter to Dagger from one ApprovedInputRepository, with no schedulers
 * dependency. get() resolves the repository and calls the static provideHistoryListPresenter,
 * which delegates to PresenterModule.provideHistoryListPresenter and rejects a null result.
 * create() only wraps the constructor.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.ui.approvedinput.order.HistoryListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideHistoryListPresenterFactory implements Factory<HistoryListPresenter> {
  private final PresenterModule module;

  private final Provider<ApprovedInputRepository> approvedInputRepositoryProvider;

  public PresenterModule_ProvideHistoryListPresenterFactory(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider) {
    this.module = module;
    this.approvedInputRepositoryProvider = approvedInputRepositoryProvider;
  }

  @Override
  public HistoryListPresenter get() {
    // The repository provider is resolved on every call, and nothing is stored between calls.
    return provideHistoryListPresenter(module, approvedInputRepositoryProvider.get());
  }

  public static PresenterModule_ProvideHistoryListPresenterFactory create(PresenterModule module,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider) {
    return new PresenterModule_ProvideHistoryListPresenterFactory(module, approvedInputRepositoryProvider);
  }

  public static HistoryListPresenter provideHistoryListPresenter(PresenterModule instance,
      ApprovedInputRepository approvedInputRepository) {
    // checkNotNull throws a NullPointerException with this message if the module method yields
    // null, so callers can rely on a non-null presenter.
    return Preconditions.checkNotNull(instance.provideHistoryListPresenter(approvedInputRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
