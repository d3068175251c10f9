/*
 * Gives typed access to the five views of the verification screen: a verify button, the
 * coordinator layout root, a custom OTP input layout, a back image and a text view for the phone
 * number. inflate creates the activity_verification layout, and bind wraps an existing tree from
 * it. Both call into ViewDataBinding, which returns this layout's subclass. That subclass passes
 * the located views to the protected constructor, which stores them in final fields that never
 * change afterwards.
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
 * Binding for the views of the activity_verification layout.
 */
public abstract class ActivityVerificationBinding extends ViewDataBinding {

    /**
     * Only subclasses call this, with views already found and cast. localFieldCount, the number of
     * observable fields the subclass watches, passes through to ViewDataBinding.
     */
    protected ActivityVerificationBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnVerify,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutVerification,
            @NonNull co.altaria.education.ui.custom.OtpCustomTextInputLayout customTextInputLayoutOtp,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.TextView textViewPhoneNumber) {
        super(bindingComponent, root, localFieldCount);
        this.btnVerify = btnVerify;
        this.coordinatorLayoutVerification = coordinatorLayoutVerification;
        this.customTextInputLayoutOtp = customTextInputLayoutOtp;
        this.imageViewBackBtn = imageViewBackBtn;
        this.textViewPhoneNumber = textViewPhoneNumber;
    }

    @NonNull
    public final android.widget.Button btnVerify;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutVerification;

    /**
     * An app-specific input layout that holds the one-time code the user enters.
     */
    @NonNull
    public final co.altaria.education.ui.custom.OtpCustomTextInputLayout customTextInputLayoutOtp;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.TextView textViewPhoneNumber;

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Takes DataBindingUtil's default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params for the new tree's top view, and with
        // attachToRoot true the tree is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the tree comes back unattached and must be added by the caller.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerificationBinding bind(@NonNull View view) {
        // Use only on a tree inflated from activity_verification, since the overload below casts
        // the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets ViewDataBinding pick the binding class for this tree.
        return (ActivityVerificationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_verification);
    }
}
