/*
 * ButterKnife binding for LoginActivity: the constructor looks up each annotated view by id and
 * assigns it to the activity's field. unbind clears those fields once the binding is released.
 */
package co.altaria.education.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;

import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type; the quoted
    // field name is used in that error message.
    target.loginCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_login_preference, "field 'loginCoordinatorLayout'", CoordinatorLayout.class);
    target.backBtnImageView = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImageView'", ImageView.class);
    target.credentialsTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_credentials, "field 'credentialsTextInputLayout'", TextInputLayout.class);
    target.passwordCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_password, "field 'passwordCustomTextInputLayout'", PasswordCustomTextInputLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_log_in, "field 'loginBtn'", Button.class);
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.text_view_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A binding can be released only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.loginCoordinatorLayout = null;
    target.backBtnImageView = null;
    target.credentialsTextInputLayout = null;
    target.passwordCustomTextInputLayout = null;
    target.loginBtn = null;
    target.forgotPasswordTextView = null;
  }
}
