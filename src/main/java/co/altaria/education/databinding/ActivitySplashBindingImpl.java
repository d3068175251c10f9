/*
 * Builds the splash binding from an inflated tree and runs an empty binding cycle, because the
 * layout declares no variables or expressions. The static table assigns six view ids to slots 1 to
 * 6, and mapBindings fills a seven-slot array from it. The constructor casts those slots to the
 * inherited fields and keeps slot 0, the FrameLayout root, in a private field. A dirty flag
 * records a pending rebind: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the activity_splash layout. It has no variables: the screen reads its views.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The layout's root is held here rather than in the superclass, because the superclass
     * declares no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the views with ids from 1, in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match the table. For example, error_layout is put at 6, so bindings[6]
        // becomes errorLayout, and progress_bar_splash at 5 becomes the ProgressBar. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (me.itangqi.waveloadingview.WaveLoadingView) bindings[2]
        );
        // Slot 0 holds the root; casting it to FrameLayout requires the layout's top element to be
        // a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout placed on the root, which mapBindings has already used.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so that a lookup by that view returns it.
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x1, leaving one full
        // rebind pending.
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
            // Stays true from construction until executeBindings runs, because only that method
            // resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so the value passed in is discarded.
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
            // The same lock guards every access to the flag, so a concurrent invalidateAll cannot
            // observe a partly written long.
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
        // Each number is the index the constructor casts. A new bound view needs an entry here, a
        // slot count above 7, and a matching cast.
        sViewsWithIds.put(co.altaria.education.R.id.container, 1);
        sViewsWithIds.put(co.altaria.education.R.id.waveLoadingView, 2);
        sViewsWithIds.put(co.altaria.education.R.id.text_download_info, 3);
        sViewsWithIds.put(co.altaria.education.R.id.text_download_extra, 4);
        sViewsWithIds.put(co.altaria.education.R.id.progress_bar_splash, 5);
        sViewsWithIds.put(co.altaria.education.R.id.error_layout, 6);
    }
}
