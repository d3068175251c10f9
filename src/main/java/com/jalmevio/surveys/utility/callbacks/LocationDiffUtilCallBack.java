/*
 * Feeds DiffUtil the sizes of two string lists and compares their entries only by string equality,
 * so the same text at two positions counts as the same item.
 */
package com.jalmevio.surveys.utility.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Compares two lists of recorded coordinates ("lat,lng,..." strings) for the coordinates list. */
public class LocationDiffUtilCallBack extends DiffUtil.Callback {
    private final List<String> oldList;
    private final List<String> newList;

    public LocationDiffUtilCallBack(List<String> oldList, List<String> newList) {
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
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // An item here is the whole string, so two equal strings have nothing left that could
        // differ; DiffUtil therefore never reports a changed item, only moves, insertions and
        // removals.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
