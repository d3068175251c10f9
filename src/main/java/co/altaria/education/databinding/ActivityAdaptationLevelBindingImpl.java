/*
 * Implements ActivityAdaptationLevelBinding by finding the layout's views and keeping the included
 * toolbar in step. Static tables map each view id and the included layout to a slot in an array of
 * 17; mapBindings fills that array from the view tree, and the private constructor passes the
 * slots to the parent constructor. Changes are tracked as bits in mDirtyFlags: invalidateAll marks
 * the whole layout, a change reported by the toolbar binding sets its own bit, and executeBindings
 * clears the flags, hides the toolbar on a full pass and runs the toolbar's bindings.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAdaptationLevelBindingImpl extends ActivityAdaptationLevelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 the included toolbar and 2 to 16 the views with ids mapped
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Inside the view at slot 0, the include named layout_toolbar goes to slot 1 and is built
        // from R.layout.layout_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {co.altaria.education.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.header_layout, 2);
        sViewsWithIds.put(co.altaria.education.R.id.climate_title, 3);
        sViewsWithIds.put(co.altaria.education.R.id.img_close, 4);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_zone_description, 5);
        sViewsWithIds.put(co.altaria.education.R.id.toggle_view, 6);
        sViewsWithIds.put(co.altaria.education.R.id.radio_group, 7);
        sViewsWithIds.put(co.altaria.education.R.id.minimum, 8);
        sViewsWithIds.put(co.altaria.education.R.id.bronze, 9);
        sViewsWithIds.put(co.altaria.education.R.id.silver, 10);
        sViewsWithIds.put(co.altaria.education.R.id.gold, 11);
        sViewsWithIds.put(co.altaria.education.R.id.bottom_bar, 12);
        sViewsWithIds.put(co.altaria.education.R.id.card_view, 13);
        sViewsWithIds.put(co.altaria.education.R.id.back, 14);
        sViewsWithIds.put(co.altaria.education.R.id.nav_cancel_btn, 15);
        sViewsWithIds.put(co.altaria.education.R.id.nav_proceed_btn, 16);
    }
    /**
     * Root RelativeLayout from slot 0; the parent class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdaptationLevelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the views indexed by slot, so bindings[7] is the
        // radio group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAdaptationLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is appBar as field 0 in
        // onFieldChange; slots are passed in the parent's alphabetical argument order, so back
        // comes from 14 and bronze from 9.
        super(bindingComponent, root, 1
            , (co.altaria.education.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag tags it with this binding so the
        // binding can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies the toolbar setting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and replaces any pending bits; the toolbar is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has dirty bits or the toolbar binding reports
            // pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down gives the toolbar binding the same lifecycle for its observers.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((co.altaria.education.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(co.altaria.education.databinding.LayoutToolbarBinding AppBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true, which makes the data binding library
            // request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate with bit 0x2 hides the toolbar: flags of 0x1 alone skip
        // setShowToolbar, while 0x3 calls it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.appBar.setShowToolbar(false);
        }
        // The toolbar's own bindings run after this one's on every pass, whatever the flags.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
