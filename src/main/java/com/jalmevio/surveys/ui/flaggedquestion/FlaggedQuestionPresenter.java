/*
 * Saves the flagged questions screen as a draft by passing the name, respondent id and position to
 * Repository.updateDraft. If a view is still attached, it then asks that view to show its toast.
 */
package com.jalmevio.surveys.ui.flaggedquestion;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseView;

import javax.inject.Inject;

/** Saves the flagged-answers screen as a draft. */
public class FlaggedQuestionPresenter implements FlaggedQuestionContract.Presenter {
    private final Repository repository;
    FlaggedQuestionContract.MyView view;

    @Inject
    public FlaggedQuestionPresenter(Repository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(BaseView view) {
        // This throws ClassCastException for any view that does not implement
        // FlaggedQuestionContract.MyView.
        this.view = (FlaggedQuestionContract.MyView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void updateDraft(String name, int respondentId, int position) {
        repository.updateDraft(name, respondentId, position, null);
        // After detachView, a call still saves the draft but shows nothing.
        if (view != null) view.showToast();
    }
}
