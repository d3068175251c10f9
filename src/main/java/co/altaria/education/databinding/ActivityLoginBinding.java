/*
 * Declares the login layout's views as public final fields: the back image, two text input
 * layouts, forgot-password text, log-in button and root coordinator layout. Static factories
 * either inflate activity_login or bind a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component, and the overloads that take one are
 * deprecated.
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
 * Binding for the views of the activity_login layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Each view argument is stored in the field of the same name; localFieldCount goes to
     * ViewDataBinding as the number of observed slots.
     */
    protected ActivityLoginBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnLogIn,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutLoginPreference,
            @NonNull com.google.android.material.textfield.TextInputLayout customTextInputLayoutCredentials,
            @NonNull co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutPassword,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.TextView textViewForgotPassword) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogIn = btnLogIn;
        this.coordinatorLayoutLoginPreference = coordinatorLayoutLoginPreference;
        this.customTextInputLayoutCredentials = customTextInputLayoutCredentials;
        this.customTextInputLayoutPassword = customTextInputLayoutPassword;
        this.imageViewBackBtn = imageViewBackBtn;
        this.textViewForgotPassword = textViewForgotPassword;
    }

    @NonNull
    public final android.widget.Button btnLogIn;

    /**
     * The layout's root: ActivityLoginBindingImpl passes the view from slot 0 here.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutLoginPreference;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout customTextInputLayoutCredentials;

    /**
     * Uses the app's own PasswordCustomTextInputLayout, while the credentials field uses
     * Material's TextInputLayout.
     */
    @NonNull
    public final co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutPassword;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.TextView textViewForgotPassword;

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_login; when attachToRoot is true, the view is added to root as
        // LayoutInflater does.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from activity_login.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from activity_login.
        return (ActivityLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_login);
    }
}
