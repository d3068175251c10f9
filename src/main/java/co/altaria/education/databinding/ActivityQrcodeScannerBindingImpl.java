/*
 * Concrete binding for activity_qrcode_scanner with four slots: the root LinearLayout at 0, and
 * the toolbar, hint and button at 1 to 3. The static block fills sViewsWithIds before any
 * constructor can run. mapBindings uses that table to drop each view with a listed id into its
 * slot. The private constructor then casts the slots into the base fields and keeps the root
 * privately. After that, the class only tracks one dirty value, set by invalidateAll and cleared
 * by executeBindings.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the activity_qrcode_scanner layout. It has no variables: the screen reads its views.
 */
public class ActivityQrcodeScannerBindingImpl extends ActivityQrcodeScannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes cast in the private constructor; for example,
        // btn_scan is put at 3, and bindings[3] becomes btnScan.
        sViewsWithIds.put(co.altaria.education.R.id.toolbar, 1);
        sViewsWithIds.put(co.altaria.education.R.id.text_view_scanner_hint, 2);
        sViewsWithIds.put(co.altaria.education.R.id.btn_scan, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQrcodeScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root has no public field in the base class, so it is held here only to clear its
        // tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
