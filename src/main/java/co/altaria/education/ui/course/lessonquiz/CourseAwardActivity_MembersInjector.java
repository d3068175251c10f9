/*
 * Fills the award screen's injected members. injectMembers first sets the base activity's pref
 * manager and then the presenter field, taking a value from each provider on every call.
 */
package co.altaria.education.ui.course.lessonquiz;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.editprofile.EditProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseAwardActivity_MembersInjector implements MembersInjector<CourseAwardActivity> {
    private final Provider<PrefManager> prefManagerProvider;

    private final Provider<EditProfilePresenter> presenterProvider;

    public CourseAwardActivity_MembersInjector(Provider<PrefManager> prefManagerProvider, Provider<EditProfilePresenter> presenterProvider) {
        this.prefManagerProvider = prefManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CourseAwardActivity> create(Provider<PrefManager> prefManagerProvider, Provider<EditProfilePresenter> presenterProvider) {
        return new CourseAwardActivity_MembersInjector(prefManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CourseAwardActivity instance) {
        BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The presenter field is package-private, so this static helper in the same package can assign
     * it directly.
     */
    public static void injectPresenter(CourseAwardActivity instance, EditProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
