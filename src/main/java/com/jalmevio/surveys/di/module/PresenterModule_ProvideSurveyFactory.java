/*
 * Adapts PresenterModule.provideSurvey to Dagger's Factory interface. With no dependencies, get()
 * forwards to the static provideSurvey, which calls the module each time and throws
 * NullPointerException if it gets null back, so no null Survey reaches a caller.
 */
package com.jalmevio.surveys.di.module;

import com.jalmevio.surveys.model.Survey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideSurveyFactory implements Factory<Survey> {
  private final PresenterModule module;

  public PresenterModule_ProvideSurveyFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public Survey get() {
    return provideSurvey(module);
  }

  public static PresenterModule_ProvideSurveyFactory create(PresenterModule module) {
    return new PresenterModule_ProvideSurveyFactory(module);
  }

  public static Survey provideSurvey(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideSurvey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
