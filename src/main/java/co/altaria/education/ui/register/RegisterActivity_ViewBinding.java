/*
 * Finds each view of RegisterActivity by id and stores it in the matching activity field, then
 * clears those fields on unbind. One constructor searches from the window's decor view. The other
 * searches from any root view the caller passes. Binding happens in the constructor, so the
 * activity's content view must be set before this object is built. Each lookup requires the view
 * to exist with the stated type, and binding stops at the first one that fails.
 */
package co.altaria.education.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout;

import com.google.android.material.textfield.TextInputLayout;

import de.nitri.slidingtoggleswitch.SlidingToggleSwitchView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching from the decor view covers the whole window, including the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted field description is used only to name the field in the failure message when the
    // id is missing or the view has another type.
    target.registerCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_sign_up, "field 'registerCoordinatorLayout'", CoordinatorLayout.class);
    target.backBtnImageView = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImageView'", ImageView.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_name, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.phoneNumberCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_credentials, "field 'phoneNumberCustomTextInputLayout'", PhoneNumberCustomTextInputLayout.class);
    target.passwordCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_password, "field 'passwordCustomTextInputLayout'", PasswordCustomTextInputLayout.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerBtn'", Button.class);
    target.slidingToggleSwitchView = Utils.findRequiredViewAsType(source, R.id.gender, "field 'slidingToggleSwitchView'", SlidingToggleSwitchView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.age_range_spinner, "field 'spinner'", Spinner.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before the fields are, so a second unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so after unbind any
    // use of them fails with a NullPointerException.
    target.registerCoordinatorLayout = null;
    target.backBtnImageView = null;
    target.nameTextInputLayout = null;
    target.phoneNumberCustomTextInputLayout = null;
    target.passwordCustomTextInputLayout = null;
    target.registerBtn = null;
    target.slidingToggleSwitchView = null;
    target.spinner = null;
    target.passwordLayout = null;
  }
}
