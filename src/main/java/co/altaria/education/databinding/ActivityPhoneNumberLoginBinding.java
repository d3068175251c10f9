/*
 * Typed view handle for activity_phone_number_login, exposing the FrameLayout named container and
 * static factories keyed to that layout id. The three inflate overloads and the two bind overloads
 * each delegate inward until one call reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which decide the concrete subclass. The versions without a component use
 * DataBindingUtil.getDefaultComponent(), which stays null unless a default was registered.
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
 * Binding for the views of the activity_phone_number_login layout.
 */
public abstract class ActivityPhoneNumberLoginBinding extends ViewDataBinding {

    protected ActivityPhoneNumberLoginBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_number_login, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned detached, and
        // its layout_ attributes are not resolved against any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneNumberLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhoneNumberLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this same layout id.
        return (ActivityPhoneNumberLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_phone_number_login);
    }
}
