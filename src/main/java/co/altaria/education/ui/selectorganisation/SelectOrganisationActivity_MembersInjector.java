/*
 * Fills the activity's injected fields from three providers. injectMembers sets the base
 * activity's preference manager through the base class's own injector, then sets the presenter,
 * then Gson. Each provider's get is called once per injection, so the provider decides whether
 * instances are shared. The static inject methods assign one field each and can be used without an
 * injector instance.
 */
package co.altaria.education.ui.selectorganisation;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOrganisationActivity_MembersInjector implements MembersInjector<SelectOrganisationActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SelectOrganisationPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public SelectOrganisationActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<SelectOrganisationPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SelectOrganisationActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<SelectOrganisationPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new SelectOrganisationActivity_MembersInjector(prefManagerProvider, presenterProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(SelectOrganisationActivity instance) {
    // This field belongs to BaseActivity, so it is set through that class's injector helper.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(SelectOrganisationActivity instance,
      SelectOrganisationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGson(SelectOrganisationActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
