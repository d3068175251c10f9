/*
 * Registers GameLeaderBoardActivity in Dagger's injector map, with the value being the factory of
 * a subcomponent dedicated to that activity. dagger.android uses this entry each time the activity
 * is injected.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.game.GameLeaderBoardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent.class)
public abstract class ActivityBindingModule_GameLeaderBoardActivity {
  private ActivityBindingModule_GameLeaderBoardActivity() {}

  /**
   * Only the interface type changes here. The map values are typed as wildcard factories so that
   * entries for different classes can live in one map.
   */
  @Binds
  @IntoMap
  @ClassKey(GameLeaderBoardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameLeaderBoardActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface GameLeaderBoardActivitySubcomponent extends AndroidInjector<GameLeaderBoardActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameLeaderBoardActivity> {}
  }
}
