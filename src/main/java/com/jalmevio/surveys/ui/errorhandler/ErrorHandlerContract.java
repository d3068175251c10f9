/*
 * Declares the view and presenter contract for the error screens; the view adds only hideProgress
 * to BaseView.
 */
package com.jalmevio.surveys.ui.errorhandler;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/** Contract of the error screens. */
public interface ErrorHandlerContract {
    interface MyView extends BaseView {
        void hideProgress();

    }

    interface Presenter extends BasePresenter {
    }
}
