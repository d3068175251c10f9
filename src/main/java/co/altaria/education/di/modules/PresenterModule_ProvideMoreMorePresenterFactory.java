/*
 * Builds the MorePresenter from the co.altaria.education.ui.more package, a different class from
 * the ui.main.more MorePresenter built by PresenterModule_ProvideMorePresenterFactory despite the
 * shared simple name. It combines a PresenterModule with five providers, for ArticleRepository,
 * ApprovedInputRepository, UserRepository, CourseRepository and RxSchedulers. On every get it
 * pulls one value from each in that order and passes them through the static
 * provideMoreMorePresenter to the module's method of the same name. That static step turns a null
 * result into a NullPointerException with the message shown.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.more.MorePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMoreMorePresenterFactory
    implements Factory<MorePresenter> {
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Provider for the approved-inputs data, which the static method receives under the parameter
   * name inputsRepository.
   */
  private final Provider<ApprovedInputRepository> approvedInputRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideMoreMorePresenterFactory(
      PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.approvedInputRepositoryProvider = approvedInputRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * The five provider calls follow the module method's parameter order; a provider that throws
   * stops the later ones from being called and the module from being reached.
   */
  @Override
  public MorePresenter get() {
    return provideMoreMorePresenter(
        module,
        articleRepositoryProvider.get(),
        approvedInputRepositoryProvider.get(),
        userRepositoryProvider.get(),
        courseRepositoryProvider.get(),
        rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideMoreMorePresenterFactory create(
      PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ApprovedInputRepository> approvedInputRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideMoreMorePresenterFactory(module,
        articleRepositoryProvider, approvedInputRepositoryProvider,
        userRepositoryProvider, courseRepositoryProvider,
        rxSchedulersProvider);
  }

  /**
   * The ui.more import decides which MorePresenter this returns; pointing it at the ui.main.more
   * class would no longer match the type the module's provideMoreMorePresenter gives back.
   */
  public static MorePresenter provideMoreMorePresenter(
      PresenterModule instance,
      ArticleRepository articleRepository,
      ApprovedInputRepository inputsRepository,
      UserRepository userRepository,
      CourseRepository courseRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideMoreMorePresenter(
            articleRepository, inputsRepository, userRepository,
            courseRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
