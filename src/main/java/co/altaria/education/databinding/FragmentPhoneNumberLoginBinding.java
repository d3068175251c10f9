/*
 * Declares typed fields for the views of the fragment_phone_number_login layout, including the
 * binding of its included toolbar, along with the static entry points that inflate or bind it. The
 * protected constructor is called by the subclass with views taken from its binding array. It
 * stores each view and registers the toolbar binding as contained. Callers use the inflate and
 * bind overloads. Those without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which call ViewDataBinding with this layout's id.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout;

/**
 * Binding for the views of the fragment_phone_number_login layout.
 */
public abstract class FragmentPhoneNumberLoginBinding extends ViewDataBinding {

    /**
     * The toolbar comes from an include, so it arrives as a LayoutToolbarBinding rather than a
     * view. The other arguments are views in the order the subclass supplies them.
     */
    protected FragmentPhoneNumberLoginBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull LayoutToolbarBinding appBar, @NonNull Button btnLogIn,
            @NonNull PasswordCustomTextInputLayout customTextInputLayoutPassword,
            @NonNull ImageView imageViewBackBtn, @NonNull TextView passwordLabel,
            @NonNull TextView textViewForgotPassword, @NonNull TextView textViewUsernameLabel,
            @NonNull PhoneNumberCustomTextInputLayout tilPhoneNumber) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        // Registering the toolbar as contained makes this binding its container, so rebind
        // requests from the toolbar are routed through this binding.
        setContainedBinding(this.appBar);
        this.btnLogIn = btnLogIn;
        this.customTextInputLayoutPassword = customTextInputLayoutPassword;
        this.imageViewBackBtn = imageViewBackBtn;
        this.passwordLabel = passwordLabel;
        this.textViewForgotPassword = textViewForgotPassword;
        this.textViewUsernameLabel = textViewUsernameLabel;
        this.tilPhoneNumber = tilPhoneNumber;
    }

     /**
      * Shared with the subclass, which invalidates it, forwards the lifecycle owner to it and runs
      * its bindings.
      */
     @NonNull public final  LayoutToolbarBinding appBar;

     @NonNull public final  Button btnLogIn;

     @NonNull public final  PasswordCustomTextInputLayout customTextInputLayoutPassword;

     @NonNull public final  ImageView imageViewBackBtn;

     @NonNull public final  TextView passwordLabel;

     @NonNull public final  TextView textViewForgotPassword;

     @NonNull public final  TextView textViewUsernameLabel;

     @NonNull public final  PhoneNumberCustomTextInputLayout tilPhoneNumber;

    /**
     * Inflates the layout into the given parent, using the default binding component.
     */
    @NonNull
    public static FragmentPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and forwards it, so every inflate path ends in
        // inflateInternal.
        final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout into the given parent, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static FragmentPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater_, 
            @Nullable ViewGroup root, boolean attachToRoot, 
            @Nullable Object bindingComponent) 
    {
        // inflateInternal inflates R.layout.fragment_phone_number_login under root, attaching it
        // only when attachToRoot is true. The returned binding is cast to this type.
        return (FragmentPhoneNumberLoginBinding) ViewDataBinding.inflateInternal(inflater_, 
                R.layout.fragment_phone_number_login, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static FragmentPhoneNumberLoginBinding inflate(@NonNull LayoutInflater layoutInflator) {
        // Forwards to the two-argument overload, which uses no parent and does not attach.
        return inflate(layoutInflator, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout without a parent, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static FragmentPhoneNumberLoginBinding inflate(
            @NonNull LayoutInflater inflater_, 
            @Nullable Object bindingComponent) 
    {
        // With a null parent, the root's XML layout params are not applied, so the caller sets
        // params when adding the view.
        return (FragmentPhoneNumberLoginBinding) ViewDataBinding.inflateInternal(inflater_, 
            R.layout.fragment_phone_number_login, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static FragmentPhoneNumberLoginBinding bind( @NonNull View viewRoot) {
        // For a view that is already inflated; this forwards with the default component.
        return bind(viewRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static FragmentPhoneNumberLoginBinding bind(
            @NonNull View viewRoot,
            @Nullable Object bindingComponent)
    {
    // viewRoot must be the root of an inflated fragment_phone_number_login, because the layout id
    // selects which binding ViewDataBinding.bind builds.
    return (FragmentPhoneNumberLoginBinding) ViewDataBinding.bind(bindingComponent, viewRoot, R.layout.fragment_phone_number_login);
    }

}
