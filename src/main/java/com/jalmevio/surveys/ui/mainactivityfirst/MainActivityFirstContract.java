package com.jalmevio.surveys.ui.mainactivityfirst;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

public interface MainActivityFirstContract {
    /**
     * Presenter for re-authenticating a user with organisation, persona, device and role details.
     */
    interface Presenter extends BasePresenter {
        void reAuthenticate(String userName, String txtTemplateType, String password,
                            String organizationName, String organisationShortcode, String personaName,
                            String deviceID, String role);
    }

    interface MyView extends BaseView {
        void hideProgress();

        /**
         * The parameter is named cancelable here, while implementations name it override.
         */
        void hideProgress(boolean cancelable);

        void onReAuthenticationSuccess();

        void onError(Throwable error);
    }
}
