/*
 * Maps the toolbar layout's two views, then keeps the single variable showToolbar in step with the
 * toolbar's visibility. Setting the variable marks a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the lock and applies the visibility once
 * for any batch of changes. The constructor's invalidateAll marks a full rebind, so the first pass
 * applies the initial value.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.BR;

/**
 * Binds the layout_toolbar layout: showToolbar sets the toolbar's visibility.
 */
public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root AppBarLayout taken from slot 0; it carries no bindings and is kept so its tag can be
     * cleared.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;

    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root AppBarLayout at 0 and the toolbar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.showToolbar == variableId) {
            // The argument is unboxed, so a null Boolean here throws NullPointerException.
            setShowToolbar((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowToolbar(boolean showToolbar) {
        this.mShowToolbar = showToolbar;
        synchronized (this) {
            // The view does not change here; bit 0x1 and the rebind request defer the change to
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showToolbar);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE removes the toolbar from layout rather than leaving blank space; with the
            // default false, the first pass hides it unless showToolbar was set to true before
            // that pass ran.
            toolbar.setVisibility(mShowToolbar ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: showToolbar
        0x2L: full rebind
    */

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar fills slot 1; slot 0 is the root, which is found by its layout tag rather
        // than by an id.
        sViewsWithIds.put(co.altaria.education.R.id.toolbar, 1);
    }
}
