/*
 * Binds a merge layout whose top-level views arrive as an array, with a toolbar layout included
 * among them. The static tables tell the library which slot each view with an id fills and where
 * the include goes. The constructors then turn the filled slots into the typed fields of the
 * parent class. The layout has no variables, so each binding pass only clears its flags and
 * forwards the pass to the included toolbar binding, which keeps its own state.
 */
package co.altaria.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the layout_merge_story_items layout. It has no variables: the screen reads its views.
 */
public class LayoutMergeStoryItemsBindingImpl extends LayoutMergeStoryItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; the toolbar include is recorded under index 0 and its binding lands
        // in slot 3, the slot the constructor casts to the toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {co.altaria.education.R.layout.layout_toolbar});
        // Maps each view id to its slot; these slots must agree with the casts in the private
        // constructor, since a mismatch makes a cast fail at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.altaria.education.R.id.image, 0);
        sViewsWithIds.put(co.altaria.education.R.id.reverse, 1);
        sViewsWithIds.put(co.altaria.education.R.id.skip, 2);
        sViewsWithIds.put(co.altaria.education.R.id.stories, 4);
        sViewsWithIds.put(co.altaria.education.R.id.btn_cancel, 5);
        sViewsWithIds.put(co.altaria.education.R.id.iv_card_view, 6);
        sViewsWithIds.put(co.altaria.education.R.id.tv_article_title, 7);
        sViewsWithIds.put(co.altaria.education.R.id.btn_view_article, 8);
    }

    public LayoutMergeStoryItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks every root view and fills a nine-element array using the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutMergeStoryItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1
            , (co.altaria.education.databinding.LayoutToolbarBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.teresaholfeld.stories.StoriesProgressView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Tags every root view with this binding so that a later bind on the same views finds it.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, mDirtyFlags is nonzero and
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind reaches its views as well.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to the include so that its observers follow the same lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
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
        // With no expressions of its own, the pass only runs the include's pending bindings.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
