/*
 * Maps the login preference layout's ten slots into the base fields. The root coordinator layout
 * is slot 0 and is kept in a base field. With no variables or expressions, the dirty flag only
 * marks a requested pass, and executeBindings clears it.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the activity_login_preference layout. It has no variables: the screen reads its views.
 */
public class ActivityLoginPreferenceBindingImpl extends ActivityLoginPreferenceBinding {

    /**
     * Null because the layout has no includes.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * mapBindings fills ten slots: the root plus nine views with ids.
     */
    public ActivityLoginPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the views with ids from 1, in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLoginPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the base constructor's order, not slot order: the
        // Facebook button comes from slot 5 and the Google button from slot 4.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[7]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
        );
        // The root is reached through the base field, and its mapping tag is cleared so app code
        // sees null.
        this.coordinatorLayoutLoginPreference.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; the scheduled pass clears it.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks this binding dirty.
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
        // Ids take slots 1 to 9 in layout order after the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.layout_test_mode, 1);
        sViewsWithIds.put(co.altaria.education.R.id.image_view_back_btn, 2);
        sViewsWithIds.put(co.altaria.education.R.id.image_view_logo, 3);
        sViewsWithIds.put(co.altaria.education.R.id.btn_google_login, 4);
        sViewsWithIds.put(co.altaria.education.R.id.btn_facebook_login, 5);
        sViewsWithIds.put(co.altaria.education.R.id.btn_phone_number_login, 6);
        sViewsWithIds.put(co.altaria.education.R.id.btn_username_login, 7);
        sViewsWithIds.put(co.altaria.education.R.id.btn_qr_code_login, 8);
        sViewsWithIds.put(co.altaria.education.R.id.linear_layout_sign_up, 9);
    }
}
