/*
 * Pairs the list screen's view methods, which the presenter calls to show items, switch the empty
 * state and set the cart count, with the presenter's single load request.
 */
package co.altaria.education.ui.approvedinput.list;

import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface ApprovedInputListContract {

    interface View extends BaseView {

        void showApprovedInputs(List<ApprovedInputViewModel> approvedInputViewModels);

        void showEmptyView();

        void hideEmptyView();

        void setCartItemsCount(int cartItemsCount);
    }

    interface Presenter extends BasePresenter<ApprovedInputListContract.View> {

        void loadApprovedInputs();

    }
}
