/*
 * Pairs the order history list screen with its presenter. The fragment calls loadHistory, and the
 * presenter reports progress, an empty state or grouped data back through View.
 */
package co.altaria.education.ui.approvedinput.order;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface HistoryListContract {
    interface View extends BaseView {
        void showEmptyView();

        void hideEmptyView();

        /**
         * Each key is a formatted day label, and its value holds that day's orders in the order
         * they were processed.
         */
        void showHistory(Map<String, List<OrderItemViewModel>> dataSet);

        void showLoadingHistoryError();
    }

    interface Presenter extends BasePresenter<View> {
        void loadHistory();

    }
}
