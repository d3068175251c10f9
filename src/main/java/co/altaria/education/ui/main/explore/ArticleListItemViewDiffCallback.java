/*
 * Tells DiffUtil how an old and a new list of ArticleListItemViewModel differ, so a RecyclerView
 * can be updated row by row. Rows count as the same item when their getId values match under ==,
 * and as unchanged only when ArticleListItemViewModel.equals says so. Both lists are read by
 * position and must not change while the diff runs.
 */
package co.altaria.education.ui.main.explore;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ArticleListItemViewDiffCallback extends DiffUtil.Callback {

    private List<ArticleListItemViewModel> oldViewModelList;
    private List<ArticleListItemViewModel> newViewModelList;

    public ArticleListItemViewDiffCallback(List<ArticleListItemViewModel> oldViewModelList, List<ArticleListItemViewModel> newViewModelList) {
        this.oldViewModelList = oldViewModelList;
        this.newViewModelList = newViewModelList;
    }

    @Override
    public int getOldListSize() {
        return this.oldViewModelList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newViewModelList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldViewModelList.get(oldItemPosition).getId() == this.newViewModelList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldViewModelList.get(oldItemPosition).equals(this.newViewModelList.get(newItemPosition));
    }
}
