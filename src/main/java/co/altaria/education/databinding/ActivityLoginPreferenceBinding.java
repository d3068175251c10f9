/*
 * Declares the login preference layout's views as public final fields: five login buttons, back
 * and logo images, a test-mode text view, a sign-up row and the root coordinator layout. Static
 * factories either inflate activity_login_preference or bind a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component, and the overloads that
 * take one are deprecated.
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
 * Binding for the views of the activity_login_preference layout.
 */
public abstract class ActivityLoginPreferenceBinding extends ViewDataBinding {

    /**
     * Each view argument is stored unchanged in the field of the same name; localFieldCount is
     * handed to ViewDataBinding.
     */
    protected ActivityLoginPreferenceBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnFacebookLogin,
            @NonNull android.widget.Button btnGoogleLogin,
            @NonNull android.widget.Button btnPhoneNumberLogin,
            @NonNull android.widget.Button btnQrCodeLogin,
            @NonNull android.widget.Button btnUsernameLogin,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutLoginPreference,
            @NonNull android.widget.ImageView imageViewBackBtn,
            @NonNull android.widget.ImageView imageViewLogo,
            @NonNull android.widget.TextView layoutTestMode,
            @NonNull android.widget.LinearLayout linearLayoutSignUp) {
        super(bindingComponent, root, localFieldCount);
        this.btnFacebookLogin = btnFacebookLogin;
        this.btnGoogleLogin = btnGoogleLogin;
        this.btnPhoneNumberLogin = btnPhoneNumberLogin;
        this.btnQrCodeLogin = btnQrCodeLogin;
        this.btnUsernameLogin = btnUsernameLogin;
        // The concrete binding passes the root view from slot 0 here.
        this.coordinatorLayoutLoginPreference = coordinatorLayoutLoginPreference;
        this.imageViewBackBtn = imageViewBackBtn;
        this.imageViewLogo = imageViewLogo;
        this.layoutTestMode = layoutTestMode;
        this.linearLayoutSignUp = linearLayoutSignUp;
    }

    @NonNull
    public final android.widget.Button btnFacebookLogin;

    @NonNull
    public final android.widget.Button btnGoogleLogin;

    @NonNull
    public final android.widget.Button btnPhoneNumberLogin;

    @NonNull
    public final android.widget.Button btnQrCodeLogin;

    @NonNull
    public final android.widget.Button btnUsernameLogin;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayoutLoginPreference;

    @NonNull
    public final android.widget.ImageView imageViewBackBtn;

    @NonNull
    public final android.widget.ImageView imageViewLogo;

    /**
     * Typed as a TextView, so it exposes TextView methods only.
     */
    @NonNull
    public final android.widget.TextView layoutTestMode;

    /**
     * A LinearLayout, so this field is the whole row rather than a single button.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayoutSignUp;

    @NonNull
    public static ActivityLoginPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_login_preference through DataBindingUtil; when attachToRoot is true,
        // the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_preference, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityLoginPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginPreferenceBinding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginPreferenceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from activity_login_preference.
        return (ActivityLoginPreferenceBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_login_preference);
    }
}
