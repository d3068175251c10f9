/*
 * Pairs the notifications screen's view, which shows a list or an empty state, with a presenter
 * that can load or refresh notifications.
 */
package co.altaria.education.ui.more.notifications;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import com.jalmevio.surveys.model.Notification;

import java.util.List;

public interface NotificationsContract {
    interface View extends BaseView {
        void showNotifications(List<Notification> notifications);
        void showEmptyView();
        void hideEmptyView();

    }

    interface Presenter extends BasePresenter<View> {
        void refresh();

        void loadNotifications();
    }
}
