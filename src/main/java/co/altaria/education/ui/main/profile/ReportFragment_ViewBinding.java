/*
 * Binds ReportFragment's RecyclerView field by ID, fails with the field name if the view is
 * missing or of another type, and clears the field on unbind.
 */
package co.altaria.education.ui.main.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.infestationReportsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_infestation_reports, "field 'infestationReportsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infestationReportsRecyclerView = null;
  }
}
