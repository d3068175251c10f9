/*
 * Supplies NewsDTOToNewsConverter from ConverterModule for injection. get() delegates to the
 * static provide method, which calls the module's no-argument method. Any single-instance
 * behaviour comes from the component's @Singleton scoping, not from this class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.news.NewsDTOToNewsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory
    implements Factory<NewsDTOToNewsConverter> {

  private final ConverterModule module;

  public ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory(
      ConverterModule module) {
    this.module = module;
  }

  @Override
  public NewsDTOToNewsConverter get() {
    return provideArticleResponseXMLDTOToModelConverter(module);
  }

  public static ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory create(
      ConverterModule module) {
    return new ConverterModule_ProvideArticleResponseXMLDTOToModelConverterFactory(module);
  }

  public static NewsDTOToNewsConverter provideArticleResponseXMLDTOToModelConverter(
      ConverterModule module) {
    // If the module returns null, this throws a NullPointerException with the message, so null
    // never reaches injected code.
    return Preconditions.checkNotNull(
        module.provideArticleResponseXMLDTOToModelConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
