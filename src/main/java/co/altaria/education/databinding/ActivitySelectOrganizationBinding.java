/*
 * Gives typed access to the five views of the organization selection screen: a proceed button, the
 * coordinator layout root, a scroll view, a subtitle and an organization spinner. Callers get an
 * instance in one of two ways. inflate builds the activity_select_organization layout, and bind
 * attaches to a tree already built from it. Both routes end in ViewDataBinding, which returns the
 * subclass instance for that layout, and that instance sets the final fields once in the
 * constructor. Callers change the views themselves, never which views are bound.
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
 * Binding for the views of the activity_select_organization layout.
 */
public abstract class ActivitySelectOrganizationBinding extends ViewDataBinding {

    /**
     * Only subclasses call this, passing views already located in the inflated tree.
     * localFieldCount is the number of observable fields the subclass watches, and it goes
     * straight to ViewDataBinding.
     */
    protected ActivitySelectOrganizationBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button buttonProceed,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutSelectOrganization,
            @NonNull android.widget.ScrollView scrollViewSelectOrganization,
            @NonNull android.widget.TextView selectOrganizationSubtitle,
            @NonNull androidx.appcompat.widget.AppCompatSpinner spinnerOrganizations) {
        super(bindingComponent, root, localFieldCount);
        this.buttonProceed = buttonProceed;
        this.coordinatorLayoutSelectOrganization = coordinatorLayoutSelectOrganization;
        this.scrollViewSelectOrganization = scrollViewSelectOrganization;
        this.selectOrganizationSubtitle = selectOrganizationSubtitle;
        this.spinnerOrganizations = spinnerOrganizations;
    }

    @NonNull
    public final android.widget.Button buttonProceed;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutSelectOrganization;

    @NonNull
    public final android.widget.ScrollView scrollViewSelectOrganization;

    @NonNull
    public final android.widget.TextView selectOrganizationSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spinnerOrganizations;

    @NonNull
    public static ActivitySelectOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses whatever default component was set through DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates by resource id. A non-null root supplies layout params for the layout's top
        // view even when attachToRoot is false, and with attachToRoot true the new tree is also
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_organization, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivitySelectOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and the caller must add it, for
        // example with setContentView.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectOrganizationBinding bind(@NonNull View view) {
        // The view must come from the activity_select_organization layout, because the overload
        // below casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectOrganizationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding choose the binding class that matches the tree.
        return (ActivitySelectOrganizationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_select_organization);
    }
}
