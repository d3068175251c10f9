package com.jalmevio.surveys.ui.mapactivity;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/**
 * Contract between the map of a form's answers and its presenter.
 */
public interface MapActivityContract {
    interface MyView extends BaseView {
        void hideProgress();

    }

    interface Presenter extends BasePresenter {
    }
}
