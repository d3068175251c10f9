/*
 * Typed view handle for activity_register_preference, exposing three sign-up Buttons, a back
 * ImageView and a LinearLayout for logging in, with static factories for inflating or binding that
 * layout. Every view field is final and @NonNull, set once by the constructor from arguments the
 * subclass has already cast. Each factory delegates down to one of two ViewDataBinding entry
 * points, inflateInternal or bind, always with R.layout.activity_register_preference, so a change
 * of layout id belongs in those two calls.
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
 * Binding for the views of the activity_register_preference layout.
 */
public abstract class ActivityRegisterPreferenceBinding extends ViewDataBinding {

    /**
     * The three Button parameters share one type, so only position separates Facebook, Google and
     * phone number; the subclass must pass slots 3, 2 and 4 in that order.
     */
    protected ActivityRegisterPreferenceBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnFacebookSignup,
            @NonNull android.widget.Button btnGoogleSignup,
            @NonNull android.widget.Button btnPhoneNumberSignup,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.LinearLayout linearLayoutLogIn) {
        super(bindingComponent, root, localFieldCount);
        this.btnFacebookSignup = btnFacebookSignup;
        this.btnGoogleSignup = btnGoogleSignup;
        this.btnPhoneNumberSignup = btnPhoneNumberSignup;
        this.imageViewBackBtn = imageViewBackBtn;
        this.linearLayoutLogIn = linearLayoutLogIn;
    }

    @NonNull
    public final android.widget.Button btnFacebookSignup;

    @NonNull
    public final android.widget.Button btnGoogleSignup;

    @NonNull
    public final android.widget.Button btnPhoneNumberSignup;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.LinearLayout linearLayoutLogIn;

    @NonNull
    public static ActivityRegisterPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_preference, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityRegisterPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterPreferenceBinding bind(@NonNull View view) {
        // Uses the default component, which is null when none has been set through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterPreferenceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRegisterPreferenceBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_register_preference);
    }
}
