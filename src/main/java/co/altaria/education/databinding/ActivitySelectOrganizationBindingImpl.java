/*
 * Fills the select-organization binding from an inflated tree, then runs an empty binding cycle,
 * because the layout declares no variables or expressions. The static table maps four view ids to
 * slots 1 to 4. The public constructor has mapBindings fill a five-slot array from that table, and
 * the private constructor casts each slot to its field. A dirty flag tracks whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the activity_select_organization layout. It has no variables: the screen reads its views.
 */
public class ActivitySelectOrganizationBindingImpl extends ActivitySelectOrganizationBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ActivitySelectOrganizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the views with ids from 1, in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySelectOrganizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the table below. For example, button_proceed is put at 4, so
        // bindings[4] is cast to Button, and slot 0 is the root, cast to CoordinatorLayout. The 0
        // means no observable fields are watched, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
        );
        // Clears the tag the layout put on the root, after mapBindings has already used it.
        this.coordinatorLayoutSelectOrganization.setTag(null);
        // Stores this binding on the root view so that a later lookup by view returns this same
        // instance.
        setRootTag(root);
        // The field initializer has already set the flag to all ones by this point; this call
        // replaces it with 0x1, so the binding starts with exactly one pending full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The result stays true from construction until executeBindings runs, since that is
            // the only method here that sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so the flag is read and
            // written consistently across threads.
            mDirtyFlags = 0;
        }
        // No expressions to evaluate.
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: full rebind
    */

    static {
        sIncludes = null;
        // These slot numbers are the indexes the private constructor reads. Binding another view
        // means adding an entry here, raising the slot count passed to mapBindings, and adding a
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.scroll_view_select_organization, 1);
        sViewsWithIds.put(co.altaria.education.R.id.select_organization_subtitle, 2);
        sViewsWithIds.put(co.altaria.education.R.id.spinner_organizations, 3);
        sViewsWithIds.put(co.altaria.education.R.id.button_proceed, 4);
    }
}
