/*
 * Typed view handle for activity_recovery_code, exposing six views: the root CoordinatorLayout, a
 * back ImageView, an OtpCustomTextInputLayout, two TextViews and a Button. Each is a final public
 * field set once in the constructor. Static factories inflate the layout or bind an existing tree.
 * The shorter overloads fill in a null parent, false for attaching, or
 * DataBindingUtil.getDefaultComponent(), and then hand R.layout.activity_recovery_code to
 * ViewDataBinding.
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
 * Binding for the views of the activity_recovery_code layout.
 */
public abstract class ActivityRecoveryCodeBinding extends ViewDataBinding {

    /**
     * Arguments are ordered by field name, so the two TextView parameters are told apart only by
     * position: textViewDidNotGetCode comes before textViewResendCode, and swapping them in a
     * caller would still compile.
     */
    protected ActivityRecoveryCodeBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnProceed,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutRecoveryCode,
            @NonNull co.altaria.education.ui.custom.OtpCustomTextInputLayout customTextInputLayoutOtp,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.TextView textViewDidNotGetCode,
            @NonNull android.widget.TextView textViewResendCode) {
        super(bindingComponent, root, localFieldCount);
        this.btnProceed = btnProceed;
        this.coordinatorLayoutRecoveryCode = coordinatorLayoutRecoveryCode;
        this.customTextInputLayoutOtp = customTextInputLayoutOtp;
        this.imageViewBackBtn = imageViewBackBtn;
        this.textViewDidNotGetCode = textViewDidNotGetCode;
        this.textViewResendCode = textViewResendCode;
    }

    @NonNull
    public final android.widget.Button btnProceed;

    /**
     * The root view of the layout, also reachable through getRoot().
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutRecoveryCode;

    /**
     * Typed as the project's custom OTP layout class, so the subclass casts slot 2 to that exact
     * type.
     */
    @NonNull
    public final co.altaria.education.ui.custom.OtpCustomTextInputLayout customTextInputLayoutOtp;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.TextView textViewDidNotGetCode;

    @NonNull
    public final android.widget.TextView textViewResendCode;

    @NonNull
    public static ActivityRecoveryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecoveryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal is generic in its return type, so the result needs no cast here, unlike
        // the bind path below.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recovery_code, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityRecoveryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecoveryCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecoveryCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRecoveryCodeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_recovery_code);
    }
}
