/*
 * Supplies a GameLeaderBoardPresenter to Dagger from a UserRepository, a GameRepository and an
 * RxSchedulers. get() resolves the three providers in that order and passes them to the static
 * provideGameLeaderBoardPresenter. That method forwards them to
 * PresenterModule.provideGameLeaderBoardPresenter and refuses a null result. create() wraps the
 * constructor, and each get() builds from freshly resolved dependencies with no caching here.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.GameRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.game.GameLeaderBoardPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideGameLeaderBoardPresenterFactory implements Factory<GameLeaderBoardPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores the module and providers as they are. A null argument is not caught here and surfaces
   * as a NullPointerException on the first get().
   */
  public PresenterModule_ProvideGameLeaderBoardPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public GameLeaderBoardPresenter get() {
    // The order is user repository, game repository, schedulers. The argument list must stay
    // aligned with the static method's parameters.
    return provideGameLeaderBoardPresenter(module, userRepositoryProvider.get(), gameRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideGameLeaderBoardPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideGameLeaderBoardPresenterFactory(module, userRepositoryProvider, gameRepositoryProvider, rxSchedulersProvider);
  }

  public static GameLeaderBoardPresenter provideGameLeaderBoardPresenter(PresenterModule instance,
      UserRepository userRepository, GameRepository gameRepository, RxSchedulers rxSchedulers) {
    // Returns the presenter unchanged when it is non-null. Otherwise it throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGameLeaderBoardPresenter(userRepository, gameRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
