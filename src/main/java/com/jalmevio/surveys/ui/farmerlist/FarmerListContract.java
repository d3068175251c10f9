package com.jalmevio.surveys.ui.farmerlist;

import com.jalmevio.surveys.ui.base.BaseView;

/** What the farmer list adapter asks of its screen. */
public interface FarmerListContract {
    interface MyView extends BaseView {
        void showFloatingButton();

        void hideFloatingButton();
    }
}
