/*
 * Looks up the activity's eleven @BindView widgets by id, assigns them to its fields, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after setContentView has inflated the layout. findRequiredViewAsType fails when an id
 * is absent or the view has another type, and it names the field in its message. unbind nulls
 * every field and the stored target, so a second call throws IllegalStateException.
 */
package co.altaria.education.ui.loginpreference;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class LoginPreferenceActivity_ViewBinding implements Unbinder {
  private LoginPreferenceActivity target;

  public LoginPreferenceActivity_ViewBinding(LoginPreferenceActivity target) {
    // Searches from the whole window's view tree, so any id in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPreferenceActivity_ViewBinding(LoginPreferenceActivity target, View source) {
    this.target = target;

    target.backBtnImageView = Utils.findRequiredViewAsType(source, R.id.image_view_back_btn, "field 'backBtnImageView'", ImageView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_view_logo, "field 'imageLogo'", ImageView.class);
    target.facebookLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_facebook_login, "field 'facebookLoginBtn'", Button.class);
    target.googleLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_google_login, "field 'googleLoginBtn'", Button.class);
    target.phoneNumberLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_phone_number_login, "field 'phoneNumberLoginBtn'", Button.class);
    target.userNameLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_username_login, "field 'userNameLoginBtn'", Button.class);
    target.signupLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_sign_up, "field 'signupLayout'", LinearLayout.class);
    target.loginPreferenceCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_login_preference, "field 'loginPreferenceCoordinatorLayout'", CoordinatorLayout.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_progress, "field 'progressBarLayout'", RelativeLayout.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.text_view_progress_text, "field 'progressTextView'", TextView.class);
    target.qrCodeLogin = Utils.findRequiredViewAsType(source, R.id.btn_qr_code_login, "field 'qrCodeLogin'", Button.class);
  }

  @Override
  public void unbind() {
    LoginPreferenceActivity target = this.target;
    // The target field doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnImageView = null;
    target.imageLogo = null;
    target.facebookLoginBtn = null;
    target.googleLoginBtn = null;
    target.phoneNumberLoginBtn = null;
    target.userNameLoginBtn = null;
    target.signupLayout = null;
    target.loginPreferenceCoordinatorLayout = null;
    target.progressBarLayout = null;
    target.progressTextView = null;
    target.qrCodeLogin = null;
  }
}
