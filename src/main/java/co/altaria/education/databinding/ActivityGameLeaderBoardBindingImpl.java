/*
 * Builds the game leaderboard binding. mapBindings walks the view tree into a 12-slot array, with
 * the root SwipeRefreshLayout at slot 0 and each view with an id at its slot in sViewsWithIds. The
 * private constructor casts the slots and passes them to the superclass in its alphabetical
 * parameter order, keeping the root privately. Rebinding is tracked only in mDirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the activity_game_leader_board layout. It has no variables: the screen reads its views.
 */
public class ActivityGameLeaderBoardBindingImpl extends ActivityGameLeaderBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, image_button_back gets slot 1, so bindings[1] becomes the imageButtonBack
        // argument.
        sViewsWithIds.put(co.altaria.education.R.id.image_button_back, 1);
        sViewsWithIds.put(co.altaria.education.R.id.circle_image_view_profile, 2);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_name, 3);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_ranking, 4);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_scores, 5);
        sViewsWithIds.put(co.altaria.education.R.id.tab_layout_leader_board, 6);
        sViewsWithIds.put(co.altaria.education.R.id.view_pager_leader_board, 7);
        sViewsWithIds.put(co.altaria.education.R.id.btn_launch_game, 8);
        sViewsWithIds.put(co.altaria.education.R.id.relative_layout_progress, 9);
        // The id progress_game maps to slot 10, which the constructor passes as p4ProgressGame.
        sViewsWithIds.put(co.altaria.education.R.id.progress_game, 10);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_progress_text, 11);
    }
    /**
     * The root from slot 0, kept here because the superclass has no field for it.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;

    public ActivityGameLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots is the root plus the 11 ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGameLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the types of the views in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full pass is pending from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks a full rebind; requestRebind then asks for
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the first executeBindings, because the field starts with all bits
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; the views receive no values from this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
