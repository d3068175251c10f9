/*
 * Presenter for the notifications screen that keeps the notifications and survey repositories and
 * the Rx schedulers it is given; the activity attaches to it and then calls loadNotifications.
 */
package co.altaria.education.ui.more.notifications;

import co.altaria.education.data.repository.NotificationsRepository;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

public class NotificationsPresenter extends BasePresenterImpl<NotificationsContract.View> implements NotificationsContract.Presenter {
    private NotificationsRepository notificationsRepository;
    private SurveyRepository surveyRepository;
    private RxSchedulers rxSchedulers;

    public NotificationsPresenter(NotificationsRepository notificationsRepository, SurveyRepository surveyRepository, RxSchedulers rxSchedulers) {
        this.notificationsRepository = notificationsRepository;
        this.rxSchedulers = rxSchedulers;
        this.surveyRepository = surveyRepository;

    }

    /**
     * Runs from the activity's onCreate right after attachView, so a view is attached when it is
     * called.
     */
    @Override
    public void loadNotifications() {
    }

    @Override
    public void refresh() {

    }
}
