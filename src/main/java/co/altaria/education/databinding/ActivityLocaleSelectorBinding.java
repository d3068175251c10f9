/*
 * Declares the locale selector layout's two views, a proceed button and a list, as public fields.
 * Its static factories either inflate that layout or bind a view already inflated from it. Each
 * overload without a component uses DataBindingUtil's default component.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

/**
 * Binding for the views of the activity_locale_selector layout.
 */
public abstract class ActivityLocaleSelectorBinding extends ViewDataBinding {

    /**
     * The concrete binding calls this after mapping the views, and each view is stored in the
     * field of the same name; localFieldCount is the number of observed slots.
     */
    protected ActivityLocaleSelectorBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnProceed,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.btnProceed = btnProceed;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final android.widget.Button btnProceed;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public static ActivityLocaleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLocaleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_locale_selector through DataBindingUtil and returns
        // its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_locale_selector, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityLocaleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is not attached, and the caller must add it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocaleSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLocaleSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from activity_locale_selector, because the cast assumes that layout's
        // binding.
        return (ActivityLocaleSelectorBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_locale_selector);
    }
}
