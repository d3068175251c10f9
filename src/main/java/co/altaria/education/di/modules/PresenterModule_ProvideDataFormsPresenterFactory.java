/*
 * Supplies a DataFormsPresenter to Dagger from a SurveyRepository and an RxSchedulers, delegating
 * construction to PresenterModule.provideDataFormsPresenter. get() resolves the providers on each
 * call and goes through the static provideDataFormsPresenter, which rejects a null result.
 * create() only calls the constructor.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.ui.more.forms.DataFormsPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDataFormsPresenterFactory implements Factory<DataFormsPresenter> {
    private final PresenterModule module;
    private final Provider<SurveyRepository> surveyRepositoryProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;

    public PresenterModule_ProvideDataFormsPresenterFactory(PresenterModule module, Provider<SurveyRepository> surveyRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        this.module = module;
        this.surveyRepositoryProvider = surveyRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public DataFormsPresenter get() {
        // Both providers are asked again on every call, survey repository first, so each call gets
        // whatever those providers return at that moment.
        return provideDataFormsPresenter(module, surveyRepositoryProvider.get(), rxSchedulersProvider.get());
    }

    public static PresenterModule_ProvideDataFormsPresenterFactory create(PresenterModule module, Provider<SurveyRepository> surveyRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        return new PresenterModule_ProvideDataFormsPresenterFactory(module, surveyRepositoryProvider, rxSchedulersProvider);
    }

    public static DataFormsPresenter provideDataFormsPresenter(PresenterModule instance, SurveyRepository surveyRepository, RxSchedulers rxSchedulers) {
        // checkNotNull returns the presenter unchanged, or throws a NullPointerException with this
        // message when the module method returns null.
        return Preconditions.checkNotNull(instance.provideDataFormsPresenter(surveyRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
