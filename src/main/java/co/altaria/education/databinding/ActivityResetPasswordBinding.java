/*
 * Typed view handle for activity_reset_password, exposing the root CoordinatorLayout, a back
 * ImageView, two PasswordCustomTextInputLayout fields and a reset Button. Static factories inflate
 * the layout or bind an existing tree. They pass R.layout.activity_reset_password on to
 * ViewDataBinding, choosing DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for the views of the activity_reset_password layout.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {

    /**
     * The two password layouts share a type and sit next to each other in the parameter list,
     * confirm before password by name order. The layout puts password at slot 2 and confirm at
     * slot 3, so swapping the casts in the subclass would compile and silently exchange the
     * fields.
     */
    protected ActivityResetPasswordBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnResetPassword,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutResetPassword,
            @NonNull co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutConfirmPassword,
            @NonNull co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutPassword,
            @NonNull android.widget.ImageView imageViewBackBtn) {
        super(bindingComponent, root, localFieldCount);
        this.btnResetPassword = btnResetPassword;
        this.coordinatorLayoutResetPassword = coordinatorLayoutResetPassword;
        this.customTextInputLayoutConfirmPassword = customTextInputLayoutConfirmPassword;
        this.customTextInputLayoutPassword = customTextInputLayoutPassword;
        this.imageViewBackBtn = imageViewBackBtn;
    }

    @NonNull
    public final android.widget.Button btnResetPassword;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutResetPassword;

    @NonNull
    public final co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutConfirmPassword;

    @NonNull
    public final co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutPassword;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards the caller's parent and attach flag unchanged; with attachToRoot true, the view
        // is added to that parent during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant with no parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding.bind returning the binding class registered for this
        // layout id.
        return (ActivityResetPasswordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_reset_password);
    }
}
