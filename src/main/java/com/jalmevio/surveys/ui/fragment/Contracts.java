package com.jalmevio.surveys.ui.fragment;

import com.jalmevio.surveys.model.ReferenceQuestionResponse;

/**
 * Told when a row of a reference question's list is tapped.
 */
public interface Contracts {
    void onListItemClicked(int position, ReferenceQuestionResponse workflow);
}
