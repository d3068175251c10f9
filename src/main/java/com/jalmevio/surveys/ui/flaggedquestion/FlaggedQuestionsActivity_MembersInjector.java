/*
 * Fills the injectable fields of FlaggedQuestionsActivity from three providers: the Repository and
 * TabletPresenter declared by BaseActivity, and the activity's own FlaggedQuestionPresenter. Each
 * injectMembers call pulls one value from every provider at that moment, so the providers decide
 * whether instances are shared or new.
 */
package com.jalmevio.surveys.ui.flaggedquestion;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FlaggedQuestionsActivity_MembersInjector implements MembersInjector<FlaggedQuestionsActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<FlaggedQuestionPresenter> presenterProvider;

  /**
   * The providers are only stored here and are not queried until injectMembers runs.
   */
  public FlaggedQuestionsActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<FlaggedQuestionPresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FlaggedQuestionsActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<FlaggedQuestionPresenter> presenterProvider) {
    return new FlaggedQuestionsActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FlaggedQuestionsActivity instance) {
    // The fields inherited from BaseActivity are set through BaseActivity's injector first, then
    // the activity's own presenter is set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is written directly, so presenter has to stay non-private within this package.
   */
  public static void injectPresenter(FlaggedQuestionsActivity instance, FlaggedQuestionPresenter presenter) {
    instance.presenter = presenter;
  }
}
