/*
 * Supplies MoreActivity's injected fields with Dagger. It keeps one provider per dependency and,
 * in injectMembers, first fills the inherited PrefManager through BaseActivity's injector, then
 * the two presenters. The static inject methods assign the fields directly, which is why those
 * fields in MoreActivity are package-private rather than private.
 */
package co.altaria.education.ui.more;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.editprofile.EditProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActivity_MembersInjector implements MembersInjector<MoreActivity> {

    private final Provider<PrefManager> prefManagerProvider;

    private final Provider<EditProfilePresenter> presenterProvider;

    private final Provider<MorePresenter> morePresenterProvider;

    public MoreActivity_MembersInjector(
            Provider<PrefManager> prefManagerProvider,
            Provider<EditProfilePresenter> presenterProvider,
            Provider<MorePresenter> morePresenterProvider) {
        this.prefManagerProvider = prefManagerProvider;

        this.presenterProvider = presenterProvider;

        this.morePresenterProvider = morePresenterProvider;
    }

    @SuppressWarnings("deprecation")
    public static MembersInjector<MoreActivity> create(
            Provider<PrefManager> prefManagerProvider,
            Provider<EditProfilePresenter> presenterProvider,
            Provider<MorePresenter> morePresenterProvider) {
        return new MoreActivity_MembersInjector(
                prefManagerProvider, presenterProvider, morePresenterProvider);
    }

    @Override
    public void injectMembers(MoreActivity instance) {
        // Each get() asks its provider for an instance at injection time; whether that is new or
        // shared depends on how the provider was bound.
        BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectMorePresenter(instance, morePresenterProvider.get());
    }

    public static void injectPresenter(MoreActivity instance, EditProfilePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMorePresenter(MoreActivity instance, MorePresenter morePresenter) {
        instance.morePresenter = morePresenter;
    }
}
