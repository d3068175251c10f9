/*
 * Click listener that binds a TableRow, its row index, a question and a choice index at
 * construction, and on every click forwards them with the clicked view to one handler on
 * PreviewFragment.
 */
package com.jalmevio.surveys.ui.fragment.general;

import android.view.View;
import android.widget.TableRow;

import com.jalmevio.surveys.model.Question;

public final class PreviewRowClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final TableRow row;
    public final int rowIndex;
    public final Question question;
    public final int choiceIndex;

    public PreviewRowClickListener(PreviewFragment fragment, TableRow row, int rowIndex,
                                   Question question, int choiceIndex) {
        this.fragment = fragment;
        this.row = row;
        this.rowIndex = rowIndex;
        this.question = question;
        this.choiceIndex = choiceIndex;
    }

    @Override
    public final void onClick(View view) {
        // Arguments keep the constructor's order, with the clicked view last.
        fragment._lambda$displayViews$26$PreviewFragment(row, rowIndex, question, choiceIndex, view);
    }
}
