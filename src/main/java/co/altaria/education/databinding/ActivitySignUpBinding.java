/*
 * Gives typed access to the nine views of the sign-up screen: a name input, a phone number input,
 * a password input inside a linear layout, an age range spinner, a sliding toggle switch, a back
 * image, a register button and the coordinator layout root. Callers either inflate
 * activity_sign_up through inflate, or attach to an existing tree through bind. Both routes reach
 * ViewDataBinding, which returns the subclass instance for this layout. That subclass passes the
 * located views to the protected constructor, which stores them in final fields, so each field
 * keeps the same view for the binding's whole life. Input values are read straight from these
 * views.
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
 * Binding for the views of the activity_sign_up layout.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {

    /**
     * Only subclasses call this, with views already located in the inflated tree and cast to the
     * listed types. localFieldCount is passed to ViewDataBinding as the number of observable
     * fields the subclass watches.
     */
    protected ActivitySignUpBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Spinner ageRangeSpinner,
            @NonNull android.widget.Button btnRegister,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutSignUp,
            @NonNull co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout customTextInputLayoutCredentials,
            @NonNull co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutPassword,
            @NonNull de.nitri.slidingtoggleswitch.SlidingToggleSwitchView gender,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.LinearLayout passwordLayout,
            @NonNull com.google.android.material.textfield.TextInputLayout textInputLayoutName) {
        super(bindingComponent, root, localFieldCount);
        this.ageRangeSpinner = ageRangeSpinner;
        this.btnRegister = btnRegister;
        this.coordinatorLayoutSignUp = coordinatorLayoutSignUp;
        this.customTextInputLayoutCredentials = customTextInputLayoutCredentials;
        this.customTextInputLayoutPassword = customTextInputLayoutPassword;
        this.gender = gender;
        this.imageViewBackBtn = imageViewBackBtn;
        this.passwordLayout = passwordLayout;
        this.textInputLayoutName = textInputLayoutName;
    }

    @NonNull
    public final android.widget.Spinner ageRangeSpinner;

    @NonNull
    public final android.widget.Button btnRegister;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutSignUp;

    /**
     * Custom input layout classes from this app hold the phone number and the password, so callers
     * can use their own methods rather than a plain TextInputLayout.
     */
    @NonNull
    public final co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout customTextInputLayoutCredentials;

    @NonNull
    public final co.altaria.education.ui.custom.PasswordCustomTextInputLayout customTextInputLayoutPassword;

    /**
     * A sliding toggle switch view from a third-party library, exposed under the name gender.
     */
    @NonNull
    public final de.nitri.slidingtoggleswitch.SlidingToggleSwitchView gender;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.LinearLayout passwordLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutName;

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Resolves the default component from DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root gives the layout's top view its layout params. With attachToRoot true
        // the tree is also added to root, and the binding still refers to the inflated layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is created without a parent and left unattached, so the caller must add
        // binding.getRoot() to the screen.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view) {
        // Valid only for a view tree inflated from activity_sign_up, since the overload below
        // casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create for the existing tree.
        return (ActivitySignUpBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sign_up);
    }
}
