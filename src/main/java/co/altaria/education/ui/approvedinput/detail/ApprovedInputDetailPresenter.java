/*
 * Loads one approved input and the cart from the repository, builds a view model from them and
 * passes it to the view along with whether the item is already in the cart. It also submits
 * ratings and adds the current item to the cart. All repository work is asynchronous through
 * callbacks, and most callbacks check that the view is still attached before touching it. The
 * stored view model is set only by a successful load, so addToCart needs loadApprovedInput to have
 * succeeded first.
 */
package co.altaria.education.ui.approvedinput.detail;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.jalmevio.surveys.model.ApprovedInput;
import com.jalmevio.surveys.model.CartItem;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ApprovedInputDetailPresenter extends BasePresenterImpl<ApprovedInputDetailContract.View>
    implements ApprovedInputDetailContract.Presenter {
  /**
   * Last item shown to the view; null until the first successful load, and addToCart reads its id.
   */
  private ApprovedInputViewModel viewModel;
  private ApprovedInputRepository approvedInputRepository;

  public ApprovedInputDetailPresenter(ApprovedInputRepository approvedInputRepository) {
    this.approvedInputRepository = approvedInputRepository;
  }

  @Override
  public void loadApprovedInput(int productId) {
    getView().showProgress();

    // The cart count request runs independently of the item load, so the count can arrive before
    // or after the item.
    loadCartItemsCount();

    approvedInputRepository.getApprovedInputById(productId, new RepositoryCallback<ApprovedInput>() {
      @Override
      public void onSuccess(ApprovedInput approvedInput) {
        // The cart is fetched only after the item arrives, because the in-cart check needs both
        // results.
        approvedInputRepository.getApprovedInputCart(new RepositoryCallback<List<CartItem>>() {
          @Override
          public void onSuccess(List<CartItem> cartItems) {
            // If the view has gone, this returns without hiding progress or building the view
            // model.
            if (!isViewAttached()) return;

            getView().hideProgress();

          // check if approvedInput exists in the user's cart
            boolean productInCart = false;
          // The scan stops at the first cart entry whose product id string equals the item's
          // response id string; an empty cart leaves the flag false.
          for (CartItem item : cartItems) {
            if (item.getProductIdString().equals(approvedInput.getResponseIdString())) {
              productInCart = true;
              break;
            }
          }

          // The item's single image is wrapped in a one-element list for the view model.
          viewModel = new ApprovedInputViewModel(approvedInput.getRespondentId(),
              approvedInput.getName(),approvedInput.getLongDescription(), Arrays.asList(approvedInput.getImage()),
              approvedInput.getRatings(), approvedInput.getPrice(), false);

          ApprovedInputDetailPresenter.this.getView().showApprovedInput(viewModel, productInCart);

          }

          @Override
          public void onFailure(Throwable t) {
            // Progress is hidden only while a view is attached, but the error is logged at info
            // level in either case.
            if (isViewAttached()) {
              getView().hideProgress();
            }
            Timber.i("Error:");
            Timber.i(t);
          }
        });
      }

      @Override
      public void onFailure(Throwable t) {
        if (isViewAttached()) {
          getView().hideProgress();
        }
        Timber.i("Error:");
        Timber.i(t);
      }
    });
  }

  @Override
  public void rateApprovedInput(final ApprovedInputViewModel approvedInputViewModel, double rating) {
    // The item is fetched again by the view model's id because rateProduct takes the full
    // ApprovedInput; success does nothing, so the view is not refreshed and failures are only
    // logged.
    approvedInputRepository.getApprovedInputById(approvedInputViewModel.getId(), new RepositoryCallback<ApprovedInput>() {
      @Override
      public void onSuccess(ApprovedInput approvedInput) {
        approvedInputRepository.rateProduct(approvedInput, rating, new RepositoryCallback<Void>() {
          @Override
          public void onSuccess(Void v) {
          }

          @Override
          public void onFailure(Throwable t) {
            Timber.e(t);
          }
        });
      }

      @Override
      public void onFailure(Throwable t) {
        Timber.e(t);
      }
    });
  }

  private void loadCartItemsCount() {
    // One request; the count is loaded again after each change to the cart.
    approvedInputRepository.getApprovedInputCart(new RepositoryCallback<List<CartItem>>() {
      @Override
      public void onSuccess(List<CartItem> cartItems) {
        if (isViewAttached()) {
          // The count is the number of cart entries, not the sum of their quantities.
          getView().setCartItemsCount(cartItems.size());
        }
      }

      @Override
      public void onFailure(Throwable t) {
        Timber.i(t);
      }
    });
  }

  @Override
  public void addToCart() {
    approvedInputRepository.getApprovedInputById(viewModel.getId(), new RepositoryCallback<ApprovedInput>() {
      @Override
      public void onSuccess(ApprovedInput approvedInput) {
        // Adds a quantity of one, keyed by the item's response id string and priced at the item's
        // current price.
        approvedInputRepository.addToCart(approvedInput.getResponseIdString(), approvedInput.getName(), 1,
            approvedInput.getPrice(), new RepositoryCallback<Void>() {
          @Override
          public void onSuccess(Void v) {
            // Reloading afterwards also reloads the cart count, so both the count and the in-cart
            // flag reflect the addition.
            loadApprovedInput(viewModel.getId());
          }

          @Override
          public void onFailure(Throwable t) {
            Timber.e(t);
          }
        });
      }

      @Override
      public void onFailure(Throwable t) {
        Timber.e(t);
      }
    });
  }
}
