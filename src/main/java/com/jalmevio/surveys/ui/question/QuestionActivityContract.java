package com.jalmevio.surveys.ui.question;

import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/**
 * Contract of the question screen.
 */
public interface QuestionActivityContract {
    interface MyView extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }

    /**
     * The result of reading a respondent's card: the matching entry of the list and its position,
     * or none.
     */
    interface NfcCallback {
        void onCardScanned(LoadResponse result, int position);

        void onFarmerNotFound();
    }
}
