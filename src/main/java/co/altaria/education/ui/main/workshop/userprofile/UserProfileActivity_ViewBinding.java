/*
 * Looks up the four views that UserProfileActivity marks with @BindView, writes them into its
 * fields and clears them again on unbind. ButterKnife.bind in onCreate reaches this class, so the
 * layout must already be set.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // The window's decor view is used as the root, so the IDs are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an ID is missing from the
    // layout or its view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileImageCircleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_profile_image, "field 'profileImageCircleImageView'", CircleImageView.class);
    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_profile_name, "field 'profileNameTextView'", TextView.class);
    target.profileDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_profile_details, "field 'profileDetailsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profileImageCircleImageView = null;
    target.profileNameTextView = null;
    target.profileDetailsRecyclerView = null;
  }
}
