/*
 * Binds the leaderboard screen and holds one variable, the current user's score, which it forwards
 * to the included content binding. Setting the variable sets dirty bit 0x2 and requests a rebind.
 * executeBindings then takes and clears the flags. If bit 0x2 or the full-rebind bit 0x4 is set,
 * it pushes the score into the include, and it always runs the include's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the include, so the
 * two bindings behave as one.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.BR;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;

/**
 * Binds the quiz leaderboard screen. The current user's score is handed on to the included
 * content_leader_board binding.
 */
public class ActivityLeaderBoardBindingImpl extends ActivityLeaderBoardBinding {

    /**
     * Lists, for each parent slot, the layouts included there, so mapBindings can build the nested
     * binding in place.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot mapBindings fills for it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under the root (slot 0) and fills slot 1; the views with ids fill 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Parent slot 0, the root, holds one include tagged content_leader_board, and its binding
        // lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"content_leader_board"},
                new int[]{1},
                new int[]{co.altaria.education.R.layout.content_leader_board});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.toolbar, 2);
        sViewsWithIds.put(co.altaria.education.R.id.content_empty, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 4-slot array: root, include binding,
        // toolbar and empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0 for the included content binding.
        super(bindingComponent, root, 1
                , (co.altaria.education.databinding.ContentLeaderBoardBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping, so app code sees a null tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-rebind bit remains, and executeBindings
            // resends the score on it.
            mDirtyFlags = 0x4L;
        }
        // The include must rebind fully too, or its views would keep stale values.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        return content.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the currentUserScore id is accepted; any other id returns false.
        if (BR.currentUserScore == variableId) {
            setCurrentUserScore((LeaderboardDisplayModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentUserScore(@Nullable LeaderboardDisplayModel CurrentUserScore) {
        this.mCurrentUserScore = CurrentUserScore;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentUserScore);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContent((co.altaria.education.databinding.ContentLeaderBoardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContent(co.altaria.education.databinding.ContentLeaderBoardBinding Content, int fieldId) {
        // Only a whole-include change (BR._all) sets bit 0x1. That bit is outside the 0x6 mask, so
        // it does not resend the score.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock. A score set during binding therefore sets
            // a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeaderboardDisplayModel currentUserScore = mCurrentUserScore;
        // 0x6 is the currentUserScore bit 0x2 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setCurrentUserScore the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
            // score is sent. With only 0x1 set, 0x1 & 0x6 = 0, so this is skipped.
            content.setCurrentUserScore(currentUserScore);
        }
        // Runs even when nothing here changed, so the include applies its pending bindings in the
        // same pass.
        executeBindingsOn(content);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: content changed
        0x2L: currentUserScore
        0x4L: full rebind
    */
}
