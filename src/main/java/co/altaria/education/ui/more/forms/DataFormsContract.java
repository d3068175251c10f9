/*
 * Sets the contract between the data-forms screen and its presenter. The presenter loads forms,
 * responses and question counts and starts a sync. It reports back through the view's methods for
 * the list, the empty state and the sync outcome.
 */
package co.altaria.education.ui.more.forms;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;

import java.util.List;

public interface DataFormsContract {
    interface Presenter extends BasePresenter<DataFormsContract.View> {
        void refresh();
        void loadResponses(int surveyId);
        void loadDataForms();

        void getQuestionsCount(int surveyId);

        void saveDataFormResponses(int dataFormId);
    }
    interface View extends BaseView{
        void showDataForms(List<WorkshopViewModel> surveyViewModels);
        /**
         * Both defaults do nothing, so a view that shows no count or chip need not override them.
         */
        default void updateQuestionCount(int count){};

        default void updateChip(boolean forms){}

        void showEmptyView();

        void hideEmptyView();

        void showSyncSuccessToast();

        void showSyncFailedToast();

    }
}
