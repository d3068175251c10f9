/*
 * Pairs the flagged questions view, which can hide its progress, with a presenter that saves a
 * draft by name, respondent id and position.
 */
package com.jalmevio.surveys.ui.flaggedquestion;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/** Contract of the flagged questions screen. */
public interface FlaggedQuestionContract {
    interface MyView extends BaseView {
        void hideProgress();

    }

    interface Presenter extends BasePresenter {
        void updateDraft(String name, int respondentId, int position);
    }
}
