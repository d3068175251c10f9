/*
 * Fills an ApprovedInputCartActivity's injected fields from Dagger providers: the preference
 * manager declared on BaseActivity and the cart presenter declared on the activity.
 */
package co.altaria.education.ui.approvedinput.cart;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovedInputCartActivity_MembersInjector implements MembersInjector<ApprovedInputCartActivity> {
    private final Provider<PrefManager> prefManagerProvider;

    private final Provider<ApprovedInputCartPresenter> presenterProvider;

    public ApprovedInputCartActivity_MembersInjector(
            Provider<PrefManager> prefManagerProvider,
            Provider<ApprovedInputCartPresenter> presenterProvider) {
        this.prefManagerProvider = prefManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ApprovedInputCartActivity> create(
            Provider<PrefManager> prefManagerProvider,
            Provider<ApprovedInputCartPresenter> presenterProvider) {
        return new ApprovedInputCartActivity_MembersInjector(prefManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ApprovedInputCartActivity instance) {
        // The inherited field is set through the base class injector first, so the base activity's
        // members are filled before the subclass presenter.
        BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Direct field assignment, so the activity's presenter field must not be private; callable
     * alone to set just the presenter.
     */
    public static void injectPresenter(
            ApprovedInputCartActivity instance, ApprovedInputCartPresenter presenter) {
        instance.presenter = presenter;
    }
}
