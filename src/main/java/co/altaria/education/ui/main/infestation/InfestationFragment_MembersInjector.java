/*
 * Fills InfestationFragment's injected fields from three providers. injectMembers first fills the
 * base class's PrefManager, then gson, then presenter, and draws a value from each provider on
 * every call. Each static inject method sets one field by direct assignment, so those fields must
 * stay non-private.
 */
package co.altaria.education.ui.main.infestation;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfestationFragment_MembersInjector implements MembersInjector<InfestationFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<InfestationPresenter> presenterProvider;

  /**
   * Only stores the providers; no value is obtained until injectMembers runs.
   */
  public InfestationFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<Gson> gsonProvider, Provider<InfestationPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.gsonProvider = gsonProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<InfestationFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<Gson> gsonProvider,
      Provider<InfestationPresenter> presenterProvider) {
    return new InfestationFragment_MembersInjector(prefManagerProvider, gsonProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InfestationFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectGson(InfestationFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(InfestationFragment instance,
      InfestationPresenter presenter) {
    instance.presenter = presenter;
  }
}
