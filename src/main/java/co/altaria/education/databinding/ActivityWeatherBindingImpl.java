/*
 * Connects the weather screen's layout to its views and drives the included toolbar binding. The
 * constructor maps six view slots and hands them to the superclass. It then calls invalidateAll,
 * which marks a full rebind, invalidates the toolbar and schedules a pass. executeBindings later
 * reads and clears mDirtyFlags under the object lock, hides the toolbar when a full rebind was
 * pending, and runs the toolbar's own pending bindings. Changes the toolbar reports arrive through
 * onFieldChange and set the appBar bit.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.BR;

public class ActivityWeatherBindingImpl extends ActivityWeatherBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ActivityWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array. Slot 0 is the root, slot 1 is the included toolbar
        // binding described in sIncludes, and slots 2 to 5 are the views found by the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the toolbar is local field 0, which is the
        // case onFieldChange handles.
        super(bindingComponent, root, 1
                , (co.altaria.education.databinding.LayoutToolbarBinding) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
        );
        this.weatherPredictionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits collapse into the single
            // full-rebind bit 0x2.
            mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as well, because executeBindings is what
        // runs it.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are handled here; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppBar((co.altaria.education.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppBar(co.altaria.education.databinding.LayoutToolbarBinding AppBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets fresh
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so
            // the toolbar is told to hide. A pass caused only by an appBar change (0x1) skips this
            // step.
            appBar.setShowToolbar(false);
        }
        // Runs the toolbar's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: appBar changed
        0x2L: full rebind
    */

    // Static variables
    static {
        // Six slots, matching the count given to mapBindings. The include entry says the view in
        // slot 0 holds the layout_toolbar include, which lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{co.altaria.education.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.back_btn, 2);
        sViewsWithIds.put(co.altaria.education.R.id.text_weather_forecast_header, 3);
        sViewsWithIds.put(co.altaria.education.R.id.weather_tab_view, 4);
        sViewsWithIds.put(co.altaria.education.R.id.pager, 5);
    }

}
