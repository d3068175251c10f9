package com.jalmevio.surveys.ui.fragment;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/**
 * Contract between the flagged-answers preview and its presenter.
 */
public interface FragmentsContract {
    interface MyView extends BaseView {
        void hideProgress();

    }

    interface Presenter extends BasePresenter {
    }
}
