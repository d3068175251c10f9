/*
 * Pairs the cart screen's view with the presenter actions that load, change, empty and save the
 * cart. The view shows the items, the total, an empty state, a completed order and a removal
 * prompt.
 */
package co.altaria.education.ui.approvedinput.cart;

import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.math.BigDecimal;
import java.util.List;

public interface ApprovedInputCartContract {

    interface View extends BaseView {

        void showCart(List<ApprovedInputCartViewModel> cartViewModels);

        void showEmptyView();

        void hideEmptyView();

        void showCartTotal(BigDecimal total);

        void showOrderCompleteView(User user, BigDecimal total);

        /**
         * The presenter asks for this when a decrease would take an item's quantity to zero.
         */
        void showDeleteCartItemConfirmation(ApprovedInputCartViewModel viewModel);
    }


    interface Presenter extends BasePresenter<ApprovedInputCartContract.View> {

        void loadCart();

        void updateQuantity(ApprovedInputCartViewModel viewModel, boolean increaseQuantity);

        void removeFromCart(ApprovedInputCartViewModel viewModel);

        void clearCart();

        void saveCart();
    }
}
