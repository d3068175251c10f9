/*
 * Maps the "more" layout's thirteen slots into the base fields and keeps the root ScrollView
 * privately so its mapping tag can be cleared. There are no variables or expressions, so the dirty
 * flag only marks a requested pass, and executeBindings clears it.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the activity_more layout. It has no variables: the screen reads its views.
 */
public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    /**
     * Null because the layout has no includes.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root ScrollView from slot 0; the base class has no field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings fills thirteen slots: the root plus twelve views with ids.
     */
    public ActivityMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 and the views with ids from 1, in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the base constructor's alphabetical order, not
        // slot order: aboutLayout comes from slot 12 and userImage from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.jackandphantom.circularimageview.RoundedImage) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[9]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the mapping tag on the root so app code sees a null tag.
        this.mboundView0.setTag(null);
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
        // Ids take slots 1 to 12 in layout order after the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.user_image, 1);
        sViewsWithIds.put(co.altaria.education.R.id.user_name, 2);
        sViewsWithIds.put(co.altaria.education.R.id.organisation_name, 3);
        sViewsWithIds.put(co.altaria.education.R.id.bookmark_count_text_view, 4);
        sViewsWithIds.put(co.altaria.education.R.id.articles_read_count_text_view, 5);
        sViewsWithIds.put(co.altaria.education.R.id.courses_count_text_view, 6);
        sViewsWithIds.put(co.altaria.education.R.id.input_order_count_text_view, 7);
        sViewsWithIds.put(co.altaria.education.R.id.bookmarks_count_text_view_2, 8);
        sViewsWithIds.put(co.altaria.education.R.id.view_input_orders, 9);
        sViewsWithIds.put(co.altaria.education.R.id.surveys_layout, 10);
        sViewsWithIds.put(co.altaria.education.R.id.notification, 11);
        sViewsWithIds.put(co.altaria.education.R.id.about_layout, 12);
    }
}
