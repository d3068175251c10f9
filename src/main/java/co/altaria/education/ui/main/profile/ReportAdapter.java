/*
 * Supplies the rows of the infestation report list: each row is inflated from the report item
 * layout with the stored context, and ReportViewHolder binds its three text views when it is
 * constructed. update swaps the list contents and redraws all rows.
 */
package co.altaria.education.ui.main.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.model.InfestationReport;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    private Context context;
    private List<InfestationReport> reports;

    public ReportAdapter(Context context) {
        this.context = context;
        // The list starts empty and is never replaced; update only clears it and refills it.
        reports = new ArrayList<>();
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the correct layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_infestation_report, parent, false);
        return new ReportViewHolder(view);
    }

    public void update(List<InfestationReport> infestationReports) {
        // The elements are copied into the adapter's own list rather than keeping the caller's
        // list; a null argument throws in addAll.
        reports.clear();
        reports.addAll(infestationReports);
        // notifyDataSetChanged redraws every row, because no per-item changes are tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_crop_or_pest_name)
        TextView cropOrPestNameTextView;

        @BindView(R.id.text_view_date_reported)
        TextView dateReportedTextView;

        @BindView(R.id.text_view_report_count)
        TextView reportCountTextView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets the holder's fields once per inflated row, and they
            // stay set while the row is recycled.
            ButterKnife.bind(this, itemView);
        }

    }

}
