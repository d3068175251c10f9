/*
 * ButterKnife binding for one attendance row holder. The constructor finds the six row views under
 * the given item view and assigns them to the holder's fields; the holder's constructor triggers
 * it through ButterKnife.bind(this, itemView). unbind nulls the fields once and throws if called
 * again.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.github.ivbaranov.mli.MaterialLetterIcon;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkshopAttendanceAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  private WorkshopAttendanceAdapter.AttendanceViewHolder target;

  public WorkshopAttendanceAdapter$AttendanceViewHolder_ViewBinding(
      WorkshopAttendanceAdapter.AttendanceViewHolder target, View source) {
    // Kept so that unbind can tell whether the binding was already cleared.
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another type; the quoted
    // field name is used in that error.
    target.farmerNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_farmer_name, "field 'farmerNameTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.profileImageCircleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_profile_image, "field 'profileImageCircleImageView'", CircleImageView.class);
    target.materialLetterIcon = Utils.findRequiredViewAsType(source, R.id.circle_image_profile_letter_icon, "field 'materialLetterIcon'", MaterialLetterIcon.class);
    target.attendeeLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_attendant, "field 'attendeeLayout'", RelativeLayout.class);
    target.creditCardImage = Utils.findRequiredViewAsType(source, R.id.creditCardImage, "field 'creditCardImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkshopAttendanceAdapter.AttendanceViewHolder target = this.target;
    // Guards against a double unbind; the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.farmerNameTextView = null;
    target.phoneNumberTextView = null;
    target.profileImageCircleImageView = null;
    target.materialLetterIcon = null;
    target.attendeeLayout = null;
    target.creditCardImage = null;
  }
}
