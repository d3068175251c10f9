/*
 * Binds the six ProfileFragment view fields by looking up each ID in the inflated root view and
 * checking its type, then clears them on unbind. A missing view or a view of the wrong type fails
 * during binding, and the error message carries the quoted field name.
 */
package co.altaria.education.ui.main.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_profile_name, "field 'nameTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_profile_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.editProfileTexView = Utils.findRequiredViewAsType(source, R.id.text_view_edit_profile, "field 'editProfileTexView'", TextView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view_profile, "field 'profileImageView'", ImageView.class);
    target.reportsTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_infestation_reports, "field 'reportsTabLayout'", TabLayout.class);
    target.reportsViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_infestation_reports, "field 'reportsViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no references to the old view hierarchy once its
    // view is gone.
    target.nameTextView = null;
    target.phoneNumberTextView = null;
    target.editProfileTexView = null;
    target.profileImageView = null;
    target.reportsTabLayout = null;
    target.reportsViewPager = null;
  }
}
