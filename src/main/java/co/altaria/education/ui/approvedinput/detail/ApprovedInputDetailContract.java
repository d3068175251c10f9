/*
 * Declares both sides of the approved-input detail screen: the presenter loads an item, adds it to
 * the cart and submits a rating, and the view receives the item with an in-cart flag plus the cart
 * item count.
 */
package co.altaria.education.ui.approvedinput.detail;

import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface ApprovedInputDetailContract {
  interface Presenter extends BasePresenter<View> {
    void loadApprovedInput(int productId);
    void addToCart();
    void rateApprovedInput(ApprovedInputViewModel approvedInputViewModel, double rating);
  }

  interface View extends BaseView {
    void showApprovedInput(ApprovedInputViewModel approvedInputViewModel, boolean addedToCart);
    void setCartItemsCount(int cartItemsCount);
  }
}
