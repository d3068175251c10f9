/*
 * Fills a CategoryActivity's injected fields from two providers. Each injectMembers call asks each
 * provider for a value at that moment. The PrefManager goes through the base activity's helper,
 * and the presenter is set through injectPresenter.
 */
package co.altaria.education.ui.category;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CategoryPresenter> presenterProvider;

  public CategoryActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CategoryPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<CategoryPresenter> presenterProvider) {
    return new CategoryActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // The base class field is set first, then this class's own field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CategoryActivity instance,
      CategoryPresenter presenter) {
    // This plain assignment works only because the presenter field is not private and both classes
    // share a package.
    instance.presenter = presenter;
  }
}
