/*
 * Declares the certification screen's view, which adds hideProgress to BaseView, and a presenter
 * with only the base attach and detach calls.
 */
package com.jalmevio.surveys.ui.farmercertification;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/** Contract of the farmer certification screen. */
public interface CertificationContract {
    interface MyView extends BaseView {
        void hideProgress();

    }

    interface Presenter extends BasePresenter {
    }
}
