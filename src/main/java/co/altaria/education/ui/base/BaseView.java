package co.altaria.education.ui.base;

/**
 * Base Interface which defines all the views should have.
 */
public interface BaseView {

    /**
     * Called when View is performing any blocking operation.
     */
    void showProgress();

    /**
     * Called when View completes/stoped any blocking operation.
     */
    void hideProgress();

    /**
     * Called when no network is available.
     */
    void showNoNetworkAvailableError();
}
