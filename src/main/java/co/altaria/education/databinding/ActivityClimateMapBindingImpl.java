/*
 * Builds the climate map binding from an inflated view tree. mapBindings walks the tree once and
 * fills an 18-slot array: the root goes in slot 0, and each view with an id goes in the slot that
 * sViewsWithIds assigns to it. The private constructor casts each slot to its view type and hands
 * it to the superclass, keeping the root for itself. Pending work is tracked only in mDirtyFlags,
 * which invalidateAll sets and executeBindings clears.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the activity_climate_map layout. It has no variables: the screen reads its views.
 */
public class ActivityClimateMapBindingImpl extends ActivityClimateMapBinding {

    /**
     * Null because the layout includes no sub-layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot. For example, tab_layout gets slot 1, so bindings[1] becomes
        // the tabLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.tab_layout, 1);
        sViewsWithIds.put(co.altaria.education.R.id.map, 2);
        sViewsWithIds.put(co.altaria.education.R.id.marker, 3);
        sViewsWithIds.put(co.altaria.education.R.id.menu_anchor, 4);
        sViewsWithIds.put(co.altaria.education.R.id.guide_placeholder, 5);
        sViewsWithIds.put(co.altaria.education.R.id.map_legend, 6);
        sViewsWithIds.put(co.altaria.education.R.id.see_zone_profile, 7);
        sViewsWithIds.put(co.altaria.education.R.id.confirm_custom_location, 8);
        sViewsWithIds.put(co.altaria.education.R.id.card_view_container, 9);
        sViewsWithIds.put(co.altaria.education.R.id.ll_my_zone, 10);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_zone_name, 11);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_zone_description, 12);
        sViewsWithIds.put(co.altaria.education.R.id.btn_see_more, 13);
        sViewsWithIds.put(co.altaria.education.R.id.ll_settings, 14);
        sViewsWithIds.put(co.altaria.education.R.id.radio_group, 15);
        sViewsWithIds.put(co.altaria.education.R.id.rb_current_location, 16);
        sViewsWithIds.put(co.altaria.education.R.id.rb_custom_location, 17);
    }
    /**
     * The root CoordinatorLayout from slot 0, kept private because the superclass has no field for
     * it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityClimateMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots is the root plus the 17 ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityClimateMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then stores this binding on the root, so the
        // binding can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending right from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here. Any nonzero value means a pass is due, and
                // requestRebind asks for executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so a binding reports pending work until its
            // first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is given a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
