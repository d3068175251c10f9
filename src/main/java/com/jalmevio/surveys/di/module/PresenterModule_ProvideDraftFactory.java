/*
 * Adapts PresenterModule.provideDraft to Dagger's Factory interface. It has no dependencies, so
 * get() just calls the static provideDraft, which asks the module for a Draft and throws
 * NullPointerException if the module returns null.
 */
package com.jalmevio.surveys.di.module;

import com.jalmevio.surveys.model.Draft;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideDraftFactory implements Factory<Draft> {
  private final PresenterModule module;

  public PresenterModule_ProvideDraftFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public Draft get() {
    return provideDraft(module);
  }

  public static PresenterModule_ProvideDraftFactory create(PresenterModule module) {
    return new PresenterModule_ProvideDraftFactory(module);
  }

  public static Draft provideDraft(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideDraft(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
