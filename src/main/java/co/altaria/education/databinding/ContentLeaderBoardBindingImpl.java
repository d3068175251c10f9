/*
 * Shows the current user's leaderboard entry. The binding locates ten views and stores the
 * LeaderboardDisplayModel given through setCurrentUserScore or setVariable. On each binding pass
 * it copies the model's name, score, ordinal position and position into four text views. Setting
 * the score sets dirty bit 0x1 and requests a rebind, while invalidateAll, called from the
 * constructor, sets the full-rebind bit 0x4. executeBindings takes and clears the bits under the
 * object lock, and it updates the texts only when bit 0x1 or 0x4 is set.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.BR;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;

public class ContentLeaderBoardBindingImpl extends ContentLeaderBoardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ContentLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the SwipeRefreshLayout root, slots 1 to 4 are the text views that
        // receive values, and slots 5 to 9 are the views listed by id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContentLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no case to handle.
        super(bindingComponent, root, 0
                , (com.hbb20.GThumb) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (com.github.curioustechizen.ago.RelativeTimeTextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags on the root and on the four text views that receive values. These are
        // the views located by tag rather than through sViewsWithIds.
        this.layoutSwipeRefresh.setTag(null);
        this.mainResponse.setTag(null);
        this.subResponse.setTag(null);
        this.tvRank.setTag(null);
        this.tvSmallRank.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 replaces any earlier bits, since a full rebind covers them.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches against BR ids. A value of the wrong type throws ClassCastException at the cast,
        // and an unknown id returns false without storing anything.
        if (BR.currentUserScore == variableId) {
            setCurrentUserScore((LeaderboardDisplayModel) variable);
        }
        else if (BR.lastSyncTime == variableId) {
            setLastSyncTime((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentUserScore(@Nullable LeaderboardDisplayModel CurrentUserScore) {
        this.mCurrentUserScore = CurrentUserScore;
        synchronized(this) {
            // Bit 0x1 is one of the bits tested by executeBindings, so the new model reaches the
            // text views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's currentUserScore property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.currentUserScore);
        super.requestRebind();
    }
    @Override
    public void setLastSyncTime(@Nullable String LastSyncTime) {
        // Only stores the value. No dirty bit is set, and executeBindings never reads
        // mLastSyncTime.
        this.mLastSyncTime = LastSyncTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is nothing to map, so every call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentUserScorePosition = null;
        java.lang.String currentUserScoreScore = null;
        java.lang.String currentUserScoreName = null;
        java.lang.String currentUserScorePositionTh = null;
        // Reading the field once means all four getters in this pass use the same model object.
        co.altaria.education.data.local.model.LeaderboardDisplayModel currentUserScore = mCurrentUserScore;

        // 0x5 is currentUserScore (0x1) plus full rebind (0x4). Example: just after construction
        // dirtyFlags is 0x4, and 0x4 & 0x5 = 0x4, so the model is read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model all four strings stay null, and the text views are then given
                // null text.
                if (currentUserScore != null) {
                    // read currentUserScore.position
                    currentUserScorePosition = currentUserScore.getPosition();
                    // read currentUserScore.score
                    currentUserScoreScore = currentUserScore.getScore();
                    // read currentUserScore.name
                    currentUserScoreName = currentUserScore.getName();
                    // read currentUserScore.positionTh
                    currentUserScorePositionTh = currentUserScore.getPositionTh();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainResponse, currentUserScoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subResponse, currentUserScoreScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, currentUserScorePositionTh);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmallRank, currentUserScorePosition);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: currentUserScore
        0x2L: lastSyncTime
        0x4L: full rebind
    */

    // Static variables
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array that the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.tv_last_time_updated, 5);
        sViewsWithIds.put(co.altaria.education.R.id.layout_current_user_score, 6);
        sViewsWithIds.put(co.altaria.education.R.id.layout_profile_picture, 7);
        sViewsWithIds.put(co.altaria.education.R.id.img_profile_picture, 8);
        sViewsWithIds.put(co.altaria.education.R.id.rv_leader_board, 9);
    }

}
