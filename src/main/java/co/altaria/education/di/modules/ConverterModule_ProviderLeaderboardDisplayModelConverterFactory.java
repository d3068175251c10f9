/*
 * Supplies LeaderboardDisplayModelConverter from ConverterModule. get() and the static method both
 * call the module's no-argument provider and hold no state. Sharing one converter therefore
 * depends on the component honouring the module's @Singleton scope.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.leaderboard.LeaderboardDisplayModelConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConverterModule_ProviderLeaderboardDisplayModelConverterFactory
    implements Factory<LeaderboardDisplayModelConverter> {

  private final ConverterModule module;

  public ConverterModule_ProviderLeaderboardDisplayModelConverterFactory(
      ConverterModule module) {
    this.module = module;
  }

  @Override
  public LeaderboardDisplayModelConverter get() {
    return providerLeaderboardDisplayModelConverter(module);
  }

  public static ConverterModule_ProviderLeaderboardDisplayModelConverterFactory create(
      ConverterModule module) {
    return new ConverterModule_ProviderLeaderboardDisplayModelConverterFactory(module);
  }

  public static LeaderboardDisplayModelConverter providerLeaderboardDisplayModelConverter(
      ConverterModule module) {
    // A null return from the module is turned into a NullPointerException with this message, never
    // handed to callers.
    return Preconditions.checkNotNull(
        module.providerLeaderboardDisplayModelConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
