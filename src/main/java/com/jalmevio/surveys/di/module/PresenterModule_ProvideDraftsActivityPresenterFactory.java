/*
 * Adapts PresenterModule.provideDraftsActivityPresenter to Dagger's Factory interface. Each get()
 * reads one Database from databaseProvider and passes it with the module to the static method.
 * That method calls the module and throws NullPointerException on a null result. The presenter is
 * not cached here, so repeated calls build new presenters through the module.
 */
package com.jalmevio.surveys.di.module;

import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideDraftsActivityPresenterFactory implements Factory<DraftsActivityPresenter> {
  private final PresenterModule module;

  // Source of the Database the presenter is built with, read once per get().
  private final Provider<Database> databaseProvider;

  public PresenterModule_ProvideDraftsActivityPresenterFactory(PresenterModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DraftsActivityPresenter get() {
    return provideDraftsActivityPresenter(module, databaseProvider.get());
  }

  public static PresenterModule_ProvideDraftsActivityPresenterFactory create(PresenterModule module, Provider<Database> databaseProvider) {
    return new PresenterModule_ProvideDraftsActivityPresenterFactory(module, databaseProvider);
  }

  public static DraftsActivityPresenter provideDraftsActivityPresenter(PresenterModule instance, Database database) {
    return Preconditions.checkNotNull(instance.provideDraftsActivityPresenter(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
