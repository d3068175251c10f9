/*
 * Binds the four views of a workshop row into the holder's fields when the holder is built, and
 * clears them on unbind. The constructor looks up each view by id inside the row and throws if one
 * is missing or has another type. Unbind is allowed only once per binding.
 */
package co.altaria.education.ui.main.workshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class WorkshopAdapter$WorkshopViewHolder_ViewBinding implements Unbinder {
  private WorkshopAdapter.WorkshopViewHolder target;

  public WorkshopAdapter$WorkshopViewHolder_ViewBinding(WorkshopAdapter.WorkshopViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when the view is not found.
    target.workshopLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_workshop, "field 'workshopLayout'", LinearLayout.class);
    target.workshopTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_title, "field 'workshopTitleTextView'", TextView.class);
    target.workshopDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_date, "field 'workshopDateTextView'", TextView.class);
    target.workshopStatusChipTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_status_chip, "field 'workshopStatusChipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkshopAdapter.WorkshopViewHolder target = this.target;
    // The first call nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workshopLayout = null;
    target.workshopTitleTextView = null;
    target.workshopDateTextView = null;
    target.workshopStatusChipTextView = null;
  }
}
