/*
 * Binds the phone-number login layout to its views and keeps its included toolbar in step with it.
 * The constructor maps nine slots, keeps the root LinearLayout privately, and ends with
 * invalidateAll. That call sets the full-rebind bit, invalidates the toolbar and schedules a pass.
 * executeBindings takes and clears the bits under the object lock, hides the toolbar on a full
 * rebind, and runs the toolbar's bindings. Toolbar changes come back through onFieldChange as
 * local field 0.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.BR;

public class FragmentPhoneNumberLoginBindingImpl extends FragmentPhoneNumberLoginBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPhoneNumberLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 is the included toolbar binding, and 2 to 8 are the views
        // listed by id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPhoneNumberLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the toolbar is field 0, matching
        // onFieldChange.
        super(bindingComponent, root, 1
                , (co.altaria.education.databinding.LayoutToolbarBinding) bindings[1]
                , (android.widget.Button) bindings[8]
                , (co.altaria.education.ui.custom.PasswordCustomTextInputLayout) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout) bindings[4]
        );
        // The root has no public field in the superclass, so this class keeps it from slot 0
        // itself.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with the single full-rebind bit 0x2.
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
        // The toolbar's pending work counts too, because executeBindings runs it.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are handled; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes LiveData with the same lifecycle as
        // this layout.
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
            // BR._all means the toolbar reported a change to all of its properties. Only that case
            // sets bit 0x1; any other property id returns false.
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
            // Clearing under the lock keeps changes made during this pass for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when the full-rebind bit 0x2 is set, for example on the first pass after
            // construction; an appBar-only pass (0x1) skips it.
            appBar.setShowToolbar(false);
        }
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
        // The include entry places the layout_toolbar include, found inside the slot 0 root, into
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{co.altaria.education.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.image_view_back_btn, 2);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_username_label, 3);
        sViewsWithIds.put(co.altaria.education.R.id.til_phone_number, 4);
        sViewsWithIds.put(co.altaria.education.R.id.password_label, 5);
        sViewsWithIds.put(co.altaria.education.R.id.custom_text_input_layout_password, 6);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_forgot_password, 7);
        sViewsWithIds.put(co.altaria.education.R.id.btn_log_in, 8);
    }

}
