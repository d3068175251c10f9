package co.altaria.education.ui.approvedinput.cart;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the cart rows shown with a new set: rows with the same product id are the same item,
 * and their contents are the same when the view models are equal (name, price and quantity).
 */
public class ApprovedInputCartDiffCallback extends DiffUtil.Callback {

    private final List<ApprovedInputCartViewModel> oldList;
    private final List<ApprovedInputCartViewModel> newList;

    public ApprovedInputCartDiffCallback(List<ApprovedInputCartViewModel> oldList,
                                         List<ApprovedInputCartViewModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getProductId().equals(newList.get(newItemPosition).getProductId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
