/*
 * Exposes the five views with ids of the activity_forgot_password layout as final fields, set once
 * by the protected constructor. It offers factories that either inflate the layout or bind an
 * existing view tree, and every factory ends in ViewDataBinding with the layout id. Unlike the
 * climate map binding, the root view here has an id of its own, so it is a public field as well
 * (coordinatorLayoutForgotPassword). No bindable variables are declared.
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
 * Binding for the views of the activity_forgot_password layout.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

    /**
     * Parameters follow the alphabetical order of the field names. The subclass must pass its cast
     * slots in exactly this order.
     */
    protected ActivityForgotPasswordBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnSendCode,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutForgotPassword,
            @NonNull com.google.android.material.textfield.TextInputLayout customTextInputLayoutCredentials,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.LinearLayout linearLayoutLogin) {
        // The base class uses localFieldCount to size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.btnSendCode = btnSendCode;
        this.coordinatorLayoutForgotPassword = coordinatorLayoutForgotPassword;
        this.customTextInputLayoutCredentials = customTextInputLayoutCredentials;
        this.imageViewBackBtn = imageViewBackBtn;
        this.linearLayoutLogin = linearLayoutLogin;
    }

    @NonNull
    public final android.widget.Button btnSendCode;

    /**
     * This is the root view, the same object that getRoot() returns.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutForgotPassword;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout customTextInputLayoutCredentials;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.LinearLayout linearLayoutLogin;

    /**
     * Falls through to the four-argument overload with the default component from DataBindingUtil.
     */
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type of inflateInternal is inferred from the return type rather than written out.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflates with a null parent and attachToRoot false. The root element's layout parameters are
     * not applied, and the view is left unattached.
     */
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated activity_forgot_password tree using the default component.
     */
    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build, and the result is cast
        // to this type.
        return (ActivityForgotPasswordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_forgot_password);
    }
}
