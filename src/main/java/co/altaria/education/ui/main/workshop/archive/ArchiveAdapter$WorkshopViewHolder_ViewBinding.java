/*
 * Binds the three views of one archive row into a WorkshopViewHolder and clears them again. The
 * constructor looks each id up in the row view and stores it in the holder's fields, and unbind
 * releases those references and may be called only once.
 */
package co.altaria.education.ui.main.workshop.archive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ArchiveAdapter$WorkshopViewHolder_ViewBinding implements Unbinder {
  private ArchiveAdapter.WorkshopViewHolder target;

  public ArchiveAdapter$WorkshopViewHolder_ViewBinding(ArchiveAdapter.WorkshopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // view of another type.
    target.workshopLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_workshop, "field 'workshopLayout'", LinearLayout.class);
    target.workshopTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_title, "field 'workshopTitleTextView'", TextView.class);
    target.workshopDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_date, "field 'workshopDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ArchiveAdapter.WorkshopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workshopLayout = null;
    target.workshopTitleTextView = null;
    target.workshopDateTextView = null;
  }
}
