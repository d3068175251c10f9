/*
 * Binds an EditProfileActivity's view fields to views looked up by id, and clears those fields
 * again. The one-argument constructor searches the activity window's decor view. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails if the id is absent or the view is not of the
 * requested class. unbind clears the stored target before nulling every field, so a second call
 * finds no target and throws.
 */
package co.altaria.education.ui.editprofile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null value means the bindings are already
   * cleared.
   */
  private EditProfileActivity target;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Passes the decor view as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // Kept so that unbind can later clear the same activity's fields.
    this.target = target;

    // Every view here is required, so one missing or wrongly typed view stops the binding instead
    // of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editProfileCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_edit_profile, "field 'editProfileCoordinatorLayout'", CoordinatorLayout.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view_profile, "field 'profileImageView'", ImageView.class);
    target.changePictureTextView = Utils.findRequiredViewAsType(source, R.id.text_view_change_picture, "field 'changePictureTextView'", TextView.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_name, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.phoneNumberCustomTextInputLayout = Utils.findRequiredViewAsType(source, R.id.custom_text_input_layout_credentials, "field 'phoneNumberCustomTextInputLayout'", TextInputEditText.class);
    target.saveProfileBtn = Utils.findRequiredViewAsType(source, R.id.btn_save_profile, "field 'saveProfileBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.editProfileCoordinatorLayout = null;
    target.profileImageView = null;
    target.changePictureTextView = null;
    target.nameTextInputLayout = null;
    target.emailTextInputLayout = null;
    target.phoneNumberCustomTextInputLayout = null;
    target.saveProfileBtn = null;
  }
}
