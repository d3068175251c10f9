/*
 * Adapts PresenterModule.provideReferenceRespondent to Dagger's Factory interface. It takes no
 * providers, so get() only forwards to the static provideReferenceRespondent. That method calls
 * the module and throws NullPointerException with a fixed message if the module returns null;
 * nothing is cached, so each call reaches the module.
 */
package com.jalmevio.surveys.di.module;

import com.jalmevio.surveys.model.ReferenceRespondent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideReferenceRespondentFactory implements Factory<ReferenceRespondent> {
  private final PresenterModule module;

  public PresenterModule_ProvideReferenceRespondentFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ReferenceRespondent get() {
    return provideReferenceRespondent(module);
  }

  public static PresenterModule_ProvideReferenceRespondentFactory create(PresenterModule module) {
    return new PresenterModule_ProvideReferenceRespondentFactory(module);
  }

  public static ReferenceRespondent provideReferenceRespondent(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideReferenceRespondent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
