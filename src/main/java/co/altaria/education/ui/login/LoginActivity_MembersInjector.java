/*
 * Dagger injector for LoginActivity: it fills the inherited PrefManager, then the presenter and
 * Gson fields, each from the provider supplied at construction.
 */
package co.altaria.education.ui.login;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public LoginActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<LoginPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<LoginPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new LoginActivity_MembersInjector(prefManagerProvider, presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base-class field is filled first, then this activity's own fields, each from a fresh
    // provider call.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so the activity field must stay non-private for
   * this to compile.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGson(LoginActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
