/*
 * Declares the typed toolbar reference and the showToolbar variable for the toolbar layout, and
 * leaves the setter to the implementing subclass. Static factories inflate the layout or bind to
 * an existing view through the library's default component.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

/**
 * Binding for the views of the layout_toolbar layout. Its variable showToolbar shows or hides the
 * toolbar.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected boolean mShowToolbar;

    protected LayoutToolbarBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    @NonNull
    public final Toolbar toolbar;

    /**
     * Implemented by the concrete binding, which stores the value and schedules a rebind that sets
     * the toolbar's visibility.
     */
    public abstract void setShowToolbar(boolean showToolbar);

    public boolean getShowToolbar() {
        // Returns the last value set; the field starts false until the setter runs.
        return mShowToolbar;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view) {
        // The cast holds because the library returns the binding registered for layout_toolbar.
        return (LayoutToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
                view, R.layout.layout_toolbar);
    }
}
