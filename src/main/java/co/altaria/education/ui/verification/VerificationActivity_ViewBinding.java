/*
 * Connects the verification screen's view fields to the views of its layout, and later clears
 * them. The constructor looks up each id under a root view and stores the view it finds in the
 * matching activity field. unbind nulls those fields and the stored target, so it can run only
 * once per binding.
 */
package co.altaria.education.ui.verification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.OtpCustomTextInputLayout;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name goes into that error message.
    target.verificationCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_verification, "field 'verificationCoordinatorLayout'", CoordinatorLayout.class);
    target.backBtnImageView = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImageView'", ImageView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.otpCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_otp, "field 'otpCustomTextInputLayout'", OtpCustomTextInputLayout.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'verifyBtn'", Button.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCoordinatorLayout = null;
    target.backBtnImageView = null;
    target.phoneNumberTextView = null;
    target.otpCustomTextInputLayout = null;
    target.verifyBtn = null;
  }
}
