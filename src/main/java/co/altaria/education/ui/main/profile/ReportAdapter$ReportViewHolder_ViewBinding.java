/*
 * Binds the three text views of one report row to the row holder's fields by ID, checks each
 * view's type, and nulls the fields again on unbind.
 */
package co.altaria.education.ui.main.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ReportAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ReportViewHolder target;

  public ReportAdapter$ReportViewHolder_ViewBinding(ReportAdapter.ReportViewHolder target,
      View source) {
    this.target = target;

    target.cropOrPestNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_crop_or_pest_name, "field 'cropOrPestNameTextView'", TextView.class);
    target.dateReportedTextView = Utils.findRequiredViewAsType(source, R.id.text_view_date_reported, "field 'dateReportedTextView'", TextView.class);
    target.reportCountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_report_count, "field 'reportCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.ReportViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the holder's references to the row's views.
    target.cropOrPestNameTextView = null;
    target.dateReportedTextView = null;
    target.reportCountTextView = null;
  }
}
