/*
 * Declares typed fields for the views of the layout_merge_story_items layout, plus the static
 * methods that inflate it or bind an existing view. The fields are the included toolbar binding, a
 * cancel image, a view-article button, an image, a card, two plain views, a StoriesProgressView
 * and a title text. A subclass passes these in from its binding array through the protected
 * constructor, which stores them and registers the toolbar as a contained binding. The overloads
 * without a component parameter fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding with this layout's id.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

import com.teresaholfeld.stories.StoriesProgressView;

/**
 * Binding for the views of the layout_merge_story_items layout.
 */
public abstract class LayoutMergeStoryItemsBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable local fields the base class tracks. The view
     * arguments arrive in the order the subclass reads them from its binding array.
     */
    protected LayoutMergeStoryItemsBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull LayoutToolbarBinding appBar, @NonNull ImageView btnCancel,
            @NonNull AppCompatButton btnViewArticle, @NonNull ImageView image, @NonNull CardView ivCardView,
            @NonNull View reverse, @NonNull View skip, @NonNull StoriesProgressView stories,
            @NonNull TextView tvArticleTitle) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        // Making this binding the toolbar's container routes rebind requests from the toolbar
        // through this binding.
        setContainedBinding(this.appBar);
        this.btnCancel = btnCancel;
        this.btnViewArticle = btnViewArticle;
        this.image = image;
        this.ivCardView = ivCardView;
        this.reverse = reverse;
        this.skip = skip;
        this.stories = stories;
        this.tvArticleTitle = tvArticleTitle;
    }

     @NonNull public final  LayoutToolbarBinding appBar;

     @NonNull public final  ImageView btnCancel;

     @NonNull public final  AppCompatButton btnViewArticle;

     @NonNull public final  ImageView image;

     @NonNull public final  CardView ivCardView;

     /**
      * Typed as plain View, so callers get no widget-specific methods on it.
      */
     @NonNull public final  View reverse;

     @NonNull public final  View skip;

     @NonNull public final  StoriesProgressView stories;

     @NonNull public final  TextView tvArticleTitle;

    /**
     * Inflates the layout into the given parent, using the default binding component.
     */
    @NonNull
    public static LayoutMergeStoryItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and forwards it to the four-argument overload.
        final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout into the given parent, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static LayoutMergeStoryItemsBinding inflate(@NonNull LayoutInflater inflater_, 
            @Nullable ViewGroup root, boolean attachToRoot, 
            @Nullable Object bindingComponent) 
    {
        // Inflates R.layout.layout_merge_story_items under root, attaching it only when
        // attachToRoot is true, and casts the binding to this type.
        return (LayoutMergeStoryItemsBinding) ViewDataBinding.inflateInternal(inflater_, 
                R.layout.layout_merge_story_items, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static LayoutMergeStoryItemsBinding inflate(@NonNull LayoutInflater layoutInflator) {
        // Forwards to the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(layoutInflator, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout without a parent, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static LayoutMergeStoryItemsBinding inflate(
            @NonNull LayoutInflater inflater_, 
            @Nullable Object bindingComponent) 
    {
        // With a null parent, the root's XML layout params are not applied, so the caller sets
        // params when adding the view.
        return (LayoutMergeStoryItemsBinding) ViewDataBinding.inflateInternal(inflater_, 
            R.layout.layout_merge_story_items, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static LayoutMergeStoryItemsBinding bind( @NonNull View viewRoot) {
        // For a view that is already inflated; this forwards with the default component.
        return bind(viewRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static LayoutMergeStoryItemsBinding bind(
            @NonNull View viewRoot,
            @Nullable Object bindingComponent)
    {
    // viewRoot must be the root of an inflated layout_merge_story_items, because the layout id
    // decides which binding ViewDataBinding.bind creates.
    return (LayoutMergeStoryItemsBinding) ViewDataBinding.bind(bindingComponent, viewRoot, R.layout.layout_merge_story_items);
    }

}
