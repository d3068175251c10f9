/*
 * Fills HistoryListFragment's injected fields from three providers. It sets the PrefManager field
 * declared on BaseFragment first, then the presenter and Gson. Each injectMembers call asks every
 * provider for a value, so whether instances are shared depends on how the providers are scoped.
 */
package co.altaria.education.ui.approvedinput.order;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HistoryListFragment_MembersInjector implements MembersInjector<HistoryListFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<HistoryListPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public HistoryListFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<HistoryListPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<HistoryListFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<HistoryListPresenter> presenterProvider,
      Provider<Gson> gsonProvider) {
    return new HistoryListFragment_MembersInjector(prefManagerProvider, presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(HistoryListFragment instance) {
    // The superclass field is set through BaseFragment's own injector, before the subclass fields.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The annotation records the fully qualified field being set. The static setter writes that
   * package-private field directly, which works only because this class is in the same package.
   */
  @InjectedFieldSignature("co.altaria.education.ui.approvedinput.order.HistoryListFragment.presenter")
  public static void injectPresenter(HistoryListFragment instance, HistoryListPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("co.altaria.education.ui.approvedinput.order.HistoryListFragment.gson")
  public static void injectGson(HistoryListFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
