/*
 * ButterKnife binding for the attendance activity. The constructor looks up the six views by id
 * and assigns them to the activity's fields. unbind nulls those fields once and refuses a second
 * call.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class WorkshopAttendanceActivity_ViewBinding implements Unbinder {
  private WorkshopAttendanceActivity target;

  public WorkshopAttendanceActivity_ViewBinding(WorkshopAttendanceActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView.
    // The activity calls ButterKnife.bind after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopAttendanceActivity_ViewBinding(WorkshopAttendanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.attendanceLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_attendance, "field 'attendanceLayout'", LinearLayout.class);
    target.emptyAttendanceLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_empty_attendance, "field 'emptyAttendanceLayout'", RelativeLayout.class);
    target.searchFarmersEditTextView = Utils.findRequiredViewAsType(source, R.id.edit_text_search_farmer, "field 'searchFarmersEditTextView'", AppCompatEditText.class);
    target.farmersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_farmers, "field 'farmersRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WorkshopAttendanceActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.attendanceLayout = null;
    target.emptyAttendanceLayout = null;
    target.searchFarmersEditTextView = null;
    target.farmersRecyclerView = null;
    target.progressBar = null;
  }
}
