/*
 * Pairs the permission screen's view and presenter: the presenter sends a location and reports the
 * outcome through one of the two View callbacks.
 */
package co.altaria.education.ui.permissions;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface PermissionRequestContract {
    interface View extends BaseView{
        void onLocationSuccessfullySent();

        void onLocationSendingFailed();
    }

    interface Presenter extends BasePresenter<View>{
        void sendUserLocation(double lng, double lat, String action, double accuracy, int satellites);

    }
}
