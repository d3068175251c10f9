/*
 * Supplies an EditProfilePresenter to Dagger from a UserRepository, a SurveyRepository and a
 * DeviceUtil. Unlike most presenters in this module, it takes no RxSchedulers. get() resolves all
 * three providers and hands the results to the static provideEditProfilePresenter, which calls
 * PresenterModule.provideEditProfilePresenter and rejects a null return. create() mirrors the
 * constructor, and no presenter is cached.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfilePresenterFactory implements Factory<EditProfilePresenter> {
    private final PresenterModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<SurveyRepository> surveyRepositoryProvider;
    private final Provider<DeviceUtil> deviceUtilProvider;

    /**
     * Nothing here is null-checked; a missing provider fails only later, inside get().
     */
    public PresenterModule_ProvideEditProfilePresenterFactory(PresenterModule module, Provider<UserRepository> userRepositoryProvider, Provider<SurveyRepository> surveyRepositoryProvider, Provider<DeviceUtil> deviceUtilProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.surveyRepositoryProvider = surveyRepositoryProvider;
        this.deviceUtilProvider = deviceUtilProvider;
    }

    @Override
    public EditProfilePresenter get() {
        // Providers are resolved in the order user, survey, device, which must match the parameter
        // order of the module method.
        return provideEditProfilePresenter(module, userRepositoryProvider.get(), surveyRepositoryProvider.get(), deviceUtilProvider.get());
    }

    public static PresenterModule_ProvideEditProfilePresenterFactory create(PresenterModule module, Provider<UserRepository> userRepositoryProvider, Provider<SurveyRepository> surveyRepositoryProvider, Provider<DeviceUtil> deviceUtilProvider) {
        return new PresenterModule_ProvideEditProfilePresenterFactory(module, userRepositoryProvider, surveyRepositoryProvider, deviceUtilProvider);
    }

    public static EditProfilePresenter provideEditProfilePresenter(PresenterModule instance, UserRepository userRepository, SurveyRepository surveyRepository, DeviceUtil deviceUtil) {
        // Throws a NullPointerException with this message if the module method returns null
        // instead of a presenter.
        return Preconditions.checkNotNull(instance.provideEditProfilePresenter(userRepository, surveyRepository, deviceUtil), "Cannot return null from a non-@Nullable @Provides method");
    }
}
