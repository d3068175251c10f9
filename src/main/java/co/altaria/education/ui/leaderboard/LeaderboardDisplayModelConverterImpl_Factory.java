/*
 * Dagger factory for a converter that needs no dependencies. One shared factory instance is kept,
 * and get builds a new converter on every call.
 */
package co.altaria.education.ui.leaderboard;

import dagger.internal.Factory;

public final class LeaderboardDisplayModelConverterImpl_Factory implements Factory<LeaderboardDisplayModelConverterImpl> {
  /**
   * Holding no state lets one factory be returned by every call to create.
   */
  private static final LeaderboardDisplayModelConverterImpl_Factory INSTANCE = new LeaderboardDisplayModelConverterImpl_Factory();

  @Override
  public LeaderboardDisplayModelConverterImpl get() {
    return newInstance();
  }

  public static LeaderboardDisplayModelConverterImpl_Factory create() {
    return INSTANCE;
  }

  public static LeaderboardDisplayModelConverterImpl newInstance() {
    return new LeaderboardDisplayModelConverterImpl();
  }
}
