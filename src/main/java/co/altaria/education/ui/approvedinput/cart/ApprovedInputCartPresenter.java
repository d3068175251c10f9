/*
 * Drives the cart screen from the approved-input repository. Each change to a line (quantity,
 * removal, clearing) is written to the repository first. On success it is followed by a full
 * reload through getApprovedInputCart, which maps the stored CartItems to view models, shows them
 * or the empty view, and shows the total. saveCart reads the cart and then the user, shows the
 * order complete view and passes the computed total to the repository.
 */
package co.altaria.education.ui.approvedinput.cart;

import co.altaria.education.data.local.model.User;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.jalmevio.surveys.model.CartItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ApprovedInputCartPresenter extends BasePresenterImpl<ApprovedInputCartContract.View>
        implements ApprovedInputCartContract.Presenter {

    private ApprovedInputRepository approvedInputRepository;
    private UserRepository userRepository;

    public ApprovedInputCartPresenter(ApprovedInputRepository approvedInputRepository, UserRepository userRepository) {
        this.approvedInputRepository = approvedInputRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void loadCart() {
        // Progress is shown here and hidden in getApprovedInputCart's callbacks.
        getView().showProgress();
        getApprovedInputCart();
    }

    @Override
    public void updateQuantity(ApprovedInputCartViewModel viewModel, boolean increaseQuantity) {

        // A decrease from 1 would leave 0, so the view is asked to confirm removal and nothing is
        // written. From 3, a decrease stores 2 and an increase stores 4.
        if (!increaseQuantity && viewModel.getQuantity() - 1 == 0) {
            getView().showDeleteCartItemConfirmation(viewModel);
            return;
        }

        // The new quantity is sent by product id. On success the whole cart is reloaded, so the
        // list and total come from storage rather than being adjusted in place.
        approvedInputRepository.updateCartItemQuantity(viewModel.getProductId(), increaseQuantity ? viewModel.getQuantity() + 1 : viewModel.getQuantity() - 1, new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void res) {
                getApprovedInputCart();
            }

            @Override
            public void onFailure(Throwable cause) {
            }
        });
    }

    @Override
    public void removeFromCart(ApprovedInputCartViewModel viewModel) {
        // Deletes the line matching the item's product id, then reloads.
        approvedInputRepository.deleteCartItem(viewModel.getProductId(), new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void res) {
                getApprovedInputCart();
            }

            @Override
            public void onFailure(Throwable cause) {
            }
        });
    }

    @Override
    public void clearCart() {
        approvedInputRepository.deleteCart(new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void res) {
                getApprovedInputCart();
            }

            @Override
            public void onFailure(Throwable cause) {
            }
        });
    }

    private void getApprovedInputCart() {
        approvedInputRepository.getApprovedInputCart(new RepositoryCallback<List<CartItem>>() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {

                // Results that arrive after the view has been detached are dropped.
                if (isViewAttached()) {
                    getView().hideProgress();

                    List<ApprovedInputCartViewModel> viewModels = mapToViewModels(cartItems);
                    // An empty cart returns before showCart and showCartTotal, so neither runs for
                    // it.
                    if (viewModels.isEmpty()) {
                        getView().showEmptyView();
                        return;
                    }

                    getView().hideEmptyView();
                    getView().showCart(viewModels);
                    // The total is recomputed from the same view models just shown, so the list
                    // and the total match.
                    getView().showCartTotal(calculateTotal(viewModels));
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                getView().hideProgress();
            }
        });
    }

    @Override
    public void saveCart() {
        approvedInputRepository.getApprovedInputCart(new RepositoryCallback<List<CartItem>>() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {
                userRepository.getUser(new RepositoryCallback<User>() {
                    @Override
                    public void onSuccess(User res) {
                        // The total comes from the cart as read at the start of this chain, not
                        // from what the view is showing.
                        BigDecimal total = calculateTotal(mapToViewModels(cartItems));
                        // Only the view update depends on attachment; the repository's saveCart
                        // runs even when the view is gone.
                        if (isViewAttached())
                            getView().showOrderCompleteView(res, total);

                        approvedInputRepository.saveCart(total);
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        Timber.e(cause);
                    }
                });
            }

            @Override
            public void onFailure(Throwable cause) {
                Timber.e(cause);
            }
        });
    }

    private List<ApprovedInputCartViewModel> mapToViewModels(List<CartItem> items) {
        List<ApprovedInputCartViewModel> viewModels = new ArrayList<>();
        for (CartItem item : items) {
            // Each CartItem becomes one view model holding its product id string, name, unit price
            // as a BigDecimal and quantity, in the repository's order.
            viewModels.add(new ApprovedInputCartViewModel(item.getProductIdString(), item.getProductName(), BigDecimal.valueOf(item.getUnitPrice()), item.getQuantity()));
        }
        return viewModels;
    }

    private BigDecimal calculateTotal(List<ApprovedInputCartViewModel> viewModels) {
        // Starting from ZERO makes an empty list total 0. For lines of 2.5 × 4 and 3 × 1 the sum
        // is 10.0 + 3 = 13.0.
        BigDecimal total = BigDecimal.ZERO;
        for (ApprovedInputCartViewModel viewModel : viewModels) {
            // Price times quantity is computed in decimal, e.g. 2.5 × 4 gives 10.0.
            BigDecimal subTotal = viewModel.getPrice().multiply(BigDecimal.valueOf(viewModel.getQuantity()));
            total = total.add(subTotal);
        }
        return total;
    }
}
