/*
 * Builds the video player binding from an inflated tree and runs an empty binding cycle, because
 * the layout has no variables or expressions. The static table gives five view ids slots 1 to 5.
 * mapBindings fills a six-slot array from it, and the constructor casts those slots to the
 * inherited fields, keeping slot 0, the RelativeLayout root, privately. invalidateAll sets a dirty
 * flag and schedules a rebind, executeBindings clears the flag, and hasPendingBindings reports it.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the activity_video_player layout. It has no variables: the screen reads its views.
 */
public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.player_view, 1);
        sViewsWithIds.put(co.altaria.education.R.id.progress_bar_video_view, 2);
        sViewsWithIds.put(co.altaria.education.R.id.relative_layout_image_btn_close, 3);
        sViewsWithIds.put(co.altaria.education.R.id.image_btn_close, 4);
        sViewsWithIds.put(co.altaria.education.R.id.btn_download, 5);
    }
    /**
     * Holds the root, because the superclass declares no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root, and slots 1 to 5 are the ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches the table: btn_download is put at 5, so bindings[5] becomes
        // btnDownload, and image_btn_close at 4 becomes imageBtnClose. The 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Slot 0 is the root; the cast requires the layout's top element to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root, which mapBindings has already read.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that a lookup from the view returns this instance.
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x1, leaving one full
        // rebind pending.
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
            // True from construction until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is kept from the argument.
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
            // Shares the lock with invalidateAll and hasPendingBindings, so the long is never read
            // half-written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
