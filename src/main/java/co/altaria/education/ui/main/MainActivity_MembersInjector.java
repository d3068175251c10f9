/*
 * Sets MainActivity's injected fields from dagger providers. injectMembers first fills the
 * PrefManager field declared in BaseActivity, then this class's presenter, fragment injector,
 * PrefManager and executors, calling get() on a provider once per field. Each static inject method
 * writes one field directly, which is why the matching fields in MainActivity are package-visible
 * rather than private.
 */
package co.altaria.education.ui.main;

import androidx.fragment.app.Fragment;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.AppExecutors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public MainActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new MainActivity_MembersInjector(prefManagerProvider, presenterProvider, androidInjectorProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The PrefManager provider is read twice, once for the base class field and once for
    // MainActivity's own field, so each field gets whatever that provider returns on its own call.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  /**
   * Each static setter writes a single field and can also be called alone to set just that one
   * dependency on an instance.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPrefManager(MainActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectAppExecutors(MainActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
