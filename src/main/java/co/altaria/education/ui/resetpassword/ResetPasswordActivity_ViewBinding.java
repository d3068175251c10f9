/*
 * Finds the five views that ResetPasswordActivity marks for binding, assigns them to its fields,
 * and clears them again on unbind. Each lookup uses the required-view helper, which fails when the
 * id is missing or the view has the wrong type, and names the field in its error message.
 */
package co.altaria.education.ui.resetpassword;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The single-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.resetPasswordCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_reset_password, "field 'resetPasswordCoordinatorLayout'", CoordinatorLayout.class);
    target.backBtnImageView = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImageView'", ImageView.class);
    target.passwordCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_password, "field 'passwordCustomTextInputLayout'", PasswordCustomTextInputLayout.class);
    target.confirmPasswordCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_confirm_password, "field 'confirmPasswordCustomTextInputLayout'", PasswordCustomTextInputLayout.class);
    target.resetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.btn_reset_password, "field 'resetPasswordBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws. Clearing target
    // first also drops this object's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPasswordCoordinatorLayout = null;
    target.backBtnImageView = null;
    target.passwordCustomTextInputLayout = null;
    target.confirmPasswordCustomTextInputLayout = null;
    target.resetPasswordBtn = null;
  }
}
