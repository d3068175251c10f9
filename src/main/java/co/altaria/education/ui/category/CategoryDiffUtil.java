package co.altaria.education.ui.category;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the shown categories with a new set: rows with the same id are the same category, and
 * their contents are the same when the view models are equal.
 */
public class CategoryDiffUtil extends DiffUtil.Callback {

    private final List<CategoryViewModel> oldList;
    private final List<CategoryViewModel> newList;

    public CategoryDiffUtil(List<CategoryViewModel> oldList, List<CategoryViewModel> newList) {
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
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
