/*
 * Registers the subcomponent factory for MediaDownloadService, a service rather than an activity,
 * under its class key in the injector map. dagger.android looks it up by class when the service
 * requests injection.
 */
package co.altaria.education.di.modules;

import co.altaria.education.service.MediaDownloadService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_MediaDownloadService.MediaDownloadServiceSubcomponent.class)
public abstract class ActivityBindingModule_MediaDownloadService {
  private ActivityBindingModule_MediaDownloadService() {}

  /**
   * The map is keyed by class, not by Android component kind, so a service entry sits beside the
   * activity entries in the same map.
   */
  @Binds
  @IntoMap
  @ClassKey(MediaDownloadService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaDownloadServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface MediaDownloadServiceSubcomponent extends AndroidInjector<MediaDownloadService> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaDownloadService> {}
  }
}
