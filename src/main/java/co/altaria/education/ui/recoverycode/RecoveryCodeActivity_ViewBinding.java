/*
 * Finds each bound view of RecoveryCodeActivity by id under a root view and assigns it to the
 * matching field. unbind() sets those fields back to null.
 */
package co.altaria.education.ui.recoverycode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.OtpCustomTextInputLayout;

public class RecoveryCodeActivity_ViewBinding implements Unbinder {
  private RecoveryCodeActivity target;

  public RecoveryCodeActivity_ViewBinding(RecoveryCodeActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content set
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public RecoveryCodeActivity_ViewBinding(RecoveryCodeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name goes into that error message.
    target.recoveryCodeLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_recovery_code, "field 'recoveryCodeLayout'", CoordinatorLayout.class);
    target.backBtnImageView = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImageView'", ImageView.class);
    target.otpCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_otp, "field 'otpCustomTextInputLayout'", OtpCustomTextInputLayout.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'proceedBtn'", Button.class);
    target.didNotGetCodeTextView = Utils.findRequiredViewAsType(source, R.id.text_view_did_not_get_code, "field 'didNotGetCodeTextView'", TextView.class);
    target.resendCodeTextView = Utils.findRequiredViewAsType(source, R.id.text_view_resend_code, "field 'resendCodeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecoveryCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so no later call can reach the
    // activity through this binding.
    this.target = null;

    target.recoveryCodeLayout = null;
    target.backBtnImageView = null;
    target.otpCustomTextInputLayout = null;
    target.proceedBtn = null;
    target.didNotGetCodeTextView = null;
    target.resendCodeTextView = null;
  }
}
