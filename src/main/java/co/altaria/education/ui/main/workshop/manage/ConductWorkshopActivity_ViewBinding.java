/*
 * Binds twenty views from ConductWorkshopActivity's layout into the activity's fields and later
 * clears them. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which casts
 * the view to the given class and throws if the view is absent or of another type. unbind nulls
 * the same twenty fields and drops the stored activity, so a binding can be cleared only once.
 */
package co.altaria.education.ui.main.workshop.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ConductWorkshopActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; a null value marks the bindings as already
   * cleared.
   */
  private ConductWorkshopActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found by id.
   */
  public ConductWorkshopActivity_ViewBinding(ConductWorkshopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, so a missing or mistyped view throws at its own line and
   * leaves the fields before it already set.
   */
  public ConductWorkshopActivity_ViewBinding(ConductWorkshopActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.startIcon = Utils.findRequiredViewAsType(source, R.id.start_icon, "field 'startIcon'", ImageView.class);
    target.attendanceIcon = Utils.findRequiredViewAsType(source, R.id.attendance_icon, "field 'attendanceIcon'", ImageView.class);
    target.postEvalIcon = Utils.findRequiredViewAsType(source, R.id.post_eval_icon, "field 'postEvalIcon'", ImageView.class);
    target.endIcon = Utils.findRequiredViewAsType(source, R.id.end_icon, "field 'endIcon'", ImageView.class);
    target.startWorkshopText = Utils.findRequiredViewAsType(source, R.id.start_workshop, "field 'startWorkshopText'", TextView.class);
    target.tapToStartText = Utils.findRequiredViewAsType(source, R.id.click_to_start_ws, "field 'tapToStartText'", TextView.class);
    target.imageAttachedText = Utils.findRequiredViewAsType(source, R.id.image_attached, "field 'imageAttachedText'", TextView.class);
    target.takeAttendanceText = Utils.findRequiredViewAsType(source, R.id.take_attendance, "field 'takeAttendanceText'", TextView.class);
    target.tapToTakeAttendanceText = Utils.findRequiredViewAsType(source, R.id.tap_to_take_attendance, "field 'tapToTakeAttendanceText'", TextView.class);
    target.takePostEvalText = Utils.findRequiredViewAsType(source, R.id.take_post_eval, "field 'takePostEvalText'", TextView.class);
    target.tapToTakePostEvalText = Utils.findRequiredViewAsType(source, R.id.tap_to_take_eval, "field 'tapToTakePostEvalText'", TextView.class);
    target.endWorkshopText = Utils.findRequiredViewAsType(source, R.id.end_workshop, "field 'endWorkshopText'", TextView.class);
    target.tapToEndWorkshopText = Utils.findRequiredViewAsType(source, R.id.tap_to_end_workshop, "field 'tapToEndWorkshopText'", TextView.class);
    target.workshopTitleText = Utils.findRequiredViewAsType(source, R.id.workshop_title, "field 'workshopTitleText'", TextView.class);
    target.workshopDateText = Utils.findRequiredViewAsType(source, R.id.workshop_date, "field 'workshopDateText'", TextView.class);
    // blackBg is the one field bound as a LinearLayout; the rest are ImageViews or TextViews.
    target.blackBg = Utils.findRequiredViewAsType(source, R.id.black_bg, "field 'blackBg'", LinearLayout.class);
    // These four check images pair with the four step icons above (start, attendance, post
    // evaluation, end).
    target.startWorkshopCheck = Utils.findRequiredViewAsType(source, R.id.start_workshop_check, "field 'startWorkshopCheck'", ImageView.class);
    target.attendanceWorkshopCheck = Utils.findRequiredViewAsType(source, R.id.attendance_workshop_check, "field 'attendanceWorkshopCheck'", ImageView.class);
    target.postEvalWorkshopCheck = Utils.findRequiredViewAsType(source, R.id.posteval_workshop_check, "field 'postEvalWorkshopCheck'", ImageView.class);
    target.endWorkshopCheck = Utils.findRequiredViewAsType(source, R.id.end_workshop_check, "field 'endWorkshopCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConductWorkshopActivity target = this.target;
    // A second unbind call finds target already null and throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while they are being nulled.
    this.target = null;

    target.startIcon = null;
    target.attendanceIcon = null;
    target.postEvalIcon = null;
    target.endIcon = null;
    target.startWorkshopText = null;
    target.tapToStartText = null;
    target.imageAttachedText = null;
    target.takeAttendanceText = null;
    target.tapToTakeAttendanceText = null;
    target.takePostEvalText = null;
    target.tapToTakePostEvalText = null;
    target.endWorkshopText = null;
    target.tapToEndWorkshopText = null;
    target.workshopTitleText = null;
    target.workshopDateText = null;
    target.blackBg = null;
    target.startWorkshopCheck = null;
    target.attendanceWorkshopCheck = null;
    target.postEvalWorkshopCheck = null;
    target.endWorkshopCheck = null;
  }
}
