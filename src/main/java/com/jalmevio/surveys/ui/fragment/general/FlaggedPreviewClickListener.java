/*
 * Click listener that holds a fragment, a question, the question after it, an index and a flagged
 * response, all fixed when it is built, and on every click passes them with the clicked view to
 * one handler method on FlaggedPreviewFragment.
 */
package com.jalmevio.surveys.ui.fragment.general;

import android.view.View;

import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.Question;

public final class FlaggedPreviewClickListener implements View.OnClickListener {
    public final FlaggedPreviewFragment fragment;
    public final Question question;
    public final Question nextQuestion;
    public final int index;
    public final FlaggedResponse response;

    public FlaggedPreviewClickListener(FlaggedPreviewFragment fragment, Question question,
                                       Question nextQuestion, int index, FlaggedResponse response) {
        this.fragment = fragment;
        this.question = question;
        this.nextQuestion = nextQuestion;
        this.index = index;
        this.response = response;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last and unchanged, so the handler can tell which view was
        // tapped.
        fragment._lambda$displayViews$46$FlaggedPreviewFragment(question, nextQuestion, index, response, view);
    }
}
