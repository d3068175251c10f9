/*
 * Concrete binding for activity_recovery_code that maps six slots and evaluates no expressions.
 * The static block registers five view ids with their slot numbers. mapBindings uses that table
 * plus the root to fill a six-element array, and the private constructor casts each element into
 * the matching base-class field. After setup, the binding keeps one dirty value under the instance
 * lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still nonzero.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the activity_recovery_code layout. It has no variables: the screen reads its views.
 */
public class ActivityRecoveryCodeBindingImpl extends ActivityRecoveryCodeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ActivityRecoveryCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 and the views with ids from 1, in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRecoveryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table, not the parameter order: btnProceed, the first view
        // argument, is read from bindings[5] because btn_proceed is registered at 5.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (co.altaria.education.ui.custom.OtpCustomTextInputLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Here the root is the public coordinator field itself, so its tag is cleared through that
        // field.
        this.coordinatorLayoutRecoveryCode.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field ids can arrive and nothing is ever reported as
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.image_view_back_btn, 1);
        sViewsWithIds.put(co.altaria.education.R.id.custom_text_input_layout_otp, 2);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_did_not_get_code, 3);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_resend_code, 4);
        sViewsWithIds.put(co.altaria.education.R.id.btn_proceed, 5);
    }
}
