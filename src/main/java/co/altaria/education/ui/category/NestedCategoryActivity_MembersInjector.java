/*
 * Supplies NestedCategoryActivity's dependencies: the PrefManager declared by BaseActivity and
 * this activity's CategoryPresenter. Each one is taken from its Provider only when injectMembers
 * runs, not when the injector is built.
 */
package co.altaria.education.ui.category;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NestedCategoryActivity_MembersInjector
    implements MembersInjector<NestedCategoryActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CategoryPresenter> presenterProvider;

  public NestedCategoryActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<CategoryPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NestedCategoryActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<CategoryPresenter> presenterProvider) {
    return new NestedCategoryActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NestedCategoryActivity instance) {
    // The base class field is filled first, then this class's presenter. Each one comes from a
    // fresh Provider.get call on every injection.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NestedCategoryActivity instance, CategoryPresenter presenter) {
    // Writes the package-private field directly, so this class must stay in the activity's
    // package.
    instance.presenter = presenter;
  }
}
