/*
 * Shows workshop rows in a RecyclerView and narrows them by a title search. viewModels holds the
 * full list given to refill, while filteredViewModels is the list that the count, binding, getItem
 * and removeItem read. The Filter computes a new list on a worker thread and swaps it in on the
 * main thread. Each row shows a title, a date and a status chip. The chip's text and colors come
 * from the form or sync flags, or else from past/upcoming state plus a step count saved in
 * preferences. A tap on a row passes its model to the Callback.
 */
package co.altaria.education.ui.main.workshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.util.HelperUtil;

import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class WorkshopAdapter extends RecyclerView.Adapter<WorkshopAdapter.WorkshopViewHolder> implements Filterable {

    private Context context;
    private List<WorkshopViewModel> viewModels;
    /**
     * At first this is the same list object as viewModels. refill and publishResults later point
     * it at other lists.
     */
    private List<WorkshopViewModel> filteredViewModels;
    private Callback callback;
    /**
     * The leading space in the pattern separates the month from the ordinal day that
     * onBindViewHolder puts in front of it.
     */
    DateTimeFormatter formatter;
    /**
     * Holds the date parsed for the row being bound and is overwritten by each bind.
     */
    LocalDate workshopDate;
    JalmevioPreferenceManager preferenceManager;


    public WorkshopAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        viewModels = new ArrayList<>();
        filteredViewModels = viewModels;
        formatter = DateTimeFormatter.ofPattern(" MMM, yyyy");
        preferenceManager=new JalmevioPreferenceManager(context);
    }

    @Override
    public WorkshopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_workshop, viewGroup, false);
        return new WorkshopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkshopViewHolder workshopViewHolder, int i) {
        // Positions index the filtered list, not the full one, so rows follow the current search.
        WorkshopViewModel workshopViewModel = this.filteredViewModels.get(i);


        workshopViewHolder.workshopTitleTextView.setText(workshopViewModel.getTitle());

        // Form and response rows get a formatted date and a chip driven by their own flags. All
        // other rows go to the else branch.
        if (workshopViewModel.isDataForm()||workshopViewModel.isResponse()) {
            String stringDate=workshopViewModel.getDate();
            if (stringDate!=null){
                // Drops everything from the first "T" onward, so only the date part of an ISO
                // date-time is passed on.
                stringDate=stringDate.split("T")[0];
            }

            // LocalDate.parse takes only ISO yyyy-MM-dd and throws otherwise. preFormatDate pads
            // the parts and turns a null date into January 1 of the current year.
            workshopDate = LocalDate.parse(preFormatDate(stringDate));
            workshopViewHolder.workshopDateTextView.setText(String.format(context.getString(R.string.mde_workshop_date), HelperUtil.getOrdinal(workshopDate.getDayOfMonth()) + workshopDate.format(formatter)));
            if(workshopViewModel.isDataForm()){
                // For a data form, a response marks the chip as complete. The complete style uses
                // the upcoming-event text color and the incomplete style uses the past-event
                // color.
                workshopViewHolder.workshopStatusChipTextView.setBackgroundResource(!workshopViewModel.getHasResponse() ? R.drawable.bg_data_forms_chip_incomplete : R.drawable.bg_data_forms_chip_complete);
                workshopViewHolder.workshopStatusChipTextView.setTextColor(workshopViewModel.getHasResponse() ? ContextCompat.getColor(context, R.color.workshop_upcoming_event) : ContextCompat.getColor(context, R.color.workshop_past_event));
                workshopViewHolder.workshopStatusChipTextView.setText(workshopViewModel.getHasResponse() ? context.getString(R.string.mde_completed) : context.getString(R.string.mde_not_completed));

            }else {
                // Response rows use the same chip styles, driven by the sync flag instead of the
                // response flag.
                workshopViewHolder.workshopStatusChipTextView.setBackgroundResource(!workshopViewModel.getHasSync() ? R.drawable.bg_data_forms_chip_incomplete : R.drawable.bg_data_forms_chip_complete);
                workshopViewHolder.workshopStatusChipTextView.setTextColor(workshopViewModel.getHasSync() ? ContextCompat.getColor(context, R.color.workshop_upcoming_event) : ContextCompat.getColor(context, R.color.workshop_past_event));
                workshopViewHolder.workshopStatusChipTextView.setText(workshopViewModel.getHasSync() ?context.getString( R.string.mde_synced): context.getString(R.string.mde_unsyced));
            }
            workshopViewHolder.workshopStatusChipTextView.setVisibility(View.VISIBLE);
        } else {


            // Other rows show the raw date string without parsing.
            workshopViewHolder.workshopDateTextView.setText(String.format(context.getString(R.string.mde_workshop_date), workshopViewModel.getDate()));

      workshopViewHolder.workshopStatusChipTextView.setText(workshopViewModel.isPast() ? context.getString(R.string.mde_past_event) : context.getString(R.string.mde_upcoming_event));

      // A saved step of 4 or more, keyed by the response id, replaces the text with "completed".
      // The colors below still follow past/upcoming. The fragment opens the summary screen only
      // when the step is exactly 4.
      if(preferenceManager.getInt(String.format("%s_PREF_WORKSHOP_STEP", workshopViewModel.getResponseIdString()), 0)>=4){
          workshopViewHolder.workshopStatusChipTextView.setText(context.getString( R.string.mde_completed));
      }
      workshopViewHolder.workshopStatusChipTextView.setTextColor(workshopViewModel.isPast() ? ContextCompat.getColor(context, R.color.workshop_past_event) : ContextCompat.getColor(context, R.color.workshop_upcoming_event));

      workshopViewHolder.workshopStatusChipTextView.setBackgroundResource(workshopViewModel.isPast() ? R.drawable.bg_workshop_status_past_chip : R.drawable.bg_workshop_status_upcoming_chip);
       workshopViewHolder.workshopStatusChipTextView.setVisibility(View.VISIBLE);

    }

       // A new listener is set on each bind, so a recycled row always reports the model it
       // currently shows.
       workshopViewHolder.itemView.setOnClickListener(itemView -> {
			if (callback != null) {
				callback.onItemSelected(workshopViewModel);
			}
		});

    }
    /**
     * Turns a date into zero-padded yyyy-MM-dd, using only the text before the first space. For
     * example, a year followed by "-3-7" becomes that year followed by "-03-07". A null date, a
     * count of dash-separated parts other than three, or a part that is not an integer all give
     * January 1 of the current year.
     */
    public String preFormatDate(String date) {
        int year= Calendar.getInstance().get(Calendar.YEAR);
        if(date==null){
            return year+"-01-01";
        }
        String[] parts = date.split(" ");
        String dateVal = parts[0];
        // time stays empty, so the space added after the last part is removed by the final trim.
        String time = "";

        String[] dateQuery = dateVal.split("-");

        if (dateQuery.length != 3) {
            return year+"-01-01";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < dateQuery.length; i++) {
            String value = dateQuery[i];

            try {
                // The parse only checks that the part is numeric. The original text, padded if it
                // has one digit, is what gets kept.
                Integer.parseInt(value);
                if (value.length() == 1) {
                    value = "0" + value;
                }
                if (i == dateQuery.length - 1) {
                    buffer.append(value);
                    buffer.append(" ").append(time);
                } else {
                    buffer.append(value);
                    buffer.append("-");
                }
            } catch (Exception e) {
                return year+"-01-01";
            }
        }
        if(buffer.toString().trim().isEmpty()){
            return year + "-01-01";
        }
        return buffer.toString().trim();
    }

    @Override
    public int getItemCount() {
        return this.filteredViewModels.size();
    }

    /**
     * viewModels receives a copy of the items. filteredViewModels becomes the passed list object
     * itself, so the adapter then reads the caller's list directly.
     */
    public void refill(List<WorkshopViewModel> workshopViewModels) {
        this.viewModels.clear();
        this.filteredViewModels.clear();
        this.viewModels.addAll(workshopViewModels);
        this.filteredViewModels = workshopViewModels;
        notifyDataSetChanged();
    }

    /**
     * Removes the row only from the filtered list. viewModels changes only when both fields point
     * at the same list. The range change rebinds the rows that moved up.
     */
    public void removeItem(int position) {
        this.filteredViewModels.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public List<WorkshopViewModel> getItems() {
        return this.filteredViewModels;
    }

    /**
     * A negative position is treated as 0. A position past the end, or any position on an empty
     * list, still throws.
     */
    public WorkshopViewModel getItem(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        return this.filteredViewModels.get(pos);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                // An empty query shows the full list. Otherwise titles are matched as
                // case-insensitive substrings; an item with no title never matches.
                List<WorkshopViewModel> resultList;
                if (charString.isEmpty()) {
                    // Filter runs this on a worker thread. The field is only set in
                    // publishResults on the main thread.
                    resultList = viewModels;
                } else {
                    List<WorkshopViewModel> filteredList = new ArrayList<>();

                    for (WorkshopViewModel workshopViewModel : viewModels) {
                        if (workshopViewModel.getTitle() != null && workshopViewModel.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(workshopViewModel);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. With an empty query this sets the field back to the
                // full viewModels list itself.
                filteredViewModels = (List<WorkshopViewModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Its fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class WorkshopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout_workshop)
        LinearLayout workshopLayout;

        @BindView(R.id.text_view_workshop_title)
        TextView workshopTitleTextView;

        @BindView(R.id.text_view_workshop_date)
        TextView workshopDateTextView;

        @BindView(R.id.text_view_workshop_status_chip)
        TextView workshopStatusChipTextView;

        public WorkshopViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the model of a tapped row. A null callback makes taps do nothing.
     */
    public interface Callback {
        void onItemSelected(WorkshopViewModel workshopViewModel);
    }
}
