/*
 * Pairs the sectioned question screen's view, whose only addition to BaseView is hiding progress,
 * with a presenter that adds nothing to BasePresenter.
 */
package com.jalmevio.surveys.ui.sectionquestion;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/**
 * Contract of the sectioned question screen.
 */
public interface SectionQuestionContract {
    interface MyView extends BaseView {
        void hideProgress();

    }

    interface Presenter extends BasePresenter {
    }
}
