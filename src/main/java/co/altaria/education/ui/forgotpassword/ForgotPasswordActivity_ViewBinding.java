/*
 * Connects a ForgotPasswordActivity's five view fields to views found by id, and clears them
 * later. Lookups use Utils.findRequiredViewAsType, which fails when a view is missing or of
 * another class. The one-argument constructor searches the window's decor view. unbind drops the
 * target before nulling the fields, so calling it again throws.
 */
package co.altaria.education.ui.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity's content must already be set, because every field is required and an absent view
   * makes the lookup fail.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.forgotPasswordCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_forgot_password, "field 'forgotPasswordCoordinatorLayout'", CoordinatorLayout.class);
    target.credentialsCustomTextInputEditText = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_credentials, "field 'credentialsCustomTextInputEditText'", TextInputLayout.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'sendCodeBtn'", Button.class);
    target.backBtnImage = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImage'", ImageView.class);
    target.loginLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_login, "field 'loginLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Guards against a second unbind once the target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordCoordinatorLayout = null;
    target.credentialsCustomTextInputEditText = null;
    target.sendCodeBtn = null;
    target.backBtnImage = null;
    target.loginLinearLayout = null;
  }
}
