/*
 * Maps the row's seven views to slots, then writes the item's position, name and score into their
 * text views whenever the item changes. setItem and invalidateAll only mark bits in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears the bits under the lock and pushes
 * the current item to the views in one pass, or empty texts if the item is null.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.BR;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;

/**
 * Binds one leaderboard row: the item's position, name and score go to the three bound text views.
 */
public class ListItemLeaderBoardBindingImpl extends ListItemLeaderBoardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include; the bound text views take slots 1 to 3 and the views with ids 4 to 6.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.layout_thumb, 4);
        sViewsWithIds.put(co.altaria.education.R.id.img_leaderboard, 5);
        sViewsWithIds.put(co.altaria.education.R.id.img_leader_board_crown, 6);
    }

    /**
     * Root RelativeLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array, indexed the way the casts in the private
        // constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListItemLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: position is slot 1, name is slot 2 and score is
        // slot 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (com.hbb20.GThumb) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPosition.setTag(null);
        // The tags were needed only by mapBindings to place these views in slots, so they are
        // cleared once mapping is done.
        this.tvScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A variable of another type throws ClassCastException; null is accepted and clears
            // the row on the next pass.
            setItem((LeaderboardDisplayModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LeaderboardDisplayModel Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 records the item change; requestRebind schedules executeBindings instead of
            // updating the texts now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemPosition = null;
        String itemName = null;
        String itemScore = null;
        // The field is read once into a local, so all three getters see the same item even if
        // setItem runs meanwhile.
        LeaderboardDisplayModel item = mItem;
        // 0x3 is the item bit 0x1 plus the full-rebind bit 0x2. A null item clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemPosition = item.getPosition();
                itemName = item.getName();
                itemScore = item.getScore();
            }
            // The adapter skips the update when the text equals what the view already shows, so a
            // repeated pass with an unchanged item leaves the views as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, itemPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, itemScore);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: full rebind
    */
}
