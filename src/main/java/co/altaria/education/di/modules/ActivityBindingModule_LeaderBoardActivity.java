/*
 * Registers a subcomponent factory for LeaderBoardActivity under its class key. dagger.android
 * uses that entry to build an injector for the activity and fill its fields from the parent graph.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.leaderboard.LeaderBoardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent.class)
public abstract class ActivityBindingModule_LeaderBoardActivity {
  private ActivityBindingModule_LeaderBoardActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LeaderBoardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeaderBoardActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LeaderBoardActivitySubcomponent extends AndroidInjector<LeaderBoardActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LeaderBoardActivity> {}
  }
}
