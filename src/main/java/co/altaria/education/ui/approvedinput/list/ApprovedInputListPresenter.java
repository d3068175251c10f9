/*
 * Loads approved inputs from the repository, maps each one to a view model, and drives the view's
 * progress, empty state and list. After a non-empty load it asks the repository for the cart and
 * reports its size. The callbacks check that a view is still attached before using it, since the
 * view may have been detached by the time a callback runs.
 */
package co.altaria.education.ui.approvedinput.list;

import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.google.gson.Gson;
import com.jalmevio.surveys.model.ApprovedInput;
import com.jalmevio.surveys.model.CartItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ApprovedInputListPresenter extends BasePresenterImpl<ApprovedInputListContract.View> implements
        ApprovedInputListContract.Presenter {

    private ApprovedInputRepository approvedInputRepository;

    public ApprovedInputListPresenter(ApprovedInputRepository approvedInputRepository) {
        this.approvedInputRepository = approvedInputRepository;
    }

    @Override
    public void loadApprovedInputs() {
        getView().showProgress();
        approvedInputRepository.getApprovedInputs(new RepositoryCallback<List<ApprovedInput>>() {
            @Override
            public void onSuccess(List<ApprovedInput> approvedInputs) {
                List<ApprovedInputViewModel> approvedInputViewModels = new ArrayList<>();
                for (ApprovedInput approvedInput : approvedInputs) {
                    // Each item is serialized with a new Gson only for logging; this does not
                    // affect the mapping.
                    Timber.i("%s", new Gson().toJson(approvedInput));
                    // The view model's id comes from getRespondentId, and the single image is
                    // wrapped in a one-element list that the adapter reads at index 0. The last
                    // argument is false for every item.
                    approvedInputViewModels.add(new ApprovedInputViewModel(approvedInput.getRespondentId(),
                            approvedInput.getName(), approvedInput.getLongDescription(),
                            Arrays.asList(approvedInput.getImage()), approvedInput.getRatings(),
                            approvedInput.getPrice(), false));
                }

                if (isViewAttached()) {
                    getView().hideProgress();
                    // An empty result shows the empty view and skips the cart request, so the cart
                    // icon keeps its previous state.
                    if (approvedInputViewModels.isEmpty()) {
                        getView().showEmptyView();
                    } else {
                        getView().hideEmptyView();
                        getView().showApprovedInputs(approvedInputViewModels);
                        // Runs only after a non-empty list has been shown.
                        updateCartItemCount();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the empty state is shown and the error is logged.
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showEmptyView();
                }
                // Logged even when no view is attached.
                Timber.i("Error Retrieving Approved Inputs.");
                Timber.i(error);
            }
        });
    }

    /**
     * Only the size of the cart is used, and a failed cart request changes nothing on screen.
     */
    private void updateCartItemCount() {
        approvedInputRepository.getApprovedInputCart(new RepositoryCallback<List<CartItem>>() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {
                if (isViewAttached()) {
                    // Passes the number of entries in the list; the activity only tells zero apart
                    // from non-zero.
                    getView().setCartItemsCount(cartItems.size());
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
